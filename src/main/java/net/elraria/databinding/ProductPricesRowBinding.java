/*
 * Holds the five TextViews of one product_prices_row tree, whose root is a LinearLayout. An
 * instance comes from either inflate overload or from bind on an existing row. bind checks the IDs
 * in field order and stops at the first absent one, so a returned binding never holds a null
 * field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ProductPricesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView collectionPackageType;

  @NonNull
  public final TextView collectionPrice;

  @NonNull
  public final TextView packType;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView title;

  private ProductPricesRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView collectionPackageType, @NonNull TextView collectionPrice,
      @NonNull TextView packType, @NonNull TextView price, @NonNull TextView title) {
    this.rootView = rootView;
    this.collectionPackageType = collectionPackageType;
    this.collectionPrice = collectionPrice;
    this.packType = packType;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductPricesRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached row; the caller has to add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductPricesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent may be null whenever attachToParent is
    // false.
    View root = inflater.inflate(R.layout.product_prices_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductPricesRowBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Every lookup searches the descendants of rootView, never rootView itself.
      id = R.id.collectionPackageType;
      TextView collectionPackageType = ViewBindings.findChildViewById(rootView, id);
      if (collectionPackageType == null) {
        break missingId;
      }

      id = R.id.collectionPrice;
      TextView collectionPrice = ViewBindings.findChildViewById(rootView, id);
      if (collectionPrice == null) {
        break missingId;
      }

      id = R.id.packType;
      TextView packType = ViewBindings.findChildViewById(rootView, id);
      if (packType == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The LinearLayout cast comes last, so a missing child is reported before a root of the
      // wrong type is noticed.
      return new ProductPricesRowBinding((LinearLayout) rootView, collectionPackageType,
          collectionPrice, packType, price, title);
    }
    // If packType is absent, collectionPackageType and collectionPrice were already found but are
    // dropped, and id still holds R.id.packType, so the message ends in "id/packType".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
