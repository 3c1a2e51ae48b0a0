/*
 * Binds the order-detail layout to typed fields. inflate builds the view tree from the layout
 * resource and passes its root to bind. bind finds each required child by id in a fixed order and
 * hands them all to the private constructor. The two included divider layouts are stored as their
 * own DividerLineBinding objects rather than as raw views. If any lookup returns null, bind stops
 * at that id and throws a NullPointerException naming it, so a binding object exists only when
 * every field is filled.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

/**
 * Holds one final reference per required view, so callers reach views through fields instead of
 * repeated id lookups; all references are fixed at construction and are non-null by bind's checks.
 */
public final class FragmentMyOrderDetailBinding implements ViewBinding {
  /**
   * Top-level view of the layout, exposed through getRoot; bind casts the given view to
   * FrameLayout, so a root of another type fails with ClassCastException rather than with the
   * missing-view error.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialButton addAllToCartBtn;

  @NonNull
  public final TextView bruttoPrice;

  @NonNull
  public final TextView bruttoText;

  @NonNull
  public final TextView bruttoTotal2;

  /**
   * Not a view but the binding of an included layout, built by DividerLineBinding.bind from the
   * view found under divider_line.
   */
  @NonNull
  public final DividerLineBinding dividerLine;

  @NonNull
  public final DividerLineBinding dividerLine2;

  @NonNull
  public final TextView hallName;

  @NonNull
  public final TextView information;

  @NonNull
  public final ConstraintLayout orderDetail;

  @NonNull
  public final NestedScrollView orderDetails;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView orderStatus;

  @NonNull
  public final TextView ordered;

  @NonNull
  public final TextView orderedTitle;

  @NonNull
  public final TextView packCostText;

  @NonNull
  public final TextView packCostTv;

  @NonNull
  public final TextView paid;

  @NonNull
  public final TextView paidTitle;

  @NonNull
  public final TextView paymentsId;

  @NonNull
  public final TextView pickupDate;

  @NonNull
  public final TextView products;

  @NonNull
  public final RecyclerView productsListRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final TextView title;

