/*
 * Binds the views of the contact-form gate layout to typed fields. Either inflate method builds
 * the view tree from R.layout.fragment_contact_form_gate and passes its root to bind. bind looks
 * up every required child by ID and either returns a fully populated instance or throws. The
 * constructor is private and only bind calls it, so no instance exists with a field left unset.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentContactFormGateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton goToContactForm;

  @NonNull
  public final MaterialButton goToLoginPageButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView skipLogin;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tutorialImage;

  private FragmentContactFormGateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton goToContactForm, @NonNull MaterialButton goToLoginPageButton,
      @NonNull Guideline guideline, @NonNull TextView skipLogin, @NonNull TextView titleText,
      @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.goToContactForm = goToContactForm;
    this.goToLoginPageButton = goToLoginPageButton;
    this.guideline = guideline;
    this.skipLogin = skipLogin;
    this.titleText = titleText;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentContactFormGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFormGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The parent is still passed so the root gets
    // layout params resolved against it, and the attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_contact_form_gate, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentContactFormGateBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this labeled block leaves id naming
    // the view that was not found. Lookups run in a fixed order and stop at the first gap: with
    // go_to_contact_form and skip_login both absent, only go_to_contact_form is reported.
    missingId: {
      id = R.id.go_to_contact_form;
      MaterialButton goToContactForm = ViewBindings.findChildViewById(rootView, id);
      if (goToContactForm == null) {
        break missingId;
      }

      id = R.id.go_to_login_page_button;
      MaterialButton goToLoginPageButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginPageButton == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.skip_login;
      TextView skipLogin = ViewBindings.findChildViewById(rootView, id);
      if (skipLogin == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tutorial_image;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // A layout whose root is anything other than a ConstraintLayout fails at this cast with
      // ClassCastException instead of the missing-view error.
      return new FragmentContactFormGateBinding((ConstraintLayout) rootView, goToContactForm,
          goToLoginPageButton, guideline, skipLogin, titleText, tutorialImage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
