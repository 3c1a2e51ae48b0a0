/*
 * Binds the slot-hours item layout to its two text views and its root. bind fetches
 * slot_hours_availability, reuses the root as slotHoursLayout, then fetches slot_hours_range. The
 * constructor stores all of them with the root cast to LinearLayout, so getRoot() and
 * slotHoursLayout return the same view. inflate builds the tree from the layout resource first and
 * then delegates to bind.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class AvailableSlotHoursItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView slotHoursAvailability;

  @NonNull
  public final LinearLayout slotHoursLayout;

  @NonNull
  public final TextView slotHoursRange;

  private AvailableSlotHoursItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView slotHoursAvailability, @NonNull LinearLayout slotHoursLayout,
      @NonNull TextView slotHoursRange) {
    this.rootView = rootView;
    this.slotHoursAvailability = slotHoursAvailability;
    this.slotHoursLayout = slotHoursLayout;
    this.slotHoursRange = slotHoursRange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvailableSlotHoursItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvailableSlotHoursItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; the view is attached by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.available_slot_hours_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvailableSlotHoursItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.slot_hours_availability;
      TextView slotHoursAvailability = ViewBindings.findChildViewById(rootView, id);
      if (slotHoursAvailability == null) {
        break missingId;
      }

      // This view is not looked up by id because the root is this layout; the cast throws
      // ClassCastException for another root type, after the availability lookup has already run.
      LinearLayout slotHoursLayout = (LinearLayout) rootView;

      id = R.id.slot_hours_range;
      TextView slotHoursRange = ViewBindings.findChildViewById(rootView, id);
      if (slotHoursRange == null) {
        break missingId;
      }

      return new AvailableSlotHoursItemBinding((LinearLayout) rootView, slotHoursAvailability,
          slotHoursLayout, slotHoursRange);
    }
    // Only searched steps assign id, so the message here names either slot_hours_availability or
    // slot_hours_range.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
