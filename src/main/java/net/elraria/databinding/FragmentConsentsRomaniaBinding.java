/*
 * Binds the consents layout, a LinearLayout root holding six checkboxes, a divider and a title, to
 * typed final fields. inflate builds the tree from the layout resource and passes its root to
 * bind, which finds each child by id and calls the private constructor only once all eight are
 * present. The checkboxes form a grid of two groups, b2b and b2c, by three channels, email, phone
 * and sms, each bound to its own id. A missing id makes bind throw with the resource name of the
 * first view not found.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentConsentsRomaniaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each checkbox field has its own id, so reading or setting one does not touch the other five.
   */
  @NonNull
  public final AppCompatCheckBox consentsCheckboxB2bEmail;

  @NonNull
  public final AppCompatCheckBox consentsCheckboxB2bPhone;

  @NonNull
  public final AppCompatCheckBox consentsCheckboxB2bSms;

  @NonNull
  public final AppCompatCheckBox consentsCheckboxB2cEmail;

  @NonNull
  public final AppCompatCheckBox consentsCheckboxB2cPhone;

  @NonNull
  public final AppCompatCheckBox consentsCheckboxB2cSms;

  /**
   * Typed as plain View, so any view class placed at the divider id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView termsOfUseTitle;

  private FragmentConsentsRomaniaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox consentsCheckboxB2bEmail,
      @NonNull AppCompatCheckBox consentsCheckboxB2bPhone,
      @NonNull AppCompatCheckBox consentsCheckboxB2bSms,
      @NonNull AppCompatCheckBox consentsCheckboxB2cEmail,
      @NonNull AppCompatCheckBox consentsCheckboxB2cPhone,
      @NonNull AppCompatCheckBox consentsCheckboxB2cSms, @NonNull View divider,
      @NonNull TextView termsOfUseTitle) {
    this.rootView = rootView;
    this.consentsCheckboxB2bEmail = consentsCheckboxB2bEmail;
    this.consentsCheckboxB2bPhone = consentsCheckboxB2bPhone;
    this.consentsCheckboxB2bSms = consentsCheckboxB2bSms;
    this.consentsCheckboxB2cEmail = consentsCheckboxB2cEmail;
    this.consentsCheckboxB2cPhone = consentsCheckboxB2cPhone;
    this.consentsCheckboxB2cSms = consentsCheckboxB2cSms;
    this.divider = divider;
    this.termsOfUseTitle = termsOfUseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentConsentsRomaniaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConsentsRomaniaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added by hand only when asked, so bind always receives
    // the inflated root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_consents_romania, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConsentsRomaniaBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the throw below; id
    // has already been set to the failing lookup's id.
    missingId: {
      id = R.id.consents_checkbox_b2b_email;
      // A view at this id whose class is not AppCompatCheckBox fails with ClassCastException at
      // this assignment, not at the null check.
      AppCompatCheckBox consentsCheckboxB2bEmail = ViewBindings.findChildViewById(rootView, id);
      if (consentsCheckboxB2bEmail == null) {
        break missingId;
      }

      id = R.id.consents_checkbox_b2b_phone;
      AppCompatCheckBox consentsCheckboxB2bPhone = ViewBindings.findChildViewById(rootView, id);
      if (consentsCheckboxB2bPhone == null) {
        break missingId;
      }

      id = R.id.consents_checkbox_b2b_sms;
      AppCompatCheckBox consentsCheckboxB2bSms = ViewBindings.findChildViewById(rootView, id);
      if (consentsCheckboxB2bSms == null) {
        break missingId;
      }

      id = R.id.consents_checkbox_b2c_email;
      AppCompatCheckBox consentsCheckboxB2cEmail = ViewBindings.findChildViewById(rootView, id);
      if (consentsCheckboxB2cEmail == null) {
        break missingId;
      }

      id = R.id.consents_checkbox_b2c_phone;
      AppCompatCheckBox consentsCheckboxB2cPhone = ViewBindings.findChildViewById(rootView, id);
      if (consentsCheckboxB2cPhone == null) {
        break missingId;
      }

      id = R.id.consents_checkbox_b2c_sms;
      AppCompatCheckBox consentsCheckboxB2cSms = ViewBindings.findChildViewById(rootView, id);
      if (consentsCheckboxB2cSms == null) {
        break missingId;
      }

      id = R.id.divider;
      // The divider lookup can succeed for any view class because the target type is View.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.terms_of_use_title;
      TextView termsOfUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTitle == null) {
        break missingId;
      }

      // The root is cast last, so a layout whose root is not a LinearLayout still passes all eight
      // lookups before failing with ClassCastException.
      return new FragmentConsentsRomaniaBinding((LinearLayout) rootView, consentsCheckboxB2bEmail,
          consentsCheckboxB2bPhone, consentsCheckboxB2bSms, consentsCheckboxB2cEmail,
          consentsCheckboxB2cPhone, consentsCheckboxB2cSms, divider, termsOfUseTitle);
    }
    // getResourceName gives the id's package:type/entry form, which the message below appends.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
