/*
 * Binds the fragment_language layout, whose root is a LinearLayout, to typed fields. inflate
 * produces the root and passes it to bind, which finds four views by id and reuses the root itself
 * for fragmentLanguageRoot. bind builds the holder only when every lookup succeeds and otherwise
 * throws with the missing view's resource name.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as a plain View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View divider;

  /**
   * The same object as rootView, so this field and getRoot() return the same view.
   */
  @NonNull
  public final LinearLayout fragmentLanguageRoot;

  @NonNull
  public final RecyclerView languagesRv;

  @NonNull
  public final MaterialButton saveButton;

  @NonNull
  public final TextView termsOfUseTitle;

  private FragmentLanguageBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull LinearLayout fragmentLanguageRoot, @NonNull RecyclerView languagesRv,
      @NonNull MaterialButton saveButton, @NonNull TextView termsOfUseTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragmentLanguageRoot = fragmentLanguageRoot;
    this.languagesRv = languagesRv;
    this.saveButton = saveButton;
    this.termsOfUseTitle = termsOfUseTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_language, parent, false);
    // A true attachToParent requires a non-null parent; inflation itself never attaches, so bind
    // receives the layout root and not the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLanguageBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Taken from the root instead of looked up, because findChildViewById searches only below
      // the root and would never match the root itself. No null branch is needed, but a root that
      // is not a LinearLayout throws ClassCastException here, after divider was already found.
      LinearLayout fragmentLanguageRoot = (LinearLayout) rootView;

      id = R.id.languages_rv;
      RecyclerView languagesRv = ViewBindings.findChildViewById(rootView, id);
      if (languagesRv == null) {
        break missingId;
      }

      id = R.id.save_button;
      MaterialButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.terms_of_use_title;
      TextView termsOfUseTitle = ViewBindings.findChildViewById(rootView, id);
      if (termsOfUseTitle == null) {
        break missingId;
      }

      // Reached only when divider, languages_rv, save_button and terms_of_use_title were all
      // found; the root cast repeats the earlier one and so cannot fail at this point.
      return new FragmentLanguageBinding((LinearLayout) rootView, divider, fragmentLanguageRoot,
          languagesRv, saveButton, termsOfUseTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
