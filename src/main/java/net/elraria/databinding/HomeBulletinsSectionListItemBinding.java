/*
 * Gives typed access to one home_bulletins_section_list_item layout: a bulletin image, a title, a
 * new label and a Guideline, with the ConstraintLayout root also exposed as bulletinItem. Both
 * inflate overloads funnel into bind, which checks the four children that have ids in order,
 * throws on the first absent one, and otherwise builds the object in a single constructor call.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeBulletinsSectionListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bulletinImage;

  /**
   * bulletinItem and getRoot return the same root view; bind assigns both from rootView.
   */
  @NonNull
  public final ConstraintLayout bulletinItem;

  /**
   * A Guideline is a positioning helper in ConstraintLayout, but it is still a View, so
   * findChildViewById can return it and the null check applies.
   */
  @NonNull
  public final Guideline bulletinItemGuideline;

  @NonNull
  public final TextView bulletinTitle;

  @NonNull
  public final TextView newLabel;

  private HomeBulletinsSectionListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bulletinImage, @NonNull ConstraintLayout bulletinItem,
      @NonNull Guideline bulletinItemGuideline, @NonNull TextView bulletinTitle,
      @NonNull TextView newLabel) {
    this.rootView = rootView;
    this.bulletinImage = bulletinImage;
    this.bulletinItem = bulletinItem;
    this.bulletinItemGuideline = bulletinItemGuideline;
    this.bulletinTitle = bulletinTitle;
    this.newLabel = newLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBulletinsSectionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBulletinsSectionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false returns the inflated root itself, which bind needs;
    // attaching with true would return parent instead.
    View root = inflater.inflate(R.layout.home_bulletins_section_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBulletinsSectionListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bulletin_image;
      ImageView bulletinImage = ViewBindings.findChildViewById(rootView, id);
      if (bulletinImage == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so id still holds bulletin_image here; each later
      // lookup reassigns it before it can break.
      ConstraintLayout bulletinItem = (ConstraintLayout) rootView;

      id = R.id.bulletin_item_guideline;
      Guideline bulletinItemGuideline = ViewBindings.findChildViewById(rootView, id);
      if (bulletinItemGuideline == null) {
        break missingId;
      }

      id = R.id.bulletin_title;
      TextView bulletinTitle = ViewBindings.findChildViewById(rootView, id);
      if (bulletinTitle == null) {
        break missingId;
      }

      id = R.id.new_label;
      TextView newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      return new HomeBulletinsSectionListItemBinding((ConstraintLayout) rootView, bulletinImage,
          bulletinItem, bulletinItemGuideline, bulletinTitle, newLabel);
    }
    // Example: a layout lacking both bulletin_title and new_label yields a message naming
    // bulletin_title, the earlier of the two checks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
