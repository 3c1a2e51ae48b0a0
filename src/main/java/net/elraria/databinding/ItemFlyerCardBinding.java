/*
 * Holds the view handles for a flyer card: a title, a date, a "new" badge text, and an image
 * inside a FrameLayout container. inflate creates the tree from R.layout.item_flyer_card and
 * passes its root to bind. bind first casts the root for flyerCard, then looks up five children in
 * order. It returns a binding only if every lookup succeeds, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ItemFlyerCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * flyerCard refers to the same ConstraintLayout as rootView and getRoot.
   */
  @NonNull
  public final ConstraintLayout flyerCard;

  @NonNull
  public final TextView flyerDate;

  @NonNull
  public final ImageView flyerImage;

  @NonNull
  public final TextView flyerTitle;

  /**
   * The image container is a separate handle from flyerImage; bind finds each by its own id
   * anywhere under the root, so holding one does not require holding the other.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final TextView newBadge;

  private ItemFlyerCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout flyerCard, @NonNull TextView flyerDate,
      @NonNull ImageView flyerImage, @NonNull TextView flyerTitle,
      @NonNull FrameLayout imageContainer, @NonNull TextView newBadge) {
    this.rootView = rootView;
    this.flyerCard = flyerCard;
    this.flyerDate = flyerDate;
    this.flyerImage = flyerImage;
    this.flyerTitle = flyerTitle;
    this.imageContainer = imageContainer;
    this.newBadge = newBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the root is attached only by the explicit
   * addView.
   */
  @NonNull
  public static ItemFlyerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_flyer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerCardBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast comes before any lookup, so a wrong root type throws ClassCastException before
      // any child is checked.
      ConstraintLayout flyerCard = (ConstraintLayout) rootView;

      id = R.id.flyer_date;
      TextView flyerDate = ViewBindings.findChildViewById(rootView, id);
      if (flyerDate == null) {
        break missingId;
      }

      id = R.id.flyer_image;
      ImageView flyerImage = ViewBindings.findChildViewById(rootView, id);
      if (flyerImage == null) {
        break missingId;
      }

      id = R.id.flyer_title;
      TextView flyerTitle = ViewBindings.findChildViewById(rootView, id);
      if (flyerTitle == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      // new_badge is checked last, so a missing badge is named only when the date, image, title
      // and container are all present.
      id = R.id.new_badge;
      TextView newBadge = ViewBindings.findChildViewById(rootView, id);
      if (newBadge == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as flyerCard, since both name the same layout.
      return new ItemFlyerCardBinding((ConstraintLayout) rootView, flyerCard, flyerDate, flyerImage,
          flyerTitle, imageContainer, newBadge);
    }
    // id holds the value set just before the lookup that failed, so the message names that view's
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
