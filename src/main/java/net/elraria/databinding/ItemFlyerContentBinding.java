/*
 * Inflates or wraps the item_flyer_content layout and keeps typed references to its content image,
 * redirect icon, section header and section name. Both inflate overloads end in bind, which checks
 * every required child before the private constructor runs, so an instance exists only when all
 * views were found. itemContainer and getRoot return the same FrameLayout object.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ItemFlyerContentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentImage;

  @NonNull
  public final FrameLayout itemContainer;

  @NonNull
  public final ImageView redirectIcon;

  @NonNull
  public final LinearLayout sectionHeader;

  @NonNull
  public final TextView sectionName;

  private ItemFlyerContentBinding(@NonNull FrameLayout rootView, @NonNull ImageView contentImage,
      @NonNull FrameLayout itemContainer, @NonNull ImageView redirectIcon,
      @NonNull LinearLayout sectionHeader, @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.contentImage = contentImage;
    this.itemContainer = itemContainer;
    this.redirectIcon = redirectIcon;
    this.sectionHeader = sectionHeader;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with that parent's layout params, while false
    // keeps it detached so it is attached at most once, below; when attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_flyer_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerContentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break out of this labeled block skips the constructor and falls to the error path with id
    // still set to the view that failed; for example, a missing redirect_icon leaves id equal to
    // R.id.redirect_icon.
    missingId: {
      id = R.id.content_image;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      // itemContainer is the root itself rather than a looked-up child; the cast throws
      // ClassCastException if the layout's root is not a FrameLayout.
      FrameLayout itemContainer = (FrameLayout) rootView;

      id = R.id.redirect_icon;
      ImageView redirectIcon = ViewBindings.findChildViewById(rootView, id);
      if (redirectIcon == null) {
        break missingId;
      }

      id = R.id.section_header;
      LinearLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      return new ItemFlyerContentBinding((FrameLayout) rootView, contentImage, itemContainer,
          redirectIcon, sectionHeader, sectionName);
    }
    // Turns the failing numeric id into its full resource name so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
