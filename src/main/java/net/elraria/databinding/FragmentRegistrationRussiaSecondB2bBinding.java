/*
 * Gives typed access to the views of the fragment_registration_russia_second_b2b layout, whose
 * root is a ScrollView. Both inflate methods build the view tree from that layout and pass its
 * root to bind. bind looks up each required child by id, wraps the included spinner view in its
 * own FragmentRegistrationSpinnerBinding, and hands every reference to the private constructor.
 * bind stops at the first child it cannot find and throws a NullPointerException naming that id,
 * so every field of a returned object is set. Once built, the object only holds these references
 * and keeps no other state.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.elraria.R;

/**
 * The constructor is private, so instances come only from inflate or bind, and each public field
 * is assigned once there.
 */
public final class FragmentRegistrationRussiaSecondB2bBinding implements ViewBinding {
  /**
   * getRoot returns this field, and bind puts the same object here as in
   * russiaRegistrationSecondRoot because both come from casting the view passed to bind.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * Holds a whole binding rather than a view, so its fieldRequiredTv, progressBar and spinner are
   * reached through it; they were looked up inside the b2b_hall_spinner view only, not across this
   * whole layout.
   */
  @NonNull
  public final FragmentRegistrationSpinnerBinding b2bHallSpinner;

  /**
   * Each ...Et field is paired with the ...InputLayout field after it, and bind looks up each of
   * the two by its own id, so removing either id from the layout makes bind throw.
   */
  @NonNull
  public final TextInputEditText companyCityEt;

  @NonNull
  public final TextInputLayout companyCityInputLayout;

  @NonNull
  public final TextInputEditText companyFaxEt;

  @NonNull
  public final TextInputLayout companyFaxInputLayout;

  @NonNull
  public final TextInputEditText companyInnEt;

  @NonNull
  public final TextInputLayout companyInnInputLayout;

  @NonNull
  public final TextInputEditText companyKppEt;

  @NonNull
  public final TextInputLayout companyKppInputLayout;

  @NonNull
  public final TextInputEditText companyNameEt;

  @NonNull
  public final TextInputLayout companyNameInputLayout;

  @NonNull
  public final TextInputEditText companyPhoneEt;

  @NonNull
  public final TextInputLayout companyPhoneInputLayout;

  @NonNull
  public final TextInputEditText companyPostcodeEt;

  @NonNull
  public final TextInputLayout companyPostcodeInputLayout;

  @NonNull
  public final TextInputEditText companyStreetEt;

  @NonNull
  public final TextInputLayout companyStreetInputLayout;

  /**
   * Required like every other child; bind assigns the lookup result to LinearLayout, so a view of
   * another class under delivery_address_ll makes bind fail with ClassCastException instead of the
   * missing-id exception.
   */
  @NonNull
  public final LinearLayout deliveryAddressLl;

  @NonNull
  public final AppCompatCheckBox deliveryAddressSameLikeCompanyCb;

  @NonNull
  public final TextInputEditText deliveryCityEt;

  @NonNull
  public final TextInputLayout deliveryCityInputLayout;

  @NonNull
  public final TextInputEditText deliveryFaxEt;

  @NonNull
  public final TextInputLayout deliveryFaxInputLayout;

  @NonNull
  public final TextInputEditText deliveryPhoneEt;

  @NonNull
  public final TextInputLayout deliveryPhoneInputLayout;

  @NonNull
  public final TextInputEditText deliveryPostcodeEt;

  @NonNull
  public final TextInputLayout deliveryPostcodeInputLayout;

  @NonNull
  public final TextInputEditText deliveryStreetEt;

  @NonNull
  public final TextInputLayout deliveryStreetInputLayout;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * No lookup is made for this field: it is the view passed to bind, cast to ScrollView, so it
   * always equals rootView.
   */
  @NonNull
  public final ScrollView russiaRegistrationSecondRoot;

