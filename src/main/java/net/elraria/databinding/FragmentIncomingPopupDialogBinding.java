/*
 * Wraps the fragment_incoming_popup_dialog layout, whose LinearLayout root holds a title, a
 * description, an image and a close control made of a FrameLayout, an icon and a text. A caller
 * inflates the layout or binds an existing tree, then reads the six public final fields; the root
 * is reached only through getRoot. bind checks that every child exists before the constructor
 * runs, so no field is null on a returned instance.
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

/**
 * A view binding for the {@link R.layout#fragment_incoming_popup_dialog} layout.
 */
public final class FragmentIncomingPopupDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout closeBtn;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView closeTv;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private FragmentIncomingPopupDialogBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout closeBtn, @NonNull ImageView closeIcon, @NonNull TextView closeTv,
      @NonNull TextView description, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.closeIcon = closeIcon;
    this.closeTv = closeTv;
    this.description = description;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIncomingPopupDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIncomingPopupDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_incoming_popup_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIncomingPopupDialogBinding bind(@NonNull View rootView) {
    // Lookups run in the order close_btn, close_icon, close_tv, description, image, title. If both
    // image and title were absent, only image would be reported, because the block is left at the
    // first miss.
    int id;
    missingId: {
      id = R.id.close_btn;
      FrameLayout closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.close_tv;
      TextView closeTv = ViewBindings.findChildViewById(rootView, id);
      if (closeTv == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new FragmentIncomingPopupDialogBinding((LinearLayout) rootView, closeBtn, closeIcon,
          closeTv, description, image, title);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message. It throws Resources.NotFoundException itself if the ID is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
