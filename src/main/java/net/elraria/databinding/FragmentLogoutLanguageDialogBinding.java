/*
 * Binds the fragment_logout_language_dialog layout, rooted at a ConstraintLayout, to four typed
 * views: two buttons, a text view and a progress bar. inflate builds the tree and passes it to
 * bind, which looks up the four views in order. bind throws with the first missing view's resource
 * name, so any instance it returns holds non-null references.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentLogoutLanguageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton cancelButton;

  @NonNull
  public final TextView logoutInfo;

  @NonNull
  public final ProgressBar logoutProgress;

  @NonNull
  public final MaterialButton okayButton;

  /**
   * Private, so instances come only from bind after all four lookups have succeeded.
   */
  private FragmentLogoutLanguageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton cancelButton, @NonNull TextView logoutInfo,
      @NonNull ProgressBar logoutProgress, @NonNull MaterialButton okayButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.logoutInfo = logoutInfo;
    this.logoutProgress = logoutProgress;
    this.okayButton = okayButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLogoutLanguageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLogoutLanguageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while never attaching gives the root its layout params from the parent,
    // yet keeps the layout root as the inflater's return value for bind.
    View root = inflater.inflate(R.layout.fragment_logout_language_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLogoutLanguageDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // If logout_progress is absent, the block exits with id equal to R.id.logout_progress after
    // cancel_button and logout_info were found, and okay_button is never looked up.
    missingId: {
      id = R.id.cancel_button;
      MaterialButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.logout_info;
      TextView logoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (logoutInfo == null) {
        break missingId;
      }

      id = R.id.logout_progress;
      ProgressBar logoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (logoutProgress == null) {
        break missingId;
      }

      id = R.id.okay_button;
      MaterialButton okayButton = ViewBindings.findChildViewById(rootView, id);
      if (okayButton == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, even though all four
      // children were found.
      return new FragmentLogoutLanguageDialogBinding((ConstraintLayout) rootView, cancelButton,
          logoutInfo, logoutProgress, okayButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
