/*
 * Gives typed access to the click-and-collect wish list gate layout: a button, title and
 * description texts, a divider, a guideline and an image. The inflate methods create the layout
 * and pass its root to bind. bind finds each child by id and either returns a binding holding all
 * six or throws naming the first missing id.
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

public final class FragmentClickAndCollectWishListGateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton continueShopping;

  @NonNull
  public final TextView description;

  @NonNull
  public final View divider;

  /**
   * A Guideline is a ConstraintLayout positioning helper; it is bound here as a required child
   * like the visible views.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView tutorialImage;

  private FragmentClickAndCollectWishListGateBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton continueShopping, @NonNull TextView description,
      @NonNull View divider, @NonNull Guideline guideline, @NonNull TextView titleText,
      @NonNull ImageView tutorialImage) {
    this.rootView = rootView;
    this.continueShopping = continueShopping;
    this.description = description;
    this.divider = divider;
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
  public static FragmentClickAndCollectWishListGateBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectWishListGateBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the parent only supplies layout params; attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_wish_list_gate, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectWishListGateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order fixes which id is reported when several views are missing: the first miss
    // breaks out with id still holding its value. Example: a layout lacking both description and
    // guideline has its description id named in the message.
    missingId: {
      id = app.selgros.R.id.continue_shopping;
      MaterialButton continueShopping = ViewBindings.findChildViewById(rootView, id);
      if (continueShopping == null) {
        break missingId;
      }

      id = app.selgros.R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = app.selgros.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      // Only reached when all six lookups succeeded; the root must also be a ConstraintLayout or
      // this cast throws ClassCastException.
      return new FragmentClickAndCollectWishListGateBinding((ConstraintLayout) rootView,
          continueShopping, description, divider, guideline, titleText, tutorialImage);
    }
    // The raw id is turned into its resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
