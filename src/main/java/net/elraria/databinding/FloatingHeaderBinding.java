/*
 * Wraps a header layout holding three product TextViews under a LinearLayout root. inflate builds
 * it from R.layout.floating_header and passes the root to bind. bind looks up the first, second
 * and third product views in that order. A null lookup stops bind with a NullPointerException
 * naming the missing id, so a returned binding always has all three views.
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

public final class FloatingHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView firstProduct;

  @NonNull
  public final TextView secondProduct;

  @NonNull
  public final TextView thirdProduct;

  /**
   * Private, so only bind calls it. All three child parameters are TextViews, so their order must
   * match the lookups or the wrong product views would be stored.
   */
  private FloatingHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView firstProduct,
      @NonNull TextView secondProduct, @NonNull TextView thirdProduct) {
    this.rootView = rootView;
    this.firstProduct = firstProduct;
    this.secondProduct = secondProduct;
    this.thirdProduct = thirdProduct;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params. addView attaches, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.floating_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is updated before each lookup. If, for example, first_product is found but
      // second_product is not, the break leaves id at second_product and the message names it.
      id = R.id.first_product;
      TextView firstProduct = ViewBindings.findChildViewById(rootView, id);
      if (firstProduct == null) {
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

      // The root is cast only after all three children are found. A root that is not a
      // LinearLayout throws ClassCastException here.
      return new FloatingHeaderBinding((LinearLayout) rootView, firstProduct, secondProduct,
          thirdProduct);
    }
    // Only a break reaches here. The resource name of the failing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
