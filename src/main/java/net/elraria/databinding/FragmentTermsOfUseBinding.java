/*
 * Binds the terms-of-use layout to typed fields: a divider, an error text, a progress bar, a
 * custom web view for the content, a title, and a vacation-voucher percentage container with its
 * note and text. inflate builds the tree from the layout and calls bind. bind looks up all eight
 * children in field order and builds the instance only when every one is found. It throws on the
 * first absent child, so callers never see a null field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;
import net.elraria.ui.webview.SelgrosWebView;

public final class FragmentTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as the app's own web view subclass; the view under terms_of_use_content must be that
   * class, since the generic lookup's result is cast on assignment.
   */
  @NonNull
  public final SelgrosWebView termsOfUseContent;

  @NonNull
  public final TextView termsOfUseTitle;

  /**
   * Checked like every other child, so it must exist in the layout even if callers hide it; a
   * layout without it fails bind.
   */
  @NonNull
  public final LinearLayout vacationVoucherPercentage;

  @NonNull
  public final TextView vacationVoucherPercentageNote;

  @NonNull
  public final TextView vacationVoucherPercentageText;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private FragmentTermsOfUseBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView errorTv, @NonNull ProgressBar progressBar,
      @NonNull SelgrosWebView termsOfUseContent, @NonNull TextView termsOfUseTitle,
      @NonNull LinearLayout vacationVoucherPercentage,
      @NonNull TextView vacationVoucherPercentageNote,
      @NonNull TextView vacationVoucherPercentageText) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorTv = errorTv;
    this.progressBar = progressBar;
    this.termsOfUseContent = termsOfUseContent;
    this.termsOfUseTitle = termsOfUseTitle;
    this.vacationVoucherPercentage = vacationVoucherPercentage;
    this.vacationVoucherPercentageNote = vacationVoucherPercentageNote;
    this.vacationVoucherPercentageText = vacationVoucherPercentageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root's layout_ attributes get no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the parent only shapes LayoutParams, and addView below does the
    // attaching.
    View root = inflater.inflate(R.layout.fragment_terms_of_use, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    // If bind throws, a root already added to the parent stays there.
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfUseBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves id at the failed lookup and jumps past the return to the throw.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.terms_of_use_content;
      // A view of another class under this ID throws ClassCastException here, not the missing-view
      // exception.
      SelgrosWebView termsOfUseContent = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseContent == null) {
        break missingId;
      }

      id = R.id.terms_of_use_title;
      TextView termsOfUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTitle == null) {
        break missingId;
      }

      id = R.id.vacation_voucher_percentage;
      LinearLayout vacationVoucherPercentage = ViewBindings.findChildViewById(rootView, id);
      if (vacationVoucherPercentage == null) {
        break missingId;
      }

      id = R.id.vacation_voucher_percentage_note;
      TextView vacationVoucherPercentageNote = ViewBindings.findChildViewById(rootView, id);
      if (vacationVoucherPercentageNote == null) {
        break missingId;
      }

      id = R.id.vacation_voucher_percentage_text;
      TextView vacationVoucherPercentageText = ViewBindings.findChildViewById(rootView, id);
      if (vacationVoucherPercentageText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException only here, after all eight
      // lookups.
      return new FragmentTermsOfUseBinding((ConstraintLayout) rootView, divider, errorTv,
          progressBar, termsOfUseContent, termsOfUseTitle, vacationVoucherPercentage,
          vacationVoucherPercentageNote, vacationVoucherPercentageText);
    }
    // For example, if vacation_voucher_percentage_note is absent, six lookups pass, the seventh
    // breaks, and the message ends in package:id/vacation_voucher_percentage_note.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
