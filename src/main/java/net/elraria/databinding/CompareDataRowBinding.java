/*
 * Binds the compare_data_row layout: a LinearLayout root holding a row_header text view and three
 * product text views, first, second and third. inflate and bind resolve the four cells by ID so
 * each row exposes them as final fields. bind stops with a NullPointerException naming the first
 * ID it cannot find.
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

public final class CompareDataRowBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a LinearLayout, and getRoot returns that narrower type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstProduct;

  @NonNull
  public final TextView rowHeader;

  @NonNull
  public final TextView secondProduct;

  @NonNull
  public final TextView thirdProduct;

  private CompareDataRowBinding(@NonNull LinearLayout rootView, @NonNull TextView firstProduct,
      @NonNull TextView rowHeader, @NonNull TextView secondProduct,
      @NonNull TextView thirdProduct) {
    this.rootView = rootView;
    this.firstProduct = firstProduct;
    this.rowHeader = rowHeader;
    this.secondProduct = secondProduct;
    this.thirdProduct = thirdProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompareDataRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompareDataRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root LayoutParams built for that parent without adding
    // it yet.
    View root = inflater.inflate(R.layout.compare_data_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompareDataRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Lookup order is first_product, row_header, second_product, third_product, and it decides
    // which ID is reported when several are missing: with row_header and third_product both
    // absent, row_header is named.
    missingId: {
      id = R.id.first_product;
      TextView firstProduct = ViewBindings.findChildViewById(rootView, id);
      if (firstProduct == null) {
        break missingId;
      }

      id = R.id.row_header;
      TextView rowHeader = ViewBindings.findChildViewById(rootView, id);
      if (rowHeader == null) {
        break missingId;
      }

      id = R.id.second_product;
      TextView secondProduct = ViewBindings.findChildViewById(rootView, id);
      if (secondProduct == null) {
        break missingId;
      }

      id = R.id.third_product;
      TextView thirdProduct = ViewBindings.findChildViewById(rootView, id);
      if (thirdProduct == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound root is not a LinearLayout.
      return new CompareDataRowBinding((LinearLayout) rootView, firstProduct, rowHeader,
          secondProduct, thirdProduct);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
