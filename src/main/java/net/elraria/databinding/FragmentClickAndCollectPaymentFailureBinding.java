/*
 * Resolves the payment failure layout's two buttons, guideline and title into one holder. Each
 * inflate overload builds the layout and passes the root to bind. bind checks the ids one after
 * another and either returns a fully populated holder or throws naming the first id it could not
 * find.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentClickAndCollectPaymentFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonGoHome;

  @NonNull
  public final MaterialButton buttonTryAgain;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  /**
   * bind is the sole caller, so by the time this runs all four views exist.
   */
  private FragmentClickAndCollectPaymentFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonGoHome, @NonNull MaterialButton buttonTryAgain,
      @NonNull Guideline guideline, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonGoHome = buttonGoHome;
    this.buttonTryAgain = buttonTryAgain;
    this.guideline = guideline;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickAndCollectPaymentFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attach: the root comes back detached, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectPaymentFailureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout root rather than the parent; the flag is
    // honoured by the addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_payment_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectPaymentFailureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Both button ids and title_text come from app.selgros.R, guideline from net.elraria.R. A
      // mismatch with the layout makes bind throw.
      id = app.selgros.R.id.button_go_home;
      MaterialButton buttonGoHome = ViewBindings.findChildViewById(rootView, id);
      if (buttonGoHome == null) {
        break missingId;
      }

      // If the button_go_home lookup above failed, this id is never searched for, so only the
      // first missing button is reported.
      id = app.selgros.R.id.button_try_again;
      MaterialButton buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = app.selgros.R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast demands a ConstraintLayout root.
      return new FragmentClickAndCollectPaymentFailureBinding((ConstraintLayout) rootView,
          buttonGoHome, buttonTryAgain, guideline, titleText);
    }
    // id names the lookup that failed, so a missing title_text gives a message ending in
    // :id/title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
