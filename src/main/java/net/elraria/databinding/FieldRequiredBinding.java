/*
 * Wraps a layout whose root is a single TextView used as a required-field marker. inflate builds
 * it from R.layout.field_required, and bind exposes that root both through getRoot and as
 * requiredTv. ExtraPersonBinding also calls bind on marker views it finds inside a larger form.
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

public final class FieldRequiredBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView requiredTv;

  private FieldRequiredBinding(@NonNull TextView rootView, @NonNull TextView requiredTv) {
    this.rootView = rootView;
    this.requiredTv = requiredTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching is done by addView, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.field_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldRequiredBinding bind(@NonNull View rootView) {
    // The check still runs despite the @NonNull annotation, so a null argument fails with the
    // message "rootView" instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is made: the root is the TextView. A root of any other type throws
    // ClassCastException here.
    TextView requiredTv = (TextView) rootView;

    // Both fields refer to the same TextView.
    return new FieldRequiredBinding((TextView) rootView, requiredTv);
  }
}
