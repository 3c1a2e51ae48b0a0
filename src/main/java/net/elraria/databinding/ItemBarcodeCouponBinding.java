/*
 * Holds the view handles for a coupon card that shows a barcode image and a title. inflate creates
 * the tree from R.layout.item_barcode_coupon and passes its root to bind. bind finds the two
 * children by id and casts the root, which here is a CardView, for couponCard. It returns a
 * binding only if both lookups succeed, and otherwise throws a NullPointerException naming the
 * missing id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ItemBarcodeCouponBinding implements ViewBinding {
  /**
   * Unlike the ConstraintLayout-rooted items, this layout's root is a CardView, and getRoot
   * returns that type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView couponBarcodeIv;

  /**
   * couponCard refers to the same CardView as rootView; bind takes it by casting the root, not by
   * a lookup.
   */
  @NonNull
  public final CardView couponCard;

  @NonNull
  public final TextView couponTitle;

  private ItemBarcodeCouponBinding(@NonNull CardView rootView,
      @NonNull ImageView couponBarcodeIv, @NonNull CardView couponCard,
      @NonNull TextView couponTitle) {
    this.rootView = rootView;
    this.couponBarcodeIv = couponBarcodeIv;
    this.couponCard = couponCard;
    this.couponTitle = couponTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBarcodeCouponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static ItemBarcodeCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_barcode_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBarcodeCouponBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.coupon_barcode_iv;
      ImageView couponBarcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (couponBarcodeIv == null) {
        break missingId;
      }

      // The cast follows the barcode lookup, so a root that is not a CardView throws
      // ClassCastException only if coupon_barcode_iv was found.
      CardView couponCard = (CardView) rootView;

      id = R.id.coupon_title;
      TextView couponTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponTitle == null) {
        break missingId;
      }

      // The root reaches the constructor twice, as rootView and as couponCard.
      return new ItemBarcodeCouponBinding((CardView) rootView, couponBarcodeIv, couponCard,
          couponTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
