/*
 * Gives typed access to the fragment_registration_spinner_static layout: a ConstraintLayout root
 * holding a TextView and an AppCompatSpinner, with no progress bar. inflate builds the view tree
 * and passes its root to bind. bind looks up the two children in order and throws a
 * NullPointerException naming the first missing id, or builds the object.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentRegistrationSpinnerStaticBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldRequiredTv;

  @NonNull
  public final AppCompatSpinner spinner;

  private FragmentRegistrationSpinnerStaticBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldRequiredTv, @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.fieldRequiredTv = fieldRequiredTv;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSpinnerStaticBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSpinnerStaticBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root is returned and attaching is left to
    // addView below.
    View root = inflater.inflate(R.layout.fragment_registration_spinner_static, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSpinnerStaticBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      // field_required_tv is checked before spinner, so it is the id named when both are missing.
      id = R.id.field_required_tv;
      TextView fieldRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (fieldRequiredTv == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another class throws
      // ClassCastException here.
      return new FragmentRegistrationSpinnerStaticBinding((ConstraintLayout) rootView,
          fieldRequiredTv, spinner);
    }
    // id still holds the id of the lookup that returned null, and its full resource name goes into
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
