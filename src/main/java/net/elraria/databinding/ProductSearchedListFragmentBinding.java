/*
 * Binds the product_searched_list_fragment tree: a ConstraintLayout root holding a SearchView, a
 * RecyclerView, a NestedScrollView, a FrameLayout and several TextViews. Both inflate paths lead
 * to bind, which checks the eight child IDs in a fixed order and throws on the first missing one.
 * Code holding an instance can therefore use any field without a null check. The instance keeps
 * only view references and no other state.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ProductSearchedListFragmentBinding implements ViewBinding {
  /**
   * Reachable only through getRoot; no public field points to the root in this layout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView noProductsDescription;

  @NonNull
  public final TextView noProductsText;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView searchResultText;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView warningTv;

  private ProductSearchedListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView noProductsDescription, @NonNull TextView noProductsText,
      @NonNull FrameLayout progress, @NonNull RecyclerView recyclerView,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView searchResultText,
      @NonNull SearchView searchView, @NonNull TextView warningTv) {
    this.rootView = rootView;
    this.noProductsDescription = noProductsDescription;
    this.noProductsText = noProductsText;
    this.progress = progress;
    this.recyclerView = recyclerView;
    this.scrollContainer = scrollContainer;
    this.searchResultText = searchResultText;
    this.searchView = searchView;
    this.warningTv = warningTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductSearchedListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached tree whose root has no parent-derived layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductSearchedListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false whatever the caller passed; the addView below attaches it
    // when asked, and needs a non-null parent then.
    View root = inflater.inflate(R.layout.product_searched_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductSearchedListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.no_products_description;
      TextView noProductsDescription = ViewBindings.findChildViewById(rootView, id);
      if (noProductsDescription == null) {
        break missingId;
      }

      id = R.id.no_products_text;
      TextView noProductsText = ViewBindings.findChildViewById(rootView, id);
      if (noProductsText == null) {
        break missingId;
      }

      id = R.id.progress;
      // progress is typed as FrameLayout, so the view with this ID must be a FrameLayout or a
      // subclass, or this assignment throws ClassCastException.
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Lookups go by ID anywhere below the root, so how the RecyclerView and NestedScrollView are
      // nested in the layout does not affect bind.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.search_result_text;
      TextView searchResultText = ViewBindings.findChildViewById(rootView, id);
      if (searchResultText == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The field type is the appcompat SearchView; a platform android.widget.SearchView under
      // this ID would fail the cast.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.warning_tv;
      TextView warningTv = ViewBindings.findChildViewById(rootView, id);
      if (warningTv == null) {
        break missingId;
      }

      // Each of the nine arguments is non-null at this point, because every lookup above returned
      // a view.
      return new ProductSearchedListFragmentBinding((ConstraintLayout) rootView,
          noProductsDescription, noProductsText, progress, recyclerView, scrollContainer,
          searchResultText, searchView, warningTv);
    }
    // If only warning_tv is absent, seven lookups succeed, the break leaves id at R.id.warning_tv,
    // and the message ends in "id/warning_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
