/*
 * Holds typed references to the views of the fragment_registration_russia_first layout, so callers
 * do not have to repeat lookups. An instance comes either from inflate, which inflates the layout
 * and can attach it to a parent, or from bind, when the view tree already exists. Both paths end
 * in bind, which finds each id under the root and passes the results to the private constructor.
 * Two children, the hall spinner and the required marker next to the first checkbox, are wrapped
 * in their own binding objects instead of being stored as plain views. If any id cannot be found,
 * bind throws and no instance is created, so a returned binding has no null fields.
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
import net.elraria.views.SelgrosSwitch;

/**
 * Implements ViewBinding so general code can call getRoot without knowing this layout. Every field
 * is final and set once in the constructor, so a binding always points at the view tree it was
 * built from.
 */
public final class FragmentRegistrationRussiaFirstBinding implements ViewBinding {
  /**
   * Top of the bound tree, returned by getRoot. bind passes the same object here and to
   * russiaRegistrationFirstRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountTypeTv;

  @NonNull
  public final TextInputEditText b2bCompanyNameEt;

  /**
   * Paired by name with b2bCompanyNameEt. The Material TextInputLayout carries hint and error
   * text, and the edit text carries the entered value, so code that adds or removes a field
   * usually has to touch both members.
   */
  @NonNull
  public final TextInputLayout b2bCompanyNameInputLayout;

  @NonNull
  public final TextInputEditText b2bEmailEt;

  @NonNull
  public final TextInputLayout b2bEmailInputLayout;

  /**
   * Container for the b2b input group. The class only holds the reference; any switching between
   * this group and b2cForms is done by callers.
   */
  @NonNull
  public final LinearLayout b2bForms;

  @NonNull
  public final TextInputEditText b2bPatronymicEt;

  @NonNull
  public final TextInputLayout b2bPatronymicInputLayout;

  @NonNull
  public final TextInputEditText b2bPhoneEt;

  @NonNull
  public final TextInputLayout b2bPhoneInputLayout;

  @NonNull
  public final TextInputEditText b2bSurnameEt;

  @NonNull
  public final TextInputLayout b2bSurnameInputLayout;

  @NonNull
  public final TextInputEditText b2cCityEt;

  @NonNull
  public final TextInputLayout b2cCityInputLayout;

  @NonNull
  public final TextInputEditText b2cEmailEt;

  @NonNull
  public final TextInputLayout b2cEmailInputLayout;

  /**
   * Counterpart container for the b2c input group, found and stored the same way as b2bForms.
   */
  @NonNull
  public final LinearLayout b2cForms;

  @NonNull
  public final TextInputEditText b2cJuridicalAddressEt;

  @NonNull
  public final TextInputLayout b2cJuridicalAddressInputLayout;

  @NonNull
  public final TextInputEditText b2cNameEt;

  @NonNull
  public final TextInputLayout b2cNameInputLayout;

  @NonNull
  public final TextInputEditText b2cPatronymicEt;

  @NonNull
  public final TextInputLayout b2cPatronymicInputLayout;

  @NonNull
  public final TextInputEditText b2cPhoneEt;

  @NonNull
  public final TextInputLayout b2cPhoneInputLayout;

  @NonNull
  public final TextInputEditText b2cPostcodeEt;

  @NonNull
  public final TextInputLayout b2cPostcodeInputLayout;

  @NonNull
  public final TextInputEditText b2cSurnameEt;

  @NonNull
  public final TextInputLayout b2cSurnameInputLayout;

  /**
   * Nested binding for the spinner, not a plain view. Reach the spinner's own children through
   * this object.
   */
  @NonNull
  public final FragmentRegistrationSpinnerBinding hallSpinner;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Stored next to its required marker below. This class only keeps both references and does not
   * decide when the marker is shown.
   */
  @NonNull
  public final AppCompatCheckBox registrationRussiaB2cCheckbox1;

  /**
   * Also a nested binding, built from the view found under the
   * registration_russia_b2c_checkbox_1_required_tv id.
   */
  @NonNull
  public final FieldRequiredBinding registrationRussiaB2cCheckbox1RequiredTv;

  @NonNull
  public final AppCompatCheckBox registrationRussiaB2cCheckbox2;

