/*
 * Binds the fragment_registration_poland_fifth layout to typed fields: a ScrollView root holding a
 * next button, a LinearLayout and a ViewTitle. inflate builds the views and passes the root to
 * bind. bind checks each required child in turn and either builds the binding or throws a
 * NullPointerException naming the first absent id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;
import net.elraria.views.ViewTitle;

public final class FragmentRegistrationPolandFifthBinding implements ViewBinding {
  /**
   * This is the same object as polandRegistrationFifthRoot; both come from casting the view given
   * to bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final ScrollView polandRegistrationFifthRoot;

  @NonNull
  public final LinearLayout registrationExtraPeople;

  @NonNull
  public final ViewTitle viewTitle;

  private FragmentRegistrationPolandFifthBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton nextButton, @NonNull ScrollView polandRegistrationFifthRoot,
      @NonNull LinearLayout registrationExtraPeople, @NonNull ViewTitle viewTitle) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.polandRegistrationFifthRoot = polandRegistrationFifthRoot;
    this.registrationExtraPeople = registrationExtraPeople;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPolandFifthBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left unattached and gets no container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPolandFifthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_registration_poland_fifth, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPolandFifthBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The cast comes after the next_button lookup, so a root missing that child reports the
      // missing id before any cast failure can occur.
      ScrollView polandRegistrationFifthRoot = (ScrollView) rootView;

      id = R.id.registration_extra_people;
      LinearLayout registrationExtraPeople = ViewBindings.findChildViewById(rootView, id);
      if (registrationExtraPeople == null) {
        break missingId;
      }

      id = R.id.view_title;
      ViewTitle viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new FragmentRegistrationPolandFifthBinding((ScrollView) rootView, nextButton,
          polandRegistrationFifthRoot, registrationExtraPeople, viewTitle);
    }
    // For example, if next_button and registration_extra_people are found but view_title is not,
    // id holds R.id.view_title and the message ends in id/view_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
