/*
 * Holds the view handles for one product tile, with image, name, per-unit price and VAT text.
 * inflate creates the tree from R.layout.home_products_section_list_item and passes its root to
 * bind. bind looks up four children by id and casts the root itself for productItem, then builds
 * the instance. If any lookup misses, the method throws a NullPointerException naming that id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeProductsSectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView pricePerUnitValue;

  @NonNull
  public final ImageView productImageIv;

  /**
   * productItem refers to the same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout productItem;

  @NonNull
  public final TextView productNameTv;

  @NonNull
  public final TextView vatInfoTv;

  private HomeProductsSectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView pricePerUnitValue, @NonNull ImageView productImageIv,
      @NonNull ConstraintLayout productItem, @NonNull TextView productNameTv,
      @NonNull TextView vatInfoTv) {
    this.rootView = rootView;
    this.pricePerUnitValue = pricePerUnitValue;
    this.productImageIv = productImageIv;
    this.productItem = productItem;
    this.productNameTv = productNameTv;
    this.vatInfoTv = vatInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductsSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the root is attached only through the
   * explicit addView.
   */
  @NonNull
  public static HomeProductsSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_products_section_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductsSectionListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.price_per_unit_value;
      TextView pricePerUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (pricePerUnitValue == null) {
        break missingId;
      }

      id = R.id.product_image_iv;
      ImageView productImageIv = ViewBindings.findChildViewById(rootView, id);
      if (productImageIv == null) {
        break missingId;
      }

      // The root cast sits between lookups, so a wrong root type is caught only after the price
      // and image views were found. With both problems present, a missing price view is reported
      // first as a NullPointerException, not a ClassCastException.
      ConstraintLayout productItem = (ConstraintLayout) rootView;

      id = R.id.product_name_tv;
      TextView productNameTv = ViewBindings.findChildViewById(rootView, id);
      if (productNameTv == null) {
        break missingId;
      }

      // vat_info_tv is checked last, so it is named in the message only when the other three
      // children are present.
      id = R.id.vat_info_tv;
      TextView vatInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (vatInfoTv == null) {
        break missingId;
      }

      return new HomeProductsSectionListItemBinding((ConstraintLayout) rootView, pricePerUnitValue,
          productImageIv, productItem, productNameTv, vatInfoTv);
    }
    // The name resolved here is the one for the id assigned just before the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
