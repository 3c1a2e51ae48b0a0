/*
 * Wraps a layout that is a single TextView with no child views to look up. Both inflate overloads
 * create the layout and send it through bind, which checks for null and casts the root. getRoot
 * then returns that same TextView, so callers set its text directly.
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

/**
 * A view binding for the {@link R.layout#view_card_fragment_bullet_point_first} layout.
 */
public final class ViewCardFragmentBulletPointFirstBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewCardFragmentBulletPointFirstBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardFragmentBulletPointFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardFragmentBulletPointFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the TextView itself rather than the parent;
    // attaching is done by hand below and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_card_fragment_bullet_point_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardFragmentBulletPointFirstBinding bind(@NonNull View rootView) {
    // The @NonNull annotation is not enforced at run time, so a Java caller can still pass null
    // and would fail here with a named message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException.
    return new ViewCardFragmentBulletPointFirstBinding((TextView) rootView);
  }
}
