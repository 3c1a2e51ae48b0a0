/*
 * Binds the fragment_login layout, rooted at a ScrollView, to ten typed view fields. inflate
 * creates the view tree and passes it to bind, which fetches each view by id in declaration order.
 * The immutable holder is built through the private constructor only after every view has been
 * found. The first absent view ends the search and raises a NullPointerException that names it.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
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

public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView forgotPasswordEt;

  @NonNull
  public final MaterialButton loginButton;

  /**
   * The input layouts and the edit texts inside them are separate fields, and bind finds each by
   * its own id, so each needs an id in the layout.
   */
  @NonNull
  public final TextInputLayout loginEmailInputLayout;

  @NonNull
  public final TextInputEditText loginEmailNameEt;

  @NonNull
  public final TextView loginErrorTv;

  @NonNull
  public final TextInputEditText loginPasswordEt;

  @NonNull
  public final TextInputLayout loginPasswordInputLayout;

  @NonNull
  public final TextView loginSubtitle;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so bind is the only caller and every stored reference is non-null.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull TextView forgotPasswordEt,
      @NonNull MaterialButton loginButton, @NonNull TextInputLayout loginEmailInputLayout,
      @NonNull TextInputEditText loginEmailNameEt, @NonNull TextView loginErrorTv,
      @NonNull TextInputEditText loginPasswordEt, @NonNull TextInputLayout loginPasswordInputLayout,
      @NonNull TextView loginSubtitle, @NonNull TextView loginTitle,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.forgotPasswordEt = forgotPasswordEt;
    this.loginButton = loginButton;
    this.loginEmailInputLayout = loginEmailInputLayout;
    this.loginEmailNameEt = loginEmailNameEt;
    this.loginErrorTv = loginErrorTv;
    this.loginPasswordEt = loginPasswordEt;
    this.loginPasswordInputLayout = loginPasswordInputLayout;
    this.loginSubtitle = loginSubtitle;
    this.loginTitle = loginTitle;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no container layout params until a caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so it returns the layout root; attaching through it would
    // return the parent, which bind would then search and cast instead.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, since addView is called on it without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The block exits on the first null result. For example, if login_password_et is missing, id
    // is left as R.id.login_password_et, the four later lookups are skipped, and the exception
    // reports that name.
    missingId: {
      id = R.id.forgot_password_et;
      TextView forgotPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (forgotPasswordEt == null) {
        break missingId;
      }

      id = R.id.login_button;
      MaterialButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.login_email_input_layout;
      TextInputLayout loginEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.login_email_name_et;
      TextInputEditText loginEmailNameEt = ViewBindings.findChildViewById(rootView, id);
      if (loginEmailNameEt == null) {
        break missingId;
      }

      id = R.id.login_error_tv;
      TextView loginErrorTv = ViewBindings.findChildViewById(rootView, id);
      if (loginErrorTv == null) {
        break missingId;
      }

      id = R.id.login_password_et;
      TextInputEditText loginPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordEt == null) {
        break missingId;
      }

      id = R.id.login_password_input_layout;
      TextInputLayout loginPasswordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (loginPasswordInputLayout == null) {
        break missingId;
      }

      id = R.id.login_subtitle;
      TextView loginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (loginSubtitle == null) {
        break missingId;
      }

      id = R.id.login_title;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the ScrollView cast throws
      // ClassCastException if the root is of another type.
      return new FragmentLoginBinding((ScrollView) rootView, forgotPasswordEt, loginButton,
          loginEmailInputLayout, loginEmailNameEt, loginErrorTv, loginPasswordEt,
          loginPasswordInputLayout, loginSubtitle, loginTitle, progressBar);
    }
    // getResourceName resolves id through the root's Resources to a package:type/entry string for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
