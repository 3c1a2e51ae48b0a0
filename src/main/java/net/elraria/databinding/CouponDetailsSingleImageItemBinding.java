/*
 * Binds the coupon_details_single_image_item layout, whose root is the ImageView itself, so bind
 * performs no lookups and only casts the root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elraria.R;

public final class CouponDetailsSingleImageItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * Refers to the same ImageView as rootView.
   */
  @NonNull
  public final ImageView couponIv;

  private CouponDetailsSingleImageItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView couponIv) {
    this.rootView = rootView;
    this.couponIv = couponIv;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static CouponDetailsSingleImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CouponDetailsSingleImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.coupon_details_single_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CouponDetailsSingleImageItemBinding bind(@NonNull View rootView) {
    // Annotations do not stop a null at runtime, and casting null would not throw. Without this
    // check, a null would pass into the binding, so the check names the argument in the exception
    // instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an ImageView throws ClassCastException here.
    ImageView couponIv = (ImageView) rootView;

    return new CouponDetailsSingleImageItemBinding((ImageView) rootView, couponIv);
  }
}
