/*
 * Holds typed references to the views of one registration layout, so callers reach each field
 * without repeating id lookups. The inflate overloads build the view tree from the layout resource
 * and always pass its root to bind. bind looks up every required view by id, in a fixed order, and
 * wraps each included spinner view in its own nested binding. It then hands all results to the
 * private constructor. If any lookup comes back empty, binding stops and a NullPointerException
 * names the first missing id, so a returned binding never holds a null field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;
import net.elraria.views.SelgrosSwitch;

/**
 * Every field is final and set once by the private constructor. A binding therefore keeps the same
 * view objects for its whole life, and callers get a new binding only by calling inflate or bind
 * again.
 */
public final class FragmentRegistrationRomaniaFirstBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind passes the same object as
   * romaniaRegistrationFirstRoot, so both refer to one ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView accountTypeTv;

  /**
   * The group and the two AppCompatRadioButton fields are found by separate ids. This class does
   * not relate them; any link between them comes from the layout, not from this code.
   */
  @NonNull
  public final RadioGroup b2bCardDeliveryAddress;

  /**
   * Each ...Et field has a matching ...InputLayout field. Both are looked up by their own ids, so
   * neither is derived from the other here, and a layout that drops either one makes bind fail.
   */
  @NonNull
  public final TextInputEditText b2bCityEt;

  @NonNull
  public final TextInputLayout b2bCityInputLayout;

  @NonNull
  public final TextInputEditText b2bCompanyNameEt;

  @NonNull
  public final TextInputLayout b2bCompanyNameInputLayout;

  /**
   * The three consent checkboxes are bound independently. Their checked state is neither read nor
   * set in this class.
   */
  @NonNull
  public final AppCompatCheckBox b2bConsentsEmail;

  @NonNull
  public final AppCompatCheckBox b2bConsentsPhone;

  @NonNull
  public final AppCompatCheckBox b2bConsentsSms;

  @NonNull
  public final TextInputEditText b2bEmailEt;

  @NonNull
  public final TextInputLayout b2bEmailInputLayout;

  /**
   * Container for the b2b fields; b2cForms plays the same part for the b2c fields. The fields
   * inside are also exposed directly, so callers need no nested lookups through the container.
   */
  @NonNull
  public final LinearLayout b2bForms;

  /**
   * A nested binding rather than a view. bind builds it from the view found under the
   * b2b_hall_spinner id, so the included views are reached through this object.
   */
  @NonNull
  public final FragmentRegistrationSpinnerBinding b2bHallSpinner;

  @NonNull
  public final TextInputEditText b2bNipEt;

  @NonNull
  public final TextInputLayout b2bNipInputLayout;

  @NonNull
  public final TextInputEditText b2bPhoneEt;

  @NonNull
  public final TextInputLayout b2bPhoneInputLayout;

  @NonNull
  public final TextInputEditText b2bPostcodeEt;

  @NonNull
  public final TextInputLayout b2bPostcodeInputLayout;

  @NonNull
  public final FragmentRegistrationSpinnerBinding b2bProvinceSpinner;

  /**
   * Both LinearLayouts are found by id like the form fields. Their visibility is not touched in
   * this class.
   */
  @NonNull
  public final LinearLayout b2bSecondAddress;

  @NonNull
  public final LinearLayout b2bSecondAddressChooser;

  /**
   * The third of four nested spinner bindings, alongside b2bHallSpinner, b2bProvinceSpinner and
   * b2cProvinceSpinner. All are built the same way in bind.
   */
  @NonNull
  public final FragmentRegistrationSpinnerBinding b2bSecondProvinceSpinner;

  @NonNull
  public final TextInputEditText b2bStreetEt;

  @NonNull
  public final TextInputLayout b2bStreetInputLayout;

  @NonNull
  public final TextInputEditText b2cCityEt;

  @NonNull
  public final TextInputLayout b2cCityInputLayout;

  @NonNull
  public final TextInputEditText b2cEmailEt;

  @NonNull
  public final TextInputLayout b2cEmailInputLayout;

  @NonNull
  public final LinearLayout b2cForms;

  @NonNull
  public final TextInputEditText b2cNameEt;

  @NonNull
  public final TextInputLayout b2cNameInputLayout;

  @NonNull
  public final TextInputEditText b2cPhoneEt;

  @NonNull
  public final TextInputLayout b2cPhoneInputLayout;

  @NonNull
  public final TextInputEditText b2cPostcodeEt;

  @NonNull
  public final TextInputLayout b2cPostcodeInputLayout;

  @NonNull
  public final FragmentRegistrationSpinnerBinding b2cProvinceSpinner;

  @NonNull
  public final TextInputEditText b2cStreetEt;

  @NonNull
  public final TextInputLayout b2cStreetInputLayout;

  @NonNull
  public final TextInputEditText b2cSurnameEt;

  @NonNull
  public final TextInputLayout b2cSurnameInputLayout;

  @NonNull
  public final AppCompatRadioButton cardDeliverDifferentAddress;

  @NonNull
  public final AppCompatRadioButton cardDeliverSameAddress;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView registrationInfo;

  /**
   * Typed as a custom view class from the app's views package. If a view of another class sits
   * under this id, the assignment in bind fails with ClassCastException rather than the
   * missing-view NullPointerException.
   */
  @NonNull
  public final SelgrosSwitch registrationTypeSwitch;

  /**
   * Not found by lookup. bind casts the root itself into this field, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final ScrollView romaniaRegistrationFirstRoot;

  /**
   * The second-address fields repeat the b2b city, company name, postcode and street pairs under
   * second_ ids. They are bound separately from the first set, so both sets exist together in the
   * tree.
   */
  @NonNull
  public final TextInputEditText secondB2bCityEt;

  @NonNull
  public final TextInputLayout secondB2bCityInputLayout;

  @NonNull
  public final TextInputEditText secondB2bCompanyNameEt;

  @NonNull
  public final TextInputLayout secondB2bCompanyNameInputLayout;

  @NonNull
  public final TextInputEditText secondB2bPostcodeEt;

  @NonNull
  public final TextInputLayout secondB2bPostcodeInputLayout;

  @NonNull
  public final TextInputEditText secondB2bStreetEt;

  @NonNull
  public final TextInputLayout secondB2bStreetInputLayout;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null. The
   * parameters follow the field order, and the call in bind passes them in that same order.
   */
  private FragmentRegistrationRomaniaFirstBinding(@NonNull ScrollView rootView,
      @NonNull TextView accountTypeTv, @NonNull RadioGroup b2bCardDeliveryAddress,
      @NonNull TextInputEditText b2bCityEt, @NonNull TextInputLayout b2bCityInputLayout,
      @NonNull TextInputEditText b2bCompanyNameEt,
      @NonNull TextInputLayout b2bCompanyNameInputLayout,
      @NonNull AppCompatCheckBox b2bConsentsEmail, @NonNull AppCompatCheckBox b2bConsentsPhone,
      @NonNull AppCompatCheckBox b2bConsentsSms, @NonNull TextInputEditText b2bEmailEt,
      @NonNull TextInputLayout b2bEmailInputLayout, @NonNull LinearLayout b2bForms,
      @NonNull FragmentRegistrationSpinnerBinding b2bHallSpinner,
      @NonNull TextInputEditText b2bNipEt, @NonNull TextInputLayout b2bNipInputLayout,
      @NonNull TextInputEditText b2bPhoneEt, @NonNull TextInputLayout b2bPhoneInputLayout,
      @NonNull TextInputEditText b2bPostcodeEt, @NonNull TextInputLayout b2bPostcodeInputLayout,
      @NonNull FragmentRegistrationSpinnerBinding b2bProvinceSpinner,
      @NonNull LinearLayout b2bSecondAddress, @NonNull LinearLayout b2bSecondAddressChooser,
      @NonNull FragmentRegistrationSpinnerBinding b2bSecondProvinceSpinner,
      @NonNull TextInputEditText b2bStreetEt, @NonNull TextInputLayout b2bStreetInputLayout,
      @NonNull TextInputEditText b2cCityEt, @NonNull TextInputLayout b2cCityInputLayout,
      @NonNull TextInputEditText b2cEmailEt, @NonNull TextInputLayout b2cEmailInputLayout,
      @NonNull LinearLayout b2cForms, @NonNull TextInputEditText b2cNameEt,
      @NonNull TextInputLayout b2cNameInputLayout, @NonNull TextInputEditText b2cPhoneEt,
      @NonNull TextInputLayout b2cPhoneInputLayout, @NonNull TextInputEditText b2cPostcodeEt,
      @NonNull TextInputLayout b2cPostcodeInputLayout,
      @NonNull FragmentRegistrationSpinnerBinding b2cProvinceSpinner,
      @NonNull TextInputEditText b2cStreetEt, @NonNull TextInputLayout b2cStreetInputLayout,
      @NonNull TextInputEditText b2cSurnameEt, @NonNull TextInputLayout b2cSurnameInputLayout,
      @NonNull AppCompatRadioButton cardDeliverDifferentAddress,
      @NonNull AppCompatRadioButton cardDeliverSameAddress, @NonNull MaterialButton nextButton,
      @NonNull TextView registrationInfo, @NonNull SelgrosSwitch registrationTypeSwitch,
      @NonNull ScrollView romaniaRegistrationFirstRoot, @NonNull TextInputEditText secondB2bCityEt,
      @NonNull TextInputLayout secondB2bCityInputLayout,
      @NonNull TextInputEditText secondB2bCompanyNameEt,
      @NonNull TextInputLayout secondB2bCompanyNameInputLayout,
      @NonNull TextInputEditText secondB2bPostcodeEt,
      @NonNull TextInputLayout secondB2bPostcodeInputLayout,
      @NonNull TextInputEditText secondB2bStreetEt,
      @NonNull TextInputLayout secondB2bStreetInputLayout) {
    // Plain assignments with no checks of their own; the non-null guarantee rests entirely on bind
    // having run its lookups first.
    this.rootView = rootView;
    this.accountTypeTv = accountTypeTv;
    this.b2bCardDeliveryAddress = b2bCardDeliveryAddress;
    this.b2bCityEt = b2bCityEt;
    this.b2bCityInputLayout = b2bCityInputLayout;
    this.b2bCompanyNameEt = b2bCompanyNameEt;
    this.b2bCompanyNameInputLayout = b2bCompanyNameInputLayout;
    this.b2bConsentsEmail = b2bConsentsEmail;
    this.b2bConsentsPhone = b2bConsentsPhone;
    this.b2bConsentsSms = b2bConsentsSms;
    this.b2bEmailEt = b2bEmailEt;
    this.b2bEmailInputLayout = b2bEmailInputLayout;
    this.b2bForms = b2bForms;
    this.b2bHallSpinner = b2bHallSpinner;
    this.b2bNipEt = b2bNipEt;
    this.b2bNipInputLayout = b2bNipInputLayout;
    this.b2bPhoneEt = b2bPhoneEt;
    this.b2bPhoneInputLayout = b2bPhoneInputLayout;
    this.b2bPostcodeEt = b2bPostcodeEt;
    this.b2bPostcodeInputLayout = b2bPostcodeInputLayout;
    this.b2bProvinceSpinner = b2bProvinceSpinner;
    this.b2bSecondAddress = b2bSecondAddress;
    this.b2bSecondAddressChooser = b2bSecondAddressChooser;
    this.b2bSecondProvinceSpinner = b2bSecondProvinceSpinner;
    this.b2bStreetEt = b2bStreetEt;
    this.b2bStreetInputLayout = b2bStreetInputLayout;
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
    this.b2cProvinceSpinner = b2cProvinceSpinner;
    this.b2cStreetEt = b2cStreetEt;
    this.b2cStreetInputLayout = b2cStreetInputLayout;
    this.b2cSurnameEt = b2cSurnameEt;
    this.b2cSurnameInputLayout = b2cSurnameInputLayout;
    this.cardDeliverDifferentAddress = cardDeliverDifferentAddress;
    this.cardDeliverSameAddress = cardDeliverSameAddress;
    this.nextButton = nextButton;
    this.registrationInfo = registrationInfo;
    this.registrationTypeSwitch = registrationTypeSwitch;
    this.romaniaRegistrationFirstRoot = romaniaRegistrationFirstRoot;
    this.secondB2bCityEt = secondB2bCityEt;
    this.secondB2bCityInputLayout = secondB2bCityInputLayout;
    this.secondB2bCompanyNameEt = secondB2bCompanyNameEt;
    this.secondB2bCompanyNameInputLayout = secondB2bCompanyNameInputLayout;
    this.secondB2bPostcodeEt = secondB2bPostcodeEt;
    this.secondB2bPostcodeInputLayout = secondB2bPostcodeInputLayout;
    this.secondB2bStreetEt = secondB2bStreetEt;
    this.secondB2bStreetInputLayout = secondB2bStreetInputLayout;
  }

  /**
   * Narrows ViewBinding's View return type to ScrollView, so callers can use scroll methods
   * without a cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false): the layout is built with no parent, and its root
   * stays detached until the caller adds it somewhere.
   */
  @NonNull
  public static FragmentRegistrationRomaniaFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because that path calls parent.addView on it.
   * parent may be null only when attachToParent is false.
   */
  @NonNull
  public static FragmentRegistrationRomaniaFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, even when a parent is given.
    // LayoutInflater.inflate returns the parent instead of the new root when attaching, and bind
    // needs the layout root. The parent is still used to resolve layout parameters.
    View root = inflater.inflate(R.layout.fragment_registration_romania_first, parent, false);
    // Attaching is done here by hand after inflation, so the returned root stays the inflated
    // ScrollView. Example: inflate(inflater, container, true) inflates with container for layout
    // parameters, adds the root to container, then binds that root.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs only after any attachment, so a missing view throws after the root has already
    // been added to parent.
    return bind(root);
  }

  /**
   * Accepts any view whose tree holds all the required ids; it does not have to come from inflate.
   * The root must be a ScrollView, or the casts near the end throw ClassCastException after every
   * lookup has passed.
   */
  @NonNull
  public static FragmentRegistrationRomaniaFirstBinding bind(@NonNull View rootView) {
    // Every lookup leaves the block on a missing view; the id then names it in the exception.
    int id;
    // A labeled block stands in for a goto. Each failed check jumps past the return to the shared
    // error path, so id must be assigned before each lookup for the message to name the right
    // view.
    missingId: {
      id = R.id.account_type_tv;
      // ViewBindings.findChildViewById searches below rootView and returns null when nothing
      // matches. The result is cast to the variable's declared type, so a wrong view class under
      // the id fails here.
      TextView accountTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTypeTv == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_address;
      RadioGroup b2bCardDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.b2b_city_et;
      TextInputEditText b2bCityEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCityEt == null) {
        break missingId;
      }

      id = R.id.b2b_city_input_layout;
      TextInputLayout b2bCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCityInputLayout == null) {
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

      id = R.id.b2b_consents_email;
      AppCompatCheckBox b2bConsentsEmail = ViewBindings.findChildViewById(rootView, id);
      if (b2bConsentsEmail == null) {
        break missingId;
      }

      id = R.id.b2b_consents_phone;
      AppCompatCheckBox b2bConsentsPhone = ViewBindings.findChildViewById(rootView, id);
      if (b2bConsentsPhone == null) {
        break missingId;
      }

      id = R.id.b2b_consents_sms;
      AppCompatCheckBox b2bConsentsSms = ViewBindings.findChildViewById(rootView, id);
      if (b2bConsentsSms == null) {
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

      id = R.id.b2b_hall_spinner;
      // Held as a plain View because the id marks the root of an included layout. Only the nested
      // binding created from it is stored.
      View b2bHallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2bHallSpinner == null) {
        break missingId;
      }
      // Runs right after the null check, so the nested bind only ever gets a view that was found.
      // Any failure inside it comes from the nested binding's own rules, not this block's label.
      FragmentRegistrationSpinnerBinding b2bHallSpinnerBinding = FragmentRegistrationSpinnerBinding.bind(b2bHallSpinner);

      id = R.id.b2b_nip_et;
      TextInputEditText b2bNipEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bNipEt == null) {
        break missingId;
      }

      id = R.id.b2b_nip_input_layout;
      TextInputLayout b2bNipInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bNipInputLayout == null) {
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

      id = R.id.b2b_postcode_et;
      TextInputEditText b2bPostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPostcodeEt == null) {
        break missingId;
      }

      id = R.id.b2b_postcode_input_layout;
      TextInputLayout b2bPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_province_spinner;
      // Same two-step pattern as the hall spinner: find the included root, check it for null, then
      // wrap it.
      View b2bProvinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2bProvinceSpinner == null) {
        break missingId;
      }
      FragmentRegistrationSpinnerBinding b2bProvinceSpinnerBinding = FragmentRegistrationSpinnerBinding.bind(b2bProvinceSpinner);

      id = R.id.b2b_second_address;
      LinearLayout b2bSecondAddress = ViewBindings.findChildViewById(rootView, id);
      if (b2bSecondAddress == null) {
        break missingId;
      }

      id = R.id.b2b_second_address_chooser;
      LinearLayout b2bSecondAddressChooser = ViewBindings.findChildViewById(rootView, id);
      if (b2bSecondAddressChooser == null) {
        break missingId;
      }

      id = R.id.b2b_second_province_spinner;
      // The second-address province spinner is required like the others. A layout without it fails
      // here even if the second-address fields are never shown.
      View b2bSecondProvinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2bSecondProvinceSpinner == null) {
        break missingId;
      }
      FragmentRegistrationSpinnerBinding b2bSecondProvinceSpinnerBinding = FragmentRegistrationSpinnerBinding.bind(b2bSecondProvinceSpinner);

      id = R.id.b2b_street_et;
      TextInputEditText b2bStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bStreetEt == null) {
        break missingId;
      }

      id = R.id.b2b_street_input_layout;
      TextInputLayout b2bStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bStreetInputLayout == null) {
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

      // The only spinner in the b2c group. It uses the same nested binding class as the three b2b
      // spinners, so all four expose the same fields.
      id = R.id.b2c_province_spinner;
      View b2cProvinceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2cProvinceSpinner == null) {
        break missingId;
      }
      FragmentRegistrationSpinnerBinding b2cProvinceSpinnerBinding = FragmentRegistrationSpinnerBinding.bind(b2cProvinceSpinner);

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

      // The two radio buttons are found directly by id, so code that uses them does not depend on
      // how the group lays them out.
      id = R.id.card_deliver_different_address;
      AppCompatRadioButton cardDeliverDifferentAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardDeliverDifferentAddress == null) {
        break missingId;
      }

      id = R.id.card_deliver_same_address;
      AppCompatRadioButton cardDeliverSameAddress = ViewBindings.findChildViewById(rootView, id);
      if (cardDeliverSameAddress == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.registration_info;
      TextView registrationInfo = ViewBindings.findChildViewById(rootView, id);
      if (registrationInfo == null) {
        break missingId;
      }

      // As with every other lookup, a null result sends control to the error path with id holding
      // R.id.registration_type_switch.
      id = R.id.registration_type_switch;
      SelgrosSwitch registrationTypeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (registrationTypeSwitch == null) {
        break missingId;
      }

      // The root's own id is not looked up; the view passed in is used directly. Both this cast
      // and the one in the constructor call need rootView to be a ScrollView.
      ScrollView romaniaRegistrationFirstRoot = (ScrollView) rootView;

      // The lookups continue after the root cast in field order, so a layout missing a second_
      // view fails only after every earlier view has been found.
      id = R.id.second_b2b_city_et;
      TextInputEditText secondB2bCityEt = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bCityEt == null) {
        break missingId;
      }

      id = R.id.second_b2b_city_input_layout;
      TextInputLayout secondB2bCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bCityInputLayout == null) {
        break missingId;
      }

      id = R.id.second_b2b_company_name_et;
      TextInputEditText secondB2bCompanyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bCompanyNameEt == null) {
        break missingId;
      }

      id = R.id.second_b2b_company_name_input_layout;
      TextInputLayout secondB2bCompanyNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bCompanyNameInputLayout == null) {
        break missingId;
      }

      id = R.id.second_b2b_postcode_et;
      TextInputEditText secondB2bPostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bPostcodeEt == null) {
        break missingId;
      }

      id = R.id.second_b2b_postcode_input_layout;
      TextInputLayout secondB2bPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.second_b2b_street_et;
      TextInputEditText secondB2bStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bStreetEt == null) {
        break missingId;
      }

      id = R.id.second_b2b_street_input_layout;
      TextInputLayout secondB2bStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondB2bStreetInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. This is the only place the constructor is
      // called, so every binding it returns holds only non-null views.
      return new FragmentRegistrationRomaniaFirstBinding((ScrollView) rootView, accountTypeTv,
          b2bCardDeliveryAddress, b2bCityEt, b2bCityInputLayout, b2bCompanyNameEt,
          b2bCompanyNameInputLayout, b2bConsentsEmail, b2bConsentsPhone, b2bConsentsSms,
          b2bEmailEt, b2bEmailInputLayout, b2bForms, b2bHallSpinnerBinding, b2bNipEt,
          b2bNipInputLayout, b2bPhoneEt, b2bPhoneInputLayout, b2bPostcodeEt, b2bPostcodeInputLayout,
          b2bProvinceSpinnerBinding, b2bSecondAddress, b2bSecondAddressChooser,
          b2bSecondProvinceSpinnerBinding, b2bStreetEt, b2bStreetInputLayout, b2cCityEt,
          b2cCityInputLayout, b2cEmailEt, b2cEmailInputLayout, b2cForms, b2cNameEt,
          b2cNameInputLayout, b2cPhoneEt, b2cPhoneInputLayout, b2cPostcodeEt,
          b2cPostcodeInputLayout, b2cProvinceSpinnerBinding, b2cStreetEt, b2cStreetInputLayout,
          b2cSurnameEt, b2cSurnameInputLayout, cardDeliverDifferentAddress, cardDeliverSameAddress,
          nextButton, registrationInfo, registrationTypeSwitch, romaniaRegistrationFirstRoot,
          secondB2bCityEt, secondB2bCityInputLayout, secondB2bCompanyNameEt,
          secondB2bCompanyNameInputLayout, secondB2bPostcodeEt, secondB2bPostcodeInputLayout,
          secondB2bStreetEt, secondB2bStreetInputLayout);
    }
    // Reached only through a break. id still holds the id of the first view that was not found,
    // since later lookups never ran. getResourceName gives it in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a layout without b2b_nip_et stops at that lookup. The message becomes "Missing
    // required view with ID: " followed by that view's resource name, ending in id/b2b_nip_et.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
