/*
 * Inflates or wraps the menu_terms_list_item layout, a ConstraintLayout root holding a title text
 * and a trailing image; the root is also exposed as termsItem. bind takes the root by cast, then
 * finds the title and the trailing image, throwing with the name of the first missing one; both
 * inflate overloads end in bind.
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

public final class MenuTermsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout termsItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trailingImage;

  private MenuTermsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout termsItem, @NonNull TextView title,
      @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.termsItem = termsItem;
    this.title = title;
    this.trailingImage = trailingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTermsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTermsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; the view is attached afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.menu_terms_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTermsListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs before any id is assigned, so a root that is not a ConstraintLayout throws
      // ClassCastException rather than reaching the missing-view message.
      ConstraintLayout termsItem = (ConstraintLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trailing_image;
      ImageView trailingImage = ViewBindings.findChildViewById(rootView, id);
      if (trailingImage == null) {
        break missingId;
      }

      // termsItem and the first argument are the same root view, so both fields refer to one
      // ConstraintLayout.
      return new MenuTermsListItemBinding((ConstraintLayout) rootView, termsItem, title,
          trailingImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
