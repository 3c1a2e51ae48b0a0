/*
 * Holds typed references to the four child views of the order failure layout under its
 * ConstraintLayout root. The inflate overloads create the layout and pass its root to bind. bind
 * resolves each id in turn and returns a holder only when none is missing; otherwise it throws
 * with the first missing id's name.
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

public final class FragmentClickAndCollectOrderFailureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton backToOffer;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tutorialImage;

  /**
   * Private so that bind is the only way in, which ensures all four references are non-null.
   */
  private FragmentClickAndCollectOrderFailureBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton backToOffer, @NonNull Guideline guideline,
      @NonNull TextView titleText, @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.backToOffer = backToOffer;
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
  public static FragmentClickAndCollectOrderFailureBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectOrderFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the layout root rather than parent; the
    // addView below attaches it when asked, and a true flag with a null parent fails at that call.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_order_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectOrderFailureBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Three of these four ids come from app.selgros.R and guideline from net.elraria.R. Each
      // must match the layout's id or bind throws naming it.
      id = app.selgros.R.id.back_to_offer;
      MaterialButton backToOffer = ViewBindings.findChildViewById(rootView, id);
      if (backToOffer == null) {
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

      id = app.selgros.R.id.tutorial_image;
      ImageView tutorialImage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialImage == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout for this cast to succeed; it runs only once
      // every lookup has found its view.
      return new FragmentClickAndCollectOrderFailureBinding((ConstraintLayout) rootView, backToOffer,
          guideline, titleText, tutorialImage);
    }
    // If back_to_offer is missing, id still holds that value, so the message names it and none of
    // the later ids is checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
