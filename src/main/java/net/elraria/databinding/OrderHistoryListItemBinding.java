/*
 * Binds one product row of an order's item list. Its fields are two ImageViews; TextViews for
 * title, pieces, unit, VAT and two price parts; and an included divider wrapped as a
 * DividerLineBinding. inflate builds order_history_list_item and calls bind, which resolves the
 * children by id in a fixed order. bind throws a NullPointerException naming the first missing
 * child. The root ConstraintLayout doubles as the orderDetailProductItem field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class OrderHistoryListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView image;

  /**
   * Binding of the included layout found under the include id, not a raw view; its views are
   * reached through this object's own fields.
   */
  @NonNull
  public final DividerLineBinding include;

  /**
   * Identical to rootView; bind assigns it by casting the root, so it needs no id lookup.
   */
  @NonNull
  public final ConstraintLayout orderDetailProductItem;

  @NonNull
  public final TextView priceDecimal;

  @NonNull
  public final TextView priceRest;

  @NonNull
  public final TextView productPcs;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unit;

  @NonNull
  public final TextView vat;

  private OrderHistoryListItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView arrow,
      @NonNull ImageView image, @NonNull DividerLineBinding include,
      @NonNull ConstraintLayout orderDetailProductItem, @NonNull TextView priceDecimal,
      @NonNull TextView priceRest, @NonNull TextView productPcs, @NonNull TextView title,
      @NonNull TextView unit, @NonNull TextView vat) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.image = image;
    this.include = include;
    this.orderDetailProductItem = orderDetailProductItem;
    this.priceDecimal = priceDecimal;
    this.priceRest = priceRest;
    this.productPcs = productPcs;
    this.title = title;
    this.unit = unit;
    this.vat = vat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No-parent overload: the row is not attached and gets no parent layout params.
   */
  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderHistoryListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the returned view is the row root itself; a requested attach
    // happens afterwards by addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.order_history_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run arrow, image and include, then the text views; id is set before each one, so a
   * break leaves it on the failing id.
   */
  @NonNull
  public static OrderHistoryListItemBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and its id is reported below.
    int id;
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = app.selgros.R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.include;
      // Fetched as a plain View because it is an included layout's root; DividerLineBinding.bind
      // then builds its typed fields.
      View include = ViewBindings.findChildViewById(rootView, id);
      if (include == null) {
        break missingId;
      }
      DividerLineBinding binding_include = DividerLineBinding.bind(include);

      // Not looked up: the root is cast, so this field can never be reported missing, but a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout orderDetailProductItem = (ConstraintLayout) rootView;

      id = app.selgros.R.id.price_decimal;
      TextView priceDecimal = ViewBindings.findChildViewById(rootView, id);
      if (priceDecimal == null) {
        break missingId;
      }

      id = app.selgros.R.id.price_rest;
      TextView priceRest = ViewBindings.findChildViewById(rootView, id);
      if (priceRest == null) {
        break missingId;
      }

      id = app.selgros.R.id.product_pcs;
      TextView productPcs = ViewBindings.findChildViewById(rootView, id);
      if (productPcs == null) {
        break missingId;
      }

      id = app.selgros.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = app.selgros.R.id.unit;
      TextView unit = ViewBindings.findChildViewById(rootView, id);
      if (unit == null) {
        break missingId;
      }

      id = app.selgros.R.id.vat;
      TextView vat = ViewBindings.findChildViewById(rootView, id);
      if (vat == null) {
        break missingId;
      }

      // Reached only after all nine id lookups succeed.
      return new OrderHistoryListItemBinding((ConstraintLayout) rootView, arrow, image,
          binding_include, orderDetailProductItem, priceDecimal, priceRest, productPcs, title, unit,
          vat);
    }
    // Example: with the vat view absent, every earlier lookup succeeds, id still holds the vat id,
    // and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
