/*
 * Holds only the ConstraintLayout root of the empty-state flyers layout; no children are bound, so
 * getRoot is the only access to the inflated views.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import net.elraria.R;

public final class EmptyStateFlyersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private EmptyStateFlyersBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyStateFlyersBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone: no parent, no layout params from a container, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyStateFlyersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_state_flyers, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, since attachToParent true with a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyStateFlyersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a ConstraintLayout; there is no missing-ID path
    // because nothing is looked up.
    return new EmptyStateFlyersBinding((ConstraintLayout) rootView);
  }
}
