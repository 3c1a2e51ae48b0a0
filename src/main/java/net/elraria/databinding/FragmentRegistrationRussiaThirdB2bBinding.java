/*
 * Gives typed access to the views of the fragment_registration_russia_third_b2b layout, rooted at
 * a ScrollView. Its seven children are a next button, a LinearLayout, three AppCompatCheckBox
 * views, a TextView and an included view wrapped in FieldRequiredBinding. inflate builds the view
 * tree and passes its root to bind. bind looks up the children in a fixed order and throws a
 * NullPointerException naming the first id it cannot find; otherwise it hands them to the private
 * constructor.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentRegistrationRussiaThirdB2bBinding implements ViewBinding {
  /**
   * Holds the view that was passed to bind, cast to ScrollView; getRoot returns it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton nextButton;

  @NonNull
  public final LinearLayout registrationExtraPeople;

  @NonNull
  public final AppCompatCheckBox registrationRussiaB2bCheckbox1;

  /**
   * Holds the object built by passing the found registration_russia_b2b_checkbox_1_required_tv
   * view to FieldRequiredBinding.bind, not the view itself.
   */
  @NonNull
  public final FieldRequiredBinding registrationRussiaB2bCheckbox1RequiredTv;

  @NonNull
  public final AppCompatCheckBox registrationRussiaB2bCheckbox2;

  @NonNull
  public final AppCompatCheckBox registrationRussiaB2bCheckbox3;

  @NonNull
  public final TextView registrationRussiaRulesInfo1;

  /**
   * Only bind calls this, after every lookup has succeeded, so no argument is null.
   */
  private FragmentRegistrationRussiaThirdB2bBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton nextButton, @NonNull LinearLayout registrationExtraPeople,
      @NonNull AppCompatCheckBox registrationRussiaB2bCheckbox1,
      @NonNull FieldRequiredBinding registrationRussiaB2bCheckbox1RequiredTv,
      @NonNull AppCompatCheckBox registrationRussiaB2bCheckbox2,
      @NonNull AppCompatCheckBox registrationRussiaB2bCheckbox3,
      @NonNull TextView registrationRussiaRulesInfo1) {
    this.rootView = rootView;
    this.nextButton = nextButton;
    this.registrationExtraPeople = registrationExtraPeople;
    this.registrationRussiaB2bCheckbox1 = registrationRussiaB2bCheckbox1;
    this.registrationRussiaB2bCheckbox1RequiredTv = registrationRussiaB2bCheckbox1RequiredTv;
    this.registrationRussiaB2bCheckbox2 = registrationRussiaB2bCheckbox2;
    this.registrationRussiaB2bCheckbox3 = registrationRussiaB2bCheckbox3;
    this.registrationRussiaRulesInfo1 = registrationRussiaRulesInfo1;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationRussiaThirdB2bBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationRussiaThirdB2bBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so this returns the layout's root; parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_registration_russia_third_b2b, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationRussiaThirdB2bBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      // next_button is checked first, so it is the id reported whenever it is missing, even if
      // later views are missing too.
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

      id = R.id.registration_russia_b2b_checkbox_1;
      AppCompatCheckBox registrationRussiaB2bCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2bCheckbox1 == null) {
        break missingId;
      }

      id = R.id.registration_russia_b2b_checkbox_1_required_tv;
      // Looked up as a plain View because it is only handed on to FieldRequiredBinding.bind; any
      // view class with this id passes the null check.
      View registrationRussiaB2bCheckbox1RequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2bCheckbox1RequiredTv == null) {
        break missingId;
      }
      // Anything FieldRequiredBinding.bind throws propagates out of this method as is.
      FieldRequiredBinding registrationRussiaB2bCheckbox1RequiredTvBinding = FieldRequiredBinding.bind(registrationRussiaB2bCheckbox1RequiredTv);

      id = R.id.registration_russia_b2b_checkbox_2;
      AppCompatCheckBox registrationRussiaB2bCheckbox2 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2bCheckbox2 == null) {
        break missingId;
      }

      id = R.id.registration_russia_b2b_checkbox_3;
      AppCompatCheckBox registrationRussiaB2bCheckbox3 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaB2bCheckbox3 == null) {
        break missingId;
      }

      id = R.id.registration_russia_rules_info_1;
      TextView registrationRussiaRulesInfo1 = ViewBindings.findChildViewById(rootView, id);
      if (registrationRussiaRulesInfo1 == null) {
        break missingId;
      }

      // The root is cast to ScrollView only here, after all lookups, so a root of another class
      // throws ClassCastException only once every child was found.
      return new FragmentRegistrationRussiaThirdB2bBinding((ScrollView) rootView, nextButton,
          registrationExtraPeople, registrationRussiaB2bCheckbox1,
          registrationRussiaB2bCheckbox1RequiredTvBinding, registrationRussiaB2bCheckbox2,
          registrationRussiaB2bCheckbox3, registrationRussiaRulesInfo1);
    }
    // id still holds the id whose lookup broke out of the block; its full resource name ends the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
