/*
 * Wraps the click-and-collect activity layout so that its frame container, included toolbar and
 * no-internet container can be used as typed fields instead of repeated view lookups. Both inflate
 * overloads end in bind, and callers with an already inflated root can call bind directly. bind
 * checks the three child views in a fixed order and throws on the first one that is absent, so any
 * instance it returns has every field set.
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

public final class ActivityClickAndCollectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ToolbarBinding customToolbar;

  @NonNull
  public final FrameLayout noInternetConnectionContainer;

  /**
   * Private, so bind is the only way to get an instance, and it passes in only views it has
   * already found.
   */
  private ActivityClickAndCollectBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull ToolbarBinding customToolbar,
      @NonNull FrameLayout noInternetConnectionContainer) {
    this.rootView = rootView;
    this.container = container;
    this.customToolbar = customToolbar;
    this.noInternetConnectionContainer = noInternetConnectionContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClickAndCollectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClickAndCollectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params.
    // Attaching happens separately below, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_click_and_collect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClickAndCollectBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id it is about to look up before the lookup. When a break leaves this
    // labeled block, id therefore names the first missing view.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, R.id.container);
      if (container == null) {
        break missingId;
      }

      id = app.selgros.R.id.custom_toolbar;
      View customToolbar = ViewBindings.findChildViewById(rootView, app.selgros.R.id.custom_toolbar);
      if (customToolbar == null) {
        break missingId;
      }
      // Wrapping the found view in a nested ToolbarBinding makes the toolbar's own children
      // reachable through customToolbar.
      ToolbarBinding binding_customToolbar = ToolbarBinding.bind(customToolbar);

      id = app.selgros.R.id.no_internet_connection_container;
      FrameLayout noInternetConnectionContainer = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.no_internet_connection_container);
      if (noInternetConnectionContainer == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityClickAndCollectBinding((ConstraintLayout) rootView, container,
          binding_customToolbar, noInternetConnectionContainer);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name, so the message identifies the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
