/*
 * Binds the views of the Romania activation form layout to typed public fields, so callers can use
 * them without looking them up again. Either inflate overload builds the view tree from
 * R.layout.fragment_activation_romania and hands its root to bind. bind finds each required child
 * by ID and passes them all to the private constructor. Because every field is final, one instance
 * stays tied to one inflated tree. If any required child is absent, bind throws a
 * NullPointerException naming that ID instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

public final class FragmentActivationRomaniaBinding implements ViewBinding {
  public final TextInputEditText activationRomaniaCardIdEt;

  public final TextView activationRomaniaCompanyName;

  public final TextView activationRomaniaCompanyNip;

  public final TextInputEditText activationRomaniaEmailEt;

  public final TextInputLayout activationRomaniaEmailInputLayout;

  public final LinearLayout activationRomaniaMainLayout;

  public final TextInputEditText activationRomaniaNameEt;

  public final TextInputLayout activationRomaniaNameInputLayout;

  public final TextInputEditText activationRomaniaPasswordEt;

  public final TextInputLayout activationRomaniaPasswordInputLayout;

  /**
   * Refers to the very same ScrollView as rootView; bind fills it by casting the root rather than
   * by searching for an ID.
   */
  public final ScrollView activationRomaniaRoot;

  public final TextInputEditText activationRomaniaSurnameEt;

  public final TextInputLayout activationRomaniaSurnameInputLayout;

  public final TextView errorTv;

  public final MaterialButton romaniaActivateAppButton;

  /**
   * Backs getRoot, which is how the ViewBinding interface exposes the root of this tree.
   */
  private final ScrollView rootView;

  /**
   * Private, so instances come only from bind, after every looked-up child has been found
   * non-null.
   */
  private FragmentActivationRomaniaBinding(ScrollView rootView,
      TextInputEditText activationRomaniaCardIdEt, TextView activationRomaniaCompanyName,
      TextView activationRomaniaCompanyNip, TextInputEditText activationRomaniaEmailEt,
      TextInputLayout activationRomaniaEmailInputLayout, LinearLayout activationRomaniaMainLayout,
      TextInputEditText activationRomaniaNameEt, TextInputLayout activationRomaniaNameInputLayout,
      TextInputEditText activationRomaniaPasswordEt,
      TextInputLayout activationRomaniaPasswordInputLayout, ScrollView activationRomaniaRoot,
      TextInputEditText activationRomaniaSurnameEt,
      TextInputLayout activationRomaniaSurnameInputLayout, TextView errorTv,
      MaterialButton romaniaActivateAppButton) {
    this.rootView = rootView;
    this.activationRomaniaCardIdEt = activationRomaniaCardIdEt;
    this.activationRomaniaCompanyName = activationRomaniaCompanyName;
    this.activationRomaniaCompanyNip = activationRomaniaCompanyNip;
    this.activationRomaniaEmailEt = activationRomaniaEmailEt;
    this.activationRomaniaEmailInputLayout = activationRomaniaEmailInputLayout;
    this.activationRomaniaMainLayout = activationRomaniaMainLayout;
    this.activationRomaniaNameEt = activationRomaniaNameEt;
    this.activationRomaniaNameInputLayout = activationRomaniaNameInputLayout;
    this.activationRomaniaPasswordEt = activationRomaniaPasswordEt;
    this.activationRomaniaPasswordInputLayout = activationRomaniaPasswordInputLayout;
    this.activationRomaniaRoot = activationRomaniaRoot;
    this.activationRomaniaSurnameEt = activationRomaniaSurnameEt;
    this.activationRomaniaSurnameInputLayout = activationRomaniaSurnameInputLayout;
    this.errorTv = errorTv;
    this.romaniaActivateAppButton = romaniaActivateAppButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationRomaniaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root receives no layout params from a
    // container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationRomaniaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build layout params for the root.
    // attachToRoot is false, so the returned view is the layout's own root and attaching is left
    // to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_activation_romania, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. The returned binding still wraps the inflated root, not parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationRomaniaBinding bind(@NonNull View rootView) {
    // Each lookup stores its ID first, so the first missing view can be reported below.
    int id;
    // The block ends in a return, so the only way out of it is a break. Every break therefore
    // reaches the throw below, with id still holding the ID whose lookup returned null.
    missingId: {
      id = R.id.activation_romania_card_id_et;
      TextInputEditText activationRomaniaCardIdEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaCardIdEt == null) {
        break missingId;
      }

      id = R.id.activation_romania_company_name;
      TextView activationRomaniaCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaCompanyName == null) {
        break missingId;
      }

      id = R.id.activation_romania_company_nip;
      TextView activationRomaniaCompanyNip = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaCompanyNip == null) {
        break missingId;
      }

      id = R.id.activation_romania_email_et;
      TextInputEditText activationRomaniaEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaEmailEt == null) {
        break missingId;
      }

      id = R.id.activation_romania_email_input_layout;
      TextInputLayout activationRomaniaEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_romania_main_layout;
      LinearLayout activationRomaniaMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaMainLayout == null) {
        break missingId;
      }

      id = R.id.activation_romania_name_et;
      TextInputEditText activationRomaniaNameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaNameEt == null) {
        break missingId;
      }

      id = R.id.activation_romania_name_input_layout;
      TextInputLayout activationRomaniaNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaNameInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_romania_password_et;
      TextInputEditText activationRomaniaPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaPasswordEt == null) {
        break missingId;
      }

      id = R.id.activation_romania_password_input_layout;
      TextInputLayout activationRomaniaPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaPasswordInputLayout == null) {
        break missingId;
      }

      // The root is cast instead of searched for. If rootView is not a ScrollView this throws
      // ClassCastException, but only after the ten lookups above have succeeded.
      ScrollView activationRomaniaRoot = (ScrollView) rootView;

      id = R.id.activation_romania_surname_et;
      TextInputEditText activationRomaniaSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaSurnameEt == null) {
        break missingId;
      }

      id = R.id.activation_romania_surname_input_layout;
      TextInputLayout activationRomaniaSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationRomaniaSurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.romania_activate_app_button;
      MaterialButton romaniaActivateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (romaniaActivateAppButton == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found their views. rootView is cast again for the
      // private root field, which gives the same object as activationRomaniaRoot.
      return new FragmentActivationRomaniaBinding((ScrollView) rootView,
          activationRomaniaCardIdEt, activationRomaniaCompanyName, activationRomaniaCompanyNip,
          activationRomaniaEmailEt, activationRomaniaEmailInputLayout, activationRomaniaMainLayout,
          activationRomaniaNameEt, activationRomaniaNameInputLayout, activationRomaniaPasswordEt,
          activationRomaniaPasswordInputLayout, activationRomaniaRoot, activationRomaniaSurnameEt,
          activationRomaniaSurnameInputLayout, errorTv, romaniaActivateAppButton);
    }
    // Worked case: if the layout lacks error_tv, the first twelve lookups pass and id equals
    // R.id.error_tv at the break. This line turns that ID into its full resource name for the
    // message, and the button lookup after it never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
