/*
 * Holds typed references to the views of the register activity layout. inflate turns the layout
 * resource into a view tree and hands it to bind. bind looks up each required child by id, wraps
 * the toolbar child in its own binding, and passes everything to the private constructor, which
 * stores it in final fields. The root is cast to ConstraintLayout and is also stored as
 * constraintLayout, so both refer to the same view. A missing child stops binding with a
 * NullPointerException that names its resource.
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
import net.elraria.views.NonSwipeableViewPager;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ToolbarBinding customToolbar;

  @NonNull
  public final FrameLayout noInternetConnectionContainer;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivityRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ToolbarBinding customToolbar,
      @NonNull FrameLayout noInternetConnectionContainer,
      @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.customToolbar = customToolbar;
    this.noInternetConnectionContainer = noInternetConnectionContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply only layout parameters; attaching
    // happens through addView below, so passing true with a null parent fails at that call.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      // The root itself serves as constraintLayout, so no lookup is needed; a root of another type
      // throws ClassCastException here, before any child is searched.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // ToolbarBinding runs its own lookups inside the toolbar subtree, so binding can also fail
      // on ids of that nested layout.
      ToolbarBinding binding_customToolbar = ToolbarBinding.bind(customToolbar);

      id = R.id.no_internet_connection_container;
      FrameLayout noInternetConnectionContainer = ViewBindings.findChildViewById(rootView, id);
      if (noInternetConnectionContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityRegisterBinding((ConstraintLayout) rootView, constraintLayout,
          binding_customToolbar, noInternetConnectionContainer, viewPager);
    }
    // This is reached only through a break, with id holding the last id tried; for example, if
    // view_pager is absent, the message carries the name of R.id.view_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
