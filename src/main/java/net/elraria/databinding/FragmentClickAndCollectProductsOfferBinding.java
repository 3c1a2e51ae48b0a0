/*
 * Binds the views of one inflated layout to typed fields, so a fragment can reach them without
 * doing its own lookups. The inflate overloads build the view tree and hand its root to bind. bind
 * looks up ten views by id and throws a NullPointerException at the first one that is absent;
 * otherwise it passes them, with the root, to the private constructor. The resulting object only
 * holds final references into that one tree, so each newly inflated tree needs its own binding.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import net.elraria.R;
import net.elraria.views.SelgrosSearchView;

public final class FragmentClickAndCollectProductsOfferBinding implements ViewBinding {
/**
 * The inflated root, which getRoot returns; it is the same object as promoOffersLayout.
 */
@NonNull
private final CoordinatorLayout rootView;

@NonNull public final AppBarLayout appBar;

@NonNull public final MaterialButton buttonIcon;

@NonNull public final TextView errorLabel;

@NonNull public final MaterialButton goToHistoryOrder;

@NonNull public final Guideline guideline;

@NonNull public final SelgrosSearchView productSearchView;

@NonNull public final RecyclerView productsOfferRecyclerView;

@NonNull public final TextView productsOfferScreenTitle;

@NonNull public final FrameLayout progress;

@NonNull public final ProgressBar progressBar;

/**
 * Not found by id: bind fills it by casting the root itself to CoordinatorLayout, so this field
 * and getRoot() return one view.
 */
@NonNull public final CoordinatorLayout promoOffersLayout;

private FragmentClickAndCollectProductsOfferBinding(@NonNull CoordinatorLayout rootView,
    @NonNull AppBarLayout appBar, @NonNull MaterialButton buttonIcon,
    @NonNull TextView errorLabel, @NonNull MaterialButton goToHistoryOrder,
    @NonNull Guideline guideline, @NonNull SelgrosSearchView productSearchView,
    @NonNull RecyclerView productsOfferRecyclerView, @NonNull TextView productsOfferScreenTitle,
    @NonNull FrameLayout progress, @NonNull ProgressBar progressBar,
    @NonNull CoordinatorLayout promoOffersLayout) {
  this.rootView = rootView;
  this.appBar = appBar;
  this.buttonIcon = buttonIcon;
  this.errorLabel = errorLabel;
  this.goToHistoryOrder = goToHistoryOrder;
  this.guideline = guideline;
  this.productSearchView = productSearchView;
  this.productsOfferRecyclerView = productsOfferRecyclerView;
  this.productsOfferScreenTitle = productsOfferScreenTitle;
  this.progress = progress;
  this.progressBar = progressBar;
  this.promoOffersLayout = promoOffersLayout;
}

@Override
@NonNull
public CoordinatorLayout getRoot() {
  return rootView;
}

@NonNull
public static FragmentClickAndCollectProductsOfferBinding inflate(
    @NonNull LayoutInflater inflater) {
  // Passes no parent, so the layout root's layout_ attributes are not turned into LayoutParams,
  // and the caller must add getRoot() to a hierarchy itself.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentClickAndCollectProductsOfferBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // parent is passed so that its LayoutParams type is used for the root, but attach is always
  // false. With attach true, inflate would return parent instead of the layout's root, and bind
  // would then search the wrong view.
  View root = inflater.inflate(R.layout.fragment_click_and_collect_products_offer, parent, false);
  // When attachToParent is true, parent must be non-null, or addView throws a
  // NullPointerException.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentClickAndCollectProductsOfferBinding bind(@NonNull View rootView) {
  int id;
  // Each step stores its id before the lookup. On a break, id therefore names the first missing
  // view, and later views are not checked. Ids come from both net.elraria.R and app.selgros.R, and
  // every one is searched under the same root.
  missingId: {
    id = app.selgros.R.id.app_bar;
    AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
    if (appBar == null) {
      break missingId;
    }

    id = app.selgros.R.id.button_icon;
    MaterialButton buttonIcon = ViewBindings.findChildViewById(rootView, id);
    if (buttonIcon == null) {
      break missingId;
    }

    id = app.selgros.R.id.error_label;
    TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
    if (errorLabel == null) {
      break missingId;
    }

    id = app.selgros.R.id.go_to_history_order;
    MaterialButton goToHistoryOrder = ViewBindings.findChildViewById(rootView, id);
    if (goToHistoryOrder == null) {
      break missingId;
    }

    id = R.id.guideline;
    Guideline guideline = ViewBindings.findChildViewById(rootView, id);
    if (guideline == null) {
      break missingId;
    }

    id = app.selgros.R.id.product_search_view;
    SelgrosSearchView productSearchView = ViewBindings.findChildViewById(rootView, id);
    if (productSearchView == null) {
      break missingId;
    }

    id = app.selgros.R.id.products_offer_recycler_view;
    RecyclerView productsOfferRecyclerView = ViewBindings.findChildViewById(rootView, id);
    if (productsOfferRecyclerView == null) {
      break missingId;
    }

    id = R.id.products_offer_screen_title;
    TextView productsOfferScreenTitle = ViewBindings.findChildViewById(rootView, id);
    if (productsOfferScreenTitle == null) {
      break missingId;
    }

    id = app.selgros.R.id.progress;
    FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
    if (progress == null) {
      break missingId;
    }

    id = app.selgros.R.id.progress_bar;
    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
    if (progressBar == null) {
      break missingId;
    }

    // A cast rather than a lookup: a root that is not a CoordinatorLayout throws
    // ClassCastException here, and only after all ten id lookups have passed.
    CoordinatorLayout promoOffersLayout = (CoordinatorLayout) rootView;

    return new FragmentClickAndCollectProductsOfferBinding((CoordinatorLayout) rootView, appBar,
        buttonIcon, errorLabel, goToHistoryOrder, guideline, productSearchView,
        productsOfferRecyclerView, productsOfferScreenTitle, progress, progressBar,
        promoOffersLayout);
  }
  // Reached only through a break. It turns the recorded id into its full resource name, in the
  // form package:type/entry, for the exception message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
