/*
 * Binds the third Poland registration layout in the same way. inflate builds the tree from its
 * resource and passes the root to bind. bind finds five required views under that root, casts the
 * root itself to ConstraintLayout, and constructs the binding only when every lookup succeeds. The
 * first missing view stops binding with an exception naming its resource, so callers never receive
 * a partly filled binding.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;
import net.elraria.views.ViewTitleWithSubtitle;

public final class FragmentRegistrationPolandThirdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton b2bCardDeliveryHallCb;

  @NonNull
  public final LinearLayout b2bRegistrationPolandCardDeliveryArea;

  @NonNull
  public final RadioGroup b2bRegistrationPolandCardDeliveryRadioGroup;

  @NonNull
  public final MaterialButton nextButton;

  /**
   * The same object as rootView, taken in bind by casting the root rather than by a child lookup.
   */
  @NonNull
  public final ConstraintLayout polandRegistrationFirstRoot;

  /**
   * An app view type found by id like the others; the lookup result is taken as
   * ViewTitleWithSubtitle.
   */
  @NonNull
  public final ViewTitleWithSubtitle viewTitle;

  private FragmentRegistrationPolandThirdBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton b2bCardDeliveryHallCb,
      @NonNull LinearLayout b2bRegistrationPolandCardDeliveryArea,
      @NonNull RadioGroup b2bRegistrationPolandCardDeliveryRadioGroup,
      @NonNull MaterialButton nextButton,
      @NonNull ConstraintLayout polandRegistrationFirstRoot,
      @NonNull ViewTitleWithSubtitle viewTitle) {
    this.rootView = rootView;
    this.b2bCardDeliveryHallCb = b2bCardDeliveryHallCb;
    this.b2bRegistrationPolandCardDeliveryArea = b2bRegistrationPolandCardDeliveryArea;
    this.b2bRegistrationPolandCardDeliveryRadioGroup = b2bRegistrationPolandCardDeliveryRadioGroup;
    this.nextButton = nextButton;
    this.polandRegistrationFirstRoot = polandRegistrationFirstRoot;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationPolandThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationPolandThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_registration_poland_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationPolandThirdBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break leaves this block for the error below; only full success returns from inside.
    missingId: {
      id = R.id.b2b_card_delivery_hall_cb;
      AppCompatRadioButton b2bCardDeliveryHallCb = ViewBindings.findChildViewById(rootView, id);
      if (b2bCardDeliveryHallCb == null) {
        break missingId;
      }

      id = R.id.b2b_registration_poland_card_delivery_area;
      LinearLayout b2bRegistrationPolandCardDeliveryArea = ViewBindings.findChildViewById(rootView, id);
      if (b2bRegistrationPolandCardDeliveryArea == null) {
        break missingId;
      }

      id = R.id.b2b_registration_poland_card_delivery_radio_group;
      RadioGroup b2bRegistrationPolandCardDeliveryRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (b2bRegistrationPolandCardDeliveryRadioGroup == null) {
        break missingId;
      }

      id = R.id.next_button;
      MaterialButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      // The search covers only descendants, so the root is obtained by cast; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      ConstraintLayout polandRegistrationFirstRoot = (ConstraintLayout) rootView;

      id = R.id.view_title;
      ViewTitleWithSubtitle viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new FragmentRegistrationPolandThirdBinding((ConstraintLayout) rootView,
          b2bCardDeliveryHallCb, b2bRegistrationPolandCardDeliveryArea,
          b2bRegistrationPolandCardDeliveryRadioGroup, nextButton, polandRegistrationFirstRoot,
          viewTitle);
    }
    // id holds the lookup that failed; for example, a missing view_title ends the message with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
