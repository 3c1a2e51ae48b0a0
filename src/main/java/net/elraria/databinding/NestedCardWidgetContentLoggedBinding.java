/*
 * Inflates or wraps the nested_card_widget_content_logged layout and keeps its barcode image and
 * card number text. Unlike the other layouts, the root is held as a plain View with no cast. bind
 * finds the barcode, then the card number, and throws naming the first one it cannot find.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class NestedCardWidgetContentLoggedBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView barcode;

  @NonNull
  public final TextView cardNumber;

  private NestedCardWidgetContentLoggedBinding(@NonNull View rootView, @NonNull ImageView barcode,
      @NonNull TextView cardNumber) {
    this.rootView = rootView;
    this.barcode = barcode;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedCardWidgetContentLoggedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedCardWidgetContentLoggedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching is done by addView below when attachToParent
    // is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.nested_card_widget_content_logged, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedCardWidgetContentLoggedBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break lands on the error path with id set to the failing lookup; a missing card_number,
    // for instance, leaves id at R.id.card_number.
    missingId: {
      id = R.id.barcode;
      ImageView barcode = ViewBindings.findChildViewById(rootView, id);
      if (barcode == null) {
        break missingId;
      }

      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The root is passed uncast, so this method puts no type requirement on it.
      return new NestedCardWidgetContentLoggedBinding(rootView, barcode, cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
