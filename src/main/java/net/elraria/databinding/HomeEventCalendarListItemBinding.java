/*
 * Builds and holds the view handles for the event-calendar list item. inflate creates the tree
 * from R.layout.home_event_calendar_list_item and passes its root to bind. bind finds the five
 * required children by id and hands them, with the root, to the private constructor. A binding is
 * returned only if every child was found, so callers can read the public fields without null
 * checks; otherwise bind throws a NullPointerException that names the first missing child.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class HomeEventCalendarListItemBinding implements ViewBinding {
  /**
   * Root of the inflated tree; each public field below is a descendant of it that bind found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView eventCalendarBackgroundImage;

  @NonNull
  public final MaterialButton eventCalendarButton;

  @NonNull
  public final TextView eventCalendarEventDescription;

  @NonNull
  public final ImageView eventCalendarEventImage;

  @NonNull
  public final TextView eventCalendarSectionTitleTv;

  private HomeEventCalendarListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView eventCalendarBackgroundImage, @NonNull MaterialButton eventCalendarButton,
      @NonNull TextView eventCalendarEventDescription, @NonNull ImageView eventCalendarEventImage,
      @NonNull TextView eventCalendarSectionTitleTv) {
    this.rootView = rootView;
    this.eventCalendarBackgroundImage = eventCalendarBackgroundImage;
    this.eventCalendarButton = eventCalendarButton;
    this.eventCalendarEventDescription = eventCalendarEventDescription;
    this.eventCalendarEventImage = eventCalendarEventImage;
    this.eventCalendarSectionTitleTv = eventCalendarSectionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached to one.
   */
  @NonNull
  public static HomeEventCalendarListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static HomeEventCalendarListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false while still passing parent lets the inflater build layout params for the root
    // from parent without attaching it; any attaching is done by addView below.
    View root = inflater.inflate(R.layout.home_event_calendar_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeEventCalendarListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first miss, so if both the button and the
    // description are absent, only the button's id reaches the message.
    missingId: {
      id = R.id.eventCalendarBackgroundImage;
      ImageView eventCalendarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarBackgroundImage == null) {
        break missingId;
      }

      id = R.id.eventCalendarButton;
      MaterialButton eventCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarButton == null) {
        break missingId;
      }

      id = R.id.eventCalendarEventDescription;
      TextView eventCalendarEventDescription = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarEventDescription == null) {
        break missingId;
      }

      id = R.id.eventCalendarEventImage;
      ImageView eventCalendarEventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarEventImage == null) {
        break missingId;
      }

      id = R.id.eventCalendarSectionTitleTv;
      TextView eventCalendarSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarSectionTitleTv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type throws ClassCastException
      // even when all five children exist.
      return new HomeEventCalendarListItemBinding((ConstraintLayout) rootView,
          eventCalendarBackgroundImage, eventCalendarButton, eventCalendarEventDescription,
          eventCalendarEventImage, eventCalendarSectionTitleTv);
    }
    // getResourceName turns the int id into a readable name of the form package:type/entry for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
