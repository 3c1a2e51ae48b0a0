/*
 * Binds one promotion_product_row tree: a ConstraintLayout root, also exposed as
 * promotionProductItem, with two images and several TextViews below it. bind finds the eight
 * children in field order and throws on the first absent one, so the message always names the
 * earliest missing ID in that order. Both inflate overloads lead to bind, and the instance holds
 * only the resulting final references.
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

public final class PromotionProductRowBinding implements ViewBinding {
  /**
   * The same object as promotionProductItem.
   */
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
  public final TextView priceTv;

  @NonNull
  public final ConstraintLayout promotionProductItem;

  @NonNull
  public final TextView restPriceTv;

  @NonNull
  public final TextView unitTv;

  @NonNull
  public final TextView vatInfoTv;

  private PromotionProductRowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView arrowIv, @NonNull TextView checkPriceMask, @NonNull ImageView imageIv,
      @NonNull TextView name, @NonNull TextView priceTv,
      @NonNull ConstraintLayout promotionProductItem, @NonNull TextView restPriceTv,
      @NonNull TextView unitTv, @NonNull TextView vatInfoTv) {
    this.rootView = rootView;
    this.arrowIv = arrowIv;
    this.checkPriceMask = checkPriceMask;
    this.imageIv = imageIv;
    this.name = name;
    this.priceTv = priceTv;
    this.promotionProductItem = promotionProductItem;
    this.restPriceTv = restPriceTv;
    this.unitTv = unitTv;
    this.vatInfoTv = vatInfoTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row; a list adapter or other caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.promotion_product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionProductRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // id is updated before each lookup so that, after a break, it names the child that failed.
      id = R.id.arrow_iv;
      ImageView arrowIv = ViewBindings.findChildViewById(rootView, id);
      if (arrowIv == null) {
        break missingId;
      }

      id = R.id.check_price_mask;
      TextView checkPriceMask = ViewBindings.findChildViewById(rootView, id);
      if (checkPriceMask == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.name;
      // If several descendants share this ID, ViewBindings takes the first one found, going
      // through rootView's children in order.
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.price_tv;
      TextView priceTv = ViewBindings.findChildViewById(rootView, id);
      if (priceTv == null) {
        break missingId;
      }

      // The root is cast directly, since findChildViewById never returns rootView itself. It comes
      // after the price_tv lookup, so the first five missing IDs are reported before a wrong root
      // type causes ClassCastException.
      ConstraintLayout promotionProductItem = (ConstraintLayout) rootView;

      id = R.id.rest_price_tv;
      TextView restPriceTv = ViewBindings.findChildViewById(rootView, id);
      if (restPriceTv == null) {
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

      // Ten arguments: rootView and promotionProductItem are the same object, and the other eight
      // are the children found above.
      return new PromotionProductRowBinding((ConstraintLayout) rootView, arrowIv, checkPriceMask,
          imageIv, name, priceTv, promotionProductItem, restPriceTv, unitTv, vatInfoTv);
    }
    // If both unit_tv and vat_info_tv are missing, the break happens at unit_tv, so the message
    // ends in "id/unit_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
