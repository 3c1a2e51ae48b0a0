/*
 * Binds the search-result activity layout and exposes its frame container and included toolbar as
 * typed fields on a LinearLayout root. Inflation always ends in bind. bind either returns an
 * instance with both fields filled or throws, naming the first view it could not find.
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

public final class ActivityClickAndCollectSearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding customToolbar;

  /**
   * Private, so instances come only from bind, after both views have been found.
   */
  private ActivityClickAndCollectSearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarBinding customToolbar) {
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
  public static ActivityClickAndCollectSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClickAndCollectSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. Attaching is done by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_click_and_collect_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClickAndCollectSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container id comes from net.elraria.R and the toolbar id from the other package's R
      // class. Both must match ids in the inflated layout.
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = app.selgros.R.id.custom_toolbar;
      // The toolbar is found as a plain View and then wrapped in a nested ToolbarBinding, so its
      // children are reached through customToolbar.
      View customToolbar = ViewBindings.findChildViewById(rootView, app.selgros.R.id.custom_toolbar);
      if (customToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_customToolbar = ToolbarBinding.bind(customToolbar);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityClickAndCollectSearchResultBinding((LinearLayout) rootView, container,
          binding_customToolbar);
    }
    // id still holds the last id tried, which is the missing view's. That id is converted to its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
