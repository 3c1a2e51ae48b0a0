/*
 * Binds one product_price_widget tree under a ConstraintLayout root, exposing two Guideline
 * children and the product photo and sale badge images as final fields. inflate builds the tree
 * and hands it to bind, which must find all four children or throw. No field other than rootView
 * refers to the root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ProductPriceWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Guideline horizontalCenterPhotoArea;

  @NonNull
  public final ImageView productPhoto;

  @NonNull
  public final ImageView productSaleBadge;

  @NonNull
  public final Guideline verticalCenterPhotoArea;

  private ProductPriceWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalCenterPhotoArea, @NonNull ImageView productPhoto,
      @NonNull ImageView productSaleBadge, @NonNull Guideline verticalCenterPhotoArea) {
    this.rootView = rootView;
    this.horizontalCenterPhotoArea = horizontalCenterPhotoArea;
    this.productPhoto = productPhoto;
    this.productSaleBadge = productSaleBadge;
    this.verticalCenterPhotoArea = verticalCenterPhotoArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPriceWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPriceWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself; parent only supplies layout parameters, and the
    // addView below runs only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.product_price_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPriceWidgetBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // First check in the chain: if this Guideline is absent, the exception names
      // horizontal_center_photo_area even when later children are missing too.
      id = R.id.horizontal_center_photo_area;
      // The generic return type is taken from the variable, so a view with this ID that is not a
      // Guideline throws ClassCastException here instead of the missing-view error.
      Guideline horizontalCenterPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterPhotoArea == null) {
        break missingId;
      }

      id = R.id.product_photo;
      ImageView productPhoto = ViewBindings.findChildViewById(rootView, id);
      if (productPhoto == null) {
        break missingId;
      }

      id = R.id.product_sale_badge;
      ImageView productSaleBadge = ViewBindings.findChildViewById(rootView, id);
      if (productSaleBadge == null) {
        break missingId;
      }

      id = R.id.vertical_center_photo_area;
      Guideline verticalCenterPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (verticalCenterPhotoArea == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ProductPriceWidgetBinding((ConstraintLayout) rootView, horizontalCenterPhotoArea,
          productPhoto, productSaleBadge, verticalCenterPhotoArea);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, with a message such as "Missing required view with ID:
    // <package>:id/product_photo", means a partly filled binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
