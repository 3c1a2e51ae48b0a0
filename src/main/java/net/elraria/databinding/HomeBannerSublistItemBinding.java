/*
 * Holds typed references to the new label button, row image and title text of one
 * home_banner_sublist_item layout, whose root is a ConstraintLayout. The inflate overloads build
 * that layout and hand its root to bind, which looks up the three children by id in a fixed order
 * and throws on the first it cannot find.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeBannerSublistItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button newLabel;

  @NonNull
  public final ImageView row;

  @NonNull
  public final TextView title;

  private HomeBannerSublistItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button newLabel,
      @NonNull ImageView row, @NonNull TextView title) {
    this.rootView = rootView;
    this.newLabel = newLabel;
    this.row = row;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerSublistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerSublistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so the root is added to parent at most once, by
    // the addView below.
    View root = inflater.inflate(R.layout.home_banner_sublist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerSublistItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Lookups run new_label, row, title; if row and title are both absent, the message names only
    // row.
    missingId: {
      id = R.id.new_label;
      Button newLabel = ViewBindings.findChildViewById(rootView, id);
      if (newLabel == null) {
        break missingId;
      }

      id = R.id.row;
      ImageView row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new HomeBannerSublistItemBinding((ConstraintLayout) rootView, newLabel, row, title);
    }
    // Produces text like package:id/row for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
