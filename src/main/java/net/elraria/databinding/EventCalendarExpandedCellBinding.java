/*
 * Wraps the expanded calendar cell layout. inflate builds the tree from
 * R.layout.event_calendar_expanded_cell and hands the root to bind. bind looks up seven child
 * views in a fixed order and stores them with the ConstraintLayout root. If any lookup returns
 * null, bind throws a NullPointerException naming the first missing id, and no binding is created.
 * Otherwise every public field holds a non-null view that is fixed for the binding's life.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class EventCalendarExpandedCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView expandedDate;

  @NonNull
  public final TextView expandedDayNumber;

  @NonNull
  public final TextView expiredPromotionInfo;

  @NonNull
  public final FrameLayout expandedIconContainer;

  @NonNull
  public final ImageView expandedImage;

  @NonNull
  public final Button openButton;

  @NonNull
  public final View overlay;

  /**
   * The parameter order is not the field order. expiredPromotionInfo is last, after overlay. The
   * call in bind follows this order. Four parameters are TextViews, so a swap among them would
   * compile unnoticed.
   */
  private EventCalendarExpandedCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView expandedDate, @NonNull TextView expandedDayNumber,
      @NonNull FrameLayout expandedIconContainer, @NonNull ImageView expandedImage,
      @NonNull Button openButton, @NonNull View overlay, @NonNull TextView expiredPromotionInfo) {
    this.rootView = rootView;
    this.expandedDate = expandedDate;
    this.expandedDayNumber = expandedDayNumber;
    this.expandedIconContainer = expandedIconContainer;
    this.expandedImage = expandedImage;
    this.openButton = openButton;
    this.overlay = overlay;
    this.expiredPromotionInfo = expiredPromotionInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCalendarExpandedCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCalendarExpandedCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params; attaching is left to addView below.
    // attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.event_calendar_expanded_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCalendarExpandedCellBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step first records the id it is about to search for. A break then leaves id naming
      // the view that was not found.
      id = R.id.expandedDate;
      TextView expandedDate = ViewBindings.findChildViewById(rootView, id);
      if (expandedDate == null) {
        break missingId;
      }

      id = R.id.expandedDayNumber;
      TextView expandedDayNumber = ViewBindings.findChildViewById(rootView, id);
      if (expandedDayNumber == null) {
        break missingId;
      }

      id = R.id.expandedIconContainer;
      FrameLayout expandedIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (expandedIconContainer == null) {
        break missingId;
      }

      id = R.id.expandedImage;
      ImageView expandedImage = ViewBindings.findChildViewById(rootView, id);
      if (expandedImage == null) {
        break missingId;
      }

      id = R.id.openButton;
      Button openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // This lookup comes last even though the field is declared third. If both this and an
      // earlier view are missing, only the earlier one is reported.
      id = R.id.expiredPromotionInfo;
      TextView expiredPromotionInfo = ViewBindings.findChildViewById(rootView, id);
      if (expiredPromotionInfo == null) {
        break missingId;
      }

      // The root is cast only after every child is found. A root that is not a ConstraintLayout
      // fails here with ClassCastException.
      return new EventCalendarExpandedCellBinding((ConstraintLayout) rootView, expandedDate,
          expandedDayNumber, expandedIconContainer, expandedImage, openButton, overlay,
          expiredPromotionInfo);
    }
    // Only a break reaches here. The message carries the resource name of the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
