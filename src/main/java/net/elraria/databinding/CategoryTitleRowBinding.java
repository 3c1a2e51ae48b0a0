/*
 * Binds the category_title_row layout, giving typed access to its amount and title text views and
 * a separator view under a ConstraintLayout root. inflate either leaves the row detached or adds
 * it to the given parent, and bind then resolves amount, separator and title in that order.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class CategoryTitleRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView amount;

  /**
   * Typed as View, so any element class with the separator ID satisfies the lookup.
   */
  @NonNull
  public final View separator;

  /**
   * The title ID also appears in other layouts, but the lookup is scoped to this root, so only a
   * title under this row matches.
   */
  @NonNull
  public final TextView title;

  private CategoryTitleRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView amount,
      @NonNull View separator, @NonNull TextView title) {
    this.rootView = rootView;
    this.amount = amount;
    this.separator = separator;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CategoryTitleRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CategoryTitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.category_title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CategoryTitleRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // This line is reached only when all three lookups returned non-null, which is what backs
      // the @NonNull fields.
      return new CategoryTitleRowBinding((ConstraintLayout) rootView, amount, separator, title);
    }
    // For a row that lacks separator, id was last set to R.id.separator, so title is never looked
    // up and the message names separator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
