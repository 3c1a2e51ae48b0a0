/*
 * Wraps a category row layout whose root is a CardView. inflate builds it from
 * R.layout.extra_category_row and passes the root to bind. bind finds the image, the name and the
 * product amount by id. It also exposes the root a second time as categoryItem. Any missing child
 * ends bind with a NullPointerException naming it, so a returned binding always has every field
 * set.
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

public final class ExtraCategoryRowBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView categoryImage;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final CardView categoryItem;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final TextView productAmount;

  private ExtraCategoryRowBinding(@NonNull CardView rootView, @NonNull ImageView categoryImage,
      @NonNull CardView categoryItem, @NonNull TextView categoryName,
      @NonNull TextView productAmount) {
    this.rootView = rootView;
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
  public static ExtraCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only layout params come from parent here. addView does any attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.extra_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraCategoryRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.category_image;
      ImageView categoryImage = ViewBindings.findChildViewById(rootView, id);
      if (categoryImage == null) {
        break missingId;
      }

      // The root itself is taken, with no lookup, so there is no null check and id is not changed.
      // The cast sits between lookups. A root that is not a CardView throws ClassCastException
      // here, after category_image is found but before category_name and product_amount are
      // checked.
      CardView categoryItem = (CardView) rootView;

      // From here on, id tracks the next lookup, so a break reports the first missing view in
      // declaration order.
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

      // The root and categoryItem refer to the same CardView, so this cast cannot fail where the
      // earlier one succeeded.
      return new ExtraCategoryRowBinding((CardView) rootView, categoryImage, categoryItem,
          categoryName, productAmount);
    }
    // Reached only by a break. The message gives the resource name of the id that found nothing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
