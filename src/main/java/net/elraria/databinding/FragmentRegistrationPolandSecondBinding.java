/*
 * Holds direct references to a fixed set of views in the second Poland registration layout, so
 * callers use fields instead of looking views up by id. A binding is made in one of two ways:
 * inflate builds the view tree from the layout resource and passes its root to bind, or bind is
 * called on a tree that already exists. bind searches for each required view under the root in a
 * fixed order. It wraps each included sub-layout in that sub-layout's own binding type. It builds
 * the object only when every lookup succeeds; otherwise the first missing view ends the search
 * with an exception naming its resource.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;
import net.elraria.resourceSystem.databinding.FragmentRegistrationFormThinSeparatorBinding;

/**
 * Every field is final and is set once by the private constructor, so a binding keeps pointing at
 * the same views for its whole life.
 */
public final class FragmentRegistrationPolandSecondBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ScrollView; getRoot returns it, and the same object is also
   * exposed as polandRegistrationSecondRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText b2bCardDeliveryAdditionalPhoneEt;

  @NonNull
  public final TextInputLayout b2bCardDeliveryAdditionalPhoneInputLayout;

  @NonNull
  public final TextInputEditText b2bCardDeliveryCityEt;

  @NonNull
  public final TextInputLayout b2bCardDeliveryCityInputLayout;

  @NonNull
  public final TextInputEditText b2bCardDeliveryCompanyNameEt;

  @NonNull
  public final TextInputLayout b2bCardDeliveryCompanyNameInputLayout;

  @NonNull
  public final AppCompatRadioButton b2bCardDeliveryDifferentAddressCb;

  @NonNull
  public final TextInputEditText b2bCardDeliveryPhoneEt;

  @NonNull
  public final TextInputLayout b2bCardDeliveryPhoneInputLayout;

  @NonNull
  public final TextInputEditText b2bCardDeliveryPostcodeEt;

  @NonNull
  public final TextInputLayout b2bCardDeliveryPostcodeInputLayout;

  @NonNull
  public final AppCompatRadioButton b2bCardDeliverySameLikeCompanyCb;

  @NonNull
  public final TextInputEditText b2bCardDeliveryStreetEt;

  @NonNull
  public final TextInputLayout b2bCardDeliveryStreetInputLayout;

  @NonNull
  public final TextInputEditText b2bCompanyDescriptionEt;

  @NonNull
  public final TextInputLayout b2bCompanyDescriptionInputLayout;

  /**
   * A binding for an included sub-layout rather than a plain view: its own bind runs on the view
   * found under b2b_company_description_separator.
   */
  @NonNull
  public final FragmentRegistrationFormThinSeparatorBinding b2bCompanyDescriptionSeparator;

  /**
   * Has the same binding type as hallSpinner, but the two are separate instances bound to
   * different included views, told apart only by the id each was found under.
   */
  @NonNull
  public final FragmentRegistrationSpinnerBinding b2bIndustriesSpinner;

  @NonNull
  public final LinearLayout b2bSectionCardDelivery;

  @NonNull
  public final LinearLayout b2bSectionCardDeliveryAddress;

  @NonNull
  public final RadioGroup b2bSectionCardDeliveryRadioGroup;

  @NonNull
  public final AppCompatRadioButton b2cCardDeliveryHallCb;

  @NonNull
  public final LinearLayout b2cRegistrationPolandCardDeliveryArea;

  @NonNull
  public final RadioGroup b2cRegistrationPolandCardDeliveryRadioGroup;

  @NonNull
  public final FragmentRegistrationSpinnerBinding hallSpinner;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * The same object as rootView, because bind takes it by casting the root rather than by
   * searching for a child.
   */
  @NonNull
  public final ScrollView polandRegistrationSecondRoot;

  /**
   * Wraps the view found under poland_regulations_area in that layout's own binding, so its inner
   * views are reached through this field.
   */
  @NonNull
  public final PolandRegulationsLayoutBinding polandRegulationsArea;

  @NonNull
  public final TextView regulationsPolandTitle;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor stores references and does no checks of its own.
   */
  private FragmentRegistrationPolandSecondBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText b2bCardDeliveryAdditionalPhoneEt,
      @NonNull TextInputLayout b2bCardDeliveryAdditionalPhoneInputLayout,
      @NonNull TextInputEditText b2bCardDeliveryCityEt,
      @NonNull TextInputLayout b2bCardDeliveryCityInputLayout,
      @NonNull TextInputEditText b2bCardDeliveryCompanyNameEt,
      @NonNull TextInputLayout b2bCardDeliveryCompanyNameInputLayout,
      @NonNull AppCompatRadioButton b2bCardDeliveryDifferentAddressCb,
      @NonNull TextInputEditText b2bCardDeliveryPhoneEt,
      @NonNull TextInputLayout b2bCardDeliveryPhoneInputLayout,
      @NonNull TextInputEditText b2bCardDeliveryPostcodeEt,
      @NonNull TextInputLayout b2bCardDeliveryPostcodeInputLayout,
      @NonNull AppCompatRadioButton b2bCardDeliverySameLikeCompanyCb,
      @NonNull TextInputEditText b2bCardDeliveryStreetEt,
      @NonNull TextInputLayout b2bCardDeliveryStreetInputLayout,
      @NonNull TextInputEditText b2bCompanyDescriptionEt,
      @NonNull TextInputLayout b2bCompanyDescriptionInputLayout,
      @NonNull FragmentRegistrationFormThinSeparatorBinding b2bCompanyDescriptionSeparator,
      @NonNull FragmentRegistrationSpinnerBinding b2bIndustriesSpinner,
      @NonNull LinearLayout b2bSectionCardDelivery,
      @NonNull LinearLayout b2bSectionCardDeliveryAddress,
      @NonNull RadioGroup b2bSectionCardDeliveryRadioGroup,
      @NonNull AppCompatRadioButton b2cCardDeliveryHallCb,
      @NonNull LinearLayout b2cRegistrationPolandCardDeliveryArea,
      @NonNull RadioGroup b2cRegistrationPolandCardDeliveryRadioGroup,
      @NonNull FragmentRegistrationSpinnerBinding hallSpinner, @NonNull MaterialButton nextButton,
      @NonNull ScrollView polandRegistrationSecondRoot,
      @NonNull PolandRegulationsLayoutBinding polandRegulationsArea,
      @NonNull TextView regulationsPolandTitle) {
    this.rootView = rootView;
    this.b2bCardDeliveryAdditionalPhoneEt = b2bCardDeliveryAdditionalPhoneEt;
    this.b2bCardDeliveryAdditionalPhoneInputLayout = b2bCardDeliveryAdditionalPhoneInputLayout;
    this.b2bCardDeliveryCityEt = b2bCardDeliveryCityEt;
    this.b2bCardDeliveryCityInputLayout = b2bCardDeliveryCityInputLayout;
    this.b2bCardDeliveryCompanyNameEt = b2bCardDeliveryCompanyNameEt;
    this.b2bCardDeliveryCompanyNameInputLayout = b2bCardDeliveryCompanyNameInputLayout;
    this.b2bCardDeliveryDifferentAddressCb = b2bCardDeliveryDifferentAddressCb;
    this.b2bCardDeliveryPhoneEt = b2bCardDeliveryPhoneEt;
    this.b2bCardDeliveryPhoneInputLayout = b2bCardDeliveryPhoneInputLayout;
    this.b2bCardDeliveryPostcodeEt = b2bCardDeliveryPostcodeEt;
    this.b2bCardDeliveryPostcodeInputLayout = b2bCardDeliveryPostcodeInputLayout;
    this.b2bCardDeliverySameLikeCompanyCb = b2bCardDeliverySameLikeCompanyCb;
    this.b2bCardDeliveryStreetEt = b2bCardDeliveryStreetEt;
    this.b2bCardDeliveryStreetInputLayout = b2bCardDeliveryStreetInputLayout;
    this.b2bCompanyDescriptionEt = b2bCompanyDescriptionEt;
    this.b2bCompanyDescriptionInputLayout = b2bCompanyDescriptionInputLayout;
    this.b2bCompanyDescriptionSeparator = b2bCompanyDescriptionSeparator;
    this.b2bIndustriesSpinner = b2bIndustriesSpinner;
    this.b2bSectionCardDelivery = b2bSectionCardDelivery;
    this.b2bSectionCardDeliveryAddress = b2bSectionCardDeliveryAddress;
    this.b2bSectionCardDeliveryRadioGroup = b2bSectionCardDeliveryRadioGroup;
    this.b2cCardDeliveryHallCb = b2cCardDeliveryHallCb;
    this.b2cRegistrationPolandCardDeliveryArea = b2cRegistrationPolandCardDeliveryArea;
    this.b2cRegistrationPolandCardDeliveryRadioGroup = b2cRegistrationPolandCardDeliveryRadioGroup;
    this.hallSpinner = hallSpinner;
    this.nextButton = nextButton;
    this.polandRegistrationSecondRoot = polandRegistrationSecondRoot;
    this.polandRegulationsArea = polandRegulationsArea;
    this.regulationsPolandTitle = regulationsPolandTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPolandSecondBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the inflated root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPolandSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false, so here parent only supplies layout params for the root;
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_registration_poland_second, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same subtree whether or not it was added
    // to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPolandSecondBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Each failed lookup leaves this labelled block with break, skipping the constructor and
    // falling through to the error at the end; success returns from inside the block.
    missingId: {
      id = R.id.b2b_card_delivery_additional_phone_et;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when the id is absent; the result is taken as the type of the
      // local it is assigned to.
      TextInputEditText b2bCardDeliveryAdditionalPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryAdditionalPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_additional_phone_input_layout;
      TextInputLayout b2bCardDeliveryAdditionalPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryAdditionalPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_city_et;
      TextInputEditText b2bCardDeliveryCityEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryCityEt == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_city_input_layout;
      TextInputLayout b2bCardDeliveryCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryCityInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_company_name_et;
      TextInputEditText b2bCardDeliveryCompanyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryCompanyNameEt == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_company_name_input_layout;
      TextInputLayout b2bCardDeliveryCompanyNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryCompanyNameInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_different_address_cb;
      AppCompatRadioButton b2bCardDeliveryDifferentAddressCb = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryDifferentAddressCb == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_phone_et;
      TextInputEditText b2bCardDeliveryPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_phone_input_layout;
      TextInputLayout b2bCardDeliveryPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_postcode_et;
      TextInputEditText b2bCardDeliveryPostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryPostcodeEt == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_postcode_input_layout;
      TextInputLayout b2bCardDeliveryPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_same_like_company_cb;
      AppCompatRadioButton b2bCardDeliverySameLikeCompanyCb = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliverySameLikeCompanyCb == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_street_et;
      TextInputEditText b2bCardDeliveryStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryStreetEt == null) {
        break missingId;
      }

      id = R.id.b2b_card_delivery_street_input_layout;
      TextInputLayout b2bCardDeliveryStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_description_et;
      TextInputEditText b2bCompanyDescriptionEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyDescriptionEt == null) {
        break missingId;
      }

      id = R.id.b2b_company_description_input_layout;
      TextInputLayout b2bCompanyDescriptionInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyDescriptionInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_company_description_separator;
      // An included layout is fetched as a plain View and then handed to that layout's bind, which
      // does its own lookups and can fail with its own missing-view error.
      View b2bCompanyDescriptionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (b2bCompanyDescriptionSeparator == null) {
        break missingId;
      }
      // This runs before the later lookups, so an incomplete separator layout fails here even if
      // views further down are also missing.
      FragmentRegistrationFormThinSeparatorBinding b2bCompanyDescriptionSeparatorBinding = FragmentRegistrationFormThinSeparatorBinding.bind(b2bCompanyDescriptionSeparator);

      id = R.id.b2b_industries_spinner;
      View b2bIndustriesSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2bIndustriesSpinner == null) {
        break missingId;
      }
      // The industries spinner and the hall spinner share FragmentRegistrationSpinnerBinding; each
      // call to bind builds a fresh instance for the view it is given.
      FragmentRegistrationSpinnerBinding b2bIndustriesSpinnerBinding = FragmentRegistrationSpinnerBinding.bind(b2bIndustriesSpinner);

      id = R.id.b2b_section_card_delivery;
      LinearLayout b2bSectionCardDelivery = ViewBindings.findChildViewById(rootView, id);
      if (b2bSectionCardDelivery == null) {
        break missingId;
      }

      id = R.id.b2b_section_card_delivery_address;
      LinearLayout b2bSectionCardDeliveryAddress = ViewBindings.findChildViewById(rootView, id);
      if (b2bSectionCardDeliveryAddress == null) {
        break missingId;
      }

      id = R.id.b2b_section_card_delivery_radio_group;
      RadioGroup b2bSectionCardDeliveryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (b2bSectionCardDeliveryRadioGroup == null) {
        break missingId;
      }

      id = R.id.b2c_card_delivery_hall_cb;
      AppCompatRadioButton b2cCardDeliveryHallCb = ViewBindings.findChildViewById(rootView, id);
      if (b2cCardDeliveryHallCb == null) {
        break missingId;
      }

      id = R.id.b2c_registration_poland_card_delivery_area;
      LinearLayout b2cRegistrationPolandCardDeliveryArea = ViewBindings.findChildViewById(rootView, id);
      if (b2cRegistrationPolandCardDeliveryArea == null) {
        break missingId;
      }

      id = R.id.b2c_registration_poland_card_delivery_radio_group;
      RadioGroup b2cRegistrationPolandCardDeliveryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (b2cRegistrationPolandCardDeliveryRadioGroup == null) {
        break missingId;
      }

      id = R.id.hall_spinner;
      View hallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hallSpinner == null) {
        break missingId;
      }
      // This is the second spinner binding, bound to the view under hall_spinner rather than
      // b2b_industries_spinner.
      FragmentRegistrationSpinnerBinding hallSpinnerBinding = FragmentRegistrationSpinnerBinding.bind(hallSpinner);

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // There is no lookup here, because the search covers only descendants; id still holds the
      // next_button value, but this step cannot take the break path.
      ScrollView polandRegistrationSecondRoot = (ScrollView) rootView;

      id = R.id.poland_regulations_area;
      View polandRegulationsArea = ViewBindings.findChildViewById(rootView, id);
      if (polandRegulationsArea == null) {
        break missingId;
      }
      // The regulations area is bound like the other included layouts: found as a plain View
      // first, then wrapped.
      PolandRegulationsLayoutBinding polandRegulationsAreaBinding = PolandRegulationsLayoutBinding.bind(polandRegulationsArea);

      id = R.id.regulations_poland_title;
      TextView regulationsPolandTitle = ViewBindings.findChildViewById(rootView, id);
      if (regulationsPolandTitle == null) {
        break missingId;
      }

      // Reached only when all lookups succeed; the root is cast again for the rootView parameter,
      // so rootView and polandRegistrationSecondRoot end up the same object.
      return new FragmentRegistrationPolandSecondBinding((ScrollView) rootView,
          b2bCardDeliveryAdditionalPhoneEt, b2bCardDeliveryAdditionalPhoneInputLayout,
          b2bCardDeliveryCityEt, b2bCardDeliveryCityInputLayout, b2bCardDeliveryCompanyNameEt,
          b2bCardDeliveryCompanyNameInputLayout, b2bCardDeliveryDifferentAddressCb,
          b2bCardDeliveryPhoneEt, b2bCardDeliveryPhoneInputLayout, b2bCardDeliveryPostcodeEt,
          b2bCardDeliveryPostcodeInputLayout, b2bCardDeliverySameLikeCompanyCb,
          b2bCardDeliveryStreetEt, b2bCardDeliveryStreetInputLayout, b2bCompanyDescriptionEt,
          b2bCompanyDescriptionInputLayout, b2bCompanyDescriptionSeparatorBinding,
          b2bIndustriesSpinnerBinding, b2bSectionCardDelivery, b2bSectionCardDeliveryAddress,
          b2bSectionCardDeliveryRadioGroup, b2cCardDeliveryHallCb,
          b2cRegistrationPolandCardDeliveryArea, b2cRegistrationPolandCardDeliveryRadioGroup,
          hallSpinnerBinding, nextButton, polandRegistrationSecondRoot,
          polandRegulationsAreaBinding, regulationsPolandTitle);
    }
    // id still holds the value set just before the failed lookup; for example, if next_button is
    // absent, getResourceName returns a name of the form package:id/next_button.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported as NullPointerException with the resource name appended after the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
