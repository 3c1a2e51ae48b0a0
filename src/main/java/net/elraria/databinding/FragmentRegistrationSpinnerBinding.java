/*
 * Gives typed access to the fragment_registration_spinner layout: a ConstraintLayout root holding
 * a TextView, a ProgressBar and an AppCompatSpinner. The binding can come from a fresh inflation
 * or from bind on a view already in a tree; FragmentRegistrationRussiaSecondB2bBinding takes the
 * second path for its b2b_hall_spinner view. bind throws a NullPointerException naming the first
 * missing child id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentRegistrationSpinnerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView fieldRequiredTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatSpinner spinner;

  private FragmentRegistrationSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView fieldRequiredTv, @NonNull ProgressBar progressBar,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.fieldRequiredTv = fieldRequiredTv;
    this.progressBar = progressBar;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params are built for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's root comes back and any attaching is done by
    // addView below.
    View root = inflater.inflate(R.layout.fragment_registration_spinner, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationSpinnerBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the exception below can name the missing view.
    int id;
    missingId: {
      // Lookups search only under the view passed to bind. When it is bound from an included view,
      // these ids therefore resolve inside that view, even if other parts of the screen use the
      // same ids.
      id = R.id.field_required_tv;
      TextView fieldRequiredTv = ViewBindings.findChildViewById(rootView, id);
      if (fieldRequiredTv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast after all lookups; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new FragmentRegistrationSpinnerBinding((ConstraintLayout) rootView, fieldRequiredTv,
          progressBar, spinner);
    }
    // id holds the id of the lookup that returned null. For example, if progress_bar is missing,
    // the message names progress_bar, even when spinner is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
