/*
 * Wraps the inflated flyer_section layout in a typed holder whose public fields give direct access
 * to the section title, the flyer list, the view-all controls and two nested layouts for the empty
 * and shimmer-loading states. Callers either inflate the layout through one of the two inflate
 * methods or hand an already inflated view to bind. Both paths end in bind, which resolves every
 * child by ID before the private constructor runs. The holder never changes after construction,
 * and getRoot returns the ConstraintLayout that every field sits under.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FlyerSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EmptyStateFlyersBinding emptyState;

  @NonNull
  public final RecyclerView flyersRecyclerView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final ShimmerFlyerSectionBinding shimmerLoading;

  @NonNull
  public final LinearLayout viewAllButton;

  @NonNull
  public final TextView viewAllText;

  /**
   * Only bind calls this, so every argument has already been found and checked for null.
   */
  private FlyerSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateFlyersBinding emptyState, @NonNull RecyclerView flyersRecyclerView,
      @NonNull TextView sectionTitle, @NonNull ShimmerFlyerSectionBinding shimmerLoading,
      @NonNull LinearLayout viewAllButton, @NonNull TextView viewAllText) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.flyersRecyclerView = flyersRecyclerView;
    this.sectionTitle = sectionTitle;
    this.shimmerLoading = shimmerLoading;
    this.viewAllButton = viewAllButton;
    this.viewAllText = viewAllText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlyerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout parameters from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlyerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only so layout parameters can be built from it;
    // attaching is deferred to addView below, which means attachToParent may be true only when
    // parent is non-null.
    View root = inflater.inflate(R.layout.flyer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate variants funnel into bind, so a layout missing any required child fails here
    // rather than later at use.
    return bind(root);
  }

  @NonNull
  public static FlyerSectionBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The included empty-state view is wrapped in its own binding before the remaining lookups
      // run, so its field exposes that layout's children instead of a bare View.
      EmptyStateFlyersBinding binding_emptyState = EmptyStateFlyersBinding.bind(emptyState);

      id = R.id.flyers_recycler_view;
      RecyclerView flyersRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (flyersRecyclerView == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.shimmer_loading;
      View shimmerLoading = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLoading == null) {
        break missingId;
      }
      ShimmerFlyerSectionBinding binding_shimmerLoading = ShimmerFlyerSectionBinding.bind(shimmerLoading);

      id = R.id.view_all_button;
      LinearLayout viewAllButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllButton == null) {
        break missingId;
      }

      id = R.id.view_all_text;
      TextView viewAllText = ViewBindings.findChildViewById(rootView, id);
      if (viewAllText == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all children were found.
      return new FlyerSectionBinding((ConstraintLayout) rootView, binding_emptyState,
          flyersRecyclerView, sectionTitle, binding_shimmerLoading, viewAllButton, viewAllText);
    }
    // Reached only through a break, when id still holds the ID whose lookup returned null; for
    // example, a layout without the title leaves R.id.section_title in id, and getResourceName
    // turns it into readable text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
