/*
 * Binds the wrapper activity layout, a ConstraintLayout holding a FrameLayout container and a
 * toolbar that gets its own ToolbarBinding. inflate creates the tree from the layout resource and
 * optionally adds it to a parent before calling bind. bind collects each child by id and builds
 * the binding only when all of them exist; otherwise it throws NullPointerException naming the id
 * that failed.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ActivityWrapperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding customToolbar;

  private ActivityWrapperBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarBinding customToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.customToolbar = customToolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWrapperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWrapperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.activity_wrapper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWrapperBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Because the container is checked first, a layout missing both children reports only
      // container.
      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_customToolbar = ToolbarBinding.bind(customToolbar);

      // The cast to ConstraintLayout comes after the lookups, so a root of the wrong type fails
      // here, not at the start.
      return new ActivityWrapperBinding((ConstraintLayout) rootView, container,
          binding_customToolbar);
    }
    // getResourceName maps the numeric id back to its resource name, so the message names the view
    // instead of printing a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
