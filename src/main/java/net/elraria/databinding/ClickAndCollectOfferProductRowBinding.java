/*
 * Binds one product-offer row layout and collects its arrow, image, name, price, unit, VAT and
 * weight-group views into final typed fields on a ConstraintLayout root. A row comes either from
 * inflate, which always hands its root to bind, or from calling bind on an existing view. bind
 * looks up eleven child views in a fixed order, stops at the first one absent and throws, naming
 * it. Otherwise every field is non-null. promotionProductItem is not looked up at all: it is the
 * root view itself.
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

public final class ClickAndCollectOfferProductRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrowIv;

  @NonNull
  public final TextView checkPriceMask;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView pricePerUnitText;

  @NonNull
  public final TextView pricePerUnitValue;

  @NonNull
  public final TextView priceTv;

  /**
   * Refers to the same object as rootView, because bind fills it from the root rather than from a
   * child lookup.
   */
  @NonNull
  public final ConstraintLayout promotionProductItem;

  @NonNull
  public final TextView restPriceTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView vatInfoTv;

  /**
   * A ConstraintLayout Group, so changing its visibility changes all of the views it references
   * together.
   */
  @NonNull
  public final Group weightProductInfo;

  /**
   * Private, so bind is the only way to build an instance.
   */
  private ClickAndCollectOfferProductRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView checkPriceMask, @NonNull ImageView imageIv,
      @NonNull TextView name, @NonNull TextView pricePerUnitText,
      @NonNull TextView pricePerUnitValue, @NonNull TextView priceTv,
      @NonNull ConstraintLayout promotionProductItem, @NonNull TextView restPriceTv,
      @NonNull TextView unitTv, @NonNull TextView vatInfoTv,
      @NonNull Group weightProductInfo) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.checkPriceMask = checkPriceMask;
    this.imageIv = imageIv;
    this.name = name;
    this.pricePerUnitText = pricePerUnitText;
    this.pricePerUnitValue = pricePerUnitValue;
    this.priceTv = priceTv;
    this.promotionProductItem = promotionProductItem;
    this.restPriceTv = restPriceTv;
    this.unitTv = unitTv;
    this.vatInfoTv = vatInfoTv;
    this.weightProductInfo = weightProductInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ClickAndCollectOfferProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ClickAndCollectOfferProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent supplies layout params only. Attaching is done separately below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.click_and_collect_offer_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ClickAndCollectOfferProductRowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing id. For
    // example, if unit_tv is absent, the lookups for arrow_iv through rest_price_tv succeed, id is
    // set to unit_tv's id, and the check breaks out. The message then names unit_tv, and
    // vat_info_tv and weight_product_info are never checked.
    missingId: {
      // Only this id comes from net.elraria.R. The rest are qualified with the other package's R
      // class, and each must match an id in the inflated layout.
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, R.id.arrow_iv);
      if (arrowIv == null) {
        break missingId;
      }

      id = app.selgros.R.id.check_price_mask;
      TextView checkPriceMask = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.check_price_mask);
      if (checkPriceMask == null) {
        break missingId;
      }

      id = app.selgros.R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, app.selgros.R.id.image_iv);
      if (imageIv == null) {
        break missingId;
      }

      id = app.selgros.R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, app.selgros.R.id.name);
      if (name == null) {
        break missingId;
      }

      id = app.selgros.R.id.price_per_unit_text;
      TextView pricePerUnitText = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.price_per_unit_text);
      if (pricePerUnitText == null) {
        break missingId;
      }

      id = app.selgros.R.id.price_per_unit_value;
      TextView pricePerUnitValue = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.price_per_unit_value);
      if (pricePerUnitValue == null) {
        break missingId;
      }

      id = app.selgros.R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, app.selgros.R.id.price_tv);
      if (priceTv == null) {
        break missingId;
      }

      // The root fills this field, so it can never be missing and sets no id to report.
      ConstraintLayout promotionProductItem = (ConstraintLayout) rootView;

      id = app.selgros.R.id.rest_price_tv;
      TextView restPriceTv = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.rest_price_tv);
      if (restPriceTv == null) {
        break missingId;
      }

      id = app.selgros.R.id.unit_tv;
      TextView unitTv = ViewBindings.findChildViewById(rootView, app.selgros.R.id.unit_tv);
      if (unitTv == null) {
        break missingId;
      }

      id = app.selgros.R.id.vat_info_tv;
      TextView vatInfoTv = ViewBindings.findChildViewById(rootView, app.selgros.R.id.vat_info_tv);
      if (vatInfoTv == null) {
        break missingId;
      }

      id = app.selgros.R.id.weight_product_info;
      // The generic lookup is assigned to a Group here. A view with this id but of another type
      // would fail with ClassCastException, not with the missing-view exception.
      Group weightProductInfo = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.weight_product_info);
      if (weightProductInfo == null) {
        break missingId;
      }

      // The same root object is passed twice: once as rootView and once as promotionProductItem.
      return new ClickAndCollectOfferProductRowBinding((ConstraintLayout) rootView, arrowIv,
          checkPriceMask, imageIv, name, pricePerUnitText, pricePerUnitValue, priceTv,
          promotionProductItem, restPriceTv, unitTv, vatInfoTv, weightProductInfo);
    }
    // Reached only by a break. The message carries the full resource name of the first missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