  /**
   * Private so that instances come only through bind, which has already checked every argument;
   * the constructor itself only stores references.
   */
  private FragmentMyOrderDetailBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialButton addAllToCartBtn, @NonNull TextView bruttoPrice,
      @NonNull TextView bruttoText, @NonNull TextView bruttoTotal2,
      @NonNull DividerLineBinding dividerLine, @NonNull DividerLineBinding dividerLine2,
      @NonNull TextView hallName, @NonNull TextView information,
      @NonNull ConstraintLayout orderDetail, @NonNull NestedScrollView orderDetails,
      @NonNull TextView orderId, @NonNull TextView orderStatus, @NonNull TextView ordered,
      @NonNull TextView orderedTitle, @NonNull TextView packCostText, @NonNull TextView packCostTv,
      @NonNull TextView paid, @NonNull TextView paidTitle, @NonNull TextView paymentsId,
      @NonNull TextView pickupDate, @NonNull TextView products,
      @NonNull RecyclerView productsListRv, @NonNull ProgressBar progressBar,
      @NonNull ImageView statusImage, @NonNull TextView title) {
    this.rootView = rootView;
    this.addAllToCartBtn = addAllToCartBtn;
    this.bruttoPrice = bruttoPrice;
    this.bruttoText = bruttoText;
    this.bruttoTotal2 = bruttoTotal2;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.hallName = hallName;
    this.information = information;
    this.orderDetail = orderDetail;
    this.orderDetails = orderDetails;
    this.orderId = orderId;
    this.orderStatus = orderStatus;
    this.ordered = ordered;
    this.orderedTitle = orderedTitle;
    this.packCostText = packCostText;
    this.packCostTv = packCostTv;
    this.paid = paid;
    this.paidTitle = paidTitle;
    this.paymentsId = paymentsId;
    this.pickupDate = pickupDate;
    this.products = products;
    this.productsListRv = productsListRv;
    this.progressBar = progressBar;
    this.statusImage = statusImage;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FragmentMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater uses the parent only to build layout
    // params and returns the layout's own root; attaching, when asked, is done by the addView
    // below so bind still receives that root and not the parent.
    View root = inflater.inflate(R.layout.fragment_my_order_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing the exception is thrown when the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Resolves the views in declaration order; id is updated before each lookup so that, when a
   * check breaks out, it still holds the id that failed.
   */
  @NonNull
  public static FragmentMyOrderDetailBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    // Labelled block: the only normal exit is the return at its end, so the code after the block
    // runs only after a break.
    missingId: {
      // Example: if this button is found but brutto_text is not, id holds brutto_text's value at
      // the break and the exception message names that resource.
      id = R.id.add_all_to_cart_btn;
      MaterialButton addAllToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAllToCartBtn == null) {
        break missingId;
      }

      // This id is read from a different R class than most others here; findChildViewById matches
      // only on the int value against the ids in the inflated tree.
      id = app.selgros.R.id.brutto_price;
      TextView bruttoPrice = ViewBindings.findChildViewById(rootView, id);
      if (bruttoPrice == null) {
        break missingId;
      }

      id = R.id.brutto_text;
      TextView bruttoText = ViewBindings.findChildViewById(rootView, id);
      if (bruttoText == null) {
        break missingId;
      }

      id = R.id.brutto_total2;
      TextView bruttoTotal2 = ViewBindings.findChildViewById(rootView, id);
      if (bruttoTotal2 == null) {
        break missingId;
      }

      id = R.id.divider_line;
      // Fetched as a plain View because it is the root of an included layout, which
      // DividerLineBinding.bind then wraps with its own typed fields.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      // Wrapped before the next lookup; if a later view turns out missing, this wrapper is simply
      // discarded along with the throw.
      DividerLineBinding binding_dividerLine = DividerLineBinding.bind(dividerLine);

      id = R.id.divider_line_2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }
      DividerLineBinding binding_dividerLine2 = DividerLineBinding.bind(dividerLine2);

      id = R.id.hall_name;
      TextView hallName = ViewBindings.findChildViewById(rootView, id);
      if (hallName == null) {
        break missingId;
      }

      id = R.id.information;
      TextView information = ViewBindings.findChildViewById(rootView, id);
      if (information == null) {
        break missingId;
      }

      id = R.id.order_detail;
      ConstraintLayout orderDetail = ViewBindings.findChildViewById(rootView, id);
      if (orderDetail == null) {
        break missingId;
      }

      id = R.id.order_details;
      NestedScrollView orderDetails = ViewBindings.findChildViewById(rootView, id);
      if (orderDetails == null) {
        break missingId;
      }

      id = app.selgros.R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatus = ViewBindings.findChildViewById(rootView, id);
      if (orderStatus == null) {
        break missingId;
      }

      id = R.id.ordered;
      TextView ordered = ViewBindings.findChildViewById(rootView, id);
      if (ordered == null) {
        break missingId;
      }

      id = R.id.ordered_title;
      TextView orderedTitle = ViewBindings.findChildViewById(rootView, id);
      if (orderedTitle == null) {
        break missingId;
      }

      id = R.id.pack_cost_text;
      TextView packCostText = ViewBindings.findChildViewById(rootView, id);
      if (packCostText == null) {
        break missingId;
      }

      id = R.id.pack_cost_tv;
      TextView packCostTv = ViewBindings.findChildViewById(rootView, id);
      if (packCostTv == null) {
        break missingId;
      }

      id = R.id.paid;
      TextView paid = ViewBindings.findChildViewById(rootView, id);
      if (paid == null) {
        break missingId;
      }

      id = R.id.paid_title;
      TextView paidTitle = ViewBindings.findChildViewById(rootView, id);
      if (paidTitle == null) {
        break missingId;
      }

      id = R.id.payments_id;
      TextView paymentsId = ViewBindings.findChildViewById(rootView, id);
      if (paymentsId == null) {
        break missingId;
      }

      id = R.id.pickup_date;
      TextView pickupDate = ViewBindings.findChildViewById(rootView, id);
      if (pickupDate == null) {
        break missingId;
      }

      id = R.id.products;
      TextView products = ViewBindings.findChildViewById(rootView, id);
      if (products == null) {
        break missingId;
      }

      id = app.selgros.R.id.products_list_rv;
      RecyclerView productsListRv = ViewBindings.findChildViewById(rootView, id);
      if (productsListRv == null) {
        break missingId;
      }

      id = app.selgros.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      id = app.selgros.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded, so no constructor argument is null.
      return new FragmentMyOrderDetailBinding((FrameLayout) rootView, addAllToCartBtn, bruttoPrice,
          bruttoText, bruttoTotal2, binding_dividerLine, binding_dividerLine2, hallName,
          information, orderDetail, orderDetails, orderId, orderStatus, ordered, orderedTitle,
          packCostText, packCostTv, paid, paidTitle, paymentsId, pickupDate, products,
          productsListRv, progressBar, statusImage, title);
    }
    // getResourceName gives the full package:type/entry name of the failed id; it throws
    // Resources.NotFoundException instead if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    // For the brutto_text case traced above, the message is the fixed prefix followed by the full
    // resource name ending in id/brutto_text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
