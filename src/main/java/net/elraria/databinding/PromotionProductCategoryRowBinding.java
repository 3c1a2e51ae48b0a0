/*
 * Binds one promotion_product_category_row tree: a LinearLayout root, also exposed as categoryRow,
 * with two name TextViews found below it. bind needs both TextViews, and the first one absent
 * triggers the exception.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class PromotionProductCategoryRowBinding implements ViewBinding {
  /**
   * The same object as categoryRow.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView categoryName;

  @NonNull
  public final LinearLayout categoryRow;

  @NonNull
  public final TextView subcategoryName;

  private PromotionProductCategoryRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView categoryName, @NonNull LinearLayout categoryRow,
      @NonNull TextView subcategoryName) {
    this.rootView = rootView;
    this.categoryName = categoryName;
    this.categoryRow = categoryRow;
    this.subcategoryName = subcategoryName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionProductCategoryRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionProductCategoryRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; the addView below does, and only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.promotion_product_category_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionProductCategoryRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.category_name;
      TextView categoryName = ViewBindings.findChildViewById(rootView, id);
      if (categoryName == null) {
        break missingId;
      }

      // The root is cast directly because findChildViewById searches only below rootView. Placed
      // between the lookups, so a missing category_name is reported before a non-LinearLayout root
      // causes ClassCastException, while a missing subcategory_name shows up only once the cast
      // has succeeded.
      LinearLayout categoryRow = (LinearLayout) rootView;

      id = R.id.subcategory_name;
      TextView subcategoryName = ViewBindings.findChildViewById(rootView, id);
      if (subcategoryName == null) {
        break missingId;
      }

      return new PromotionProductCategoryRowBinding((LinearLayout) rootView, categoryName,
          categoryRow, subcategoryName);
    }
    // If subcategory_name is absent, id holds R.id.subcategory_name and the message ends in
    // "id/subcategory_name".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
