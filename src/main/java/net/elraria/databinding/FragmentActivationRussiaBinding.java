/*
 * Binds the views of the Russia activation form layout to typed public fields, including three
 * checkboxes and a nested required-field marker. The inflate overloads build the tree from
 * R.layout.fragment_activation_russia and pass its root to bind. bind finds each required child by
 * ID in a fixed order and feeds them to the private constructor. One child is wrapped in its own
 * FieldRequiredBinding, so the views inside that marker are reached through the nested object
 * rather than directly. A missing required ID stops bind with a NullPointerException naming it, so
 * callers never receive a binding with null fields.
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

public final class FragmentActivationRussiaBinding implements ViewBinding {
  public final TextInputEditText activationRussiaCardIdEt;

  /**
   * All three checkboxes are required children. A layout without any one of them makes bind throw
   * rather than leave the field null.
   */
  public final AppCompatCheckBox activationRussiaCheckbox1;

  /**
   * Nested binding over the view found at activation_russia_checkbox_1_required_tv; its own fields
   * give access to the views inside that marker.
   */
  public final FieldRequiredBinding activationRussiaCheckbox1RequiredTv;

  public final AppCompatCheckBox activationRussiaCheckbox2;

  public final AppCompatCheckBox activationRussiaCheckbox3;

  public final TextView activationRussiaCompanyName;

  public final TextView activationRussiaCompanyNip;

  public final TextInputEditText activationRussiaEmailEt;

  public final TextInputLayout activationRussiaEmailInputLayout;

  public final LinearLayout activationRussiaMainLayout;

  public final TextInputEditText activationRussiaNameEt;

  public final TextInputLayout activationRussiaNameInputLayout;

  public final TextInputEditText activationRussiaPasswordEt;

  public final TextInputLayout activationRussiaPasswordInputLayout;

  public final TextInputEditText activationRussiaPatronymicEt;

  public final TextInputLayout activationRussiaPatronymicInputLayout;

  /**
   * Same ScrollView object as rootView, obtained by casting the root rather than by lookup.
   */
  public final ScrollView activationRussiaRoot;

  public final TextView activationRussiaRulesInfo1;

  public final TextInputEditText activationRussiaSurnameEt;

  public final TextInputLayout activationRussiaSurnameInputLayout;

  public final TextView errorTv;

  public final MaterialButton russiaActivateAppButton;

  /**
   * Backs getRoot; the public activationRussiaRoot field exposes the same object.
   */
  private final ScrollView rootView;

  /**
   * Private, so only bind creates instances, and only once every looked-up child, including the
   * nested marker view, is non-null.
   */
  private FragmentActivationRussiaBinding(ScrollView rootView,
      TextInputEditText activationRussiaCardIdEt, AppCompatCheckBox activationRussiaCheckbox1,
      FieldRequiredBinding activationRussiaCheckbox1RequiredTv,
      AppCompatCheckBox activationRussiaCheckbox2, AppCompatCheckBox activationRussiaCheckbox3,
      TextView activationRussiaCompanyName, TextView activationRussiaCompanyNip,
      TextInputEditText activationRussiaEmailEt,
      TextInputLayout activationRussiaEmailInputLayout, LinearLayout activationRussiaMainLayout,
      TextInputEditText activationRussiaNameEt, TextInputLayout activationRussiaNameInputLayout,
      TextInputEditText activationRussiaPasswordEt,
      TextInputLayout activationRussiaPasswordInputLayout,
      TextInputEditText activationRussiaPatronymicEt,
      TextInputLayout activationRussiaPatronymicInputLayout, ScrollView activationRussiaRoot,
      TextView activationRussiaRulesInfo1, TextInputEditText activationRussiaSurnameEt,
      TextInputLayout activationRussiaSurnameInputLayout, TextView errorTv,
      MaterialButton russiaActivateAppButton) {
    this.rootView = rootView;
    this.activationRussiaCardIdEt = activationRussiaCardIdEt;
    this.activationRussiaCheckbox1 = activationRussiaCheckbox1;
    this.activationRussiaCheckbox1RequiredTv = activationRussiaCheckbox1RequiredTv;
    this.activationRussiaCheckbox2 = activationRussiaCheckbox2;
    this.activationRussiaCheckbox3 = activationRussiaCheckbox3;
    this.activationRussiaCompanyName = activationRussiaCompanyName;
    this.activationRussiaCompanyNip = activationRussiaCompanyNip;
    this.activationRussiaEmailEt = activationRussiaEmailEt;
    this.activationRussiaEmailInputLayout = activationRussiaEmailInputLayout;
    this.activationRussiaMainLayout = activationRussiaMainLayout;
    this.activationRussiaNameEt = activationRussiaNameEt;
    this.activationRussiaNameInputLayout = activationRussiaNameInputLayout;
    this.activationRussiaPasswordEt = activationRussiaPasswordEt;
    this.activationRussiaPasswordInputLayout = activationRussiaPasswordInputLayout;
    this.activationRussiaPatronymicEt = activationRussiaPatronymicEt;
    this.activationRussiaPatronymicInputLayout = activationRussiaPatronymicInputLayout;
    this.activationRussiaRoot = activationRussiaRoot;
    this.activationRussiaRulesInfo1 = activationRussiaRulesInfo1;
    this.activationRussiaSurnameEt = activationRussiaSurnameEt;
    this.activationRussiaSurnameInputLayout = activationRussiaSurnameInputLayout;
    this.errorTv = errorTv;
    this.russiaActivateAppButton = russiaActivateAppButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that was inflated or passed to bind. Adding it to a container is the
    // caller's job unless inflate attached it.
    return rootView;
  }

  @NonNull
  public static FragmentActivationRussiaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationRussiaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params. attachToRoot stays false, so the
    // returned view is the layout's own root and not parent.
    View root = inflater.inflate(R.layout.fragment_activation_russia, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it
      // directly; bind then runs on the already attached root.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationRussiaBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view can be reported below.
    int id;
    // The block ends in a return, so leaving it by any break always falls through to the throw
    // below, with id holding the ID whose lookup returned null.
    missingId: {
      id = R.id.activation_russia_card_id_et;
      TextInputEditText activationRussiaCardIdEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaCardIdEt == null) {
        break missingId;
      }

      id = R.id.activation_russia_checkbox_1;
      AppCompatCheckBox activationRussiaCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaCheckbox1 == null) {
        break missingId;
      }

      id = R.id.activation_russia_checkbox_1_required_tv;
      // Looked up as a plain View because it is handed to FieldRequiredBinding.bind rather than
      // stored directly.
      View activationRussiaCheckbox1RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaCheckbox1RequiredTv == null) {
        break missingId;
      }
      // The nested marker is bound right after its null check and before checkbox 2 is searched
      // for. Anything that bind throws propagates out of this method unchanged, not through the
      // missing-ID path.
      FieldRequiredBinding binding_activationRussiaCheckbox1RequiredTv = FieldRequiredBinding.bind(activationRussiaCheckbox1RequiredTv);

      id = R.id.activation_russia_checkbox_2;
      AppCompatCheckBox activationRussiaCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaCheckbox2 == null) {
        break missingId;
      }

      id = R.id.activation_russia_checkbox_3;
      AppCompatCheckBox activationRussiaCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaCheckbox3 == null) {
        break missingId;
      }

      id = R.id.activation_russia_company_name;
      TextView activationRussiaCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaCompanyName == null) {
        break missingId;
      }

      id = R.id.activation_russia_company_nip;
      TextView activationRussiaCompanyNip = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaCompanyNip == null) {
        break missingId;
      }

      id = R.id.activation_russia_email_et;
      TextInputEditText activationRussiaEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaEmailEt == null) {
        break missingId;
      }

      id = R.id.activation_russia_email_input_layout;
      TextInputLayout activationRussiaEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_russia_main_layout;
      LinearLayout activationRussiaMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaMainLayout == null) {
        break missingId;
      }

      id = R.id.activation_russia_name_et;
      TextInputEditText activationRussiaNameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaNameEt == null) {
        break missingId;
      }

      id = R.id.activation_russia_name_input_layout;
      TextInputLayout activationRussiaNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaNameInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_russia_password_et;
      TextInputEditText activationRussiaPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaPasswordEt == null) {
        break missingId;
      }

      id = R.id.activation_russia_password_input_layout;
      TextInputLayout activationRussiaPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_russia_patronymic_et;
      TextInputEditText activationRussiaPatronymicEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaPatronymicEt == null) {
        break missingId;
      }

      id = R.id.activation_russia_patronymic_input_layout;
      TextInputLayout activationRussiaPatronymicInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaPatronymicInputLayout == null) {
        break missingId;
      }

      // Cast, not searched for. A root that is not a ScrollView raises ClassCastException here,
      // but only after the sixteen lookups above have passed.
      ScrollView activationRussiaRoot = (ScrollView) rootView;

      id = R.id.activation_russia_rules_info_1;
      TextView activationRussiaRulesInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaRulesInfo1 == null) {
        break missingId;
      }

      id = R.id.activation_russia_surname_et;
      TextInputEditText activationRussiaSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaSurnameEt == null) {
        break missingId;
      }

      id = R.id.activation_russia_surname_input_layout;
      TextInputLayout activationRussiaSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRussiaSurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.russia_activate_app_button;
      MaterialButton russiaActivateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (russiaActivateAppButton == null) {
        break missingId;
      }

      // Reached only when all twenty-one lookups found their views. The nested marker is passed as
      // its FieldRequiredBinding rather than the raw View, and rootView is cast again for the
      // private root.
      return new FragmentActivationRussiaBinding((ScrollView) rootView, activationRussiaCardIdEt,
          activationRussiaCheckbox1, binding_activationRussiaCheckbox1RequiredTv,
          activationRussiaCheckbox2, activationRussiaCheckbox3, activationRussiaCompanyName,
          activationRussiaCompanyNip, activationRussiaEmailEt, activationRussiaEmailInputLayout,
          activationRussiaMainLayout, activationRussiaNameEt, activationRussiaNameInputLayout,
          activationRussiaPasswordEt, activationRussiaPasswordInputLayout,
          activationRussiaPatronymicEt, activationRussiaPatronymicInputLayout, activationRussiaRoot,
          activationRussiaRulesInfo1, activationRussiaSurnameEt, activationRussiaSurnameInputLayout,
          errorTv, russiaActivateAppButton);
    }
    // Worked case: if activation_russia_checkbox_3 is absent, the first four lookups succeed and
    // id equals R.id.activation_russia_checkbox_3 at the break. This line turns that ID into its
    // full resource name for the message, and the sixteen lookups after it never run, so only that
    // one ID is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
