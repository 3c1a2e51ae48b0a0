/*
 * Binds the views of the change-password layout to typed final fields so callers reach them
 * without repeated id lookups. Either inflate overload builds the view tree from the layout
 * resource and hands its root to bind. bind resolves every required child by id, in a fixed order,
 * and only then builds the instance through the private constructor. A layout lacking any listed
 * id makes bind throw instead of returning a partly filled binding, so callers can treat every
 * field as present. Each call to inflate or bind yields a new instance that holds references only.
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

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton changePasswordButton;

  @NonNull
  public final TextView changePasswordTitle;

  @NonNull
  public final TextView loginErrorTv;

  @NonNull
  public final TextInputEditText newPasswordEt;

  @NonNull
  public final TextInputLayout newPasswordInputLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextInputEditText repeatNewPasswordEt;

  @NonNull
  public final TextInputLayout repeatNewPasswordInputLayout;

  private FragmentChangePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton changePasswordButton, @NonNull TextView changePasswordTitle,
      @NonNull TextView loginErrorTv, @NonNull TextInputEditText newPasswordEt,
      @NonNull TextInputLayout newPasswordInputLayout, @NonNull ProgressBar progressBar,
      @NonNull TextInputEditText repeatNewPasswordEt,
      @NonNull TextInputLayout repeatNewPasswordInputLayout) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordTitle = changePasswordTitle;
    this.loginErrorTv = loginErrorTv;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordInputLayout = newPasswordInputLayout;
    this.progressBar = progressBar;
    this.repeatNewPasswordEt = repeatNewPasswordEt;
    this.repeatNewPasswordInputLayout = repeatNewPasswordInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // own layout attributes are not applied until the caller adds the view somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout params; attaching is left to the
    // explicit addView below, so the view is added at most once and bind always receives the
    // inflated root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, or this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores id before its lookup, so a null result breaks out with id still naming the
    // view that was missing; because lookups run in the order shown, only the first missing view
    // is reported.
    missingId: {
      id = R.id.change_password_button;
      // The result's type comes from the assignment, so a view at this id whose class is not
      // MaterialButton fails with ClassCastException rather than reaching the null check.
      MaterialButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.change_password_title;
      TextView changePasswordTitle = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordTitle == null) {
        break missingId;
      }

      id = R.id.login_error_tv;
      TextView loginErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorTv == null) {
        break missingId;
      }

      id = R.id.new_password_et;
      TextInputEditText newPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordEt == null) {
        break missingId;
      }

      id = R.id.new_password_input_layout;
      TextInputLayout newPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.repeat_new_password_et;
      TextInputEditText repeatNewPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordEt == null) {
        break missingId;
      }

      id = R.id.repeat_new_password_input_layout;
      TextInputLayout repeatNewPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (repeatNewPasswordInputLayout == null) {
        break missingId;
      }

      // Reached only when all eight children were found, so every field matches its NonNull
      // annotation.
      return new FragmentChangePasswordBinding((ConstraintLayout) rootView, changePasswordButton,
          changePasswordTitle, loginErrorTv, newPasswordEt, newPasswordInputLayout, progressBar,
          repeatNewPasswordEt, repeatNewPasswordInputLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
