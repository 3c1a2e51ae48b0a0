/*
 * Binds one home_coupons_list_item layout, which combines a coupon RecyclerView under a section
 * header (title, subtitle, view-more text, barrier, divider) with a second group made of a
 * no-coupons layout, its icon and description, and a login button. bind looks up ten children by
 * id in declaration order, turns the divider into a nested HomeDividerLineBinding, casts the root
 * to ConstraintLayout, and only then calls the private constructor with twelve arguments. Every
 * field is required, the no-coupons group included: a layout lacking any of these ids cannot be
 * bound.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeCouponsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView couponListRv;

  @NonNull
  public final HomeDividerLineBinding couponsDivider;

  @NonNull
  public final TextView couponsSectionSubtitleTv;

  @NonNull
  public final TextView couponsSectionTitleTv;

  @NonNull
  public final TextView couponsSectionViewMoreTv;

  /**
   * Same view as the root: bind assigns it from the cast rootView rather than by id.
   */
  @NonNull
  public final ConstraintLayout homeCouponListItem;

  @NonNull
  public final Barrier itemHeaderBarrier;

  @NonNull
  public final TextView noCouponsDescription;

  @NonNull
  public final ImageView noCouponsIconView;

  /**
   * Found by id from the root like the other children, even though it is a ConstraintLayout; bind
   * only checks that it is present, not that the icon and description sit inside it.
   */
  @NonNull
  public final ConstraintLayout noCouponsLayout;

  @NonNull
  public final Button proceedToLoginButton;

  /**
   * Private, so instances come only from bind; it stores the references as given without checks
   * and relies on bind having rejected nulls.
   */
  private HomeCouponsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView couponListRv, @NonNull HomeDividerLineBinding couponsDivider,
      @NonNull TextView couponsSectionSubtitleTv, @NonNull TextView couponsSectionTitleTv,
      @NonNull TextView couponsSectionViewMoreTv, @NonNull ConstraintLayout homeCouponListItem,
      @NonNull Barrier itemHeaderBarrier, @NonNull TextView noCouponsDescription,
      @NonNull ImageView noCouponsIconView, @NonNull ConstraintLayout noCouponsLayout,
      @NonNull Button proceedToLoginButton) {
    this.rootView = rootView;
    this.couponListRv = couponListRv;
    this.couponsDivider = couponsDivider;
    this.couponsSectionSubtitleTv = couponsSectionSubtitleTv;
    this.couponsSectionTitleTv = couponsSectionTitleTv;
    this.couponsSectionViewMoreTv = couponsSectionViewMoreTv;
    this.homeCouponListItem = homeCouponListItem;
    this.itemHeaderBarrier = itemHeaderBarrier;
    this.noCouponsDescription = noCouponsDescription;
    this.noCouponsIconView = noCouponsIconView;
    this.noCouponsLayout = noCouponsLayout;
    this.proceedToLoginButton = proceedToLoginButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeCouponsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeCouponsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind casts to
    // ConstraintLayout; inflating attached would return the parent.
    View root = inflater.inflate(R.layout.home_coupons_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeCouponsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.coupon_list_rv;
      RecyclerView couponListRv = ViewBindings.findChildViewById(rootView, id);
      if (couponListRv == null) {
        break missingId;
      }

      id = R.id.coupons_divider;
      View couponsDivider = ViewBindings.findChildViewById(rootView, id);
      if (couponsDivider == null) {
        break missingId;
      }
      // Built as soon as the divider is found; if a later lookup fails, this binding is discarded
      // along with the other locals.
      HomeDividerLineBinding couponsDivider_binding = HomeDividerLineBinding.bind(couponsDivider);

      id = R.id.coupons_section_subtitle_tv;
      TextView couponsSectionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponsSectionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.coupons_section_title_tv;
      TextView couponsSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (couponsSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.coupons_section_view_more_tv;
      TextView couponsSectionViewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (couponsSectionViewMoreTv == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so this step cannot break out of the block.
      ConstraintLayout homeCouponListItem = (ConstraintLayout) rootView;

      id = R.id.item_header_barrier;
      Barrier itemHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.no_coupons_description;
      TextView noCouponsDescription = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsDescription == null) {
        break missingId;
      }

      id = R.id.no_coupons_icon_view;
      ImageView noCouponsIconView = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsIconView == null) {
        break missingId;
      }

      // The result is cast to the declared type on assignment, so a view with this id of another
      // type fails with ClassCastException, not with the missing-id message.
      id = R.id.no_coupons_layout;
      ConstraintLayout noCouponsLayout = ViewBindings.findChildViewById(rootView, id);
      if (noCouponsLayout == null) {
        break missingId;
      }

      id = R.id.proceed_to_login_button;
      Button proceedToLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (proceedToLoginButton == null) {
        break missingId;
      }

      return new HomeCouponsListItemBinding((ConstraintLayout) rootView, couponListRv,
          couponsDivider_binding, couponsSectionSubtitleTv, couponsSectionTitleTv,
          couponsSectionViewMoreTv, homeCouponListItem, itemHeaderBarrier, noCouponsDescription,
          noCouponsIconView, noCouponsLayout, proceedToLoginButton);
    }
    // Worked case: with both no_coupons_icon_view and proceed_to_login_button absent, id last held
    // no_coupons_icon_view, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
