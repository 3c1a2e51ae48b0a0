/*
 * Binds the scan_history_item layout, giving typed access to an arrow and a product image, name,
 * price, rest price, unit, VAT and special-info texts, and a constraint Group named priceFeatures.
 * The root layout itself also serves as the container field. inflate builds the root and passes it
 * to bind, which checks each child in turn and returns only when all are present; otherwise it
 * throws naming the first missing id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ScanHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  /**
   * Refers to the same object as the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView name;

  /**
   * A ConstraintLayout Group, whose visibility and elevation settings are applied to the views it
   * references.
   */
  @NonNull
  public final Group priceFeatures;

  @NonNull
  public final TextView priceTv;

  @NonNull
  public final TextView restPriceTv;

  @NonNull
  public final TextView specialProductInfo;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView vatInfoTv;

  private ScanHistoryItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrowIv,
      @NonNull ConstraintLayout container, @NonNull ImageView imageIv, @NonNull TextView name,
      @NonNull Group priceFeatures, @NonNull TextView priceTv, @NonNull TextView restPriceTv,
      @NonNull TextView specialProductInfo, @NonNull TextView unitTv,
      @NonNull TextView vatInfoTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.container = container;
    this.imageIv = imageIv;
    this.name = name;
    this.priceFeatures = priceFeatures;
    this.priceTv = priceTv;
    this.restPriceTv = restPriceTv;
    this.specialProductInfo = specialProductInfo;
    this.unitTv = unitTv;
    this.vatInfoTv = vatInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params; attachment happens only through the addView call below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.scan_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanHistoryItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Checks run arrow_iv, image_iv, name, price_features, price_tv, rest_price_tv,
    // special_product_info, unit_tv, vat_info_tv; if both name and unit_tv are missing, the break
    // at name means only name is reported.
    missingId: {
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      // container is the root itself, cast rather than looked up, so it has no missing-view check
      // and a non-ConstraintLayout root throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price_features;
      // The Group local type means a view of another class under this id throws ClassCastException
      // instead of being treated as missing.
      Group priceFeatures = ViewBindings.findChildViewById(rootView, id);
      if (priceFeatures == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.rest_price_tv;
      TextView restPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (restPriceTv == null) {
        break missingId;
      }

      id = R.id.special_product_info;
      TextView specialProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (specialProductInfo == null) {
        break missingId;
      }

      id = R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, id);
      if (unitTv == null) {
        break missingId;
      }

      id = R.id.vat_info_tv;
      TextView vatInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (vatInfoTv == null) {
        break missingId;
      }

      // rootView and container are the same object, passed twice so getRoot and the container
      // field both refer to it.
      return new ScanHistoryItemBinding((ConstraintLayout) rootView, arrowIv, container, imageIv,
          name, priceFeatures, priceTv, restPriceTv, specialProductInfo, unitTv, vatInfoTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
