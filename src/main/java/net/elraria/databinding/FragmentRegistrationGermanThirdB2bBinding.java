/*
 * Binds the views of the fragment_registration_german_third_b2b layout into typed final fields.
 * Either inflate overload builds the view tree and passes it to bind. bind finds each required
 * child, wraps one of them in a FieldRequiredBinding, and calls the private constructor only when
 * every lookup succeeded. A missing child ends bind with a NullPointerException naming its id, so
 * a returned binding never holds a null field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentRegistrationGermanThirdB2bBinding implements ViewBinding {
  /**
   * Holds the view given to bind, cast to ScrollView; it is the same object as
   * germanyRegistrationThirdRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ScrollView germanyRegistrationThirdRoot;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final LinearLayout registrationExtraPeople;

  @NonNull
  public final AppCompatCheckBox registrationGermanyB2bCheckbox3;

  /**
   * This is a nested binding that FieldRequiredBinding.bind builds from the child with this id,
   * not the raw child view.
   */
  @NonNull
  public final FieldRequiredBinding registrationGermanyB2bCheckbox3RequiredTv;

  private FragmentRegistrationGermanThirdB2bBinding(@NonNull ScrollView rootView,
      @NonNull ScrollView germanyRegistrationThirdRoot, @NonNull MaterialButton nextButton,
      @NonNull LinearLayout registrationExtraPeople,
      @NonNull AppCompatCheckBox registrationGermanyB2bCheckbox3,
      @NonNull FieldRequiredBinding registrationGermanyB2bCheckbox3RequiredTv) {
    this.rootView = rootView;
    this.germanyRegistrationThirdRoot = germanyRegistrationThirdRoot;
    this.nextButton = nextButton;
    this.registrationExtraPeople = registrationExtraPeople;
    this.registrationGermanyB2bCheckbox3 = registrationGermanyB2bCheckbox3;
    this.registrationGermanyB2bCheckbox3RequiredTv = registrationGermanyB2bCheckbox3RequiredTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationGermanThirdB2bBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static FragmentRegistrationGermanThirdB2bBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the view; a given parent only supplies
    // layout parameters, and the attach happens by hand below if asked.
    View root = inflater.inflate(R.layout.fragment_registration_german_third_b2b, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationGermanThirdB2bBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as this field. The cast runs before any lookup, so a root that is not a
      // ScrollView fails with ClassCastException rather than the missing-view message.
      ScrollView germanyRegistrationThirdRoot = (ScrollView) rootView;

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.registration_extra_people;
      LinearLayout registrationExtraPeople = ViewBindings.findChildViewById(rootView, id);
      if (registrationExtraPeople == null) {
        break missingId;
      }

      id = R.id.registration_germany_b2b_checkbox_3;
      AppCompatCheckBox registrationGermanyB2bCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyB2bCheckbox3 == null) {
        break missingId;
      }

      id = R.id.registration_germany_b2b_checkbox_3_required_tv;
      View registrationGermanyB2bCheckbox3RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationGermanyB2bCheckbox3RequiredTv == null) {
        break missingId;
      }
      FieldRequiredBinding binding_registrationGermanyB2bCheckbox3RequiredTv = FieldRequiredBinding.bind(registrationGermanyB2bCheckbox3RequiredTv);

      return new FragmentRegistrationGermanThirdB2bBinding((ScrollView) rootView,
          germanyRegistrationThirdRoot, nextButton, registrationExtraPeople,
          registrationGermanyB2bCheckbox3, binding_registrationGermanyB2bCheckbox3RequiredTv);
    }
    // Reached only through a break, with id holding the first lookup that returned null. For
    // example, if next_button is found but registration_extra_people is not, the message ends in
    // id/registration_extra_people.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
