/*
 * Inflates or binds the second German registration screen layout, rooted at a ScrollView. The
 * binding exposes the layout's text fields with their input layouts, three switches, a text view,
 * two LinearLayout sections and a next button. Both inflate overloads lead to bind, which finds
 * every required child by ID in a fixed order. It builds the binding only if all of them exist and
 * otherwise throws for the first missing one. The resulting fields are final and non-null.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

/**
 * Instances come only from bind through the private constructor, so every public field refers to a
 * view that existed in the bound tree.
 */
public final class FragmentRegistrationGermanSecondB2bBinding implements ViewBinding {
  /**
   * Same object as germanyRegistrationSecondRoot; bind passes the one root, cast to ScrollView,
   * for both.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText cityEt;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final TextInputEditText companyNameEt;

  @NonNull
  public final TextInputLayout companyNameInputLayout;

  @NonNull
  public final TextView consentToContactText;

  /**
   * Plain android.widget.Switch views rather than AppCompat or Material variants; the three
   * switches share this type and are each looked up separately.
   */
  @NonNull
  public final Switch eMailSwitch;

  /**
   * Both LinearLayouts are required: bind fails if either germany_b2b or germany_b2c is absent
   * from the tree.
   */
  @NonNull
  public final LinearLayout germanyB2b;

  @NonNull
  public final LinearLayout germanyB2c;

  @NonNull
  public final ScrollView germanyRegistrationSecondRoot;

  @NonNull
  public final TextInputEditText houseNumberEt;

  @NonNull
  public final TextInputLayout houseNumberInputLayout;

  @NonNull
  public final Switch letterSwitch;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  @NonNull
  public final Switch phoneSwitch;

  @NonNull
  public final TextInputEditText plzEt;

  @NonNull
  public final TextInputLayout plzInputLayout;

  @NonNull
  public final TextInputEditText streetEt;

  @NonNull
  public final TextInputLayout streetInputLayout;

