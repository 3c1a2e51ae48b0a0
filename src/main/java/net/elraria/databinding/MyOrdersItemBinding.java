/*
 * Binds one order row layout to typed fields: TextViews for price, date, order id, payment id,
 * slot and status, an ImageView, and a LinearLayout kept apart from the seeDetailText TextView.
 * inflate builds my_orders_item and passes its root to bind. bind finds each child by id in order
 * and throws a NullPointerException naming the first one absent. The root ConstraintLayout is
 * exposed twice, through getRoot and through the historyOrdersItem field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class MyOrdersItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bruttoPrice;

  @NonNull
  public final TextView date;

  /**
   * Same object as rootView; it is taken from the root rather than looked up, so it can never be
   * the view reported missing.
   */
  @NonNull
  public final ConstraintLayout historyOrdersItem;

  @NonNull
  public final TextView orderId;

  @NonNull
  public final TextView paymentId;

  @NonNull
  public final LinearLayout seeDetail;

  @NonNull
  public final TextView seeDetailText;

  @NonNull
  public final TextView slot;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusImage;

  private MyOrdersItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView bruttoPrice,
      @NonNull TextView date, @NonNull ConstraintLayout historyOrdersItem,
      @NonNull TextView orderId, @NonNull TextView paymentId, @NonNull LinearLayout seeDetail,
      @NonNull TextView seeDetailText, @NonNull TextView slot, @NonNull TextView status,
      @NonNull ImageView statusImage) {
    this.rootView = rootView;
    this.bruttoPrice = bruttoPrice;
    this.date = date;
    this.historyOrdersItem = historyOrdersItem;
    this.orderId = orderId;
    this.paymentId = paymentId;
    this.seeDetail = seeDetail;
    this.seeDetailText = seeDetailText;
    this.slot = slot;
    this.status = status;
    this.statusImage = statusImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyOrdersItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent, so the row is not attached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyOrdersItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the call returns this row's own root; when
    // attachToParent is true the root is added by hand afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.my_orders_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, except historyOrdersItem, which comes from the root; if the date
   * view is absent, the block breaks right after bruttoPrice was found, with id set to the date
   * id.
   */
  @NonNull
  public static MyOrdersItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = app.selgros.R.id.brutto_price;
      TextView bruttoPrice = ViewBindings.findChildViewById(rootView, id);
      if (bruttoPrice == null) {
        break missingId;
      }

      id = app.selgros.R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // Cast of the root with no lookup; a root that is not a ConstraintLayout throws
      // ClassCastException here, before any later lookup runs.
      ConstraintLayout historyOrdersItem = (ConstraintLayout) rootView;

      id = app.selgros.R.id.order_id;
      TextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = app.selgros.R.id.payment_id;
      TextView paymentId = ViewBindings.findChildViewById(rootView, id);
      if (paymentId == null) {
        break missingId;
      }

      id = R.id.see_detail;
      LinearLayout seeDetail = ViewBindings.findChildViewById(rootView, id);
      if (seeDetail == null) {
        break missingId;
      }

      id = app.selgros.R.id.see_detail_text;
      TextView seeDetailText = ViewBindings.findChildViewById(rootView, id);
      if (seeDetailText == null) {
        break missingId;
      }

      id = app.selgros.R.id.slot;
      TextView slot = ViewBindings.findChildViewById(rootView, id);
      if (slot == null) {
        break missingId;
      }

      id = app.selgros.R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = app.selgros.R.id.status_image;
      ImageView statusImage = ViewBindings.findChildViewById(rootView, id);
      if (statusImage == null) {
        break missingId;
      }

      // The root is cast again for the first constructor argument, so rootView and
      // historyOrdersItem refer to the same object.
      return new MyOrdersItemBinding((ConstraintLayout) rootView, bruttoPrice, date,
          historyOrdersItem, orderId, paymentId, seeDetail, seeDetailText, slot, status,
          statusImage);
    }
    // Turns the id set before the failed lookup into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
