/*
 * Wraps the calendar day cell layout. inflate builds the view tree from
 * R.layout.event_calendar_cell_list_item and passes its root to bind. bind finds six child views
 * by id and keeps them in final fields next to the MaterialCardView root. Callers may also call
 * bind directly on a view they inflated themselves. An instance exists only once every child has
 * been found, so each public field is non-null for the binding's whole life.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import net.elraria.R;

public final class EventCalendarCellListItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final TextView cellCurrentDayIndicator;

  @NonNull
  public final TextView cellDate;

  @NonNull
  public final ImageView cellIcon;

  @NonNull
  public final ImageView cellImage;

  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final View overlay;

  /**
   * Private, so bind is the only caller. The arguments are positional and three of them are
   * TextViews, so swapping two of them would still compile but wire the wrong views.
   */
  private EventCalendarCellListItemBinding(@NonNull MaterialCardView rootView,
      @NonNull TextView cellCurrentDayIndicator, @NonNull TextView cellDate,
      @NonNull ImageView cellIcon, @NonNull ImageView cellImage, @NonNull TextView dayNumber,
      @NonNull View overlay) {
    this.rootView = rootView;
    this.cellCurrentDayIndicator = cellCurrentDayIndicator;
    this.cellDate = cellDate;
    this.cellIcon = cellIcon;
    this.cellImage = cellImage;
    this.dayNumber = dayNumber;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static EventCalendarCellListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EventCalendarCellListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater only uses parent to build layout params. Attaching, when
    // asked for, is done by addView below, and bind then runs on the inflated root, not on parent.
    // With attachToParent true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.event_calendar_cell_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EventCalendarCellListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id that failed. Only the
      // first missing view in this order is reported.
      id = R.id.cell_current_day_indicator;
      TextView cellCurrentDayIndicator = ViewBindings.findChildViewById(rootView, id);
      if (cellCurrentDayIndicator == null) {
        break missingId;
      }

      id = R.id.cell_date;
      TextView cellDate = ViewBindings.findChildViewById(rootView, id);
      if (cellDate == null) {
        break missingId;
      }

      id = R.id.cell_icon;
      ImageView cellIcon = ViewBindings.findChildViewById(rootView, id);
      if (cellIcon == null) {
        break missingId;
      }

      id = R.id.cell_image;
      ImageView cellImage = ViewBindings.findChildViewById(rootView, id);
      if (cellImage == null) {
        break missingId;
      }

      id = R.id.dayNumber;
      TextView dayNumber = ViewBindings.findChildViewById(rootView, id);
      if (dayNumber == null) {
        break missingId;
      }

      id = R.id.overlay;
      View overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The cast runs only after all six children are found. A missing child is therefore reported
      // before a wrong root type, which fails here with ClassCastException.
      return new EventCalendarCellListItemBinding((MaterialCardView) rootView,
          cellCurrentDayIndicator, cellDate, cellIcon, cellImage, dayNumber, overlay);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
