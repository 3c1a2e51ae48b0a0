/*
 * Binds the login-choice layout's two buttons and progress bar to final fields. inflate builds the
 * tree from the layout resource and passes its root to bind, which looks up each required child by
 * id and throws if any is absent; getRoot then returns that root as a ConstraintLayout.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentChooseLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton loginHorecaButton;

  @NonNull
  public final MaterialButton loginSelgros24Button;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentChooseLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton loginHorecaButton, @NonNull MaterialButton loginSelgros24Button,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.loginHorecaButton = loginHorecaButton;
    this.loginSelgros24Button = loginSelgros24Button;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChooseLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChooseLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView by hand gives bind the same root
    // whatever attachToParent is; a true flag with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_choose_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChooseLoginBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so after a break it holds the id of the first child not found.
    missingId: {
      id = R.id.login_horeca_button;
      MaterialButton loginHorecaButton = ViewBindings.findChildViewById(rootView, id);
      if (loginHorecaButton == null) {
        break missingId;
      }

      id = R.id.login_selgros24_button;
      MaterialButton loginSelgros24Button = ViewBindings.findChildViewById(rootView, id);
      if (loginSelgros24Button == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is another class, even when all
      // three children were found.
      return new FragmentChooseLoginBinding((ConstraintLayout) rootView, loginHorecaButton,
          loginSelgros24Button, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource entry name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
