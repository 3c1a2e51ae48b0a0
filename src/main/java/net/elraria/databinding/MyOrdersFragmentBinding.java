/*
 * Binds the orders-list layout, whose root is a LinearLayout, to typed fields: a RecyclerView, a
 * ProgressBar, a SwipeRefreshLayout, two TextViews, a Guideline, a ConstraintLayout and a button.
 * inflate creates the tree from my_orders_fragment and calls bind. bind looks up each required
 * child by id in a fixed order and throws a NullPointerException naming the first one not found.
 * The constructor is reached only when all eight views exist.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class MyOrdersFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout emptyOrders;

  @NonNull
  public final MaterialButton goToClickAndCollect;

  /**
   * A Guideline is a zero-size positioning helper for ConstraintLayout; it is bound like any other
   * view, so it must be present in the layout for bind to succeed.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final RecyclerView ordersRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView title;

  private MyOrdersFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout emptyOrders, @NonNull MaterialButton goToClickAndCollect,
      @NonNull Guideline guideline, @NonNull RecyclerView ordersRv, @NonNull ProgressBar progressBar,
      @NonNull TextView subtitle, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.emptyOrders = emptyOrders;
    this.goToClickAndCollect = goToClickAndCollect;
    this.guideline = guideline;
    this.ordersRv = ordersRv;
    this.progressBar = progressBar;
    this.subtitle = subtitle;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the root then gets no parent-derived layout
   * params.
   */
  @NonNull
  public static MyOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so it returns the layout root itself; the optional
    // addView below does the attaching, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.my_orders_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the id first and then searches rootView's descendants for it; a null result
   * breaks out of the labelled block with id still set to the missing view.
   */
  @NonNull
  public static MyOrdersFragmentBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = app.selgros.R.id.empty_orders;
      ConstraintLayout emptyOrders = ViewBindings.findChildViewById(rootView, id);
      if (emptyOrders == null) {
        break missingId;
      }

      id = app.selgros.R.id.go_to_click_and_collect;
      MaterialButton goToClickAndCollect = ViewBindings.findChildViewById(rootView, id);
      if (goToClickAndCollect == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = app.selgros.R.id.orders_rv;
      RecyclerView ordersRv = ViewBindings.findChildViewById(rootView, id);
      if (ordersRv == null) {
        break missingId;
      }

      id = app.selgros.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = app.selgros.R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = app.selgros.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Only reached when none of the eight lookups broke out of the block.
      return new MyOrdersFragmentBinding((LinearLayout) rootView, emptyOrders, goToClickAndCollect,
          guideline, ordersRv, progressBar, subtitle, swipeRefreshLayout, title);
    }
    // Converts the last id set into its full resource name; for example, if subtitle is the first
    // view not found, the exception names subtitle even though title was never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
