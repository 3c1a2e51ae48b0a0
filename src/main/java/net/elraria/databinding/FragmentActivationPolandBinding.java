/*
 * Gives typed access to the Poland activation form: text fields and input layouts for card ID,
 * name, surname, email and password, two company text views, an error text and a next button. A
 * caller obtains the holder by inflating the layout through inflate or by passing an already
 * inflated ScrollView to bind, and the inflate methods end in bind as well. bind resolves the
 * children by ID one after another, builds the holder only when all of them exist, and otherwise
 * throws naming the first missing ID. The root ScrollView is exposed twice: through getRoot and
 * through the public activationPolandRoot field.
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

public final class FragmentActivationPolandBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText activationPolandCardIdEt;

  @NonNull
  public final TextView activationPolandCompanyName;

  @NonNull
  public final TextView activationPolandCompanyNip;

  @NonNull
  public final TextInputEditText activationPolandEmailEt;

  @NonNull
  public final TextInputLayout activationPolandEmailInputLayout;

  /**
   * Single container inside the scroll view that holds the form content.
   */
  @NonNull
  public final LinearLayout activationPolandMainLayout;

  @NonNull
  public final TextInputEditText activationPolandNameEt;

  @NonNull
  public final TextInputLayout activationPolandNameInputLayout;

  @NonNull
  public final TextInputEditText activationPolandPasswordEt;

  @NonNull
  public final TextInputLayout activationPolandPasswordInputLayout;

  /**
   * Refers to the same ScrollView instance as rootView; it is set from the root itself, not found
   * by ID.
   */
  @NonNull
  public final ScrollView activationPolandRoot;

  @NonNull
  public final TextInputEditText activationPolandSurnameEt;

  @NonNull
  public final TextInputLayout activationPolandSurnameInputLayout;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * Called only by bind once every lookup succeeded, which is why all parameters can be non-null.
   */
  private FragmentActivationPolandBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText activationPolandCardIdEt,
      @NonNull TextView activationPolandCompanyName, @NonNull TextView activationPolandCompanyNip,
      @NonNull TextInputEditText activationPolandEmailEt,
      @NonNull TextInputLayout activationPolandEmailInputLayout,
      @NonNull LinearLayout activationPolandMainLayout,
      @NonNull TextInputEditText activationPolandNameEt,
      @NonNull TextInputLayout activationPolandNameInputLayout,
      @NonNull TextInputEditText activationPolandPasswordEt,
      @NonNull TextInputLayout activationPolandPasswordInputLayout,
      @NonNull ScrollView activationPolandRoot,
      @NonNull TextInputEditText activationPolandSurnameEt,
      @NonNull TextInputLayout activationPolandSurnameInputLayout, @NonNull TextView errorTv,
      @NonNull MaterialButton nextButton) {
    this.rootView = rootView;
    this.activationPolandCardIdEt = activationPolandCardIdEt;
    this.activationPolandCompanyName = activationPolandCompanyName;
    this.activationPolandCompanyNip = activationPolandCompanyNip;
    this.activationPolandEmailEt = activationPolandEmailEt;
    this.activationPolandEmailInputLayout = activationPolandEmailInputLayout;
    this.activationPolandMainLayout = activationPolandMainLayout;
    this.activationPolandNameEt = activationPolandNameEt;
    this.activationPolandNameInputLayout = activationPolandNameInputLayout;
    this.activationPolandPasswordEt = activationPolandPasswordEt;
    this.activationPolandPasswordInputLayout = activationPolandPasswordInputLayout;
    this.activationPolandRoot = activationPolandRoot;
    this.activationPolandSurnameEt = activationPolandSurnameEt;
    this.activationPolandSurnameInputLayout = activationPolandSurnameInputLayout;
    this.errorTv = errorTv;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationPolandBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no container, leaving the root detached and without layout parameters from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationPolandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout parameters here; attaching happens through addView when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_activation_poland, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationPolandBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Writing each ID into id before its lookup keeps id pointing at the view that failed when a
    // break leaves the block.
    missingId: {
      id = R.id.activation_poland_card_id_et;
      TextInputEditText activationPolandCardIdEt = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandCardIdEt == null) {
        break missingId;
      }

      id = R.id.activation_poland_company_name;
      TextView activationPolandCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandCompanyName == null) {
        break missingId;
      }

      id = R.id.activation_poland_company_nip;
      TextView activationPolandCompanyNip = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandCompanyNip == null) {
        break missingId;
      }

      id = R.id.activation_poland_email_et;
      TextInputEditText activationPolandEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandEmailEt == null) {
        break missingId;
      }

      id = R.id.activation_poland_email_input_layout;
      TextInputLayout activationPolandEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_poland_main_layout;
      LinearLayout activationPolandMainLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandMainLayout == null) {
        break missingId;
      }

      id = R.id.activation_poland_name_et;
      TextInputEditText activationPolandNameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandNameEt == null) {
        break missingId;
      }

      id = R.id.activation_poland_name_input_layout;
      TextInputLayout activationPolandNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandNameInputLayout == null) {
        break missingId;
      }

      id = R.id.activation_poland_password_et;
      TextInputEditText activationPolandPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandPasswordEt == null) {
        break missingId;
      }

      id = R.id.activation_poland_password_input_layout;
      TextInputLayout activationPolandPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandPasswordInputLayout == null) {
        break missingId;
      }

      // Taken from the passed-in view by a cast rather than a lookup; a root that is not a
      // ScrollView throws ClassCastException here, before the remaining children are checked.
      ScrollView activationPolandRoot = (ScrollView) rootView;

      id = R.id.activation_poland_surname_et;
      TextInputEditText activationPolandSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandSurnameEt == null) {
        break missingId;
      }

      id = R.id.activation_poland_surname_input_layout;
      TextInputLayout activationPolandSurnameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (activationPolandSurnameInputLayout == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // Passes rootView and activationPolandRoot as the same object; argument order must match the
      // constructor's parameter list.
      return new FragmentActivationPolandBinding((ScrollView) rootView, activationPolandCardIdEt,
          activationPolandCompanyName, activationPolandCompanyNip, activationPolandEmailEt,
          activationPolandEmailInputLayout, activationPolandMainLayout, activationPolandNameEt,
          activationPolandNameInputLayout, activationPolandPasswordEt,
          activationPolandPasswordInputLayout, activationPolandRoot, activationPolandSurnameEt,
          activationPolandSurnameInputLayout, errorTv, nextButton);
    }
    // Reached only after a break; with the next button absent, for example, id still holds
    // R.id.next_button and the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
