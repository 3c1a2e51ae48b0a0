/*
 * Binds one product_promotion_row tree whose root is a CardView holding two images and two
 * TextViews. bind looks up each child, also exposes the root itself as categoryItem, and either
 * builds the binding or throws naming the first absent ID.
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

public final class ProductPromotionRowBinding implements ViewBinding {
  /**
   * The same CardView that bind also stores in categoryItem.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView categoryImage;

  @NonNull
  public final CardView categoryItem;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView productAmount;

  private ProductPromotionRowBinding(@NonNull CardView rootView, @NonNull ImageView arrow,
      @NonNull ImageView categoryImage, @NonNull CardView categoryItem,
      @NonNull TextView categoryName, @NonNull TextView productAmount) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.categoryImage = categoryImage;
    this.categoryItem = categoryItem;
    this.categoryName = categoryName;
    this.productAmount = productAmount;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPromotionRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPromotionRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and attaching by hand afterwards keeps the parent's
    // layout parameters without letting the inflater add the view.
    View root = inflater.inflate(R.layout.product_promotion_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPromotionRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.arrow;
      // A view with this ID that is not an ImageView throws ClassCastException at this assignment,
      // not the missing-view error.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      // categoryItem is the root, cast directly because findChildViewById searches only below
      // rootView. As the cast comes after the arrow and category_image lookups, a missing arrow is
      // reported even when the root is not a CardView.
      CardView categoryItem = (CardView) rootView;

      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      id = R.id.product_amount;
      TextView productAmount = ViewBindings.findChildViewById(rootView, id);
      if (productAmount == null) {
        break missingId;
      }

      // The root is cast a second time, so rootView and categoryItem refer to the same object.
      return new ProductPromotionRowBinding((CardView) rootView, arrow, categoryImage, categoryItem,
          categoryName, productAmount);
    }
    // If category_name is missing, id still holds R.id.category_name here and the message ends in
    // "id/category_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
