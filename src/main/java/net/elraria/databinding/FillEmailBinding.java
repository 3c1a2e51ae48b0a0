/*
 * Wraps R.layout.fill_email, whose root is a single TextView. inflate builds the layout and bind
 * stores that root twice: as the getRoot result and as fillEmailTv. No child search takes place,
 * so bind fails only on a null root or on a root that is not a TextView.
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

public final class FillEmailBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView fillEmailTv;

  private FillEmailBinding(@NonNull TextView rootView, @NonNull TextView fillEmailTv) {
    this.rootView = rootView;
    this.fillEmailTv = fillEmailTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FillEmailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. addView attaches, and it needs a non-null parent if
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fill_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillEmailBinding bind(@NonNull View rootView) {
    // This null test runs even with the @NonNull annotation. It fails fast with the message
    // "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view is the TextView itself. A different root type throws ClassCastException.
    TextView fillEmailTv = (TextView) rootView;

    return new FillEmailBinding((TextView) rootView, fillEmailTv);
  }
}
