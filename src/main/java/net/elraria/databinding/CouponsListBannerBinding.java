/*
 * Gives typed access to the coupon list banner layout, a ConstraintLayout whose only required
 * child is one ImageView. inflate always delegates to bind, which finds that image by ID or throws
 * with its resource name.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class CouponsListBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView couponBanner;

  private CouponsListBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView couponBanner) {
    this.rootView = rootView;
    this.couponBanner = couponBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponsListBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated standalone and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponsListBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, is used for layout params only; adding the root to it happens in the
    // next step and needs a non-null parent.
    View root = inflater.inflate(R.layout.coupons_list_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponsListBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.coupon_banner;
      ImageView couponBanner = ViewBindings.findChildViewById(rootView, id);
      if (couponBanner == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the given root is not a ConstraintLayout, even if
      // the banner image was found.
      return new CouponsListBannerBinding((ConstraintLayout) rootView, couponBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
