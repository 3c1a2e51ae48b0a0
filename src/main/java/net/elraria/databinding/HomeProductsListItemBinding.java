/*
 * Holds the view handles for the products section item: a header with title, subtitle and
 * view-more texts, a RecyclerView for the list, a barrier and a nested divider binding. inflate
 * creates the tree from R.layout.home_products_list_item and passes its root to bind. bind checks
 * the children one id at a time, wraps the divider view in its own HomeDividerLineBinding, and
 * builds the instance only if nothing is missing. The first missing id is reported through a
 * NullPointerException.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeProductsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView: bind fills it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout homeProductsListItem;

  @NonNull
  public final Barrier itemHeaderBarrier;

  /**
   * This field holds a nested binding, not a view; the divider's own children are reached through
   * it.
   */
  @NonNull
  public final HomeDividerLineBinding productsDivider;

  @NonNull
  public final RecyclerView productsListRv;

  @NonNull
  public final TextView productsSectionSubtitleTv;

  @NonNull
  public final TextView productsSectionTitleTv;

  @NonNull
  public final TextView productsSectionViewMoreTv;

  private HomeProductsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout homeProductsListItem, @NonNull Barrier itemHeaderBarrier,
      @NonNull HomeDividerLineBinding productsDivider, @NonNull RecyclerView productsListRv,
      @NonNull TextView productsSectionSubtitleTv, @NonNull TextView productsSectionTitleTv,
      @NonNull TextView productsSectionViewMoreTv) {
    this.rootView = rootView;
    this.homeProductsListItem = homeProductsListItem;
    this.itemHeaderBarrier = itemHeaderBarrier;
    this.productsDivider = productsDivider;
    this.productsListRv = productsListRv;
    this.productsSectionSubtitleTv = productsSectionSubtitleTv;
    this.productsSectionTitleTv = productsSectionTitleTv;
    this.productsSectionViewMoreTv = productsSectionViewMoreTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeProductsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * without a check.
   */
  @NonNull
  public static HomeProductsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_products_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeProductsListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any id is checked.
      ConstraintLayout homeProductsListItem = (ConstraintLayout) rootView;

      id = R.id.item_header_barrier;
      Barrier itemHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.products_divider;
      // The divider is looked up as a plain View because it is only handed on to
      // HomeDividerLineBinding.bind, which does its own child lookups.
      View productsDivider = ViewBindings.findChildViewById(rootView, id);
      if (productsDivider == null) {
        break missingId;
      }
      // This runs only after the null check above, so bind receives a non-null view. Any exception
      // it throws passes straight out of this method and does not go through the missing-id report
      // below.
      HomeDividerLineBinding binding_productsDivider = HomeDividerLineBinding.bind(productsDivider);

      id = R.id.products_list_rv;
      RecyclerView productsListRv = ViewBindings.findChildViewById(rootView, id);
      if (productsListRv == null) {
        break missingId;
      }

      id = R.id.products_section_subtitle_tv;
      TextView productsSectionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (productsSectionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.products_section_title_tv;
      TextView productsSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (productsSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.products_section_view_more_tv;
      TextView productsSectionViewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (productsSectionViewMoreTv == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as homeProductsListItem, since both name the
      // same ConstraintLayout.
      return new HomeProductsListItemBinding((ConstraintLayout) rootView, homeProductsListItem,
          itemHeaderBarrier, binding_productsDivider, productsListRv, productsSectionSubtitleTv,
          productsSectionTitleTv, productsSectionViewMoreTv);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
