/*
 * Holds typed references to the views of the fragment_activation_second_poland layout: a
 * ScrollView root holding address and phone text fields with their input layouts, two TextViews,
 * an activation button and a nested regulations block. Callers get an instance only through
 * inflate or bind, because the constructor is private. inflate turns the layout into views and
 * hands its root to bind. bind looks up each required child by id and either returns a binding
 * built from all of them or throws.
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

/**
 * Every field is final and is assigned once in the constructor, so a binding never changes to
 * point at other views after bind returns it.
 */
public final class FragmentActivationSecondPolandBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the same object as activationPolandSecondRoot,
   * because bind casts the root itself into that field instead of looking it up.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton activateAppButton;

  @NonNull
  public final ScrollView activationPolandSecondRoot;

  @NonNull
  public final TextInputEditText cityEt;

  @NonNull
  public final TextInputLayout cityInputLayout;

  @NonNull
  public final TextInputEditText extraPhoneEt;

  @NonNull
  public final TextInputLayout extraPhoneInputLayout;

  @NonNull
  public final TextView grantPermissionsTv;

  @NonNull
  public final TextInputEditText phoneEt;

  @NonNull
  public final TextInputLayout phoneInputLayout;

  /**
   * Wraps the included regulations layout in its own binding, so the views inside it are reached
   * through this object rather than as direct fields of this class.
   */
  @NonNull
  public final PolandRegulationsLayoutBinding polandRegulationsArea;

  @NonNull
  public final TextInputEditText postcodeEt;

  @NonNull
  public final TextInputLayout postcodeInputLayout;

  @NonNull
  public final TextView regulationsPolandTitle;

  @NonNull
  public final TextInputEditText streetEt;

  @NonNull
  public final TextInputLayout streetInputLayout;

  private FragmentActivationSecondPolandBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton activateAppButton, @NonNull ScrollView activationPolandSecondRoot,
      @NonNull TextInputEditText cityEt, @NonNull TextInputLayout cityInputLayout,
      @NonNull TextInputEditText extraPhoneEt, @NonNull TextInputLayout extraPhoneInputLayout,
      @NonNull TextView grantPermissionsTv, @NonNull TextInputEditText phoneEt,
      @NonNull TextInputLayout phoneInputLayout,
      @NonNull PolandRegulationsLayoutBinding polandRegulationsArea,
      @NonNull TextInputEditText postcodeEt, @NonNull TextInputLayout postcodeInputLayout,
      @NonNull TextView regulationsPolandTitle, @NonNull TextInputEditText streetEt,
      @NonNull TextInputLayout streetInputLayout) {
    this.rootView = rootView;
    this.activateAppButton = activateAppButton;
    this.activationPolandSecondRoot = activationPolandSecondRoot;
    this.cityEt = cityEt;
    this.cityInputLayout = cityInputLayout;
    this.extraPhoneEt = extraPhoneEt;
    this.extraPhoneInputLayout = extraPhoneInputLayout;
    this.grantPermissionsTv = grantPermissionsTv;
    this.phoneEt = phoneEt;
    this.phoneInputLayout = phoneInputLayout;
    this.polandRegulationsArea = polandRegulationsArea;
    this.postcodeEt = postcodeEt;
    this.postcodeInputLayout = postcodeInputLayout;
    this.regulationsPolandTitle = regulationsPolandTitle;
    this.streetEt = streetEt;
    this.streetInputLayout = streetInputLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivationSecondPolandBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from the root's layout
    // attributes, so the caller decides where and how the root is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivationSecondPolandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so that inflate returns this layout's own root rather than the parent,
    // which is what bind needs. The parent is still used to build matching LayoutParams, and any
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.fragment_activation_second_poland, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivationSecondPolandBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the id before its lookup, so a break out of this labeled block leaves id
    // holding the first required view that was not found. Lookups run in a fixed order: if both
    // city_et and street_et are absent, city_et is reported.
    missingId: {
      id = R.id.activate_app_button;
      // findChildViewById returns null when no descendant carries this id. If a view with the id
      // exists but is not a MaterialButton, the typed assignment throws ClassCastException
      // instead.
      MaterialButton activateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (activateAppButton == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so bind throws ClassCastException when rootView is
      // not a ScrollView.
      ScrollView activationPolandSecondRoot = (ScrollView) rootView;

      id = R.id.city_et;
      TextInputEditText cityEt = ViewBindings.findChildViewById(rootView, id);
      if (cityEt == null) {
        break missingId;
      }

      id = R.id.city_input_layout;
      TextInputLayout cityInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityInputLayout == null) {
        break missingId;
      }

      id = R.id.extra_phone_et;
      TextInputEditText extraPhoneEt = ViewBindings.findChildViewById(rootView, id);
      if (extraPhoneEt == null) {
        break missingId;
      }

      id = R.id.extra_phone_input_layout;
      TextInputLayout extraPhoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraPhoneInputLayout == null) {
        break missingId;
      }

      id = R.id.grant_permissions_tv;
      TextView grantPermissionsTv = ViewBindings.findChildViewById(rootView, id);
      if (grantPermissionsTv == null) {
        break missingId;
      }

      id = R.id.phone_et;
      TextInputEditText phoneEt = ViewBindings.findChildViewById(rootView, id);
      if (phoneEt == null) {
        break missingId;
      }

      id = R.id.phone_input_layout;
      TextInputLayout phoneInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneInputLayout == null) {
        break missingId;
      }

      id = R.id.poland_regulations_area;
      View polandRegulationsArea = ViewBindings.findChildViewById(rootView, id);
      if (polandRegulationsArea == null) {
        break missingId;
      }
      // The included view is handed to the nested binding's bind, which resolves the views inside
      // the regulations block.
      PolandRegulationsLayoutBinding binding_polandRegulationsArea = PolandRegulationsLayoutBinding.bind(polandRegulationsArea);

      id = R.id.postcode_et;
      TextInputEditText postcodeEt = ViewBindings.findChildViewById(rootView, id);
      if (postcodeEt == null) {
        break missingId;
      }

      id = R.id.postcode_input_layout;
      TextInputLayout postcodeInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (postcodeInputLayout == null) {
        break missingId;
      }

      id = R.id.regulations_poland_title;
      TextView regulationsPolandTitle = ViewBindings.findChildViewById(rootView, id);
      if (regulationsPolandTitle == null) {
        break missingId;
      }

      id = R.id.street_et;
      TextInputEditText streetEt = ViewBindings.findChildViewById(rootView, id);
      if (streetEt == null) {
        break missingId;
      }

      id = R.id.street_input_layout;
      TextInputLayout streetInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (streetInputLayout == null) {
        break missingId;
      }

      // Reached only after every lookup above has returned a view.
      return new FragmentActivationSecondPolandBinding((ScrollView) rootView, activateAppButton,
          activationPolandSecondRoot, cityEt, cityInputLayout, extraPhoneEt, extraPhoneInputLayout,
          grantPermissionsTv, phoneEt, phoneInputLayout, binding_polandRegulationsArea, postcodeEt,
          postcodeInputLayout, regulationsPolandTitle, streetEt, streetInputLayout);
    }
    // Resolves the numeric id to its full resource name only on this failure path, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, and inflate callers see it too, because
    // inflate ends in bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
