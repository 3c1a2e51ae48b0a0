/*
 * Wraps R.layout.fill_phone, whose root is one TextView. inflate builds the layout and bind stores
 * that root both as getRoot and as fillPhoneTv. Because there is no child lookup, bind can fail
 * only on a null root or a root that is not a TextView.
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

public final class FillPhoneBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView fillPhoneTv;

  private FillPhoneBinding(@NonNull TextView rootView, @NonNull TextView fillPhoneTv) {
    this.rootView = rootView;
    this.fillPhoneTv = fillPhoneTv;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FillPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FillPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only. addView performs any attaching and requires a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fill_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FillPhoneBinding bind(@NonNull View rootView) {
    // The null check runs regardless of the annotation. It throws with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No search is made: the TextView is the root. Any other root type fails here with
    // ClassCastException.
    TextView fillPhoneTv = (TextView) rootView;

    return new FillPhoneBinding((TextView) rootView, fillPhoneTv);
  }
}
