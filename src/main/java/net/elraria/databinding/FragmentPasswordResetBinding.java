/*
 * Binds the fragment_password_reset layout: a FrameLayout root holding a progress bar, an email
 * field inside a TextInputLayout, an info text, two MaterialButtons and two LinearLayout sections
 * named standard and settings. A binding is built by inflate followed by bind, or by bind alone.
 * bind walks eight IDs in a fixed order and throws at the first absent one; otherwise it casts the
 * root and fills every final field. Both LinearLayout sections are required, so the layout must
 * contain both for bind to succeed.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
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
 * A view binding for the {@link R.layout#fragment_password_reset} layout.
 */
public final class FragmentPasswordResetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Wrapper of the email field. Hint and error display belong to this TextInputLayout, while the
   * typed text is read from resetPasswordEmailNameEt.
   */
  @NonNull
  public final TextInputLayout resetPasswordEmailInputLayout;

  /**
   * The editable email field itself. It is found by its own ID, not through the TextInputLayout,
   * so both IDs must exist in the layout.
   */
  @NonNull
  public final TextInputEditText resetPasswordEmailNameEt;

  @NonNull
  public final TextView resetPasswordInfo;

  @NonNull
  public final MaterialButton sendTempEmailButton;

  @NonNull
  public final MaterialButton sendTempPasswordButton;

  @NonNull
  public final LinearLayout settingsPasswordReset;

  @NonNull
  public final LinearLayout standardPasswordReset;

  private FragmentPasswordResetBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextInputLayout resetPasswordEmailInputLayout,
      @NonNull TextInputEditText resetPasswordEmailNameEt, @NonNull TextView resetPasswordInfo,
      @NonNull MaterialButton sendTempEmailButton, @NonNull MaterialButton sendTempPasswordButton,
      @NonNull LinearLayout settingsPasswordReset, @NonNull LinearLayout standardPasswordReset) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.resetPasswordEmailInputLayout = resetPasswordEmailInputLayout;
    this.resetPasswordEmailNameEt = resetPasswordEmailNameEt;
    this.resetPasswordInfo = resetPasswordInfo;
    this.sendTempEmailButton = sendTempEmailButton;
    this.sendTempPasswordButton = sendTempPasswordButton;
    this.settingsPasswordReset = settingsPasswordReset;
    this.standardPasswordReset = standardPasswordReset;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the root keep XML layout parameters suited to
    // parent. addView below attaches the root only when asked, and in that case parent must be
    // non-null.
    View root = inflater.inflate(R.layout.fragment_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPasswordResetBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up. Because each step assigns id before calling findChildViewById,
    // the value at any break is exactly the missing ID.
    int id;
    missingId: {
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.reset_password_email_input_layout;
      TextInputLayout resetPasswordEmailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailInputLayout == null) {
        break missingId;
      }

      id = R.id.reset_password_email_name_et;
      TextInputEditText resetPasswordEmailNameEt = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordEmailNameEt == null) {
        break missingId;
      }

      id = R.id.reset_password_info;
      TextView resetPasswordInfo = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordInfo == null) {
        break missingId;
      }

      id = R.id.send_temp_email_button;
      MaterialButton sendTempEmailButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTempEmailButton == null) {
        break missingId;
      }

      id = R.id.send_temp_password_button;
      MaterialButton sendTempPasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (sendTempPasswordButton == null) {
        break missingId;
      }

      id = R.id.settings_password_reset;
      LinearLayout settingsPasswordReset = ViewBindings.findChildViewById(rootView, id);
      if (settingsPasswordReset == null) {
        break missingId;
      }

      id = R.id.standard_password_reset;
      LinearLayout standardPasswordReset = ViewBindings.findChildViewById(rootView, id);
      if (standardPasswordReset == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed. The argument order must match the
      // constructor's parameter order: several parameters share a type, such as the two
      // MaterialButtons and the two LinearLayouts, and swapping them would still compile.
      return new FragmentPasswordResetBinding((FrameLayout) rootView, progressBar,
          resetPasswordEmailInputLayout, resetPasswordEmailNameEt, resetPasswordInfo,
          sendTempEmailButton, sendTempPasswordButton, settingsPasswordReset,
          standardPasswordReset);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
