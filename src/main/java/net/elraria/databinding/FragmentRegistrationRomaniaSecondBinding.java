/*
 * Maps a registration screen layout, rooted at a ScrollView, to typed references for its text
 * inputs, checkboxes, button, text views and two kinds of nested binding. Callers either use one
 * of the inflate overloads, which both end in bind, or call bind on a view tree they already hold.
 * bind looks up each required child by resource id in a fixed order and wraps included sub-layouts
 * in their own binding objects. It builds the instance only when every lookup succeeds. All fields
 * are final, so the references are fixed at construction and point into the tree that getRoot
 * returns.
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

/**
 * Holds one reference per required view in the layout; instances come only from bind, since the
 * constructor is private.
 */
public final class FragmentRegistrationRomaniaSecondBinding implements ViewBinding {
  /**
   * The ScrollView that bind received; getRoot returns it, and romaniaRegistrationSecondRoot
   * refers to the same object.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText authorizedEmailEt;

  @NonNull
  public final TextInputLayout authorizedEmailInputLayout;

  @NonNull
  public final TextInputEditText authorizedNameEt;

  @NonNull
  public final TextInputLayout authorizedNameInputLayout;

  @NonNull
  public final TextInputEditText authorizedPhoneEt;

  @NonNull
  public final TextInputLayout authorizedPhoneInputLayout;

  @NonNull
  public final TextInputEditText authorizedSurnameEt;

  @NonNull
  public final TextInputLayout authorizedSurnameInputLayout;

  @NonNull
  public final LinearLayout b2bForms;

  /**
   * Not a raw view but a binding for the included spinner layout, made by passing the view found
   * under b2c_hall_spinner to FragmentRegistrationSpinnerBinding.bind.
   */
  @NonNull
  public final FragmentRegistrationSpinnerBinding b2cHallSpinner;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextView registrationRomaniaB2bExtraDocuments;

  @NonNull
  public final TextView registrationRomaniaB2cConsentsExtraInfo;

  @NonNull
  public final AppCompatCheckBox registrationRomaniaCheckbox1;

  /**
   * Binding wrapped around the view found under registration_romania_checkbox_1_required_tv; the
   * checkbox 4 field is built the same way from its own id.
   */
  @NonNull
  public final FieldRequiredBinding registrationRomaniaCheckbox1RequiredTv;

  @NonNull
  public final AppCompatCheckBox registrationRomaniaCheckbox2;

  @NonNull
  public final AppCompatCheckBox registrationRomaniaCheckbox3;

  @NonNull
  public final AppCompatCheckBox registrationRomaniaCheckbox4;

  @NonNull
  public final FieldRequiredBinding registrationRomaniaCheckbox4RequiredTv;

  @NonNull
  public final TextView registrationRomaniaConsentsInfo;