  @NonNull
  public final AppCompatCheckBox registrationRussiaB2cCheckbox3;

  @NonNull
  public final TextView registrationRussiaRulesInfo1;

  /**
   * Custom switch class from net.elraria.views. The found view is cast to this type when it is
   * assigned, so the layout must declare that class under this id or a ClassCastException follows.
   */
  @NonNull
  public final SelgrosSwitch registrationTypeSwitch;

  /**
   * Same object as rootView. bind fills both from the one cast, so this public field and getRoot
   * always return the same ScrollView.
   */
  @NonNull
  public final ScrollView russiaRegistrationFirstRoot;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * The constructor only stores them.
   */
  private FragmentRegistrationRussiaFirstBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountTypeTv, @NonNull TextInputEditText b2bCompanyNameEt,
      @NonNull TextInputLayout b2bCompanyNameInputLayout, @NonNull TextInputEditText b2bEmailEt,
      @NonNull TextInputLayout b2bEmailInputLayout, @NonNull LinearLayout b2bForms,
      @NonNull TextInputEditText b2bPatronymicEt, @NonNull TextInputLayout b2bPatronymicInputLayout,
      @NonNull TextInputEditText b2bPhoneEt, @NonNull TextInputLayout b2bPhoneInputLayout,
      @NonNull TextInputEditText b2bSurnameEt, @NonNull TextInputLayout b2bSurnameInputLayout,
      @NonNull TextInputEditText b2cCityEt, @NonNull TextInputLayout b2cCityInputLayout,
      @NonNull TextInputEditText b2cEmailEt, @NonNull TextInputLayout b2cEmailInputLayout,
      @NonNull LinearLayout b2cForms, @NonNull TextInputEditText b2cJuridicalAddressEt,
      @NonNull TextInputLayout b2cJuridicalAddressInputLayout,
      @NonNull TextInputEditText b2cNameEt, @NonNull TextInputLayout b2cNameInputLayout,
      @NonNull TextInputEditText b2cPatronymicEt,
      @NonNull TextInputLayout b2cPatronymicInputLayout, @NonNull TextInputEditText b2cPhoneEt,
      @NonNull TextInputLayout b2cPhoneInputLayout, @NonNull TextInputEditText b2cPostcodeEt,
      @NonNull TextInputLayout b2cPostcodeInputLayout, @NonNull TextInputEditText b2cSurnameEt,
      @NonNull TextInputLayout b2cSurnameInputLayout,
      @NonNull FragmentRegistrationSpinnerBinding hallSpinner, @NonNull MaterialButton nextButton,
      @NonNull AppCompatCheckBox registrationRussiaB2cCheckbox1,
      @NonNull FieldRequiredBinding registrationRussiaB2cCheckbox1RequiredTv,
      @NonNull AppCompatCheckBox registrationRussiaB2cCheckbox2,
      @NonNull AppCompatCheckBox registrationRussiaB2cCheckbox3,
      @NonNull TextView registrationRussiaRulesInfo1,
      @NonNull SelgrosSwitch registrationTypeSwitch,
      @NonNull ScrollView russiaRegistrationFirstRoot) {
    // These assignments copy references only. The binding holds the same view objects that live in
    // the tree, so changes made through a field show up on screen.
    this.rootView = rootView;
    this.accountTypeTv = accountTypeTv;
    this.b2bCompanyNameEt = b2bCompanyNameEt;
    this.b2bCompanyNameInputLayout = b2bCompanyNameInputLayout;
    this.b2bEmailEt = b2bEmailEt;
    this.b2bEmailInputLayout = b2bEmailInputLayout;
    this.b2bForms = b2bForms;
    this.b2bPatronymicEt = b2bPatronymicEt;
    this.b2bPatronymicInputLayout = b2bPatronymicInputLayout;
    this.b2bPhoneEt = b2bPhoneEt;
    this.b2bPhoneInputLayout = b2bPhoneInputLayout;
    this.b2bSurnameEt = b2bSurnameEt;
    this.b2bSurnameInputLayout = b2bSurnameInputLayout;
    this.b2cCityEt = b2cCityEt;
    this.b2cCityInputLayout = b2cCityInputLayout;
    this.b2cEmailEt = b2cEmailEt;
    this.b2cEmailInputLayout = b2cEmailInputLayout;
    this.b2cForms = b2cForms;
    this.b2cJuridicalAddressEt = b2cJuridicalAddressEt;
    this.b2cJuridicalAddressInputLayout = b2cJuridicalAddressInputLayout;
    this.b2cNameEt = b2cNameEt;
    this.b2cNameInputLayout = b2cNameInputLayout;
    this.b2cPatronymicEt = b2cPatronymicEt;
    this.b2cPatronymicInputLayout = b2cPatronymicInputLayout;
    this.b2cPhoneEt = b2cPhoneEt;
    this.b2cPhoneInputLayout = b2cPhoneInputLayout;
    this.b2cPostcodeEt = b2cPostcodeEt;
    this.b2cPostcodeInputLayout = b2cPostcodeInputLayout;
    this.b2cSurnameEt = b2cSurnameEt;
    this.b2cSurnameInputLayout = b2cSurnameInputLayout;
    this.hallSpinner = hallSpinner;
    this.nextButton = nextButton;
    this.registrationRussiaB2cCheckbox1 = registrationRussiaB2cCheckbox1;
    this.registrationRussiaB2cCheckbox1RequiredTv = registrationRussiaB2cCheckbox1RequiredTv;
    this.registrationRussiaB2cCheckbox2 = registrationRussiaB2cCheckbox2;
    this.registrationRussiaB2cCheckbox3 = registrationRussiaB2cCheckbox3;
    this.registrationRussiaRulesInfo1 = registrationRussiaRulesInfo1;
    this.registrationTypeSwitch = registrationTypeSwitch;
    this.russiaRegistrationFirstRoot = russiaRegistrationFirstRoot;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers can use scrolling methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Short form for when there is no parent. The layout is inflated without a parent and never
   * attached, so the root gets no layout params from a parent.
   */
  @NonNull
  public static FragmentRegistrationRussiaFirstBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false keeps the three-argument path safe: the addView branch is skipped,
    // so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static FragmentRegistrationRussiaFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout attributes can be resolved against it. The attach flag
    // is always false, so attaching is done by hand below, and the returned view is the inflated
    // root, not the parent.
    View root = inflater.inflate(R.layout.fragment_registration_russia_first, parent, false);
    // addView with one argument appends the root after the parent's existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end here, so a layout missing an id fails with the same exception as a
    // direct bind.
    return bind(root);
  }

  /**
   * Looks up each id under rootView in a fixed order and stops at the first one that is missing.
   * If several are missing, only the earliest in this order is named in the message, so fixing one
   * can expose the next.
   */
  @NonNull
  public static FragmentRegistrationRussiaFirstBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the exception below with its id.
    int id;
    // The labeled block lets each failed check jump past the return while id still holds the id
    // that failed. Control leaves the block only through a break or through the return.
    missingId: {
      // ViewBindings.findChildViewById searches the views below rootView and returns the match
      // typed as the variable it is assigned to.
      id = R.id.account_type_tv;
      TextView accountTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTv == null) {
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

      id = R.id.b2b_email_et;
      TextInputEditText b2bEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bEmailEt == null) {
        break missingId;
      }

      id = R.id.b2b_email_input_layout;
      TextInputLayout b2bEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_forms;
      LinearLayout b2bForms = ViewBindings.findChildViewById(rootView, id);
      if (b2bForms == null) {
        break missingId;
      }

      id = R.id.b2b_patronymic_et;
      TextInputEditText b2bPatronymicEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPatronymicEt == null) {
        break missingId;
      }

      id = R.id.b2b_patronymic_input_layout;
      TextInputLayout b2bPatronymicInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPatronymicInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_phone_et;
      TextInputEditText b2bPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2b_phone_input_layout;
      TextInputLayout b2bPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_surname_et;
      TextInputEditText b2bSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bSurnameEt == null) {
        break missingId;
      }

      id = R.id.b2b_surname_input_layout;
      TextInputLayout b2bSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bSurnameInputLayout == null) {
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

      id = R.id.b2c_juridical_address_et;
      TextInputEditText b2cJuridicalAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cJuridicalAddressEt == null) {
        break missingId;
      }

      id = R.id.b2c_juridical_address_input_layout;
      TextInputLayout b2cJuridicalAddressInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cJuridicalAddressInputLayout == null) {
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

      id = R.id.b2c_patronymic_et;
      TextInputEditText b2cPatronymicEt = ViewBindings.findChildViewById(rootView, id);
      if (b2cPatronymicEt == null) {
        break missingId;
      }

      id = R.id.b2c_patronymic_input_layout;
      TextInputLayout b2cPatronymicInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2cPatronymicInputLayout == null) {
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

      id = R.id.hall_spinner;
      // Looked up as a plain View because its typed access comes from wrapping it in a binding in
      // the next step.
      View hallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hallSpinner == null) {
        break missingId;
      }
      // The wrap runs only after the null check, so the nested bind never receives null. Any
      // exception thrown by that bind passes straight out of this method and skips the missing-id
      // message below.
      FragmentRegistrationSpinnerBinding binding_hallSpinner = FragmentRegistrationSpinnerBinding.bind(hallSpinner);

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.registration_russia_b2c_checkbox_1;
      AppCompatCheckBox registrationRussiaB2cCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2cCheckbox1 == null) {
        break missingId;
      }

      id = R.id.registration_russia_b2c_checkbox_1_required_tv;
      // Same pattern as the hall spinner: found as a View, then wrapped in FieldRequiredBinding
      // after the null check.
      View registrationRussiaB2cCheckbox1RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2cCheckbox1RequiredTv == null) {
        break missingId;
      }
      FieldRequiredBinding binding_registrationRussiaB2cCheckbox1RequiredTv = FieldRequiredBinding.bind(registrationRussiaB2cCheckbox1RequiredTv);

      id = R.id.registration_russia_b2c_checkbox_2;
      AppCompatCheckBox registrationRussiaB2cCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2cCheckbox2 == null) {
        break missingId;
      }

      id = R.id.registration_russia_b2c_checkbox_3;
      AppCompatCheckBox registrationRussiaB2cCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2cCheckbox3 == null) {
        break missingId;
      }

      id = R.id.registration_russia_rules_info_1;
      TextView registrationRussiaRulesInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaRulesInfo1 == null) {
        break missingId;
      }

      id = R.id.registration_type_switch;
      SelgrosSwitch registrationTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (registrationTypeSwitch == null) {
        break missingId;
      }

      // Unchecked cast. If the layout root is not a ScrollView, this throws ClassCastException
      // here, after every child lookup has passed.
      ScrollView russiaRegistrationFirstRoot = (ScrollView) rootView;

      // The argument order must match the constructor's parameter order exactly. Many neighbouring
      // parameters share a type, so swapping two TextInputEditText values would still compile and
      // bind the wrong fields.
      return new FragmentRegistrationRussiaFirstBinding((ScrollView) rootView, accountTypeTv,
          b2bCompanyNameEt, b2bCompanyNameInputLayout, b2bEmailEt, b2bEmailInputLayout, b2bForms,
          b2bPatronymicEt, b2bPatronymicInputLayout, b2bPhoneEt, b2bPhoneInputLayout, b2bSurnameEt,
          b2bSurnameInputLayout, b2cCityEt, b2cCityInputLayout, b2cEmailEt, b2cEmailInputLayout,
          b2cForms, b2cJuridicalAddressEt, b2cJuridicalAddressInputLayout, b2cNameEt,
          b2cNameInputLayout, b2cPatronymicEt, b2cPatronymicInputLayout, b2cPhoneEt,
          b2cPhoneInputLayout, b2cPostcodeEt, b2cPostcodeInputLayout, b2cSurnameEt,
          b2cSurnameInputLayout, binding_hallSpinner, nextButton, registrationRussiaB2cCheckbox1,
          binding_registrationRussiaB2cCheckbox1RequiredTv, registrationRussiaB2cCheckbox2,
          registrationRussiaB2cCheckbox3, registrationRussiaRulesInfo1, registrationTypeSwitch,
          russiaRegistrationFirstRoot);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full name, so a
    // missing next_button gives a message ending in id/next_button, with the resource package in
    // front, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, naming the view, instead of later as an unexplained null
    // when a field is first used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
