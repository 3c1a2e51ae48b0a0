/*
 * Holds typed references to the views of the click-and-collect slot-picking layout, so a screen
 * reads fields instead of searching the view tree. Both inflate overloads end in bind, and bind
 * can also wrap a root that was inflated elsewhere. bind looks up each required child id in a
 * fixed order. At the first absent child it throws a NullPointerException naming that id; it
 * builds an instance only when every lookup succeeds. The root must be a ConstraintLayout, because
 * bind casts it before constructing.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

/**
 * Instances come only from bind, so every public field points at a view that was found under the
 * root, and no field is ever reassigned.
 */
public final class FragmentClickAndCollectPickSlotBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which is how the ViewBinding contract hands back the
   * layout's top view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView availableSlotHoursRv;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final View bottomLayoutSpace;

  @NonNull
  public final MaterialButton confirmPickupDetails;

  @NonNull
  public final FrameLayout confirmProgressBar;

  @NonNull
  public final FrameLayout daySlotsProgressBar;

  @NonNull
  public final TextView emptyDateSlotsNote;

  @NonNull
  public final TextView emptySlotsNote;

  @NonNull
  public final TextView hallDetails;

  @NonNull
  public final ProgressBar hallDetailsProgressBar;

  @NonNull
  public final TextView hallNameHeader;

  @NonNull
  public final TextView pickupDateHeader;

  @NonNull
  public final RecyclerView slotDatesRv;

  @NonNull
  public final TextView slotEditHalls;

  @NonNull
  public final TextView slotNote;

  /**
   * Only bind calls this, and only after all fifteen lookups have returned non-null views.
   */
  private FragmentClickAndCollectPickSlotBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView availableSlotHoursRv, @NonNull LinearLayout bottomLayout,
      @NonNull View bottomLayoutSpace, @NonNull MaterialButton confirmPickupDetails,
      @NonNull FrameLayout confirmProgressBar, @NonNull FrameLayout daySlotsProgressBar,
      @NonNull TextView emptyDateSlotsNote, @NonNull TextView emptySlotsNote,
      @NonNull TextView hallDetails, @NonNull ProgressBar hallDetailsProgressBar,
      @NonNull TextView hallNameHeader, @NonNull TextView pickupDateHeader,
      @NonNull RecyclerView slotDatesRv, @NonNull TextView slotEditHalls,
      @NonNull TextView slotNote) {
    this.rootView = rootView;
    this.availableSlotHoursRv = availableSlotHoursRv;
    this.bottomLayout = bottomLayout;
    this.bottomLayoutSpace = bottomLayoutSpace;
    this.confirmPickupDetails = confirmPickupDetails;
    this.confirmProgressBar = confirmProgressBar;
    this.daySlotsProgressBar = daySlotsProgressBar;
    this.emptyDateSlotsNote = emptyDateSlotsNote;
    this.emptySlotsNote = emptySlotsNote;
    this.hallDetails = hallDetails;
    this.hallDetailsProgressBar = hallDetailsProgressBar;
    this.hallNameHeader = hallNameHeader;
    this.pickupDateHeader = pickupDateHeader;
    this.slotDatesRv = slotDatesRv;
    this.slotEditHalls = slotEditHalls;
    this.slotNote = slotNote;
  }

  /**
   * Returns the exact view given to bind; after inflate that is the freshly inflated layout, not
   * the parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the view is not attached, and its root layout params are resolved without a
   * parent; the caller must add it to a hierarchy.
   */
  @NonNull
  public static FragmentClickAndCollectPickSlotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectPickSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, with attaching deferred.
    // With true, inflate would return the parent, and bind would then search the wrong root.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_pick_slot, parent, false);
    // If attachToParent is true while parent is null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectPickSlotBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so that after a break the error message can name exactly the
    // view that was not found.
    int id;
    // Any break leaves this block and skips the return, falling through to the throw below.
    missingId: {
      id = app.selgros.R.id.available_slot_hours_rv;
      // findChildViewById searches only descendants of rootView, never rootView itself.
      RecyclerView availableSlotHoursRv = ViewBindings.findChildViewById(rootView, id);
      if (availableSlotHoursRv == null) {
        break missingId;
      }

      // Ids come from two different R classes; each must still resolve to a view inside this
      // inflated tree.
      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bottom_layout_space;
      View bottomLayoutSpace = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayoutSpace == null) {
        break missingId;
      }

      id = app.selgros.R.id.confirm_pickup_details;
      MaterialButton confirmPickupDetails = ViewBindings.findChildViewById(rootView, id);
      if (confirmPickupDetails == null) {
        break missingId;
      }

      id = app.selgros.R.id.confirm_progress_bar;
      FrameLayout confirmProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (confirmProgressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.day_slots_progress_bar;
      FrameLayout daySlotsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (daySlotsProgressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.empty_date_slots_note;
      TextView emptyDateSlotsNote = ViewBindings.findChildViewById(rootView, id);
      if (emptyDateSlotsNote == null) {
        break missingId;
      }

      id = app.selgros.R.id.empty_slots_note;
      TextView emptySlotsNote = ViewBindings.findChildViewById(rootView, id);
      if (emptySlotsNote == null) {
        break missingId;
      }

      id = app.selgros.R.id.hall_details;
      TextView hallDetails = ViewBindings.findChildViewById(rootView, id);
      if (hallDetails == null) {
        break missingId;
      }

      id = app.selgros.R.id.hall_details_progress_bar;
      ProgressBar hallDetailsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hallDetailsProgressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.hall_name_header;
      TextView hallNameHeader = ViewBindings.findChildViewById(rootView, id);
      if (hallNameHeader == null) {
        break missingId;
      }

      id = R.id.pickup_date_header;
      TextView pickupDateHeader = ViewBindings.findChildViewById(rootView, id);
      if (pickupDateHeader == null) {
        break missingId;
      }

      id = app.selgros.R.id.slot_dates_rv;
      RecyclerView slotDatesRv = ViewBindings.findChildViewById(rootView, id);
      if (slotDatesRv == null) {
        break missingId;
      }

      id = app.selgros.R.id.slot_edit_halls;
      TextView slotEditHalls = ViewBindings.findChildViewById(rootView, id);
      if (slotEditHalls == null) {
        break missingId;
      }

      id = app.selgros.R.id.slot_note;
      TextView slotNote = ViewBindings.findChildViewById(rootView, id);
      if (slotNote == null) {
        break missingId;
      }

      // The cast runs after all lookups, so a root of the wrong type fails here with a
      // ClassCastException rather than the missing-view error.
      return new FragmentClickAndCollectPickSlotBinding((ConstraintLayout) rootView,
          availableSlotHoursRv, bottomLayout, bottomLayoutSpace, confirmPickupDetails,
          confirmProgressBar, daySlotsProgressBar, emptyDateSlotsNote, emptySlotsNote, hallDetails,
          hallDetailsProgressBar, hallNameHeader, pickupDateHeader, slotDatesRv, slotEditHalls,
          slotNote);
    }
    // getResourceName yields the full "package:id/entry" form. For example, if slot_note is
    // absent, the message ends in ":id/slot_note".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
