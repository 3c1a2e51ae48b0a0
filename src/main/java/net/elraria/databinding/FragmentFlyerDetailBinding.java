/*
 * Binds the fragment_flyer_detail layout to typed fields for its ten required child views: close
 * button, content list, empty-state text, page date and title, progress bar with its container and
 * foreground view, scroll prompt, and Material section tabs. inflate builds the tree and calls
 * bind, which finds each child by id and passes them all to the private constructor. The first
 * absent id ends the lookup with a NullPointerException naming that resource. getRoot returns the
 * FrameLayout root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_flyer_detail} layout.
 */
public final class FragmentFlyerDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final TextView emptyState;

  @NonNull
  public final TextView pageDate;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressContainer;

  @NonNull
  public final View progressForeground;

  @NonNull
  public final TextView scrollCta;

  @NonNull
  public final TabLayout sectionTabs;

  private FragmentFlyerDetailBinding(@NonNull FrameLayout rootView, @NonNull ImageView closeButton,
      @NonNull RecyclerView contentRecyclerView, @NonNull TextView emptyState,
      @NonNull TextView pageDate, @NonNull TextView pageTitle, @NonNull ProgressBar progressBar,
      @NonNull FrameLayout progressContainer, @NonNull View progressForeground,
      @NonNull TextView scrollCta, @NonNull TabLayout sectionTabs) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.contentRecyclerView = contentRecyclerView;
    this.emptyState = emptyState;
    this.pageDate = pageDate;
    this.pageTitle = pageTitle;
    this.progressBar = progressBar;
    this.progressContainer = progressContainer;
    this.progressForeground = progressForeground;
    this.scrollCta = scrollCta;
    this.sectionTabs = sectionTabs;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlyerDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlyerDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; when attachToParent is true, the root is added by hand afterwards, so
    // parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_flyer_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks every required child whichever path built the view.
    return bind(root);
  }

  @NonNull
  public static FragmentFlyerDetailBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id that failed.
    int id;
    // Each lookup leaves this block on failure; the constructor is reached only when all ten views
    // were found.
    missingId: {
      // Lookups follow field order, so when several views are missing, close_button is reported
      // before the others.
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_state;
      TextView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.page_date;
      TextView pageDate = ViewBindings.findChildViewById(rootView, id);
      if (pageDate == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = ViewBindings.findChildViewById(rootView, id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_container;
      FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      // progressForeground is typed as a plain View, so any view class with this id passes the
      // lookup.
      id = R.id.progress_foreground;
      View progressForeground = ViewBindings.findChildViewById(rootView, id);
      if (progressForeground == null) {
        break missingId;
      }

      id = R.id.scroll_cta;
      TextView scrollCta = ViewBindings.findChildViewById(rootView, id);
      if (scrollCta == null) {
        break missingId;
      }

      // TabLayout comes from the Material components library, so the layout must declare that
      // class for this field's type to match.
      id = R.id.section_tabs;
      TabLayout sectionTabs = ViewBindings.findChildViewById(rootView, id);
      if (sectionTabs == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a FrameLayout; any other root type throws
      // ClassCastException.
      return new FragmentFlyerDetailBinding((FrameLayout) rootView, closeButton, contentRecyclerView,
          emptyState, pageDate, pageTitle, progressBar, progressContainer, progressForeground,
          scrollCta, sectionTabs);
    }
    // getResourceName gives the full name, so a missing page date yields a message ending in
    // "id/page_date".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
