/*
 * Holds the views of the fragment_notifications_details_dialog layout: a title, a description and
 * an image, plus a redirect area made of a LinearLayout and a TextView, all under a LinearLayout
 * root. Instances come only from bind, reached directly or through either inflate overload, which
 * guarantees that every field is non-null. The binding keeps no other state; it only resolves the
 * child views once by ID.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_notifications_details_dialog} layout.
 */
public final class FragmentNotificationsDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  /**
   * Typed as a LinearLayout. If the view under redirect_layout is of a different type, the
   * assignment in bind fails with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final LinearLayout redirectLayout;

  @NonNull
  public final TextView redirectTv;

  @NonNull
  public final TextView title;

  private FragmentNotificationsDetailsDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull ImageView image, @NonNull LinearLayout redirectLayout,
      @NonNull TextView redirectTv, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.image = image;
    this.redirectLayout = redirectLayout;
    this.redirectTv = redirectTv;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_notifications_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsDetailsDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order description, image, redirect_layout, redirect_tv, title. For
    // example, if redirect_tv is missing, the first three lookups succeed, id becomes
    // R.id.redirect_tv, the break fires, and title is never looked up.
    int id;
    missingId: {
      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.redirect_layout;
      LinearLayout redirectLayout = ViewBindings.findChildViewById(rootView, id);
      if (redirectLayout == null) {
        break missingId;
      }

      id = R.id.redirect_tv;
      TextView redirectTv = ViewBindings.findChildViewById(rootView, id);
      if (redirectTv == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentNotificationsDetailsDialogBinding((LinearLayout) rootView, description,
          image, redirectLayout, redirectTv, title);
    }
    // The exception type is NullPointerException, so callers that catch a missing-view failure
    // must catch that type, not a resource exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