  /**
   * Only bind calls this. The references are stored as given, with no checks, because bind has
   * already rejected any null.
   */
  private FragmentRegistrationRussiaSecondB2bBinding(@NonNull ScrollView rootView,
      @NonNull FragmentRegistrationSpinnerBinding b2bHallSpinner,
      @NonNull TextInputEditText companyCityEt, @NonNull TextInputLayout companyCityInputLayout,
      @NonNull TextInputEditText companyFaxEt, @NonNull TextInputLayout companyFaxInputLayout,
      @NonNull TextInputEditText companyInnEt, @NonNull TextInputLayout companyInnInputLayout,
      @NonNull TextInputEditText companyKppEt, @NonNull TextInputLayout companyKppInputLayout,
      @NonNull TextInputEditText companyNameEt, @NonNull TextInputLayout companyNameInputLayout,
      @NonNull TextInputEditText companyPhoneEt, @NonNull TextInputLayout companyPhoneInputLayout,
      @NonNull TextInputEditText companyPostcodeEt,
      @NonNull TextInputLayout companyPostcodeInputLayout, @NonNull TextInputEditText companyStreetEt,
      @NonNull TextInputLayout companyStreetInputLayout, @NonNull LinearLayout deliveryAddressLl,
      @NonNull AppCompatCheckBox deliveryAddressSameLikeCompanyCb,
      @NonNull TextInputEditText deliveryCityEt, @NonNull TextInputLayout deliveryCityInputLayout,
      @NonNull TextInputEditText deliveryFaxEt, @NonNull TextInputLayout deliveryFaxInputLayout,
      @NonNull TextInputEditText deliveryPhoneEt,
      @NonNull TextInputLayout deliveryPhoneInputLayout,
      @NonNull TextInputEditText deliveryPostcodeEt,
      @NonNull TextInputLayout deliveryPostcodeInputLayout,
      @NonNull TextInputEditText deliveryStreetEt,
      @NonNull TextInputLayout deliveryStreetInputLayout, @NonNull MaterialButton nextButton,
      @NonNull ScrollView russiaRegistrationSecondRoot) {
    this.rootView = rootView;
    this.b2bHallSpinner = b2bHallSpinner;
    this.companyCityEt = companyCityEt;
    this.companyCityInputLayout = companyCityInputLayout;
    this.companyFaxEt = companyFaxEt;
    this.companyFaxInputLayout = companyFaxInputLayout;
    this.companyInnEt = companyInnEt;
    this.companyInnInputLayout = companyInnInputLayout;
    this.companyKppEt = companyKppEt;
    this.companyKppInputLayout = companyKppInputLayout;
    this.companyNameEt = companyNameEt;
    this.companyNameInputLayout = companyNameInputLayout;
    this.companyPhoneEt = companyPhoneEt;
    this.companyPhoneInputLayout = companyPhoneInputLayout;
    this.companyPostcodeEt = companyPostcodeEt;
    this.companyPostcodeInputLayout = companyPostcodeInputLayout;
    this.companyStreetEt = companyStreetEt;
    this.companyStreetInputLayout = companyStreetInputLayout;
    this.deliveryAddressLl = deliveryAddressLl;
    this.deliveryAddressSameLikeCompanyCb = deliveryAddressSameLikeCompanyCb;
    this.deliveryCityEt = deliveryCityEt;
    this.deliveryCityInputLayout = deliveryCityInputLayout;
    this.deliveryFaxEt = deliveryFaxEt;
    this.deliveryFaxInputLayout = deliveryFaxInputLayout;
    this.deliveryPhoneEt = deliveryPhoneEt;
    this.deliveryPhoneInputLayout = deliveryPhoneInputLayout;
    this.deliveryPostcodeEt = deliveryPostcodeEt;
    this.deliveryPostcodeInputLayout = deliveryPostcodeInputLayout;
    this.deliveryStreetEt = deliveryStreetEt;
    this.deliveryStreetInputLayout = deliveryStreetInputLayout;
    this.nextButton = nextButton;
    this.russiaRegistrationSecondRoot = russiaRegistrationSecondRoot;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the ScrollView that was passed to bind; the same instance is also available as
    // russiaRegistrationSecondRoot.
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationRussiaSecondB2bBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to build layout params from, so the layout_*
    // attributes on the layout's root are not applied here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationRussiaSecondB2bBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attachToRoot is
    // always false, so the call returns the layout's own root rather than parent. Attaching is
    // left to the addView below.
    View root = inflater.inflate(R.layout.fragment_registration_russia_second_b2b, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the root stays attached to parent
    // while the exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationRussiaSecondB2bBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    // Any break leaves this labeled block, skips the constructor call and falls through to the
    // throw after it; only the return inside the block ends the method normally.
    missingId: {
      // Lookups run in this order and the first null ends the search. For example, if both
      // b2b_hall_spinner and company_city_et are missing, only b2b_hall_spinner is named in the
      // exception.
      id = R.id.b2b_hall_spinner;
      View b2bHallSpinner = ViewBindings.findChildViewById(rootView, id);
      if (b2bHallSpinner == null) {
        break missingId;
      }
      // The nested bind searches only inside this view and casts it to ConstraintLayout. Its own
      // NullPointerException for a missing field_required_tv, progress_bar or spinner, or a
      // ClassCastException, leaves this method unchanged.
      FragmentRegistrationSpinnerBinding b2bHallSpinnerBinding = FragmentRegistrationSpinnerBinding.bind(b2bHallSpinner);

      id = R.id.company_city_et;
      // The result goes through a checked cast to TextInputEditText, so a view of another class
      // under this id throws ClassCastException here rather than reaching the null check.
      TextInputEditText companyCityEt = ViewBindings.findChildViewById(rootView, id);
      if (companyCityEt == null) {
        break missingId;
      }

      id = R.id.company_city_input_layout;
      TextInputLayout companyCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyCityInputLayout == null) {
        break missingId;
      }

      id = R.id.company_fax_et;
      TextInputEditText companyFaxEt = ViewBindings.findChildViewById(rootView, id);
      if (companyFaxEt == null) {
        break missingId;
      }

      id = R.id.company_fax_input_layout;
      TextInputLayout companyFaxInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyFaxInputLayout == null) {
        break missingId;
      }

      id = R.id.company_inn_et;
      TextInputEditText companyInnEt = ViewBindings.findChildViewById(rootView, id);
      if (companyInnEt == null) {
        break missingId;
      }

      id = R.id.company_inn_input_layout;
      TextInputLayout companyInnInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyInnInputLayout == null) {
        break missingId;
      }

