/*
 * Wraps the form separator layout but exposes no child views, so the binding only holds its root
 * and returns it from getRoot. Both inflate overloads create the view and pass it to bind, which
 * is the only path to the private constructor.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elraria.R;

public final class FragmentRegistrationFormSeparatorBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private FragmentRegistrationFormSeparatorBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegistrationFormSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegistrationFormSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null, or the addView call throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_registration_form_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegistrationFormSeparatorBinding bind(@NonNull View rootView) {
    // Checked explicitly because @NonNull is not enforced at runtime, so a null argument fails
    // here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentRegistrationFormSeparatorBinding(rootView);
  }
}
