/*
 * Gives typed access to the click-and-collect warning layout: two buttons, an image, two texts and
 * a nested divider line. bind finds each child by id and returns a binding only when all are
 * present. The divider line view is wrapped in its own DividerLineBinding, so callers reach it
 * through that binding rather than as a plain view. The inflate methods create the layout and
 * delegate to bind.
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

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentClickAndCollectWarningBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueShopping;

  @NonNull
  public final DividerLineBinding dividerLine;

  @NonNull
  public final MaterialButton proceedToOrder;

  @NonNull
  public final ImageView warningImage;

  @NonNull
  public final TextView warningNote;

  @NonNull
  public final TextView warningUnavailableText;

  private FragmentClickAndCollectWarningBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueShopping, @NonNull DividerLineBinding dividerLine,
      @NonNull MaterialButton proceedToOrder, @NonNull ImageView warningImage,
      @NonNull TextView warningNote, @NonNull TextView warningUnavailableText) {
    this.rootView = rootView;
    this.continueShopping = continueShopping;
    this.dividerLine = dividerLine;
    this.proceedToOrder = proceedToOrder;
    this.warningImage = warningImage;
    this.warningNote = warningNote;
    this.warningUnavailableText = warningUnavailableText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickAndCollectWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root is attached below, if at all, so bind runs
    // on the same root either way.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_warning, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; a null one throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectWarningBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in field order and stop at the first miss, leaving its id in id for the error
    // message below. A second missing view is not reported until the first one is present.
    missingId: {
      id = app.selgros.R.id.continue_shopping;
      MaterialButton continueShopping = ViewBindings.findChildViewById(rootView, id);
      if (continueShopping == null) {
        break missingId;
      }

      id = R.id.divider_line;
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }
      // The field stores this nested binding, not the raw view found above, and it is created only
      // after the null check has confirmed the view exists.
      DividerLineBinding binding_dividerLine = DividerLineBinding.bind(dividerLine);

      id = R.id.proceed_to_order;
      MaterialButton proceedToOrder = ViewBindings.findChildViewById(rootView, id);
      if (proceedToOrder == null) {
        break missingId;
      }

      id = R.id.warning_image;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      id = R.id.warning_note;
      TextView warningNote = ViewBindings.findChildViewById(rootView, id);
      if (warningNote == null) {
        break missingId;
      }

      id = R.id.warning_unavailable_text;
      TextView warningUnavailableText = ViewBindings.findChildViewById(rootView, id);
      if (warningUnavailableText == null) {
        break missingId;
      }

      // Casting requires the root to be a ConstraintLayout; another root type throws
      // ClassCastException.
      return new FragmentClickAndCollectWarningBinding((ConstraintLayout) rootView,
          continueShopping, binding_dividerLine, proceedToOrder, warningImage, warningNote,
          warningUnavailableText);
    }
    // The resource name, not the raw integer, goes into the message so the missing id is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
