/*
 * Binds the search result layout, whose root is a LinearLayout, to a container frame and a toolbar
 * wrapped in NoLogoToolbarBinding. Callers use inflate to build a new tree or bind to wrap one
 * they already hold, and both paths end in bind. bind checks the container first, then the
 * toolbar, and throws NullPointerException with the resource name of the first id it does not
 * find.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ActivitySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final NoLogoToolbarBinding customToolbar;

  private ActivitySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull NoLogoToolbarBinding customToolbar) {
    this.rootView = rootView;
    this.container = container;
    this.customToolbar = customToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters here; attaching happens by addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, id);
      if (customToolbar == null) {
        break missingId;
      }
      // NoLogoToolbarBinding.bind searches the toolbar's own subtree and can fail on that layout's
      // ids.
      NoLogoToolbarBinding binding_customToolbar = NoLogoToolbarBinding.bind(customToolbar);

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException, not a missing-id error.
      return new ActivitySearchResultBinding((LinearLayout) rootView, container,
          binding_customToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
