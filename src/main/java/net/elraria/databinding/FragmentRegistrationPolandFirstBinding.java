/*
 * Holds direct references to the views of the fragment_registration_poland_first layout so callers
 * can read and change its inputs without repeated ID lookups. Either inflate overload builds the
 * view tree and hands it to bind. bind finds each child by resource ID in a fixed order, casts the
 * root to a ScrollView and passes everything to the private constructor. If any looked-up child is
 * absent, bind stops at that ID and throws a NullPointerException naming it, so a binding object
 * only exists when all of its fields point at real views. The instance keeps no other state, and
 * its fields are final and set once.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;
import net.elraria.views.SelgrosSwitch;

/**
 * Implements ViewBinding so the root is reachable through getRoot. Instances come only from the
 * static inflate and bind methods because the constructor is private.
 */
public final class FragmentRegistrationPolandFirstBinding implements ViewBinding {
  /**
   * Top of the inflated hierarchy, returned by getRoot. It is the same object later stored in
   * polandRegistrationFirstRoot, since bind passes the one rootView, cast twice, into both
   * parameters.
   */
  @NonNull private final ScrollView rootView;

  /**
   * Fields from here on are public and final and are filled once by the constructor. Because bind
   * refuses to build an instance when any lookup returns null, each one is non-null for the life
   * of the binding.
   */
  @NonNull public final TextView accountTypeTv;

  @NonNull public final LinearLayout b2bApplicationUsageInfo;

  /**
   * Each field ending in Et has a matching field ending in InputLayout. Both are resolved through
   * their own IDs in bind, so neither is derived from the other, and either one missing makes bind
   * fail.
   */
  @NonNull public final TextInputEditText b2bCompanyAdditionalPhoneEt;

  @NonNull public final TextInputLayout b2bCompanyAdditionalPhoneInputLayout;

  @NonNull public final TextInputEditText b2bCompanyCityEt;

  @NonNull public final TextInputLayout b2bCompanyCityInputLayout;

  @NonNull public final TextInputEditText b2bCompanyEmailEt;

  @NonNull public final TextInputLayout b2bCompanyEmailInputLayout;

  @NonNull public final TextInputEditText b2bCompanyNameEt;

  @NonNull public final TextInputLayout b2bCompanyNameInputLayout;

  @NonNull public final TextInputEditText b2bCompanyNipEt;

  @NonNull public final TextInputLayout b2bCompanyNipInputLayout;

  @NonNull public final TextInputEditText b2bCompanyPhoneEt;

  @NonNull public final TextInputLayout b2bCompanyPhoneInputLayout;

  @NonNull public final TextInputEditText b2bCompanyPostcodeEt;

  @NonNull public final TextInputLayout b2bCompanyPostcodeInputLayout;

  @NonNull public final TextInputEditText b2bCompanyRegonEt;

  @NonNull public final TextInputLayout b2bCompanyRegonInputLayout;

  @NonNull public final TextInputEditText b2bCompanyStreetEt;

  @NonNull public final TextInputLayout b2bCompanyStreetInputLayout;

  /**
   * Containers typed as LinearLayout. bind does not search inside them specifically: every ID,
   * including those of views they may hold, is looked up from rootView.
   */
  @NonNull public final LinearLayout b2bForms;

  @NonNull public final LinearLayout b2bFormsDetails;

  /**
   * Typed with the app's own switch view class. If the layout held a view of another class under
   * this ID, the assignment in bind would fail with a ClassCastException rather than the
   * missing-view error.
   */
  @NonNull public final SelgrosSwitch b2bLegalRepresentativeSwitch;

  @NonNull public final TextView b2bLegalRepresentativeTv;

  @NonNull public final MaterialButton b2bNipAgainButton;

  @NonNull public final TextView b2bNipInfo;

  @NonNull public final TextInputEditText b2cAdditionalPhoneEt;

  @NonNull public final TextInputLayout b2cAdditionalPhoneInputLayout;

  @NonNull public final TextInputEditText b2cCityEt;

  @NonNull public final TextInputLayout b2cCityInputLayout;

  @NonNull public final TextInputEditText b2cEmailEt;

