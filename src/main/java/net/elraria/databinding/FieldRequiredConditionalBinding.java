/*
 * Wraps a layout whose root is one TextView for a conditional required marker. inflate builds it
 * from R.layout.field_required_conditional and passes the root to bind. bind checks the root for
 * null, casts it, and stores it both as the root and as requiredConditionalTv. No child lookup
 * takes place, so no missing-view error can arise, only a NullPointerException or
 * ClassCastException.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elraria.R;

public final class FieldRequiredConditionalBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView requiredConditionalTv;

  private FieldRequiredConditionalBinding(@NonNull TextView rootView,
      @NonNull TextView requiredConditionalTv) {
    this.rootView = rootView;
    this.requiredConditionalTv = requiredConditionalTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldRequiredConditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldRequiredConditionalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent, while addView does the attaching. That requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.field_required_conditional, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldRequiredConditionalBinding bind(@NonNull View rootView) {
    // This check holds at run time even if a caller ignores the annotation. It throws with the
    // message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The TextView is the root itself. A layout whose root is some other view type fails with
    // ClassCastException here.
    TextView requiredConditionalTv = (TextView) rootView;

    // The same view is stored in both fields, so either one can be used to change the marker.
    return new FieldRequiredConditionalBinding((TextView) rootView, requiredConditionalTv);
  }
}
