/*
 * Binds a coupon list item whose root is a CardView, exposing eleven views: ten children and the
 * card itself. The inflate overloads inflate the item layout and delegate to bind. bind finds the
 * ten children by ID and takes couponItem straight from the root. It then either builds the
 * binding or throws a NullPointerException with the resource name of the first ID it could not
 * find. The fields are final and set once, so a holder that keeps this binding keeps references to
 * this one card's views.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class CouponsListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout buttonLayout;

  @NonNull
  public final TextView checkDetails;

  /**
   * The same object as rootView, so getRoot() and couponItem return the same CardView.
   */
  @NonNull
  public final CardView couponItem;

  @NonNull
  public final ImageView couponIv;

  @NonNull
  public final TextView couponStatusDescriptionTv;

  @NonNull
  public final MaterialButton couponStatusIndicatorBtn;

  @NonNull
  public final TextView couponStatusTimeLeftTv;

  @NonNull
  public final ImageView couponStatusTimerIcon;

  @NonNull
  public final TextView couponTitleTv;

  @NonNull
  public final FlexboxLayout flexboxLayout2;

  @NonNull
  public final View noCouponsDivider;

  private CouponsListItemBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout buttonLayout, @NonNull TextView checkDetails,
      @NonNull CardView couponItem, @NonNull ImageView couponIv,
      @NonNull TextView couponStatusDescriptionTv,
      @NonNull MaterialButton couponStatusIndicatorBtn,
      @NonNull TextView couponStatusTimeLeftTv, @NonNull ImageView couponStatusTimerIcon,
      @NonNull TextView couponTitleTv, @NonNull FlexboxLayout flexboxLayout2,
      @NonNull View noCouponsDivider) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.checkDetails = checkDetails;
    this.couponItem = couponItem;
    this.couponIv = couponIv;
    this.couponStatusDescriptionTv = couponStatusDescriptionTv;
    this.couponStatusIndicatorBtn = couponStatusIndicatorBtn;
    this.couponStatusTimeLeftTv = couponStatusTimeLeftTv;
    this.couponStatusTimerIcon = couponStatusTimerIcon;
    this.couponTitleTv = couponTitleTv;
    this.flexboxLayout2 = flexboxLayout2;
    this.noCouponsDivider = noCouponsDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card is inflated detached and without layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the card is added below by addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coupons_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsListItemBinding bind(@NonNull View rootView) {
    int id;
    // On each failure id already holds the ID just searched for, so the exception names exactly
    // that view and the remaining lookups are skipped.
    missingId: {
      id = R.id.button_layout;
      ConstraintLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.check_details;
      TextView checkDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkDetails == null) {
        break missingId;
      }

      // The card is the root, so it needs no lookup or null check. This cast throws
      // ClassCastException if rootView is not a CardView. It runs after two lookups, so a
      // non-CardView root that also lacks button_layout reports the missing ID instead of the bad
      // cast.
      CardView couponItem = (CardView) rootView;

      id = R.id.coupon_iv;
      ImageView couponIv = ViewBindings.findChildViewById(rootView, id);
      if (couponIv == null) {
        break missingId;
      }

      id = R.id.coupon_status_description_tv;
      TextView couponStatusDescriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (couponStatusDescriptionTv == null) {
        break missingId;
      }

      id = R.id.coupon_status_indicator_btn;
      MaterialButton couponStatusIndicatorBtn = ViewBindings.findChildViewById(rootView, id);
      if (couponStatusIndicatorBtn == null) {
        break missingId;
      }

      id = R.id.coupon_status_time_left_tv;
      TextView couponStatusTimeLeftTv = ViewBindings.findChildViewById(rootView, id);
      if (couponStatusTimeLeftTv == null) {
        break missingId;
      }

      id = R.id.coupon_status_timer_icon;
      ImageView couponStatusTimerIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponStatusTimerIcon == null) {
        break missingId;
      }

      id = R.id.coupon_title_tv;
      TextView couponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTv == null) {
        break missingId;
      }

      id = R.id.flexboxLayout2;
      FlexboxLayout flexboxLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout2 == null) {
        break missingId;
      }

      id = R.id.no_coupons_divider;
      View noCouponsDivider = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsDivider == null) {
        break missingId;
      }

      // Passes rootView twice, once as the private root and once as couponItem.
      return new CouponsListItemBinding((CardView) rootView, buttonLayout, checkDetails, couponItem,
          couponIv, couponStatusDescriptionTv, couponStatusIndicatorBtn, couponStatusTimeLeftTv,
          couponStatusTimerIcon, couponTitleTv, flexboxLayout2, noCouponsDivider);
    }
    // Example: if coupon_iv is absent, button_layout and check_details resolve, the cast succeeds,
    // and the message ends with id/coupon_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
