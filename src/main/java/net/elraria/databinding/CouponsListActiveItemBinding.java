/*
 * Binds the active-coupons list item layout: a ConstraintLayout holding a RecyclerView and a
 * ScrollingPagerIndicator. Inflation always ends in bind, which resolves both children by ID and
 * throws a NullPointerException naming the first one that is absent. On success the returned
 * object keeps the root and the two views it was built from.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class CouponsListActiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView activeCouponView;

  @NonNull
  public final ScrollingPagerIndicator indicator;

  private CouponsListActiveItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView activeCouponView, @NonNull ScrollingPagerIndicator indicator) {
    this.rootView = rootView;
    this.activeCouponView = activeCouponView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsListActiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsListActiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed to the inflater and attaching is done below instead; with attachToParent
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.coupons_list_active_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsListActiveItemBinding bind(@NonNull View rootView) {
    int id;
    // If the RecyclerView is missing, the indicator is never looked up and id still holds the
    // RecyclerView's ID for the message.
    missingId: {
      id = R.id.active_coupon_view;
      RecyclerView activeCouponView = ViewBindings.findChildViewById(rootView, id);
      if (activeCouponView == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      return new CouponsListActiveItemBinding((ConstraintLayout) rootView, activeCouponView,
          indicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