  /**
   * Stores the arguments without checks; bind has already rejected any null before calling it.
   */
  private FragmentRegistrationGermanSecondB2bBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText cityEt, @NonNull TextInputLayout cityInputLayout,
      @NonNull TextInputEditText companyNameEt, @NonNull TextInputLayout companyNameInputLayout,
      @NonNull TextView consentToContactText, @NonNull Switch eMailSwitch,
      @NonNull LinearLayout germanyB2b, @NonNull LinearLayout germanyB2c,
      @NonNull ScrollView germanyRegistrationSecondRoot, @NonNull TextInputEditText houseNumberEt,
      @NonNull TextInputLayout houseNumberInputLayout, @NonNull Switch letterSwitch,
      @NonNull MaterialButton nextButton, @NonNull TextInputEditText phoneEt,
      @NonNull TextInputLayout phoneInputLayout, @NonNull Switch phoneSwitch,
      @NonNull TextInputEditText plzEt, @NonNull TextInputLayout plzInputLayout,
      @NonNull TextInputEditText streetEt, @NonNull TextInputLayout streetInputLayout) {
    this.rootView = rootView;
    this.cityEt = cityEt;
    this.cityInputLayout = cityInputLayout;
    this.companyNameEt = companyNameEt;
    this.companyNameInputLayout = companyNameInputLayout;
    this.consentToContactText = consentToContactText;
    this.eMailSwitch = eMailSwitch;
    this.germanyB2b = germanyB2b;
    this.germanyB2c = germanyB2c;
    this.germanyRegistrationSecondRoot = germanyRegistrationSecondRoot;
    this.houseNumberEt = houseNumberEt;
    this.houseNumberInputLayout = houseNumberInputLayout;
    this.letterSwitch = letterSwitch;
    this.nextButton = nextButton;
    this.phoneEt = phoneEt;
    this.phoneInputLayout = phoneInputLayout;
    this.phoneSwitch = phoneSwitch;
    this.plzEt = plzEt;
    this.plzInputLayout = plzInputLayout;
    this.streetEt = streetEt;
    this.streetInputLayout = streetInputLayout;
  }

  /**
   * Returns the ScrollView root, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must place the returned root into a
   * hierarchy.
   */
  @NonNull
  public static FragmentRegistrationGermanSecondB2bBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationGermanSecondB2bBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates the view detached and adds the root by hand when asked, with parent still supplied
    // so the inflater can build layout parameters. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration_german_second_b2b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationGermanSecondB2bBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so the code after the labeled block can name it if a check
    // fails.
    int id;
    // Every null check breaks out of this block, and only a complete set of lookups reaches the
    // return inside it. Because lookups run in the written order, the first absent ID is the one
    // reported. For example, if both phone_et and street_et are missing, phone_et is checked first
    // and is the one reported.
    missingId: {
      id = R.id.city_et;
      TextInputEditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.city_input_layout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.company_name_et;
      TextInputEditText companyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEt == null) {
        break missingId;
      }

      id = R.id.company_name_input_layout;
      TextInputLayout companyNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInputLayout == null) {
        break missingId;
      }

      id = R.id.consent_to_contact_text;
      TextView consentToContactText = ViewBindings.findChildViewById(rootView, id);
      if (consentToContactText == null) {
        break missingId;
      }

      id = R.id.e_mail_switch;
      // findChildViewById takes the Switch type from the variable, so a view with this ID of
      // another type throws ClassCastException at this assignment rather than taking the
      // missing-view path.
      Switch eMailSwitch = ViewBindings.findChildViewById(rootView, id);
      if (eMailSwitch == null) {
        break missingId;
      }

      id = R.id.germany_b2b;
      LinearLayout germanyB2b = ViewBindings.findChildViewById(rootView, id);
      if (germanyB2b == null) {
        break missingId;
      }

      id = R.id.germany_b2c;
      LinearLayout germanyB2c = ViewBindings.findChildViewById(rootView, id);
      if (germanyB2c == null) {
        break missingId;
      }

      // No lookup for the root: it is cast, so a root that is not a ScrollView throws
      // ClassCastException here.
      ScrollView germanyRegistrationSecondRoot = (ScrollView) rootView;

      id = R.id.house_number_et;
      TextInputEditText houseNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberEt == null) {
        break missingId;
      }

      id = R.id.house_number_input_layout;
      TextInputLayout houseNumberInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (houseNumberInputLayout == null) {
        break missingId;
      }

      id = R.id.letter_switch;
      Switch letterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (letterSwitch == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextInputEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.phone_switch;
      Switch phoneSwitch = ViewBindings.findChildViewById(rootView, id);
      if (phoneSwitch == null) {
        break missingId;
      }

      id = R.id.plz_et;
      TextInputEditText plzEt = ViewBindings.findChildViewById(rootView, id);
      if (plzEt == null) {
        break missingId;
      }

      id = R.id.plz_input_layout;
      TextInputLayout plzInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (plzInputLayout == null) {
        break missingId;
      }

      id = R.id.street_et;
      TextInputEditText streetEt = ViewBindings.findChildViewById(rootView, id);
      if (streetEt == null) {
        break missingId;
      }

      id = R.id.street_input_layout;
      TextInputLayout streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as germanyRegistrationSecondRoot. Argument order
      // must match the constructor, since several adjacent parameters share a type and a swap
      // would still compile.
      return new FragmentRegistrationGermanSecondB2bBinding((ScrollView) rootView, cityEt,
          cityInputLayout, companyNameEt, companyNameInputLayout, consentToContactText, eMailSwitch,
          germanyB2b, germanyB2c, germanyRegistrationSecondRoot, houseNumberEt,
          houseNumberInputLayout, letterSwitch, nextButton, phoneEt, phoneInputLayout, phoneSwitch,
          plzEt, plzInputLayout, streetEt, streetInputLayout);
    }
    // Turns the numeric ID left in id into a resource name such as package:id/phone_et, so the
    // message names the layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
