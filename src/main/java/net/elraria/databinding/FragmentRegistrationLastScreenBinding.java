/*
 * Binds the ten named children of the fragment_registration_last_screen layout, under a ScrollView
 * root, to typed final fields. inflate turns the layout into views and hands the root to bind.
 * bind looks up each child in a fixed order and builds the binding only if every lookup succeeds.
 * The first missing child stops the search and raises a NullPointerException carrying its resource
 * name, so a caller gets either a fully filled binding or an exception.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import net.elraria.views.ViewTitle;

public final class FragmentRegistrationLastScreenBinding implements ViewBinding {
  /**
   * The root is not looked up like the other fields. bind casts the view it was given, so that
   * view must itself be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextInputEditText copiedEmailEt;

  @NonNull
  public final TextInputEditText copiedNameEt;

  @NonNull
  public final TextInputEditText copiedSurnameEt;

  @NonNull
  public final TextView lastScreenInfoText1Tv;

  @NonNull
  public final TextView lastScreenInfoText2Tv;

  /**
   * This field is held as a plain View, so callers need a cast to use any subclass methods.
   */
  @NonNull
  public final View lastScreenSeparator1;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final TextInputEditText passwordEt;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final ViewTitle title;

  private FragmentRegistrationLastScreenBinding(@NonNull ScrollView rootView,
      @NonNull TextInputEditText copiedEmailEt, @NonNull TextInputEditText copiedNameEt,
      @NonNull TextInputEditText copiedSurnameEt, @NonNull TextView lastScreenInfoText1Tv,
      @NonNull TextView lastScreenInfoText2Tv, @NonNull View lastScreenSeparator1,
      @NonNull MaterialButton nextButton, @NonNull TextInputEditText passwordEt,
      @NonNull TextInputLayout passwordInputLayout, @NonNull ViewTitle title) {
    this.rootView = rootView;
    this.copiedEmailEt = copiedEmailEt;
    this.copiedNameEt = copiedNameEt;
    this.copiedSurnameEt = copiedSurnameEt;
    this.lastScreenInfoText1Tv = lastScreenInfoText1Tv;
    this.lastScreenInfoText2Tv = lastScreenInfoText2Tv;
    this.lastScreenSeparator1 = lastScreenSeparator1;
    this.nextButton = nextButton;
    this.passwordEt = passwordEt;
    this.passwordInputLayout = passwordInputLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and stays
   * unattached.
   */
  @NonNull
  public static FragmentRegistrationLastScreenBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationLastScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view, while a non-null parent still
    // shapes the root's layout parameters. The optional attach is done by hand just below.
    View root = inflater.inflate(R.layout.fragment_registration_last_screen, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationLastScreenBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets any failed lookup skip past the constructor to the error code in one
    // jump. The label and the later String local share a name but live in separate namespaces.
    missingId: {
      id = R.id.copied_email_et;
      TextInputEditText copiedEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (copiedEmailEt == null) {
        break missingId;
      }

      id = R.id.copied_name_et;
      TextInputEditText copiedNameEt = ViewBindings.findChildViewById(rootView, id);
      if (copiedNameEt == null) {
        break missingId;
      }

      id = R.id.copied_surname_et;
      TextInputEditText copiedSurnameEt = ViewBindings.findChildViewById(rootView, id);
      if (copiedSurnameEt == null) {
        break missingId;
      }

      id = R.id.last_screen_info_text_1_tv;
      TextView lastScreenInfoText1Tv = ViewBindings.findChildViewById(rootView, id);
      if (lastScreenInfoText1Tv == null) {
        break missingId;
      }

      id = R.id.last_screen_info_text_2_tv;
      TextView lastScreenInfoText2Tv = ViewBindings.findChildViewById(rootView, id);
      if (lastScreenInfoText2Tv == null) {
        break missingId;
      }

      id = R.id.last_screen_separator_1;
      View lastScreenSeparator1 = ViewBindings.findChildViewById(rootView, id);
      if (lastScreenSeparator1 == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.password_et;
      TextInputEditText passwordEt = ViewBindings.findChildViewById(rootView, id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.password_input_layout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.title;
      // Each findChildViewById result is cast to the declared local type. A child with the right
      // id but a different view class throws ClassCastException here, not the missing-view error.
      ViewTitle title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All ten children are known non-null at this point. The root cast is the last step that can
      // still fail.
      return new FragmentRegistrationLastScreenBinding((ScrollView) rootView, copiedEmailEt,
          copiedNameEt, copiedSurnameEt, lastScreenInfoText1Tv, lastScreenInfoText2Tv,
          lastScreenSeparator1, nextButton, passwordEt, passwordInputLayout, title);
    }
    // For example, if every lookup up to password_et succeeds but password_input_layout is absent,
    // id still holds R.id.password_input_layout. The message then ends in
    // id/password_input_layout, and title is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
