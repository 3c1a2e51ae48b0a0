/*
 * Inflates or binds the first German registration screen layout, whose root must be a ScrollView.
 * The binding exposes the layout's text fields, input layouts, spinners, checkboxes, next button
 * and nested bindings as final fields. Both inflate overloads lead to bind, which looks up every
 * required child by ID in a fixed order. It either builds the binding from all of them or throws
 * for the first one absent. Instances do not change after construction; callers read the public
 * fields and get the root through getRoot.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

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

/**
 * Holds one non-null reference per required view. With no public constructor, bind is the only way
 * to get an instance, and bind ensures no field is null.
 */
public final class FragmentRegistrationGermanFirstBinding implements ViewBinding {
  /**
   * The layout root; it is the same object as germanRegistrationFirstRoot, since bind passes the
   * one root view, cast to ScrollView, for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText b2cCityEt;

  @NonNull
  public final TextInputLayout b2cCityInputLayout;

  @NonNull
  public final LinearLayout b2cForms;

  /**
   * A nested binding rather than a view: bind wraps the child found under b2c_hall_spinner with
   * FragmentRegistrationSpinnerBinding.bind, so that child's inner views are reached through this
   * object.
   */
  @NonNull
  public final FragmentRegistrationSpinnerBinding b2cHallSpinner;

  @NonNull
  public final TextInputEditText b2cPostcodeEt;

  @NonNull
  public final TextInputLayout b2cPostcodeInputLayout;

  @NonNull
  public final TextInputEditText b2cStreetEt;

  @NonNull
  public final TextInputLayout b2cStreetInputLayout;

  @NonNull
  public final TextInputEditText emailEt;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final ScrollView germanRegistrationFirstRoot;

  /**
   * A plain AppCompatSpinner looked up directly, unlike b2cHallSpinner, which is a nested binding.
   */
  @NonNull
  public final AppCompatSpinner hallSpinner;

  @NonNull
  public final TextInputEditText nameEt;

  @NonNull
  public final TextInputLayout nameInputLayout;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final AppCompatCheckBox registrationGermanyB2cCheckbox1;

  @NonNull
  public final AppCompatCheckBox registrationGermanyB2cCheckbox2;

  /**
   * These four fields hold FieldRequiredBinding wrappers that bind builds from the child views
   * with the matching IDs, in the same way as b2cHallSpinner.
   */
  @NonNull
  public final FieldRequiredBinding registrationGermanyB2cCheckbox2RequiredTv;

  @NonNull
  public final AppCompatCheckBox registrationGermanyB2cCheckbox3;

  @NonNull
  public final FieldRequiredBinding registrationGermanyB2cCheckbox3RequiredTv;

  @NonNull
  public final FieldRequiredBinding registrationGermanyHallSpinnerRequiredTv;

  @NonNull
  public final FieldRequiredBinding registrationGermanySexSpinnerRequiredTv;

  @NonNull
  public final AppCompatSpinner sexSpinner;

  @NonNull
  public final TextInputEditText surnameEt;

  @NonNull
  public final TextInputLayout surnameInputLayout;

