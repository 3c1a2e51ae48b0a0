/*
 * Binds the coupon list header, a ConstraintLayout with seven required descendants: a nested
 * ConstraintLayout, an icon, three text views and two plain View dividers. The inflate overloads
 * inflate the layout and hand the root to bind, which resolves the seven IDs in a fixed order. It
 * either returns a binding holding all of them or throws a NullPointerException naming the first
 * unresolved ID. Nothing is looked up again later, so the fields keep pointing at the views found
 * at bind time.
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

public final class CouponsListHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout bound by ID; couponDurationIcon and couponDurationInfo are found by
   * separate lookups from the root, not from inside this view.
   */
  @NonNull
  public final ConstraintLayout couponDuration;

  @NonNull
  public final ImageView couponDurationIcon;

  @NonNull
  public final TextView couponDurationInfo;

  @NonNull
  public final TextView couponTitleTv;

  /**
   * Typed as plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View couponsHeaderDivider;

  @NonNull
  public final TextView couponsHeaderTitle;

  @NonNull
  public final View noCouponsDivider;

  private CouponsListHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponDuration, @NonNull ImageView couponDurationIcon,
      @NonNull TextView couponDurationInfo, @NonNull TextView couponTitleTv,
      @NonNull View couponsHeaderDivider, @NonNull TextView couponsHeaderTitle,
      @NonNull View noCouponsDivider) {
    this.rootView = rootView;
    this.couponDuration = couponDuration;
    this.couponDurationIcon = couponDurationIcon;
    this.couponDurationInfo = couponDurationInfo;
    this.couponTitleTv = couponTitleTv;
    this.couponsHeaderDivider = couponsHeaderDivider;
    this.couponsHeaderTitle = couponsHeaderTitle;
    this.noCouponsDivider = noCouponsDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params; the addView
    // below requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.coupons_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsListHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id first, so a failed one breaks out with id still set to it and the
    // later lookups are skipped. Example: if coupon_title_tv is missing, the three earlier views
    // resolve and the message names coupon_title_tv.
    missingId: {
      id = R.id.coupon_duration;
      ConstraintLayout couponDuration = ViewBindings.findChildViewById(rootView, id);
      if (couponDuration == null) {
        break missingId;
      }

      id = R.id.coupon_duration_icon;
      ImageView couponDurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponDurationIcon == null) {
        break missingId;
      }

      id = R.id.coupon_duration_info;
      TextView couponDurationInfo = ViewBindings.findChildViewById(rootView, id);
      if (couponDurationInfo == null) {
        break missingId;
      }

      id = R.id.coupon_title_tv;
      TextView couponTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponTitleTv == null) {
        break missingId;
      }

      id = R.id.coupons_header_divider;
      View couponsHeaderDivider = ViewBindings.findChildViewById(rootView, id);
      if (couponsHeaderDivider == null) {
        break missingId;
      }

      id = R.id.coupons_header_title;
      TextView couponsHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (couponsHeaderTitle == null) {
        break missingId;
      }

      id = R.id.no_coupons_divider;
      View noCouponsDivider = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsDivider == null) {
        break missingId;
      }

      return new CouponsListHeaderBinding((ConstraintLayout) rootView, couponDuration,
          couponDurationIcon, couponDurationInfo, couponTitleTv, couponsHeaderDivider,
          couponsHeaderTitle, noCouponsDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
