/*
 * Binds one home_bulletins_dynamic_list_item layout, which holds a section title, a RecyclerView
 * for flyers, and two nested layouts for an empty state and a shimmer loading state. bind finds
 * each child by id in order, passes the empty_state and shimmer_loading views to their own bind
 * methods, and builds the object only when all four lookups succeed. The root must be a
 * ConstraintLayout, and getRoot returns it.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeBulletinsDynamicListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The outer object exposes the nested layouts' own binding objects, not just their root views.
   */
  @NonNull
  public final EmptyStateFlyersBinding emptyState;

  @NonNull
  public final RecyclerView flyersRecyclerView;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final ShimmerFlyerSectionBinding shimmerLoading;

  private HomeBulletinsDynamicListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull EmptyStateFlyersBinding emptyState, @NonNull RecyclerView flyersRecyclerView,
      @NonNull TextView sectionTitle, @NonNull ShimmerFlyerSectionBinding shimmerLoading) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.flyersRecyclerView = flyersRecyclerView;
    this.sectionTitle = sectionTitle;
    this.shimmerLoading = shimmerLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBulletinsDynamicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBulletinsDynamicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachToParent alone decides whether the root is
    // added to it.
    View root = inflater.inflate(R.layout.home_bulletins_dynamic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBulletinsDynamicListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.empty_state;
      View emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }
      // The empty state's bind runs before the remaining lookups, so any failure inside it is
      // raised before the list, title or shimmer views are checked.
      EmptyStateFlyersBinding emptyState_binding = EmptyStateFlyersBinding.bind(emptyState);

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
      // Same pattern as empty_state: the found view becomes a nested binding before the outer
      // object is constructed.
      ShimmerFlyerSectionBinding shimmerLoading_binding = ShimmerFlyerSectionBinding.bind(shimmerLoading);

      // The root is cast to ConstraintLayout only here, after every lookup has passed.
      return new HomeBulletinsDynamicListItemBinding((ConstraintLayout) rootView, emptyState_binding,
          flyersRecyclerView, sectionTitle, shimmerLoading_binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