  /**
   * Only stores the arguments; all lookups and null checks happen in bind before this is reached.
   */
  private FragmentRegistrationGermanFirstBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText b2cCityEt, @NonNull TextInputLayout b2cCityInputLayout,
      @NonNull LinearLayout b2cForms, @NonNull FragmentRegistrationSpinnerBinding b2cHallSpinner,
      @NonNull TextInputEditText b2cPostcodeEt, @NonNull TextInputLayout b2cPostcodeInputLayout,
      @NonNull TextInputEditText b2cStreetEt, @NonNull TextInputLayout b2cStreetInputLayout,
      @NonNull TextInputEditText emailEt, @NonNull TextInputLayout emailInputLayout,
      @NonNull ScrollView germanRegistrationFirstRoot, @NonNull AppCompatSpinner hallSpinner,
      @NonNull TextInputEditText nameEt, @NonNull TextInputLayout nameInputLayout,
      @NonNull MaterialButton nextButton,
      @NonNull AppCompatCheckBox registrationGermanyB2cCheckbox1,
      @NonNull AppCompatCheckBox registrationGermanyB2cCheckbox2,
      @NonNull FieldRequiredBinding registrationGermanyB2cCheckbox2RequiredTv,
      @NonNull AppCompatCheckBox registrationGermanyB2cCheckbox3,
      @NonNull FieldRequiredBinding registrationGermanyB2cCheckbox3RequiredTv,
      @NonNull FieldRequiredBinding registrationGermanyHallSpinnerRequiredTv,
      @NonNull FieldRequiredBinding registrationGermanySexSpinnerRequiredTv,
      @NonNull AppCompatSpinner sexSpinner, @NonNull TextInputEditText surnameEt,
      @NonNull TextInputLayout surnameInputLayout) {
    this.rootView = rootView;
    this.b2cCityEt = b2cCityEt;
    this.b2cCityInputLayout = b2cCityInputLayout;
    this.b2cForms = b2cForms;
    this.b2cHallSpinner = b2cHallSpinner;
    this.b2cPostcodeEt = b2cPostcodeEt;
    this.b2cPostcodeInputLayout = b2cPostcodeInputLayout;
    this.b2cStreetEt = b2cStreetEt;
    this.b2cStreetInputLayout = b2cStreetInputLayout;
    this.emailEt = emailEt;
    this.emailInputLayout = emailInputLayout;
    this.germanRegistrationFirstRoot = germanRegistrationFirstRoot;
    this.hallSpinner = hallSpinner;
    this.nameEt = nameEt;
    this.nameInputLayout = nameInputLayout;
    this.nextButton = nextButton;
    this.registrationGermanyB2cCheckbox1 = registrationGermanyB2cCheckbox1;
    this.registrationGermanyB2cCheckbox2 = registrationGermanyB2cCheckbox2;
    this.registrationGermanyB2cCheckbox2RequiredTv = registrationGermanyB2cCheckbox2RequiredTv;
    this.registrationGermanyB2cCheckbox3 = registrationGermanyB2cCheckbox3;
    this.registrationGermanyB2cCheckbox3RequiredTv = registrationGermanyB2cCheckbox3RequiredTv;
    this.registrationGermanyHallSpinnerRequiredTv = registrationGermanyHallSpinnerRequiredTv;
    this.registrationGermanySexSpinnerRequiredTv = registrationGermanySexSpinnerRequiredTv;
    this.sexSpinner = sexSpinner;
    this.surnameEt = surnameEt;
    this.surnameInputLayout = surnameInputLayout;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, so callers get the scrollable root without
   * casting.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment; the returned root is detached, and
   * the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentRegistrationGermanFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationGermanFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, even when attaching, and adds the view by hand afterwards; passing
    // parent still lets the inflater build layout parameters for the root. With attachToParent
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration_german_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated tree goes through the same lookups as a view passed in from outside, so
    // a layout missing any required ID fails here.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationGermanFirstBinding bind(@NonNull View rootView) {
    // Tracks the ID of the lookup in progress. When a check fails, the block is left with id still
    // set to that ID, and the error message after the block reports it.
    int id;
    // Labeled block used as a single exit for every missing view. Each failed null check breaks
    // out of it and skips the constructor call, while success returns from inside it. Lookups run
    // in the order written, so only the first missing ID is reported even if several are absent.
    missingId: {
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

      id = R.id.b2c_forms;
      LinearLayout b2cForms = ViewBindings.findChildViewById(rootView, id);
      if (b2cForms == null) {
        break missingId;
      }

      id = R.id.b2c_hall_spinner;
      // Looked up as a plain View and then wrapped in its own binding on the next line; a missing
      // child breaks out before the nested bind is attempted.
      View b2cHallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2cHallSpinner == null) {
        break missingId;
      }
      FragmentRegistrationSpinnerBinding binding_b2cHallSpinner = FragmentRegistrationSpinnerBinding.bind(b2cHallSpinner);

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

      id = R.id.email_et;
      TextInputEditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      // The root itself is not searched for but cast directly, so a layout whose root is not a
      // ScrollView fails here with ClassCastException instead of the missing-view message.
      ScrollView germanRegistrationFirstRoot = (ScrollView) rootView;

      id = R.id.hall_spinner;
      AppCompatSpinner hallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (hallSpinner == null) {
        break missingId;
      }

      id = R.id.name_et;
      TextInputEditText nameEt = ViewBindings.findChildViewById(rootView, id);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.name_input_layout;
      TextInputLayout nameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameInputLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.registration_germany_b2c_checkbox_1;
      // findChildViewById takes its type from the variable, so a view with this ID that is not an
      // AppCompatCheckBox throws ClassCastException at this assignment instead of taking the
      // missing-ID path.
      AppCompatCheckBox registrationGermanyB2cCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyB2cCheckbox1 == null) {
        break missingId;
      }

      id = R.id.registration_germany_b2c_checkbox_2;
      AppCompatCheckBox registrationGermanyB2cCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyB2cCheckbox2 == null) {
        break missingId;
      }

      id = R.id.registration_germany_b2c_checkbox_2_required_tv;
      View registrationGermanyB2cCheckbox2RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyB2cCheckbox2RequiredTv == null) {
        break missingId;
      }
      // Each FieldRequiredBinding is built only after its null check passes, so
      // FieldRequiredBinding.bind never receives null from this method.
      FieldRequiredBinding binding_registrationGermanyB2cCheckbox2RequiredTv = FieldRequiredBinding.bind(registrationGermanyB2cCheckbox2RequiredTv);

      id = R.id.registration_germany_b2c_checkbox_3;
      AppCompatCheckBox registrationGermanyB2cCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyB2cCheckbox3 == null) {
        break missingId;
      }

      id = R.id.registration_germany_b2c_checkbox_3_required_tv;
      View registrationGermanyB2cCheckbox3RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyB2cCheckbox3RequiredTv == null) {
        break missingId;
      }
      FieldRequiredBinding binding_registrationGermanyB2cCheckbox3RequiredTv = FieldRequiredBinding.bind(registrationGermanyB2cCheckbox3RequiredTv);

      id = R.id.registration_germany_hall_spinner_required_tv;
      View registrationGermanyHallSpinnerRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyHallSpinnerRequiredTv == null) {
        break missingId;
      }
      FieldRequiredBinding binding_registrationGermanyHallSpinnerRequiredTv = FieldRequiredBinding.bind(registrationGermanyHallSpinnerRequiredTv);

      id = R.id.registration_germany_sex_spinner_required_tv;
      View registrationGermanySexSpinnerRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanySexSpinnerRequiredTv == null) {
        break missingId;
      }
      FieldRequiredBinding binding_registrationGermanySexSpinnerRequiredTv = FieldRequiredBinding.bind(registrationGermanySexSpinnerRequiredTv);

      id = R.id.sex_spinner;
      AppCompatSpinner sexSpinner = ViewBindings.findChildViewById(rootView, id);
      if (sexSpinner == null) {
        break missingId;
      }

      id = R.id.surname_et;
      TextInputEditText surnameEt = ViewBindings.findChildViewById(rootView, id);
      if (surnameEt == null) {
        break missingId;
      }

      id = R.id.surname_input_layout;
      TextInputLayout surnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (surnameInputLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is passed twice, once as rootView and
      // once as germanRegistrationFirstRoot.
      return new FragmentRegistrationGermanFirstBinding((ScrollView) rootView, b2cCityEt,
          b2cCityInputLayout, b2cForms, binding_b2cHallSpinner, b2cPostcodeEt,
          b2cPostcodeInputLayout, b2cStreetEt, b2cStreetInputLayout, emailEt, emailInputLayout,
          germanRegistrationFirstRoot, hallSpinner, nameEt, nameInputLayout, nextButton,
          registrationGermanyB2cCheckbox1, registrationGermanyB2cCheckbox2,
          binding_registrationGermanyB2cCheckbox2RequiredTv, registrationGermanyB2cCheckbox3,
          binding_registrationGermanyB2cCheckbox3RequiredTv,
          binding_registrationGermanyHallSpinnerRequiredTv,
          binding_registrationGermanySexSpinnerRequiredTv, sexSpinner, surnameEt,
          surnameInputLayout);
    }
    // Turns the numeric ID left in id into its full resource name. For example, if
    // email_input_layout is absent, id still holds R.id.email_input_layout, and the message ends
    // with a name of the form package:id/email_input_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException, which callers of inflate or bind receive
    // directly; no binding is returned in that case.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
