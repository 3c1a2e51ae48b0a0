/*
 * Gives typed access to the Germany activation form: text fields for card ID, name, surname, email
 * and password with their input layouts, two checkboxes with a required-field marker, a company
 * name, an error text and the activation button. The form's ScrollView root comes either from
 * inflating the layout or from an existing view passed to bind. Both paths converge on bind, which
 * finds each child by ID in a fixed order and stops at the first one missing, throwing with that
 * ID's resource name. Once built, every field is final and non-null, and two of them, the root
 * field and activationGermanyRoot, refer to the same ScrollView object.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

public final class FragmentActivationGermanyBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText activationGermanyCardIdEt;

  @NonNull
  public final AppCompatCheckBox activationGermanyCheckbox1;

  @NonNull
  public final AppCompatCheckBox activationGermanyCheckbox2;

  /**
   * A nested binding rather than a plain view, so callers reach the marker's own children through
   * it.
   */
  @NonNull
  public final FieldRequiredBinding activationGermanyCheckbox2RequiredTv;

  @NonNull
  public final TextView activationGermanyCompanyName;

  @NonNull
  public final TextInputEditText activationGermanyEmailEt;

  @NonNull
  public final TextInputLayout activationGermanyEmailInputLayout;

  /**
   * Container inside the scroll view; a ScrollView itself holds at most one direct child, so form
   * content is grouped here.
   */
  @NonNull
  public final LinearLayout activationGermanyMainLayout;

  @NonNull
  public final TextInputEditText activationGermanyNameEt;

  @NonNull
  public final TextInputLayout activationGermanyNameInputLayout;

  @NonNull
  public final TextInputEditText activationGermanyPasswordEt;

  @NonNull
  public final TextInputLayout activationGermanyPasswordInputLayout;

  /**
   * Same object as rootView, kept as a public field so callers can reach the root without going
   * through getRoot.
   */
  @NonNull
  public final ScrollView activationGermanyRoot;

  @NonNull
  public final TextInputEditText activationGermanySurnameEt;

  @NonNull
  public final TextInputLayout activationGermanySurnameInputLayout;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final MaterialButton germanyActivateAppButton;

  /**
   * Reached only from bind; argument order matches the field order and must stay in step with the
   * call at the end of bind.
   */
  private FragmentActivationGermanyBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText activationGermanyCardIdEt,
      @NonNull AppCompatCheckBox activationGermanyCheckbox1,
      @NonNull AppCompatCheckBox activationGermanyCheckbox2,
      @NonNull FieldRequiredBinding activationGermanyCheckbox2RequiredTv,
      @NonNull TextView activationGermanyCompanyName,
      @NonNull TextInputEditText activationGermanyEmailEt,
      @NonNull TextInputLayout activationGermanyEmailInputLayout,
      @NonNull LinearLayout activationGermanyMainLayout,
      @NonNull TextInputEditText activationGermanyNameEt,
      @NonNull TextInputLayout activationGermanyNameInputLayout,
      @NonNull TextInputEditText activationGermanyPasswordEt,
      @NonNull TextInputLayout activationGermanyPasswordInputLayout,
      @NonNull ScrollView activationGermanyRoot,
      @NonNull TextInputEditText activationGermanySurnameEt,
      @NonNull TextInputLayout activationGermanySurnameInputLayout, @NonNull TextView errorTv,
      @NonNull MaterialButton germanyActivateAppButton) {
    this.rootView = rootView;
    this.activationGermanyCardIdEt = activationGermanyCardIdEt;
    this.activationGermanyCheckbox1 = activationGermanyCheckbox1;
    this.activationGermanyCheckbox2 = activationGermanyCheckbox2;
    this.activationGermanyCheckbox2RequiredTv = activationGermanyCheckbox2RequiredTv;
    this.activationGermanyCompanyName = activationGermanyCompanyName;
    this.activationGermanyEmailEt = activationGermanyEmailEt;
    this.activationGermanyEmailInputLayout = activationGermanyEmailInputLayout;
    this.activationGermanyMainLayout = activationGermanyMainLayout;
    this.activationGermanyNameEt = activationGermanyNameEt;
    this.activationGermanyNameInputLayout = activationGermanyNameInputLayout;
    this.activationGermanyPasswordEt = activationGermanyPasswordEt;
    this.activationGermanyPasswordInputLayout = activationGermanyPasswordInputLayout;
    this.activationGermanyRoot = activationGermanyRoot;
    this.activationGermanySurnameEt = activationGermanySurnameEt;
    this.activationGermanySurnameInputLayout = activationGermanySurnameInputLayout;
    this.errorTv = errorTv;
    this.germanyActivateAppButton = germanyActivateAppButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationGermanyBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root with no container-derived layout parameters; the caller is
    // responsible for placing it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationGermanyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; when it is true, addView below attaches the
    // root, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_activation_germany, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing inflation through bind means a layout missing a required view fails immediately with
    // a named ID.
    return bind(root);
  }

  @NonNull
  public static FragmentActivationGermanyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each lookup assigns id before searching, so whichever check breaks out leaves id holding
    // exactly the missing view's ID for the message below.
    missingId: {
      id = R.id.activation_germany_card_id_et;
      TextInputEditText activationGermanyCardIdEt = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyCardIdEt == null) {
        break missingId;
      }

      id = R.id.activation_germany_checkbox_1;
      AppCompatCheckBox activationGermanyCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyCheckbox1 == null) {
        break missingId;
      }

      id = R.id.activation_germany_checkbox_2;
      AppCompatCheckBox activationGermanyCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyCheckbox2 == null) {
        break missingId;
      }

      id = R.id.activation_germany_checkbox_2_required_tv;
      View activationGermanyCheckbox2RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyCheckbox2RequiredTv == null) {
        break missingId;
      }
      // The required-field marker is an included layout; it is wrapped in its own binding right
      // after being found and before the company name lookup.
      FieldRequiredBinding binding_activationGermanyCheckbox2RequiredTv = FieldRequiredBinding.bind(activationGermanyCheckbox2RequiredTv);

      id = R.id.activation_germany_company_name;
      TextView activationGermanyCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyCompanyName == null) {
        break missingId;
      }

      id = R.id.activation_germany_email_et;
      TextInputEditText activationGermanyEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyEmailEt == null) {
        break missingId;
      }

      id = R.id.activation_germany_email_input_layout;
      TextInputLayout activationGermanyEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_germany_main_layout;
      LinearLayout activationGermanyMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyMainLayout == null) {
        break missingId;
      }

      id = R.id.activation_germany_name_et;
      TextInputEditText activationGermanyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyNameEt == null) {
        break missingId;
      }

      id = R.id.activation_germany_name_input_layout;
      TextInputLayout activationGermanyNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyNameInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_germany_password_et;
      TextInputEditText activationGermanyPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyPasswordEt == null) {
        break missingId;
      }

      id = R.id.activation_germany_password_input_layout;
      TextInputLayout activationGermanyPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanyPasswordInputLayout == null) {
        break missingId;
      }

      // The root is not searched for but cast directly, since it is the view passed in; no id is
      // assigned here because no lookup can fail, and the next step overwrites id before its own
      // check.
      ScrollView activationGermanyRoot = (ScrollView) rootView;

      id = R.id.activation_germany_surname_et;
      TextInputEditText activationGermanySurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanySurnameEt == null) {
        break missingId;
      }

      id = R.id.activation_germany_surname_input_layout;
      TextInputLayout activationGermanySurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationGermanySurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.germany_activate_app_button;
      MaterialButton germanyActivateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (germanyActivateAppButton == null) {
        break missingId;
      }

      // The same rootView is cast twice, once for the private root and once already for
      // activationGermanyRoot; a root that is not a ScrollView throws ClassCastException at the
      // earlier cast.
      return new FragmentActivationGermanyBinding((ScrollView) rootView,
          activationGermanyCardIdEt, activationGermanyCheckbox1, activationGermanyCheckbox2,
          binding_activationGermanyCheckbox2RequiredTv, activationGermanyCompanyName,
          activationGermanyEmailEt, activationGermanyEmailInputLayout, activationGermanyMainLayout,
          activationGermanyNameEt, activationGermanyNameInputLayout, activationGermanyPasswordEt,
          activationGermanyPasswordInputLayout, activationGermanyRoot, activationGermanySurnameEt,
          activationGermanySurnameInputLayout, errorTv, germanyActivateAppButton);
    }
    // Only the break path gets here; for example, a layout lacking error_tv leaves R.id.error_tv
    // in id, and getResourceName turns it into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is used as the signal for a missing view, so callers see the failure as
    // a null-related error naming the ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
