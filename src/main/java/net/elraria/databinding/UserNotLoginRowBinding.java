/*
 * Builds and wraps a row layout whose root is a LinearLayout holding a required MaterialButton and
 * a required TextView. Either inflate overload creates the layout and hands its root to bind,
 * which finds both children by ID and passes them to the private constructor. The fields hold
 * direct references, so callers set the label text or the button's click listener without any
 * further lookups.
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

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#user_not_login_row} layout.
 */
public final class UserNotLoginRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton goToLoginPageButton;

  @NonNull
  public final TextView productNotAvailableLabel;

  private UserNotLoginRowBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton goToLoginPageButton, @NonNull TextView productNotAvailableLabel) {
    this.rootView = rootView;
    this.goToLoginPageButton = goToLoginPageButton;
    this.productNotAvailableLabel = productNotAvailableLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNotLoginRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNotLoginRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed here even when attaching, so the inflater returns the layout root and not
    // the parent; bind needs that root to find the children.
    View root = inflater.inflate(R.layout.user_not_login_row, parent, false);
    if (attachToParent) {
      // Attaching needs a non-null parent; with a null parent and attachToParent true this line
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNotLoginRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves the block with id still holding that view's ID, so the exception
    // names the first missing view, checked in field order.
    missingId: {
      id = R.id.go_to_login_page_button;
      MaterialButton goToLoginPageButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginPageButton == null) {
        break missingId;
      }

      id = R.id.product_not_available_label;
      TextView productNotAvailableLabel = ViewBindings.findChildViewById(rootView, id);
      if (productNotAvailableLabel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new UserNotLoginRowBinding((LinearLayout) rootView, goToLoginPageButton,
          productNotAvailableLabel);
    }
    // getResourceName gives the full package:type/entry form of the ID, which makes the missing
    // view easy to locate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
