/*
 * Binds the fragment_registration_poland_fourth layout to typed fields. Its ScrollView root holds
 * one b2bPerson0 form of paired text inputs, a sex spinner, an included role-spinner layout, a
 * regulations area, a title and a next button. inflate builds the view tree and hands the root to
 * bind. bind makes twenty-three lookups in a fixed order, wraps three of the found children in
 * nested bindings, and constructs the object only when all succeed. Otherwise it throws a
 * NullPointerException naming the first absent id.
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
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

public final class FragmentRegistrationPolandFourthBinding implements ViewBinding {
  /**
   * This is the cast view given to bind, and the same object as polandRegistrationFourthRoot.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The eight b2bPerson0 text inputs each appear as a TextInputEditText and a TextInputLayout.
   * Each is found by its own id, so both must exist in the layout independently.
   */
  @NonNull
  public final TextInputEditText b2bPerson0AdditionalPhoneEt;

  @NonNull
  public final TextInputLayout b2bPerson0AdditionalPhoneInputLayout;

  @NonNull
  public final TextInputEditText b2bPerson0CityEt;

  @NonNull
  public final TextInputLayout b2bPerson0CityInputLayout;

  @NonNull
  public final TextInputEditText b2bPerson0EmailEt;

  @NonNull
  public final TextInputLayout b2bPerson0EmailInputLayout;

  /**
   * bind only checks that this LinearLayout exists, like every other child.
   */
  @NonNull
  public final LinearLayout b2bPerson0Forms;

  @NonNull
  public final TextInputEditText b2bPerson0NameEt;

  @NonNull
  public final TextInputLayout b2bPerson0NameInputLayout;

  @NonNull
  public final TextInputEditText b2bPerson0PhoneEt;

  @NonNull
  public final TextInputLayout b2bPerson0PhoneInputLayout;

  @NonNull
  public final TextInputEditText b2bPerson0PostcodeEt;

  @NonNull
  public final TextInputLayout b2bPerson0PostcodeInputLayout;

  /**
   * This is a nested binding built by FragmentRegistrationSpinnerStaticBinding.bind from the child
   * with id b2b_person0_role_spinner. Callers reach that layout's own views through it.
   */
  @NonNull
  public final FragmentRegistrationSpinnerStaticBinding b2bPerson0RoleSpinner;

  /**
   * This is a raw spinner. Its required marker is bound separately in
   * b2bPerson0SexSpinnerRequiredTv, not through the spinner.
   */
  @NonNull
  public final AppCompatSpinner b2bPerson0SexSpinner;

  /**
   * This is a nested FieldRequiredBinding built from the child with id
   * b2b_person0_sex_spinner_required_tv.
   */
  @NonNull
  public final FieldRequiredBinding b2bPerson0SexSpinnerRequiredTv;

  @NonNull
  public final TextInputEditText b2bPerson0StreetEt;

  @NonNull
  public final TextInputLayout b2bPerson0StreetInputLayout;

  @NonNull
  public final TextInputEditText b2bPerson0SurnameEt;

  @NonNull
  public final TextInputLayout b2bPerson0SurnameInputLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ScrollView polandRegistrationFourthRoot;

  /**
   * This is a nested binding built by PolandRegulationsLayoutBinding.bind from the child with id
   * poland_regulations_area.
   */
  @NonNull
  public final PolandRegulationsLayoutBinding polandRegulationsArea;

  @NonNull
  public final TextView regulationsPolandTitle;

  /**
   * The constructor is private, and the only call shown is in bind, so every instance has passed
   * all of bind's checks.
   */
  private FragmentRegistrationPolandFourthBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText b2bPerson0AdditionalPhoneEt,
      @NonNull TextInputLayout b2bPerson0AdditionalPhoneInputLayout,
      @NonNull TextInputEditText b2bPerson0CityEt,
      @NonNull TextInputLayout b2bPerson0CityInputLayout,
      @NonNull TextInputEditText b2bPerson0EmailEt,
      @NonNull TextInputLayout b2bPerson0EmailInputLayout, @NonNull LinearLayout b2bPerson0Forms,
      @NonNull TextInputEditText b2bPerson0NameEt,
      @NonNull TextInputLayout b2bPerson0NameInputLayout,
      @NonNull TextInputEditText b2bPerson0PhoneEt,
      @NonNull TextInputLayout b2bPerson0PhoneInputLayout,
      @NonNull TextInputEditText b2bPerson0PostcodeEt,
      @NonNull TextInputLayout b2bPerson0PostcodeInputLayout,
      @NonNull FragmentRegistrationSpinnerStaticBinding b2bPerson0RoleSpinner,
      @NonNull AppCompatSpinner b2bPerson0SexSpinner,
      @NonNull FieldRequiredBinding b2bPerson0SexSpinnerRequiredTv,
      @NonNull TextInputEditText b2bPerson0StreetEt,
      @NonNull TextInputLayout b2bPerson0StreetInputLayout,
      @NonNull TextInputEditText b2bPerson0SurnameEt,
      @NonNull TextInputLayout b2bPerson0SurnameInputLayout, @NonNull MaterialButton nextButton,
      @NonNull ScrollView polandRegistrationFourthRoot,
      @NonNull PolandRegulationsLayoutBinding polandRegulationsArea,
      @NonNull TextView regulationsPolandTitle) {
    this.rootView = rootView;
    this.b2bPerson0AdditionalPhoneEt = b2bPerson0AdditionalPhoneEt;
    this.b2bPerson0AdditionalPhoneInputLayout = b2bPerson0AdditionalPhoneInputLayout;
    this.b2bPerson0CityEt = b2bPerson0CityEt;
    this.b2bPerson0CityInputLayout = b2bPerson0CityInputLayout;
    this.b2bPerson0EmailEt = b2bPerson0EmailEt;
    this.b2bPerson0EmailInputLayout = b2bPerson0EmailInputLayout;
    this.b2bPerson0Forms = b2bPerson0Forms;
    this.b2bPerson0NameEt = b2bPerson0NameEt;
    this.b2bPerson0NameInputLayout = b2bPerson0NameInputLayout;
    this.b2bPerson0PhoneEt = b2bPerson0PhoneEt;
    this.b2bPerson0PhoneInputLayout = b2bPerson0PhoneInputLayout;
    this.b2bPerson0PostcodeEt = b2bPerson0PostcodeEt;
    this.b2bPerson0PostcodeInputLayout = b2bPerson0PostcodeInputLayout;
    this.b2bPerson0RoleSpinner = b2bPerson0RoleSpinner;
    this.b2bPerson0SexSpinner = b2bPerson0SexSpinner;
    this.b2bPerson0SexSpinnerRequiredTv = b2bPerson0SexSpinnerRequiredTv;
    this.b2bPerson0StreetEt = b2bPerson0StreetEt;
    this.b2bPerson0StreetInputLayout = b2bPerson0StreetInputLayout;
    this.b2bPerson0SurnameEt = b2bPerson0SurnameEt;
    this.b2bPerson0SurnameInputLayout = b2bPerson0SurnameInputLayout;
    this.nextButton = nextButton;
    this.polandRegistrationFourthRoot = polandRegistrationFourthRoot;
    this.polandRegulationsArea = polandRegulationsArea;
    this.regulationsPolandTitle = regulationsPolandTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that bind received, not a view looked up by id.
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPolandFourthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and no container layout parameters are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPolandFourthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, while a given parent still
    // supplies layout parameters. Attaching is then done by hand only on request.
    View root = inflater.inflate(R.layout.fragment_registration_poland_fourth, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPolandFourthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break skips the constructor and lands on the error code after the block, with id still
    // set to the lookup that failed. The label and the later String local share a name but live in
    // separate namespaces.
    missingId: {
      id = R.id.b2b_person0_additional_phone_et;
      TextInputEditText b2bPerson0AdditionalPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0AdditionalPhoneEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_additional_phone_input_layout;
      TextInputLayout b2bPerson0AdditionalPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0AdditionalPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_person0_city_et;
      TextInputEditText b2bPerson0CityEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0CityEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_city_input_layout;
      TextInputLayout b2bPerson0CityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0CityInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_person0_email_et;
      TextInputEditText b2bPerson0EmailEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0EmailEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_email_input_layout;
      TextInputLayout b2bPerson0EmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0EmailInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_person0_forms;
      LinearLayout b2bPerson0Forms = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0Forms == null) {
        break missingId;
      }

      id = R.id.b2b_person0_name_et;
      TextInputEditText b2bPerson0NameEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0NameEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_name_input_layout;
      TextInputLayout b2bPerson0NameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0NameInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_person0_phone_et;
      TextInputEditText b2bPerson0PhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0PhoneEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_phone_input_layout;
      TextInputLayout b2bPerson0PhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0PhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_person0_postcode_et;
      TextInputEditText b2bPerson0PostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0PostcodeEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_postcode_input_layout;
      TextInputLayout b2bPerson0PostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0PostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_person0_role_spinner;
      // This child is kept as a plain View because the nested binding takes a View. Only its
      // presence is checked here.
      View b2bPerson0RoleSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0RoleSpinner == null) {
        break missingId;
      }
      // The nested binding is built as soon as its child is found, ahead of the remaining lookups.
      // The constructor receives this object, not the raw view.
      FragmentRegistrationSpinnerStaticBinding binding_b2bPerson0RoleSpinner = FragmentRegistrationSpinnerStaticBinding.bind(b2bPerson0RoleSpinner);

      id = R.id.b2b_person0_sex_spinner;
      AppCompatSpinner b2bPerson0SexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0SexSpinner == null) {
        break missingId;
      }

      id = R.id.b2b_person0_sex_spinner_required_tv;
      View b2bPerson0SexSpinnerRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0SexSpinnerRequiredTv == null) {
        break missingId;
      }
      // This is the same pattern as the role spinner: the raw child is checked for null, then
      // wrapped.
      FieldRequiredBinding binding_b2bPerson0SexSpinnerRequiredTv = FieldRequiredBinding.bind(b2bPerson0SexSpinnerRequiredTv);

      id = R.id.b2b_person0_street_et;
      TextInputEditText b2bPerson0StreetEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0StreetEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_street_input_layout;
      TextInputLayout b2bPerson0StreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0StreetInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_person0_surname_et;
      TextInputEditText b2bPerson0SurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0SurnameEt == null) {
        break missingId;
      }

      id = R.id.b2b_person0_surname_input_layout;
      TextInputLayout b2bPerson0SurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (b2bPerson0SurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The root cast comes after twenty-one lookups. A missing child among those is reported
      // before a non-ScrollView root could fail with ClassCastException.
      ScrollView polandRegistrationFourthRoot = (ScrollView) rootView;

      id = R.id.poland_regulations_area;
      View polandRegulationsArea = ViewBindings.findChildViewById(rootView, id);
      if (polandRegulationsArea == null) {
        break missingId;
      }
      // This is the third nested binding; as with the other two, the raw view goes no further than
      // this line.
      PolandRegulationsLayoutBinding binding_polandRegulationsArea = PolandRegulationsLayoutBinding.bind(polandRegulationsArea);

      id = R.id.regulations_poland_title;
      TextView regulationsPolandTitle = ViewBindings.findChildViewById(rootView, id);
      if (regulationsPolandTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with the three nested bindings in place of their
      // raw views. The root is passed twice: once cast directly, and once as
      // polandRegistrationFourthRoot.
      return new FragmentRegistrationPolandFourthBinding((ScrollView) rootView,
          b2bPerson0AdditionalPhoneEt, b2bPerson0AdditionalPhoneInputLayout, b2bPerson0CityEt,
          b2bPerson0CityInputLayout, b2bPerson0EmailEt, b2bPerson0EmailInputLayout, b2bPerson0Forms,
          b2bPerson0NameEt, b2bPerson0NameInputLayout, b2bPerson0PhoneEt, b2bPerson0PhoneInputLayout,
          b2bPerson0PostcodeEt, b2bPerson0PostcodeInputLayout, binding_b2bPerson0RoleSpinner,
          b2bPerson0SexSpinner, binding_b2bPerson0SexSpinnerRequiredTv, b2bPerson0StreetEt,
          b2bPerson0StreetInputLayout, b2bPerson0SurnameEt, b2bPerson0SurnameInputLayout,
          nextButton, polandRegistrationFourthRoot, binding_polandRegulationsArea,
          regulationsPolandTitle);
    }
    // For example, if every b2b_person0 lookup and next_button pass but poland_regulations_area is
    // absent, id holds R.id.poland_regulations_area. The message ends in
    // id/poland_regulations_area, and regulations_poland_title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