  /**
   * Public alias of the root: bind casts the same rootView for it, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ScrollView romaniaRegistrationSecondRoot;

  /**
   * Only stores its arguments; bind has already checked each looked-up view for null before
   * calling, which is what the NonNull annotations rely on.
   */
  private FragmentRegistrationRomaniaSecondBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText authorizedEmailEt,
      @NonNull TextInputLayout authorizedEmailInputLayout,
      @NonNull TextInputEditText authorizedNameEt,
      @NonNull TextInputLayout authorizedNameInputLayout,
      @NonNull TextInputEditText authorizedPhoneEt,
      @NonNull TextInputLayout authorizedPhoneInputLayout,
      @NonNull TextInputEditText authorizedSurnameEt,
      @NonNull TextInputLayout authorizedSurnameInputLayout, @NonNull LinearLayout b2bForms,
      @NonNull FragmentRegistrationSpinnerBinding b2cHallSpinner,
      @NonNull MaterialButton nextButton,
      @NonNull TextView registrationRomaniaB2bExtraDocuments,
      @NonNull TextView registrationRomaniaB2cConsentsExtraInfo,
      @NonNull AppCompatCheckBox registrationRomaniaCheckbox1,
      @NonNull FieldRequiredBinding registrationRomaniaCheckbox1RequiredTv,
      @NonNull AppCompatCheckBox registrationRomaniaCheckbox2,
      @NonNull AppCompatCheckBox registrationRomaniaCheckbox3,
      @NonNull AppCompatCheckBox registrationRomaniaCheckbox4,
      @NonNull FieldRequiredBinding registrationRomaniaCheckbox4RequiredTv,
      @NonNull TextView registrationRomaniaConsentsInfo,
      @NonNull ScrollView romaniaRegistrationSecondRoot) {
    this.rootView = rootView;
    this.authorizedEmailEt = authorizedEmailEt;
    this.authorizedEmailInputLayout = authorizedEmailInputLayout;
    this.authorizedNameEt = authorizedNameEt;
    this.authorizedNameInputLayout = authorizedNameInputLayout;
    this.authorizedPhoneEt = authorizedPhoneEt;
    this.authorizedPhoneInputLayout = authorizedPhoneInputLayout;
    this.authorizedSurnameEt = authorizedSurnameEt;
    this.authorizedSurnameInputLayout = authorizedSurnameInputLayout;
    this.b2bForms = b2bForms;
    this.b2cHallSpinner = b2cHallSpinner;
    this.nextButton = nextButton;
    this.registrationRomaniaB2bExtraDocuments = registrationRomaniaB2bExtraDocuments;
    this.registrationRomaniaB2cConsentsExtraInfo = registrationRomaniaB2cConsentsExtraInfo;
    this.registrationRomaniaCheckbox1 = registrationRomaniaCheckbox1;
    this.registrationRomaniaCheckbox1RequiredTv = registrationRomaniaCheckbox1RequiredTv;
    this.registrationRomaniaCheckbox2 = registrationRomaniaCheckbox2;
    this.registrationRomaniaCheckbox3 = registrationRomaniaCheckbox3;
    this.registrationRomaniaCheckbox4 = registrationRomaniaCheckbox4;
    this.registrationRomaniaCheckbox4RequiredTv = registrationRomaniaCheckbox4RequiredTv;
    this.registrationRomaniaConsentsInfo = registrationRomaniaConsentsInfo;
    this.romaniaRegistrationSecondRoot = romaniaRegistrationSecondRoot;
  }

  /**
   * Returns the view that bind was given, typed as ScrollView to narrow the ViewBinding return
   * type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Shorthand that inflates with no parent and no attaching, so the returned root is detached and
   * gets no layout params from a container.
   */
  @NonNull
  public static FragmentRegistrationRomaniaSecondBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_registration_romania_second and then binds it; when attachToParent is true
   * the root is added to parent as its last child.
   */
  @NonNull
  public static FragmentRegistrationRomaniaSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching while still letting a given parent supply
    // layout params; the explicit addView below does the attaching, so the order is inflate,
    // optionally attach, then bind.
    View root = inflater.inflate(R.layout.fragment_registration_romania_second, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind throws NullPointerException if any required id is absent from the inflated tree, so a
    // layout edit that drops one of these views fails here.
    return bind(root);
  }

  /**
   * Resolves every required child of rootView and returns a binding, or throws; rootView must be a
   * ScrollView, because a different root passes all lookups and then raises ClassCastException at
   * the casts near the end.
   */
  @NonNull
  public static FragmentRegistrationRomaniaSecondBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block and is reported by its resource name below.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the id that failed, for
    // example registration_romania_checkbox_3 if that were the first one missing; views found
    // before it are dropped.
    missingId: {
      id = R.id.authorized_email_et;
      TextInputEditText authorizedEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (authorizedEmailEt == null) {
        break missingId;
      }

      id = R.id.authorized_email_input_layout;
      TextInputLayout authorizedEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizedEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.authorized_name_et;
      TextInputEditText authorizedNameEt = ViewBindings.findChildViewById(rootView, id);
      if (authorizedNameEt == null) {
        break missingId;
      }

      id = R.id.authorized_name_input_layout;
      TextInputLayout authorizedNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizedNameInputLayout == null) {
        break missingId;
      }

      id = R.id.authorized_phone_et;
      TextInputEditText authorizedPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (authorizedPhoneEt == null) {
        break missingId;
      }

      id = R.id.authorized_phone_input_layout;
      TextInputLayout authorizedPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizedPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.authorized_surname_et;
      TextInputEditText authorizedSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (authorizedSurnameEt == null) {
        break missingId;
      }

      id = R.id.authorized_surname_input_layout;
      TextInputLayout authorizedSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (authorizedSurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.b2b_forms;
      LinearLayout b2bForms = ViewBindings.findChildViewById(rootView, id);
      if (b2bForms == null) {
        break missingId;
      }

      id = R.id.b2c_hall_spinner;
      View b2cHallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2cHallSpinner == null) {
        break missingId;
      }
      // The nested bind runs only after its root view is found; any exception it throws propagates
      // straight out of this method instead of reaching the message below.
      FragmentRegistrationSpinnerBinding binding_b2cHallSpinner = FragmentRegistrationSpinnerBinding.bind(b2cHallSpinner);

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.registration_romania_b2b_extra_documents;
      TextView registrationRomaniaB2bExtraDocuments = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaB2bExtraDocuments == null) {
        break missingId;
      }

      id = R.id.registration_romania_b2c_consents_extra_info;
      TextView registrationRomaniaB2cConsentsExtraInfo = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaB2cConsentsExtraInfo == null) {
        break missingId;
      }

      id = R.id.registration_romania_checkbox_1;
      AppCompatCheckBox registrationRomaniaCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaCheckbox1 == null) {
        break missingId;
      }

      id = R.id.registration_romania_checkbox_1_required_tv;
      View registrationRomaniaCheckbox1RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaCheckbox1RequiredTv == null) {
        break missingId;
      }
      // Same pattern as the spinner: the found view goes to FieldRequiredBinding.bind, and the
      // nested binding, not the raw view, is passed to the constructor.
      FieldRequiredBinding binding_registrationRomaniaCheckbox1RequiredTv = FieldRequiredBinding.bind(registrationRomaniaCheckbox1RequiredTv);

      id = R.id.registration_romania_checkbox_2;
      AppCompatCheckBox registrationRomaniaCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaCheckbox2 == null) {
        break missingId;
      }

      id = R.id.registration_romania_checkbox_3;
      AppCompatCheckBox registrationRomaniaCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaCheckbox3 == null) {
        break missingId;
      }

      id = R.id.registration_romania_checkbox_4;
      AppCompatCheckBox registrationRomaniaCheckbox4 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaCheckbox4 == null) {
        break missingId;
      }

      id = R.id.registration_romania_checkbox_4_required_tv;
      View registrationRomaniaCheckbox4RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaCheckbox4RequiredTv == null) {
        break missingId;
      }
      FieldRequiredBinding binding_registrationRomaniaCheckbox4RequiredTv = FieldRequiredBinding.bind(registrationRomaniaCheckbox4RequiredTv);

      id = R.id.registration_romania_consents_info;
      TextView registrationRomaniaConsentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (registrationRomaniaConsentsInfo == null) {
        break missingId;
      }

      // No lookup is needed because this field names the root itself; the cast matches the one
      // used for the first constructor argument.
      ScrollView romaniaRegistrationSecondRoot = (ScrollView) rootView;

      // Argument order must match the private constructor's parameter list exactly; several
      // parameters share a type, such as four AppCompatCheckBox and several TextView and
      // TextInputEditText, so swapping two would still compile but attach views to the wrong
      // fields.
      return new FragmentRegistrationRomaniaSecondBinding((ScrollView) rootView,
          authorizedEmailEt, authorizedEmailInputLayout, authorizedNameEt,
          authorizedNameInputLayout, authorizedPhoneEt, authorizedPhoneInputLayout,
          authorizedSurnameEt, authorizedSurnameInputLayout, b2bForms, binding_b2cHallSpinner,
          nextButton, registrationRomaniaB2bExtraDocuments, registrationRomaniaB2cConsentsExtraInfo,
          registrationRomaniaCheckbox1, binding_registrationRomaniaCheckbox1RequiredTv,
          registrationRomaniaCheckbox2, registrationRomaniaCheckbox3, registrationRomaniaCheckbox4,
          binding_registrationRomaniaCheckbox4RequiredTv, registrationRomaniaConsentsInfo,
          romaniaRegistrationSecondRoot);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind and of both inflate overloads are not
    // required to catch it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
