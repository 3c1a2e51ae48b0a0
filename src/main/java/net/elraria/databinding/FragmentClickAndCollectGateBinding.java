/*
 * Binds the click-and-collect gate fragment layout: a title, description, tutorial image, divider,
 * login button and guideline under a ConstraintLayout root. Both inflate overloads end in bind,
 * and bind can also be called directly on an already inflated root. bind checks the six child
 * views in a fixed order and throws for the first one absent, so a returned binding never holds a
 * null field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentClickAndCollectGateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  /**
   * Typed as a plain View, so a view of any class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final MaterialButton goToLoginPageButton;

  /**
   * A ConstraintLayout Guideline only positions other views and draws nothing itself.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tutorialImage;

  /**
   * Private, so instances come only from bind once all six views are found.
   */
  private FragmentClickAndCollectGateBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull View divider,
      @NonNull MaterialButton goToLoginPageButton, @NonNull Guideline guideline,
      @NonNull TextView titleText, @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.description = description;
    this.divider = divider;
    this.goToLoginPageButton = goToLoginPageButton;
    this.guideline = guideline;
    this.titleText = titleText;
    this.tutorialImage = tutorialImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickAndCollectGateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectGateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only, and attaching happens below. If attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_gate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectGateBinding bind(@NonNull View rootView) {
    int id;
    // Every step records its id before the lookup, so after a break, id identifies the view that
    // was not found. Later views are not checked.
    missingId: {
      id = app.selgros.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, app.selgros.R.id.description);
      if (description == null) {
        break missingId;
      }

      id = app.selgros.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, app.selgros.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = app.selgros.R.id.go_to_login_page_button;
      // The result is assigned to a MaterialButton. A view with this id that is not a
      // MaterialButton fails with ClassCastException instead of a missing-view error.
      MaterialButton goToLoginPageButton = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.go_to_login_page_button);
      if (goToLoginPageButton == null) {
        break missingId;
      }

      // This id comes from net.elraria.R, while the others here come from app.selgros.R. It must
      // still match the guideline's id in the inflated layout, or bind throws.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        break missingId;
      }

      id = app.selgros.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, app.selgros.R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = app.selgros.R.id.tutorial_image;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.tutorial_image);
      if (tutorialImage == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new FragmentClickAndCollectGateBinding((ConstraintLayout) rootView, description,
          divider, goToLoginPageButton, guideline, titleText, tutorialImage);
    }
    // Reached only through a break. The numeric id is turned into its full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
