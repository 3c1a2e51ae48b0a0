/*
 * Inflates or wraps the menu_list_item layout and keeps its leading image, title text and trailing
 * image, with a ConstraintLayout root that is also exposed as menuItem. The inflate overloads send
 * the new view through bind, which finds the leading image, the title and the trailing image in
 * that order and throws naming the first one missing.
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

public final class MenuListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leadingImage;

  @NonNull
  public final ConstraintLayout menuItem;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView trailingImage;

  private MenuListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leadingImage,
      @NonNull ConstraintLayout menuItem, @NonNull TextView title,
      @NonNull ImageView trailingImage) {
    this.rootView = rootView;
    this.leadingImage = leadingImage;
    this.menuItem = menuItem;
    this.title = title;
    this.trailingImage = trailingImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent for layout params without attaching; addView below attaches only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // On any failed lookup control breaks here to the exception with id naming that view; for
    // example, a missing title leaves id at R.id.title.
    missingId: {
      id = R.id.leading_image;
      ImageView leadingImage = ViewBindings.findChildViewById(rootView, id);
      if (leadingImage == null) {
        break missingId;
      }

      // menuItem is the root itself, obtained by cast rather than lookup, so it shares identity
      // with the value getRoot returns.
      ConstraintLayout menuItem = (ConstraintLayout) rootView;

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

      return new MenuListItemBinding((ConstraintLayout) rootView, leadingImage, menuItem, title,
          trailingImage);
    }
    // The name comes from the id last assigned in the block, i.e. the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
