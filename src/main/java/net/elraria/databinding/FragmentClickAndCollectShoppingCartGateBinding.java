/*
 * Gives typed access to six views of an inflated layout with a ConstraintLayout root: a button,
 * two texts, a plain View, a guideline and an image. The inflate overloads create the tree and
 * pass its root to bind. bind looks each view up by id and either builds the binding or throws a
 * NullPointerException naming the first absent id.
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

public final class FragmentClickAndCollectShoppingCartGateBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull public final MaterialButton continueShopping;

@NonNull public final TextView description;

/**
 * Typed only as View, so a view of any class with this id satisfies the lookup.
 */
@NonNull public final View divider;

@NonNull public final Guideline guideline;

@NonNull public final TextView titleText;

@NonNull public final ImageView tutorialImage;

private FragmentClickAndCollectShoppingCartGateBinding(@NonNull ConstraintLayout rootView,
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
public static FragmentClickAndCollectShoppingCartGateBinding inflate(
    @NonNull LayoutInflater inflater) {
  // Delegates with a null parent and no attaching.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentClickAndCollectShoppingCartGateBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // Inflated with attach false so that the layout's own root is returned; a given parent still
  // shapes the root's LayoutParams.
  View root = inflater.inflate(R.layout.fragment_click_and_collect_shopping_cart_gate, parent, false);
  // Requires a non-null parent when true, since addView is called on it.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentClickAndCollectShoppingCartGateBinding bind(@NonNull View rootView) {
  int id;
  // id is set before each lookup, so on a break it names the first missing view. guideline's id
  // comes from net.elraria.R, the others from app.selgros.R.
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

    // The root is cast to ConstraintLayout only after all six lookups pass; any other root type
    // throws ClassCastException here.
    return new FragmentClickAndCollectShoppingCartGateBinding((ConstraintLayout) rootView,
        continueShopping, description, divider, guideline, titleText, tutorialImage);
  }
  // For example, if title_text is absent, the checks stop there, tutorial_image is never searched,
  // and the message names title_text.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
