/*
 * Binds the promotion_list_fragment tree rooted at a CoordinatorLayout, whose children include an
 * app bar, a search view and tab bar from this app's own views package, a progress bar and a
 * ViewPager. The root is also exposed as promoOffersLayout. Both inflate paths end in bind, which
 * fills every field or throws, so each field of a returned instance points to a live view.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;

import net.elraria.R;
import net.elraria.views.SelgrosSearchView;
import net.elraria.views.SelgrosTabBar;

public final class PromotionListFragmentBinding implements ViewBinding {
  /**
   * The same object as promoOffersLayout, since bind casts the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Its type comes from this app's views package, so only a view of that class, or a subclass,
   * under product_search_view passes the assignment in bind.
   */
  @NonNull
  public final SelgrosSearchView productSearchView;

  @NonNull
  public final ProgressBar progressBarPromoList;

  @NonNull
  public final CoordinatorLayout promoOffersLayout;

  @NonNull
  public final SelgrosTabBar tabLayoutProm;

  @NonNull
  public final ViewPager viewPagerPromotion;

  private PromotionListFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull SelgrosSearchView productSearchView,
      @NonNull ProgressBar progressBarPromoList, @NonNull CoordinatorLayout promoOffersLayout,
      @NonNull SelgrosTabBar tabLayoutProm, @NonNull ViewPager viewPagerPromotion) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.productSearchView = productSearchView;
    this.progressBarPromoList = progressBarPromoList;
    this.promoOffersLayout = promoOffersLayout;
    this.tabLayoutProm = tabLayoutProm;
    this.viewPagerPromotion = viewPagerPromotion;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PromotionListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the tree detached, with no parent from which to take layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PromotionListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; with attachToParent true a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.promotion_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PromotionListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.product_search_view;
      // As with every lookup here, a view with this ID of another class throws ClassCastException
      // rather than the missing-view error.
      SelgrosSearchView productSearchView = ViewBindings.findChildViewById(rootView, id);
      if (productSearchView == null) {
        break missingId;
      }

      id = R.id.progress_bar_promo_list;
      ProgressBar progressBarPromoList = ViewBindings.findChildViewById(rootView, id);
      if (progressBarPromoList == null) {
        break missingId;
      }

      // The root is this layout, so it is cast directly, since findChildViewById does not match
      // rootView itself. The cast comes after the first three lookups, so their missing IDs are
      // reported before a wrong root type shows up.
      CoordinatorLayout promoOffersLayout = (CoordinatorLayout) rootView;

      id = R.id.tab_layout_prom;
      SelgrosTabBar tabLayoutProm = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutProm == null) {
        break missingId;
      }

      id = R.id.view_pager_promotion;
      ViewPager viewPagerPromotion = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerPromotion == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; rootView and promoOffersLayout are passed the
      // same object.
      return new PromotionListFragmentBinding((CoordinatorLayout) rootView, appBar,
          productSearchView, progressBarPromoList, promoOffersLayout, tabLayoutProm,
          viewPagerPromotion);
    }
    // For a missing tab bar, id still holds R.id.tab_layout_prom, so the message ends in
    // "id/tab_layout_prom".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
