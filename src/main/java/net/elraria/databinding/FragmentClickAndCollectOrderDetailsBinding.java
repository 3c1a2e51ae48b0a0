/*
 * Gives callers typed, non-null handles on the views of the order details layout. Both inflate
 * overloads build the layout and pass its root view to bind. bind looks up each required child id
 * in a fixed order and builds the holder only when all twenty-one are found; on the first miss it
 * throws with that id's resource name. Every handle is a final field set once by the private
 * constructor, so the holder keeps no state of its own and is only as current as the view tree it
 * points into.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

/**
 * Implementing ViewBinding lets shared code fetch the root of any such holder through getRoot
 * without knowing the concrete layout.
 */
public final class FragmentClickAndCollectOrderDetailsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the very view passed to bind, cast to
   * RelativeLayout there.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatCheckBox acceptTermsCheckbox;

  @NonNull
  public final TextView acceptTermsCheckboxRequired;

  @NonNull
  public final TextView acceptTermsCheckboxText;

  @NonNull
  public final MaterialButton confirmOrder;

  @NonNull
  public final TextView fullSlot;

  @NonNull
  public final TextView hallDetails;

  @NonNull
  public final ImageView icInfo;

  @NonNull
  public final ImageView icInfoSecondPlOnly;

  @NonNull
  public final LinearLayout info;

  @NonNull
  public final TextView note;

  @NonNull
  public final TextView noteSecondPlOnly;

  @NonNull
  public final TextView paymentFieldRequired;

  /**
   * A ConstraintLayout Group is a helper rather than a drawn view; setting its visibility applies
   * to the views it references in the layout.
   */
  @NonNull
  public final Group paymentGroup;

  @NonNull
  public final AppCompatSpinner paymentSpinner;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final ProgressBar paymentTypeProgressBar;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final TextView phoneNote;

  @NonNull
  public final TextInputLayout phoneTextLayout;

  /**
   * Despite its name this handle is a LinearLayout; the ProgressBar widget in this layout is
   * paymentTypeProgressBar.
   */
  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView totalPrice;

  private FragmentClickAndCollectOrderDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatCheckBox acceptTermsCheckbox,
      @NonNull TextView acceptTermsCheckboxRequired, @NonNull TextView acceptTermsCheckboxText,
      @NonNull MaterialButton confirmOrder, @NonNull TextView fullSlot, @NonNull TextView hallDetails,
      @NonNull ImageView icInfo, @NonNull ImageView icInfoSecondPlOnly, @NonNull LinearLayout info,
      @NonNull TextView note, @NonNull TextView noteSecondPlOnly,
      @NonNull TextView paymentFieldRequired, @NonNull Group paymentGroup,
      @NonNull AppCompatSpinner paymentSpinner, @NonNull TextView paymentTitle,
      @NonNull ProgressBar paymentTypeProgressBar, @NonNull TextInputEditText phoneEt,
      @NonNull TextView phoneNote, @NonNull TextInputLayout phoneTextLayout,
      @NonNull LinearLayout progressBar, @NonNull TextView totalPrice) {
    this.rootView = rootView;
    this.acceptTermsCheckbox = acceptTermsCheckbox;
    this.acceptTermsCheckboxRequired = acceptTermsCheckboxRequired;
    this.acceptTermsCheckboxText = acceptTermsCheckboxText;
    this.confirmOrder = confirmOrder;
    this.fullSlot = fullSlot;
    this.hallDetails = hallDetails;
    this.icInfo = icInfo;
    this.icInfoSecondPlOnly = icInfoSecondPlOnly;
    this.info = info;
    this.note = note;
    this.noteSecondPlOnly = noteSecondPlOnly;
    this.paymentFieldRequired = paymentFieldRequired;
    this.paymentGroup = paymentGroup;
    this.paymentSpinner = paymentSpinner;
    this.paymentTitle = paymentTitle;
    this.paymentTypeProgressBar = paymentTypeProgressBar;
    this.phoneEt = phoneEt;
    this.phoneNote = phoneNote;
    this.phoneTextLayout = phoneTextLayout;
    this.progressBar = progressBar;
    this.totalPrice = totalPrice;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout so callers can use layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout params for the root, so the
   * root's layout_ attributes are not applied until it is added to a parent later.
   */
  @NonNull
  public static FragmentClickAndCollectOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, because inflating with attach set returns the parent
    // instead of the new root; attaching by hand below keeps root pointing at the layout bind
    // expects, while parent still shapes its layout params.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_order_details, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectOrderDetailsBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if both confirm_order and
      // total_price were absent only confirm_order would be reported.
      id = R.id.accept_terms_checkbox;
      AppCompatCheckBox acceptTermsCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCheckbox == null) {
        break missingId;
      }

      id = R.id.accept_terms_checkbox_required;
      TextView acceptTermsCheckboxRequired = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCheckboxRequired == null) {
        break missingId;
      }

      id = R.id.accept_terms_checkbox_text;
      TextView acceptTermsCheckboxText = ViewBindings.findChildViewById(rootView, id);
      if (acceptTermsCheckboxText == null) {
        break missingId;
      }

      id = R.id.confirm_order;
      MaterialButton confirmOrder = ViewBindings.findChildViewById(rootView, id);
      if (confirmOrder == null) {
        break missingId;
      }

      id = R.id.full_slot;
      TextView fullSlot = ViewBindings.findChildViewById(rootView, id);
      if (fullSlot == null) {
        break missingId;
      }

      // This id, phone_et and progress_bar are read from app.selgros.R while the rest use
      // net.elraria.R. Each must match the id the layout assigns, or the lookup returns null and
      // bind throws.
      id = app.selgros.R.id.hall_details;
      TextView hallDetails = ViewBindings.findChildViewById(rootView, id);
      if (hallDetails == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.ic_info_second_pl_only;
      ImageView icInfoSecondPlOnly = ViewBindings.findChildViewById(rootView, id);
      if (icInfoSecondPlOnly == null) {
        break missingId;
      }

      // info is a LinearLayout container, found the same way as single widgets because the search
      // covers all descendants of rootView, whatever their depth.
      id = R.id.info;
      LinearLayout info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      id = R.id.note_second_pl_only;
      TextView noteSecondPlOnly = ViewBindings.findChildViewById(rootView, id);
      if (noteSecondPlOnly == null) {
        break missingId;
      }

      id = R.id.payment_field_required;
      TextView paymentFieldRequired = ViewBindings.findChildViewById(rootView, id);
      if (paymentFieldRequired == null) {
        break missingId;
      }

      id = R.id.payment_group;
      Group paymentGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentGroup == null) {
        break missingId;
      }

      id = R.id.payment_spinner;
      AppCompatSpinner paymentSpinner = ViewBindings.findChildViewById(rootView, id);
      if (paymentSpinner == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.payment_type_progress_bar;
      ProgressBar paymentTypeProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (paymentTypeProgressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.phone_et;
      TextInputEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_note;
      TextView phoneNote = ViewBindings.findChildViewById(rootView, id);
      if (phoneNote == null) {
        break missingId;
      }

      id = R.id.phone_text_layout;
      TextInputLayout phoneTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneTextLayout == null) {
        break missingId;
      }

      id = app.selgros.R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.total_price;
      TextView totalPrice = ViewBindings.findChildViewById(rootView, id);
      if (totalPrice == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed; the cast requires the layout's root
      // element to be a RelativeLayout, otherwise a ClassCastException is thrown instead of the
      // missing-view error.
      return new FragmentClickAndCollectOrderDetailsBinding((RelativeLayout) rootView,
          acceptTermsCheckbox, acceptTermsCheckboxRequired, acceptTermsCheckboxText, confirmOrder,
          fullSlot, hallDetails, icInfo, icInfoSecondPlOnly, info, note, noteSecondPlOnly,
          paymentFieldRequired, paymentGroup, paymentSpinner, paymentTitle, paymentTypeProgressBar,
          phoneEt, phoneNote, phoneTextLayout, progressBar, totalPrice);
    }
    // id still holds the value assigned just before the failing lookup, and getResourceName gives
    // package:type/entry form, so a missing total_price yields a message ending in
    // :id/total_price.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException rather than a resources or layout exception, with the
    // full resource name in its message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
