/*
 * Binds the coupon_list_item_horizontal layout, a CardView root with nine required descendants
 * found by id, to typed fields for the coupon image, title, status and detail views. Both inflate
 * overloads delegate to bind after inflation. bind walks the ids in a fixed order and reuses the
 * root itself as the couponItem field instead of looking it up. It returns a binding only when
 * every lookup succeeds; otherwise it throws, naming the first missing id.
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

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class CouponListItemHorizontalBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView checkDetails;

  /**
   * Same object as rootView, because bind assigns the root to it rather than searching for an id.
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
  public final FlexboxLayout flexboxLayout;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View noCouponsDivider;

  /**
   * Called only by bind with all eleven references resolved, so every stored field is non-null.
   */
  private CouponListItemHorizontalBinding(@NonNull CardView rootView,
      @NonNull TextView checkDetails, @NonNull CardView couponItem, @NonNull ImageView couponIv,
      @NonNull TextView couponStatusDescriptionTv,
      @NonNull MaterialButton couponStatusIndicatorBtn, @NonNull TextView couponStatusTimeLeftTv,
      @NonNull ImageView couponStatusTimerIcon, @NonNull TextView couponTitleTv,
      @NonNull FlexboxLayout flexboxLayout, @NonNull View noCouponsDivider) {
    this.rootView = rootView;
    this.checkDetails = checkDetails;
    this.couponItem = couponItem;
    this.couponIv = couponIv;
    this.couponStatusDescriptionTv = couponStatusDescriptionTv;
    this.couponStatusIndicatorBtn = couponStatusIndicatorBtn;
    this.couponStatusTimeLeftTv = couponStatusTimeLeftTv;
    this.couponStatusTimerIcon = couponStatusTimerIcon;
    this.couponTitleTv = couponTitleTv;
    this.flexboxLayout = flexboxLayout;
    this.noCouponsDivider = noCouponsDivider;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponListItemHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. A true attachToParent adds the root afterwards
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.coupon_list_item_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponListItemHorizontalBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.check_details;
      TextView checkDetails = ViewBindings.findChildViewById(rootView, id);
      if (checkDetails == null) {
        break missingId;
      }

      // No id lookup happens here: the root is cast and reused, so this step cannot break out. A
      // root that is not a CardView throws ClassCastException here, before the remaining lookups
      // run.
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

      // If this view and the divider were both missing, flexboxLayout is reported because it is
      // checked first.
      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.no_coupons_divider;
      View noCouponsDivider = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsDivider == null) {
        break missingId;
      }

      // The root is cast a second time for the private rootView field, so couponItem and getRoot
      // return the same CardView.
      return new CouponListItemHorizontalBinding((CardView) rootView, checkDetails, couponItem,
          couponIv, couponStatusDescriptionTv, couponStatusIndicatorBtn, couponStatusTimeLeftTv,
          couponStatusTimerIcon, couponTitleTv, flexboxLayout, noCouponsDivider);
    }
    // id holds whichever of the nine lookups broke out. The couponItem step never sets it, since
    // that view is not looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
