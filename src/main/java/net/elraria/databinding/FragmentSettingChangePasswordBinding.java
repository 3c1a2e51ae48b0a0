/*
 * Holds typed references to the views of the change-password settings layout, so callers can reach
 * its two inputs, button, progress bar and texts without doing their own ID lookups. Each inflate
 * overload builds the view tree, may attach it to a parent, and then passes the root to bind. bind
 * looks up each of the eleven required children and only then calls the private constructor. If
 * any child is absent it throws instead of returning a partly filled object, so every field of a
 * returned instance refers to a real view in the tree.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

public final class FragmentSettingChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView changePasswordFormTitle;

  @NonNull
  public final TextInputEditText changePasswordInput;

  @NonNull
  public final TextInputLayout changePasswordInputLayout;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final MaterialButton continueButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final TextView forgetPassword;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tempPasswordInfo;

  /**
   * Private, so bind is the only way to get an instance and no instance can exist whose fields
   * skipped the null checks.
   */
  private FragmentSettingChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView changePasswordFormTitle, @NonNull TextInputEditText changePasswordInput,
      @NonNull TextInputLayout changePasswordInputLayout, @NonNull TextView changePasswordTitle,
      @NonNull MaterialButton continueButton, @NonNull View divider,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputLayout,
      @NonNull TextView forgetPassword, @NonNull ProgressBar progressBar,
      @NonNull TextView tempPasswordInfo) {
    this.rootView = rootView;
    this.changePasswordFormTitle = changePasswordFormTitle;
    this.changePasswordInput = changePasswordInput;
    this.changePasswordInputLayout = changePasswordInputLayout;
    this.changePasswordTitle = changePasswordTitle;
    this.continueButton = continueButton;
    this.divider = divider;
    this.emailInput = emailInput;
    this.emailInputLayout = emailInputLayout;
    this.forgetPassword = forgetPassword;
    this.progressBar = progressBar;
    this.tempPasswordInfo = tempPasswordInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with no attach, so by LayoutInflater's rules the root's own layout_
    // attributes get no parent LayoutParams to fill.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; a non-null parent only shapes the root's
    // LayoutParams, and attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_setting_change_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    // bind runs whether or not the root was attached, and if it throws, an attached root stays in
    // the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingChangePasswordBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // Any break jumps past the return to the throw, with id still holding the ID whose lookup came
    // back null.
    missingId: {
      id = R.id.change_password_form_title;
      TextView changePasswordFormTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordFormTitle == null) {
        break missingId;
      }

      id = R.id.change_password_input;
      TextInputEditText changePasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordInput == null) {
        break missingId;
      }

      id = R.id.change_password_input_layout;
      TextInputLayout changePasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.change_password_title;
      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.continue_button;
      MaterialButton continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.email_input;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.email_input_layout;
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.forget_password;
      TextView forgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgetPassword == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.temp_password_info;
      TextView tempPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (tempPasswordInfo == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top element is not a ConstraintLayout
      // fails here with ClassCastException after all the child lookups have passed.
      return new FragmentSettingChangePasswordBinding((ConstraintLayout) rootView,
          changePasswordFormTitle, changePasswordInput, changePasswordInputLayout,
          changePasswordTitle, continueButton, divider, emailInput, emailInputLayout,
          forgetPassword, progressBar, tempPasswordInfo);
    }
    // For example, if change_password_input is absent, the first lookup passes and the second
    // breaks, so the message ends in the resource name of that ID, of the form
    // package:id/change_password_input.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