  @NonNull public final TextInputLayout b2cEmailInputLayout;

  @NonNull public final LinearLayout b2cForms;

  @NonNull public final TextInputEditText b2cNameEt;

  @NonNull public final TextInputLayout b2cNameInputLayout;

  @NonNull public final TextInputEditText b2cPhoneEt;

  @NonNull public final TextInputLayout b2cPhoneInputLayout;

  @NonNull public final TextInputEditText b2cPostcodeEt;

  @NonNull public final TextInputLayout b2cPostcodeInputLayout;

  @NonNull public final AppCompatSpinner b2cSexSpinner;

  /**
   * Unlike its neighbours, this field is a nested binding object rather than a view. bind finds
   * the view with ID b2c_sex_spinner_required_tv, passes it to FieldRequiredBinding.bind and
   * stores the returned binding here.
   */
  @NonNull public final FieldRequiredBinding b2cSexSpinnerRequiredTv;

  @NonNull public final TextInputEditText b2cStreetEt;

  @NonNull public final TextInputLayout b2cStreetInputLayout;

  @NonNull public final TextInputEditText b2cSurnameEt;

  @NonNull public final TextInputLayout b2cSurnameInputLayout;

  @NonNull public final ImageView icInfo;

  @NonNull public final TextView myHallOpeningHours;

  @NonNull public final MaterialButton nextButton;

  @NonNull public final LinearLayout nipForm;

  @NonNull public final TextView note;

  /**
   * Same ScrollView instance as rootView. bind fills it by casting rootView, so there is no
   * separate lookup for it.
   */
  @NonNull public final ScrollView polandRegistrationFirstRoot;

  @NonNull public final SelgrosSwitch registrationTypeSwitch;

  @NonNull public final AppCompatCheckBox vatCheckbox;

