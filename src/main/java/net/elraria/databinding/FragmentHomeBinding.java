/*
 * Binds the fragment_home layout: a FrameLayout root holding a swipe-to-refresh scroll area, an
 * error text and a progress bar, a RecyclerView, a welcome section with its text and spacer, and a
 * nested flyer section. A binding is created either by inflate followed by bind, or by bind alone
 * on an existing tree. bind resolves nine child IDs in a fixed order and fails at the first one
 * that is absent. The flyer section is not exposed as a raw view but as its own
 * FlyerSectionBinding, so callers reach its children through that object.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_home} layout.
 */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView errorTv;

  /**
   * Nested binding that wraps the view found under ID flyer_section and gives access to that
   * section's own children.
   */
  @NonNull
  public final FlyerSectionBinding flyerSection;

  @NonNull
  public final NestedScrollView homeScrollView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout welcomeSection;

  /**
   * Declared as a plain View, so the layout may use any view type for welcome_space_view without
   * affecting this class.
   */
  @NonNull
  public final View welcomeSpaceView;

  @NonNull
  public final TextView welcomeUserTv;

  private FragmentHomeBinding(@NonNull FrameLayout rootView, @NonNull TextView errorTv,
      @NonNull FlyerSectionBinding flyerSection, @NonNull NestedScrollView homeScrollView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull LinearLayout welcomeSection,
      @NonNull View welcomeSpaceView, @NonNull TextView welcomeUserTv) {
    this.rootView = rootView;
    this.errorTv = errorTv;
    this.flyerSection = flyerSection;
    this.homeScrollView = homeScrollView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.welcomeSection = welcomeSection;
    this.welcomeSpaceView = welcomeSpaceView;
    this.welcomeUserTv = welcomeUserTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the inflated root is added to it
   * with addView. When it is false, parent may be null and only informs layout parameters.
   */
  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      // The flyer section is looked up as a generic View and wrapped by FlyerSectionBinding.bind
      // only after its null check, so that bind is never given null here.
      id = R.id.flyer_section;
      View flyerSection = ViewBindings.findChildViewById(rootView, id);
      if (flyerSection == null) {
        break missingId;
      }
      FlyerSectionBinding binding_flyerSection = FlyerSectionBinding.bind(flyerSection);

      id = R.id.home_scroll_view;
      NestedScrollView homeScrollView = ViewBindings.findChildViewById(rootView, id);
      if (homeScrollView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.welcome_section;
      LinearLayout welcomeSection = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSection == null) {
        break missingId;
      }

      id = R.id.welcome_space_view;
      View welcomeSpaceView = ViewBindings.findChildViewById(rootView, id);
      if (welcomeSpaceView == null) {
        break missingId;
      }

      id = R.id.welcome_user_tv;
      TextView welcomeUserTv = ViewBindings.findChildViewById(rootView, id);
      if (welcomeUserTv == null) {
        break missingId;
      }

      return new FragmentHomeBinding((FrameLayout) rootView, errorTv, binding_flyerSection,
          homeScrollView, progressBar, recyclerView, swipeRefreshLayout, welcomeSection,
          welcomeSpaceView, welcomeUserTv);
    }
    // Reached only by a break, so id names the first missing view. For example, if
    // home_scroll_view is absent, error_tv and flyer_section have already been found, id holds
    // R.id.home_scroll_view, and the message ends with its resource name in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
