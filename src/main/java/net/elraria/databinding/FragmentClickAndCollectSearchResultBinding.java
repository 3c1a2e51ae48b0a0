/*
 * Holds typed references to the eight views of the fragment_click_and_collect_search_result
 * layout, whose root is a ConstraintLayout. Either inflate overload builds the tree and passes its
 * root to bind. bind finds each view by id in a fixed order, then either returns a new binding or
 * throws a NullPointerException naming the first id it could not find. Nothing changes after
 * construction.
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

public final class FragmentClickAndCollectSearchResultBinding implements ViewBinding {
/**
 * Unlike the other fields, it is not found by id; it is the view given to bind, cast.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull public final TextView noProductsDescription;

@NonNull public final TextView noProductsText;

@NonNull public final FrameLayout progress;

@NonNull public final RecyclerView recyclerView;

@NonNull public final NestedScrollView scrollContainer;

@NonNull public final TextView searchResultText;

@NonNull public final SearchView searchView;

@NonNull public final TextView warningTv;

private FragmentClickAndCollectSearchResultBinding(@NonNull ConstraintLayout rootView,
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
public static FragmentClickAndCollectSearchResultBinding inflate(
    @NonNull LayoutInflater inflater) {
  // Same as the three-argument overload with no parent and attachToParent false.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentClickAndCollectSearchResultBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // attach stays false so that the returned view is the layout's root and not parent; parent only
  // supplies the LayoutParams type.
  View root = inflater.inflate(R.layout.fragment_click_and_collect_search_result, parent, false);
  // A null parent with attachToParent true fails in addView with a NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentClickAndCollectSearchResultBinding bind(@NonNull View rootView) {
  int id;
  // A break leaves this labelled block and skips the return, so control falls through to the throw
  // below, and the remaining lookups never run.
  missingId: {
    id = app.selgros.R.id.no_products_description;
    TextView noProductsDescription = ViewBindings.findChildViewById(rootView, id);
    if (noProductsDescription == null) {
      break missingId;
    }

    id = app.selgros.R.id.no_products_text;
    TextView noProductsText = ViewBindings.findChildViewById(rootView, id);
    if (noProductsText == null) {
      break missingId;
    }

    id = app.selgros.R.id.progress;
    FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      break missingId;
    }

    id = app.selgros.R.id.recycler_view;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = app.selgros.R.id.scroll_container;
    NestedScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
    if (scrollContainer == null) {
      break missingId;
    }

    id = app.selgros.R.id.search_result_text;
    TextView searchResultText = ViewBindings.findChildViewById(rootView, id);
    if (searchResultText == null) {
      break missingId;
    }

    id = app.selgros.R.id.search_view;
    SearchView searchView = ViewBindings.findChildViewById(rootView, id);
    if (searchView == null) {
      break missingId;
    }

    id = app.selgros.R.id.warning_tv;
    TextView warningTv = ViewBindings.findChildViewById(rootView, id);
    if (warningTv == null) {
      break missingId;
    }

    // The ConstraintLayout cast runs only after every lookup has succeeded, so a missing view is
    // reported before a wrong root type could throw ClassCastException.
    return new FragmentClickAndCollectSearchResultBinding((ConstraintLayout) rootView,
        noProductsDescription, noProductsText, progress, recyclerView, scrollContainer,
        searchResultText, searchView, warningTv);
  }
  // This local shares its name with the block label. Java allows that because labels and variables
  // live in separate namespaces.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