  /**
   * Only bind calls this, after every argument has been found non-null. Argument order must match
   * the call in bind exactly. Many parameters share a type, so swapping two TextInputEditText
   * arguments would still compile but would wire the wrong views to the fields.
   */
  private FragmentRegistrationPolandFirstBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountTypeTv,
      @NonNull LinearLayout b2bApplicationUsageInfo,
      @NonNull TextInputEditText b2bCompanyAdditionalPhoneEt,
      @NonNull TextInputLayout b2bCompanyAdditionalPhoneInputLayout,
      @NonNull TextInputEditText b2bCompanyCityEt,
      @NonNull TextInputLayout b2bCompanyCityInputLayout,
      @NonNull TextInputEditText b2bCompanyEmailEt,
      @NonNull TextInputLayout b2bCompanyEmailInputLayout,
      @NonNull TextInputEditText b2bCompanyNameEt,
      @NonNull TextInputLayout b2bCompanyNameInputLayout,
      @NonNull TextInputEditText b2bCompanyNipEt,
      @NonNull TextInputLayout b2bCompanyNipInputLayout,
      @NonNull TextInputEditText b2bCompanyPhoneEt,
      @NonNull TextInputLayout b2bCompanyPhoneInputLayout,
      @NonNull TextInputEditText b2bCompanyPostcodeEt,
      @NonNull TextInputLayout b2bCompanyPostcodeInputLayout,
      @NonNull TextInputEditText b2bCompanyRegonEt,
      @NonNull TextInputLayout b2bCompanyRegonInputLayout,
      @NonNull TextInputEditText b2bCompanyStreetEt,
      @NonNull TextInputLayout b2bCompanyStreetInputLayout,
      @NonNull LinearLayout b2bForms, @NonNull LinearLayout b2bFormsDetails,
      @NonNull SelgrosSwitch b2bLegalRepresentativeSwitch,
      @NonNull TextView b2bLegalRepresentativeTv,
      @NonNull MaterialButton b2bNipAgainButton, @NonNull TextView b2bNipInfo,
      @NonNull TextInputEditText b2cAdditionalPhoneEt,
      @NonNull TextInputLayout b2cAdditionalPhoneInputLayout,
      @NonNull TextInputEditText b2cCityEt,
      @NonNull TextInputLayout b2cCityInputLayout,
      @NonNull TextInputEditText b2cEmailEt,
      @NonNull TextInputLayout b2cEmailInputLayout,
      @NonNull LinearLayout b2cForms, @NonNull TextInputEditText b2cNameEt,
      @NonNull TextInputLayout b2cNameInputLayout,
      @NonNull TextInputEditText b2cPhoneEt,
      @NonNull TextInputLayout b2cPhoneInputLayout,
      @NonNull TextInputEditText b2cPostcodeEt,
      @NonNull TextInputLayout b2cPostcodeInputLayout,
      @NonNull AppCompatSpinner b2cSexSpinner,
      @NonNull FieldRequiredBinding b2cSexSpinnerRequiredTv,
      @NonNull TextInputEditText b2cStreetEt,
      @NonNull TextInputLayout b2cStreetInputLayout,
      @NonNull TextInputEditText b2cSurnameEt,
      @NonNull TextInputLayout b2cSurnameInputLayout, @NonNull ImageView icInfo,
      @NonNull TextView myHallOpeningHours, @NonNull MaterialButton nextButton,
      @NonNull LinearLayout nipForm, @NonNull TextView note,
      @NonNull ScrollView polandRegistrationFirstRoot,
      @NonNull SelgrosSwitch registrationTypeSwitch,
      @NonNull AppCompatCheckBox vatCheckbox) {
    // Each assignment copies one argument into the field of the same name. rootView and
    // polandRegistrationFirstRoot receive the same object.
    this.rootView = rootView;
    this.accountTypeTv = accountTypeTv;
    this.b2bApplicationUsageInfo = b2bApplicationUsageInfo;
    this.b2bCompanyAdditionalPhoneEt = b2bCompanyAdditionalPhoneEt;
    this.b2bCompanyAdditionalPhoneInputLayout = b2bCompanyAdditionalPhoneInputLayout;
    this.b2bCompanyCityEt = b2bCompanyCityEt;
    this.b2bCompanyCityInputLayout = b2bCompanyCityInputLayout;
    this.b2bCompanyEmailEt = b2bCompanyEmailEt;
    this.b2bCompanyEmailInputLayout = b2bCompanyEmailInputLayout;
    this.b2bCompanyNameEt = b2bCompanyNameEt;
    this.b2bCompanyNameInputLayout = b2bCompanyNameInputLayout;
    this.b2bCompanyNipEt = b2bCompanyNipEt;
    this.b2bCompanyNipInputLayout = b2bCompanyNipInputLayout;
    this.b2bCompanyPhoneEt = b2bCompanyPhoneEt;
    this.b2bCompanyPhoneInputLayout = b2bCompanyPhoneInputLayout;
    this.b2bCompanyPostcodeEt = b2bCompanyPostcodeEt;
    this.b2bCompanyPostcodeInputLayout = b2bCompanyPostcodeInputLayout;
    this.b2bCompanyRegonEt = b2bCompanyRegonEt;
    this.b2bCompanyRegonInputLayout = b2bCompanyRegonInputLayout;
    this.b2bCompanyStreetEt = b2bCompanyStreetEt;
    this.b2bCompanyStreetInputLayout = b2bCompanyStreetInputLayout;
    this.b2bForms = b2bForms;
    this.b2bFormsDetails = b2bFormsDetails;
    this.b2bLegalRepresentativeSwitch = b2bLegalRepresentativeSwitch;
    this.b2bLegalRepresentativeTv = b2bLegalRepresentativeTv;
    this.b2bNipAgainButton = b2bNipAgainButton;
    this.b2bNipInfo = b2bNipInfo;
    this.b2cAdditionalPhoneEt = b2cAdditionalPhoneEt;
    this.b2cAdditionalPhoneInputLayout = b2cAdditionalPhoneInputLayout;
    this.b2cCityEt = b2cCityEt;
    this.b2cCityInputLayout = b2cCityInputLayout;
    this.b2cEmailEt = b2cEmailEt;
    this.b2cEmailInputLayout = b2cEmailInputLayout;
    this.b2cForms = b2cForms;
    this.b2cNameEt = b2cNameEt;
    this.b2cNameInputLayout = b2cNameInputLayout;
    this.b2cPhoneEt = b2cPhoneEt;
    this.b2cPhoneInputLayout = b2cPhoneInputLayout;
    this.b2cPostcodeEt = b2cPostcodeEt;
    this.b2cPostcodeInputLayout = b2cPostcodeInputLayout;
    this.b2cSexSpinner = b2cSexSpinner;
    // Stores the nested binding, not the raw view that was found under that ID.
    this.b2cSexSpinnerRequiredTv = b2cSexSpinnerRequiredTv;
    this.b2cStreetEt = b2cStreetEt;
    this.b2cStreetInputLayout = b2cStreetInputLayout;
    this.b2cSurnameEt = b2cSurnameEt;
    this.b2cSurnameInputLayout = b2cSurnameInputLayout;
    this.icInfo = icInfo;
    this.myHallOpeningHours = myHallOpeningHours;
    this.nextButton = nextButton;
    this.nipForm = nipForm;
    this.note = note;
    this.polandRegistrationFirstRoot = polandRegistrationFirstRoot;
    this.registrationTypeSwitch = registrationTypeSwitch;
    this.vatCheckbox = vatCheckbox;
  }

  /**
   * Satisfies ViewBinding with the narrower ScrollView return type, which Java allows as a
   * covariant override of getRoot.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView stored at construction, so repeated calls return the same instance.
    return rootView;
  }

  /**
   * Convenience form for callers with no parent. It inflates without layout parameters from a
   * parent and never attaches the result.
   */
  @NonNull
  public static FragmentRegistrationPolandFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent with attachToParent false is the only combination this delegation uses, so the
    // addView branch of the three-argument form is skipped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, optionally adds it to parent, then binds. When attachToParent is true,
   * parent must be non-null, because the attach step calls addView on it directly.
   */
  @NonNull
  public static FragmentRegistrationPolandFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the root, while a non-null parent still
    // supplies layout parameters for it. Attaching, when asked for, happens in the next step
    // instead.
    View root = inflater.inflate(R.layout.fragment_registration_poland_first, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent, using the layout parameters produced during
      // inflation.
      parent.addView(root);
    }
    // Binding runs after attaching, so a missing child view throws only after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree, including one inflated elsewhere. rootView must be a ScrollView,
   * because it is cast without a type check. It must also contain every ID below, or a
   * NullPointerException results.
   */
  @NonNull
  public static FragmentRegistrationPolandFirstBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its ID.
    int id;
    // Labelled block: each failed lookup breaks out of it with id still holding the ID just tried.
    // That skips the return and reaches the throw below. Reaching the end of the block means every
    // lookup succeeded.
    missingId: {
      // Lookups run in this fixed order and stop at the first null. For example, if both note and
      // vat_checkbox were absent, id would hold R.id.note when the block is left, and only that
      // name would appear in the message.
      id = R.id.account_type_tv;
      // The declared variable type fixes what the found view is cast to. A view of another class
      // under this ID would raise a ClassCastException here instead of leaving the block.
      TextView accountTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTv == null) {
        break missingId;
      }

      // Every call searches from rootView, so a view's depth in the hierarchy does not matter,
      // only that its ID is present somewhere beneath the root.
      id = R.id.b2b_application_usage_info;
      LinearLayout b2bApplicationUsageInfo = ViewBindings.findChildViewById(rootView, id);
      if (b2bApplicationUsageInfo == null) {
        break missingId;
      }

      id = R.id.b2b_company_additional_phone_et;
      TextInputEditText b2bCompanyAdditionalPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyAdditionalPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_additional_phone_input_layout;
      TextInputLayout b2bCompanyAdditionalPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyAdditionalPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_city_et;
      TextInputEditText b2bCompanyCityEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyCityEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_city_input_layout;
      TextInputLayout b2bCompanyCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyCityInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_email_et;
      TextInputEditText b2bCompanyEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyEmailEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_email_input_layout;
      TextInputLayout b2bCompanyEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_name_et;
      TextInputEditText b2bCompanyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyNameEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_name_input_layout;
      TextInputLayout b2bCompanyNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyNameInputLayout == null) {
        break missingId;
      }

      // The pairing rule holds here as for every field: the edit text and its wrapping layout are
      // two lookups, and either can be the one reported as missing.
      id = R.id.b2b_company_nip_et;
      TextInputEditText b2bCompanyNipEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyNipEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_nip_input_layout;
      TextInputLayout b2bCompanyNipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyNipInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_phone_et;
      TextInputEditText b2bCompanyPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_phone_input_layout;
      TextInputLayout b2bCompanyPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_postcode_et;
      TextInputEditText b2bCompanyPostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyPostcodeEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_postcode_input_layout;
      TextInputLayout b2bCompanyPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_regon_et;
      TextInputEditText b2bCompanyRegonEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyRegonEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_regon_input_layout;
      TextInputLayout b2bCompanyRegonInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyRegonInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_street_et;
      TextInputEditText b2bCompanyStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyStreetEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_street_input_layout;
      TextInputLayout b2bCompanyStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_forms;
      LinearLayout b2bForms = ViewBindings.findChildViewById(rootView, id);
      if (b2bForms == null) {
        break missingId;
      }

      id = R.id.b2b_forms_details;
      LinearLayout b2bFormsDetails = ViewBindings.findChildViewById(rootView, id);
      if (b2bFormsDetails == null) {
        break missingId;
      }

      // The custom switch class is found through the same generic call as the platform widgets.
      // Only the declared type of the local variable differs.
      id = R.id.b2b_legal_representative_switch;
      SelgrosSwitch b2bLegalRepresentativeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (b2bLegalRepresentativeSwitch == null) {
        break missingId;
      }

      id = R.id.b2b_legal_representative_tv;
      TextView b2bLegalRepresentativeTv = ViewBindings.findChildViewById(rootView, id);
      if (b2bLegalRepresentativeTv == null) {
        break missingId;
      }

      id = R.id.b2b_nip_again_button;
      MaterialButton b2bNipAgainButton = ViewBindings.findChildViewById(rootView, id);
      if (b2bNipAgainButton == null) {
        break missingId;
      }

      id = R.id.b2b_nip_info;
      TextView b2bNipInfo = ViewBindings.findChildViewById(rootView, id);
      if (b2bNipInfo == null) {
        break missingId;
      }

      // The b2c lookups follow the b2b ones, so a layout missing views from both groups always
      // reports a b2b ID first.
      id = R.id.b2c_additional_phone_et;
      TextInputEditText b2cAdditionalPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cAdditionalPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2c_additional_phone_input_layout;
      TextInputLayout b2cAdditionalPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cAdditionalPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2c_city_et;
      TextInputEditText b2cCityEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cCityEt == null) {
        break missingId;
      }

      id = R.id.b2c_city_input_layout;
      TextInputLayout b2cCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cCityInputLayout == null) {
        break missingId;
      }

      id = R.id.b2c_email_et;
      TextInputEditText b2cEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cEmailEt == null) {
        break missingId;
      }

      id = R.id.b2c_email_input_layout;
      TextInputLayout b2cEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.b2c_forms;
      LinearLayout b2cForms = ViewBindings.findChildViewById(rootView, id);
      if (b2cForms == null) {
        break missingId;
      }

      id = R.id.b2c_name_et;
      TextInputEditText b2cNameEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cNameEt == null) {
        break missingId;
      }

      id = R.id.b2c_name_input_layout;
      TextInputLayout b2cNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cNameInputLayout == null) {
        break missingId;
      }

      id = R.id.b2c_phone_et;
      TextInputEditText b2cPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2c_phone_input_layout;
      TextInputLayout b2cPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2c_postcode_et;
      TextInputEditText b2cPostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cPostcodeEt == null) {
        break missingId;
      }

      id = R.id.b2c_postcode_input_layout;
      TextInputLayout b2cPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.b2c_sex_spinner;
      AppCompatSpinner b2cSexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2cSexSpinner == null) {
        break missingId;
      }

      id = R.id.b2c_sex_spinner_required_tv;
      // Declared as a plain View because it is handed to FieldRequiredBinding.bind rather than
      // stored directly. The null check still runs first, so the nested bind never receives null.
      View b2cSexSpinnerRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (b2cSexSpinnerRequiredTv == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, before the street, surname and later lookups. The
      // nested binding is therefore built even if a later lookup fails and the whole result is
      // discarded.
      FieldRequiredBinding b2cSexSpinnerRequiredTvBinding = FieldRequiredBinding.bind(b2cSexSpinnerRequiredTv);

      id = R.id.b2c_street_et;
      TextInputEditText b2cStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cStreetEt == null) {
        break missingId;
      }

      id = R.id.b2c_street_input_layout;
      TextInputLayout b2cStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.b2c_surname_et;
      TextInputEditText b2cSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cSurnameEt == null) {
        break missingId;
      }

      id = R.id.b2c_surname_input_layout;
      TextInputLayout b2cSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cSurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.ic_info;
      ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
      if (icInfo == null) {
        break missingId;
      }

      id = R.id.my_hall_opening_hours;
      TextView myHallOpeningHours = ViewBindings.findChildViewById(rootView, id);
      if (myHallOpeningHours == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.nip_form;
      LinearLayout nipForm = ViewBindings.findChildViewById(rootView, id);
      if (nipForm == null) {
        break missingId;
      }

      id = R.id.note;
      TextView note = ViewBindings.findChildViewById(rootView, id);
      if (note == null) {
        break missingId;
      }

      // No lookup and no update of id happen here; the root itself is reused. If this cast fails,
      // a ClassCastException is thrown instead of the missing-view message.
      ScrollView polandRegistrationFirstRoot = (ScrollView) rootView;

      // From here id tracks lookups again. A missing registration_type_switch therefore reports
      // its own ID, not R.id.note.
      id = R.id.registration_type_switch;
      SelgrosSwitch registrationTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (registrationTypeSwitch == null) {
        break missingId;
      }

      id = R.id.vat_checkbox;
      AppCompatCheckBox vatCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (vatCheckbox == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view. rootView is cast again alongside
      // polandRegistrationFirstRoot, so both fields reference one object.
      return new FragmentRegistrationPolandFirstBinding((ScrollView) rootView, accountTypeTv,
          b2bApplicationUsageInfo, b2bCompanyAdditionalPhoneEt, b2bCompanyAdditionalPhoneInputLayout,
          b2bCompanyCityEt, b2bCompanyCityInputLayout, b2bCompanyEmailEt,
          b2bCompanyEmailInputLayout, b2bCompanyNameEt, b2bCompanyNameInputLayout,
          b2bCompanyNipEt, b2bCompanyNipInputLayout, b2bCompanyPhoneEt,
          b2bCompanyPhoneInputLayout, b2bCompanyPostcodeEt, b2bCompanyPostcodeInputLayout,
          b2bCompanyRegonEt, b2bCompanyRegonInputLayout, b2bCompanyStreetEt,
          b2bCompanyStreetInputLayout, b2bForms, b2bFormsDetails, b2bLegalRepresentativeSwitch,
          b2bLegalRepresentativeTv, b2bNipAgainButton, b2bNipInfo, b2cAdditionalPhoneEt,
          b2cAdditionalPhoneInputLayout, b2cCityEt, b2cCityInputLayout, b2cEmailEt,
          b2cEmailInputLayout, b2cForms, b2cNameEt, b2cNameInputLayout, b2cPhoneEt,
          b2cPhoneInputLayout, b2cPostcodeEt, b2cPostcodeInputLayout, b2cSexSpinner,
          b2cSexSpinnerRequiredTvBinding, b2cStreetEt, b2cStreetInputLayout, b2cSurnameEt,
          b2cSurnameInputLayout, icInfo, myHallOpeningHours, nextButton, nipForm, note,
          polandRegistrationFirstRoot, registrationTypeSwitch, vatCheckbox);
    }
    // The message uses the full resource name in package:type/entry form, for example
    // "net.elraria:id/note", rather than the raw integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is the failure signal for a missing view. Neither inflate overload
    // catches it, so it propagates to whoever asked for the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