      id = R.id.company_kpp_et;
      TextInputEditText companyKppEt = ViewBindings.findChildViewById(rootView, id);
      if (companyKppEt == null) {
        break missingId;
      }

      id = R.id.company_kpp_input_layout;
      TextInputLayout companyKppInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyKppInputLayout == null) {
        break missingId;
      }

      id = R.id.company_name_et;
      TextInputEditText companyNameEt = ViewBindings.findChildViewById(rootView, id);
      if (companyNameEt == null) {
        break missingId;
      }

      id = R.id.company_name_input_layout;
      TextInputLayout companyNameInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyNameInputLayout == null) {
        break missingId;
      }

      id = R.id.company_phone_et;
      TextInputEditText companyPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoneEt == null) {
        break missingId;
      }

      id = R.id.company_phone_input_layout;
      TextInputLayout companyPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.company_postcode_et;
      TextInputEditText companyPostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (companyPostcodeEt == null) {
        break missingId;
      }

      id = R.id.company_postcode_input_layout;
      TextInputLayout companyPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.company_street_et;
      TextInputEditText companyStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (companyStreetEt == null) {
        break missingId;
      }

      id = R.id.company_street_input_layout;
      TextInputLayout companyStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (companyStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.delivery_address_ll;
      LinearLayout deliveryAddressLl = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressLl == null) {
        break missingId;
      }

      id = R.id.delivery_address_same_like_company_cb;
      // The checkbox is looked up like the text fields, and only its presence and class are
      // checked here.
      AppCompatCheckBox deliveryAddressSameLikeCompanyCb = ViewBindings.findChildViewById(rootView, id);
      if (deliveryAddressSameLikeCompanyCb == null) {
        break missingId;
      }

      id = R.id.delivery_city_et;
      TextInputEditText deliveryCityEt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCityEt == null) {
        break missingId;
      }

      id = R.id.delivery_city_input_layout;
      TextInputLayout deliveryCityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryCityInputLayout == null) {
        break missingId;
      }

      id = R.id.delivery_fax_et;
      TextInputEditText deliveryFaxEt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFaxEt == null) {
        break missingId;
      }

      id = R.id.delivery_fax_input_layout;
      TextInputLayout deliveryFaxInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFaxInputLayout == null) {
        break missingId;
      }

      id = R.id.delivery_phone_et;
      TextInputEditText deliveryPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPhoneEt == null) {
        break missingId;
      }

      id = R.id.delivery_phone_input_layout;
      TextInputLayout deliveryPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.delivery_postcode_et;
      TextInputEditText deliveryPostcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPostcodeEt == null) {
        break missingId;
      }

      id = R.id.delivery_postcode_input_layout;
      TextInputLayout deliveryPostcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryPostcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.delivery_street_et;
      TextInputEditText deliveryStreetEt = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStreetEt == null) {
        break missingId;
      }

      id = R.id.delivery_street_input_layout;
      TextInputLayout deliveryStreetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryStreetInputLayout == null) {
        break missingId;
      }

      id = R.id.next_button;
      // next_button is the last required lookup; once it is found, all checks have passed.
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // This cast is the first point where the root's class is checked; a root that is not a
      // ScrollView throws ClassCastException, and this happens only after every child was found.
      ScrollView russiaRegistrationSecondRoot = (ScrollView) rootView;

      // The root is cast a second time for the private rootView field; both casts give the same
      // object as russiaRegistrationSecondRoot.
      return new FragmentRegistrationRussiaSecondB2bBinding((ScrollView) rootView,
          b2bHallSpinnerBinding, companyCityEt, companyCityInputLayout, companyFaxEt,
          companyFaxInputLayout, companyInnEt, companyInnInputLayout, companyKppEt,
          companyKppInputLayout, companyNameEt, companyNameInputLayout, companyPhoneEt,
          companyPhoneInputLayout, companyPostcodeEt, companyPostcodeInputLayout, companyStreetEt,
          companyStreetInputLayout, deliveryAddressLl, deliveryAddressSameLikeCompanyCb,
          deliveryCityEt, deliveryCityInputLayout, deliveryFaxEt, deliveryFaxInputLayout,
          deliveryPhoneEt, deliveryPhoneInputLayout, deliveryPostcodeEt, deliveryPostcodeInputLayout,
          deliveryStreetEt, deliveryStreetInputLayout, nextButton, russiaRegistrationSecondRoot);
    }
    // Reached only through a break, so id still holds the id whose lookup returned null.
    // getResourceName turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
