/*
 * Inflates or wraps the language_list_item layout and exposes its flag image, name text and radio
 * button, with a ConstraintLayout root. Both inflate overloads finish in bind, which finds the
 * flag, then the name, then the radio button, and throws naming the first absent view. The
 * linearLayout field is the ConstraintLayout root itself despite its name.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class LanguageListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView languageFlagIv;

  @NonNull
  public final TextView languageNameTv;

  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final RadioButton radiobutton;

  private LanguageListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView languageFlagIv, @NonNull TextView languageNameTv,
      @NonNull ConstraintLayout linearLayout, @NonNull RadioButton radiobutton) {
    this.rootView = rootView;
    this.languageFlagIv = languageFlagIv;
    this.languageNameTv = languageNameTv;
    this.linearLayout = linearLayout;
    this.radiobutton = radiobutton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params; the root is attached manually
    // afterwards when attachToParent is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.language_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each null lookup breaks out of this block to the exception below, leaving the constructor
    // unreached; e.g. a layout without radiobutton ends with id equal to R.id.radiobutton.
    missingId: {
      id = R.id.language_flag_iv;
      ImageView languageFlagIv = ViewBindings.findChildViewById(rootView, id);
      if (languageFlagIv == null) {
        break missingId;
      }

      id = R.id.language_name_tv;
      TextView languageNameTv = ViewBindings.findChildViewById(rootView, id);
      if (languageNameTv == null) {
        break missingId;
      }

      // Taken from the root by a cast rather than a lookup, placed between the name and radio
      // lookups; a root of another type throws ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.radiobutton;
      RadioButton radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      // Reached only when all three lookups returned non-null views.
      return new LanguageListItemBinding((ConstraintLayout) rootView, languageFlagIv,
          languageNameTv, linearLayout, radiobutton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
