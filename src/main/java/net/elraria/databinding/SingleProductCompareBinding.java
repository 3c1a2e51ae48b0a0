/*
 * Gives typed access to the views of single_product_compare, a LinearLayout holding a product
 * image, name, price, price details and a removal ImageView. The layout is either inflated and
 * bound in one call or bound from an existing view. bind checks five IDs and either returns a full
 * holder or throws, naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#single_product_compare} layout.
 */
public final class SingleProductCompareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final TextView productPriceDetails;

  /**
   * An ImageView, not a button widget, so it reacts to taps only once a click listener is set on
   * it.
   */
  @NonNull
  public final ImageView productRemoveButton;

  private SingleProductCompareBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productImage, @NonNull TextView productName, @NonNull TextView productPrice,
      @NonNull TextView productPriceDetails, @NonNull ImageView productRemoveButton) {
    this.rootView = rootView;
    this.productImage = productImage;
    this.productName = productName;
    this.productPrice = productPrice;
    this.productPriceDetails = productPriceDetails;
    this.productRemoveButton = productRemoveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleProductCompareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Each call inflates a fresh tree and nothing is cached, so every binding returned from inflate
   * refers to its own distinct views.
   */
  @NonNull
  public static SingleProductCompareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.single_product_compare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleProductCompareBinding bind(@NonNull View rootView) {
    // Checks run in the order product_image, product_name, product_price, product_price_details,
    // product_remove_button. If product_price is missing, id is R.id.product_price when the block
    // breaks, and the two later IDs are not checked.
    int id;
    missingId: {
      id = R.id.product_image;
      ImageView productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.product_price_details;
      TextView productPriceDetails = ViewBindings.findChildViewById(rootView, id);
      if (productPriceDetails == null) {
        break missingId;
      }

      id = R.id.product_remove_button;
      ImageView productRemoveButton = ViewBindings.findChildViewById(rootView, id);
      if (productRemoveButton == null) {
        break missingId;
      }

      // The root cast requires the root element of single_product_compare to be a LinearLayout.
      return new SingleProductCompareBinding((LinearLayout) rootView, productImage, productName,
          productPrice, productPriceDetails, productRemoveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
