/*
 * Holds direct references to the views of the widget_selgros_card layout, so callers can reach
 * them without repeated lookups. Both inflate overloads inflate that layout and pass its root to
 * bind. bind looks up each required child by id and wraps the nested logged-in content in its own
 * binding class. It builds the object only when every child is found, and the root must be a
 * FrameLayout because bind casts it to one.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class WidgetSelgrosCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as the nested layout's binding rather than as a raw view, so that layout's own children
   * are reached through it.
   */
  @NonNull
  public final NestedCardWidgetContentLoggedBinding contentLogged;

  @NonNull
  public final LinearLayout contentNotLogged;

  @NonNull
  public final Button goToLoginPageButton;

  @NonNull
  public final TextView noBarcodeTextView;

  @NonNull
  public final TextView widgetCardTitle;

  @NonNull
  public final LinearLayout widgetConstantHeader;

  @NonNull
  public final TextView widgetDesc;

  /**
   * Private, so bind is the only way in, and it calls this only after every lookup succeeded; no
   * field can be null.
   */
  private WidgetSelgrosCardBinding(@NonNull FrameLayout rootView,
      @NonNull NestedCardWidgetContentLoggedBinding contentLogged,
      @NonNull LinearLayout contentNotLogged, @NonNull Button goToLoginPageButton,
      @NonNull TextView noBarcodeTextView, @NonNull TextView widgetCardTitle,
      @NonNull LinearLayout widgetConstantHeader, @NonNull TextView widgetDesc) {
    this.rootView = rootView;
    this.contentLogged = contentLogged;
    this.contentNotLogged = contentNotLogged;
    this.goToLoginPageButton = goToLoginPageButton;
    this.noBarcodeTextView = noBarcodeTextView;
    this.widgetCardTitle = widgetCardTitle;
    this.widgetConstantHeader = widgetConstantHeader;
    this.widgetDesc = widgetDesc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // The outer FrameLayout that callers attach to a container or set as content.
    return rootView;
  }

  @NonNull
  public static WidgetSelgrosCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is inflated detached, and its layout parameters are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetSelgrosCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, so the returned view is the layout's own root
    // rather than the parent; when requested it is added afterwards. If attachToParent is true,
    // parent must not be null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.widget_selgros_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetSelgrosCardBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which is reported in the exception below.
    int id;
    // Each step sets id before its lookup, so a break leaves id naming the first missing child;
    // children after it are never checked.
    missingId: {
      id = R.id.content_logged;
      View contentLogged = ViewBindings.findChildViewById(rootView, id);
      if (contentLogged == null) {
        break missingId;
      }
      NestedCardWidgetContentLoggedBinding binding_contentLogged = NestedCardWidgetContentLoggedBinding.bind(contentLogged);

      id = R.id.content_not_logged;
      LinearLayout contentNotLogged = ViewBindings.findChildViewById(rootView, id);
      if (contentNotLogged == null) {
        break missingId;
      }

      id = R.id.go_to_login_page_button;
      Button goToLoginPageButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginPageButton == null) {
        break missingId;
      }

      id = R.id.no_barcode_text_view;
      TextView noBarcodeTextView = ViewBindings.findChildViewById(rootView, id);
      if (noBarcodeTextView == null) {
        break missingId;
      }

      id = R.id.widget_card_title;
      TextView widgetCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (widgetCardTitle == null) {
        break missingId;
      }

      id = R.id.widget_constant_header;
      LinearLayout widgetConstantHeader = ViewBindings.findChildViewById(rootView, id);
      if (widgetConstantHeader == null) {
        break missingId;
      }

      id = R.id.widget_desc;
      TextView widgetDesc = ViewBindings.findChildViewById(rootView, id);
      if (widgetDesc == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast with ClassCastException, and only after
      // all children were found.
      return new WidgetSelgrosCardBinding((FrameLayout) rootView, binding_contentLogged,
          contentNotLogged, goToLoginPageButton, noBarcodeTextView, widgetCardTitle,
          widgetConstantHeader, widgetDesc);
    }
    // Turns the numeric id into its full resource name for the message, in the form
    // package:id/entry, for example net.elraria:id/widget_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
