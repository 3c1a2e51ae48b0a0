/*
 * Holds typed references to the views of the coupon activation dialog: two Material buttons, a
 * close image button, and the text views for the activation info and usage labels. A dialog layout
 * is turned into this holder either by inflating it through an inflate method or by passing an
 * existing root view to bind, and both routes meet in bind. bind looks up each child by ID and
 * only constructs the holder once all seven were found, so every public field is non-null
 * afterwards. getRoot hands back the ConstraintLayout the dialog's content hangs from.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentActivateCouponDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activateBtn;

  @NonNull
  public final TextView activateInfo;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final MaterialButton notNowBtn;

  @NonNull
  public final TextView usageLabel;

  @NonNull
  public final TextView usageTimeLabel;

  @NonNull
  public final TextView usageTimeTv;

  /**
   * Private so that instances only come out of bind, which guarantees the non-null fields.
   */
  private FragmentActivateCouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activateBtn, @NonNull TextView activateInfo,
      @NonNull ImageButton closeBtn, @NonNull MaterialButton notNowBtn,
      @NonNull TextView usageLabel, @NonNull TextView usageTimeLabel,
      @NonNull TextView usageTimeTv) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activateInfo = activateInfo;
    this.closeBtn = closeBtn;
    this.notNowBtn = notNowBtn;
    this.usageLabel = usageLabel;
    this.usageTimeLabel = usageTimeLabel;
    this.usageTimeTv = usageTimeTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentActivateCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for callers with no container, such as a dialog that sets the root as its
    // content itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentActivateCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; the parent only supplies layout parameters,
    // and addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_activate_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivateCouponDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each step first stores the ID in id and then looks it up, so a break always leaves id naming
    // the view that was not found.
    missingId: {
      id = R.id.activate_btn;
      MaterialButton activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.activate_info;
      TextView activateInfo = ViewBindings.findChildViewById(rootView, id);
      if (activateInfo == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.not_now_btn;
      MaterialButton notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      id = R.id.usage_label;
      TextView usageLabel = ViewBindings.findChildViewById(rootView, id);
      if (usageLabel == null) {
        break missingId;
      }

      id = R.id.usage_time_label;
      TextView usageTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (usageTimeLabel == null) {
        break missingId;
      }

      id = R.id.usage_time_tv;
      TextView usageTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (usageTimeTv == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout means a layout whose top element is another type
      // throws ClassCastException instead of returning a holder.
      return new FragmentActivateCouponDialogBinding((ConstraintLayout) rootView, activateBtn,
          activateInfo, closeBtn, notNowBtn, usageLabel, usageTimeLabel, usageTimeTv);
    }
    // Only the break path reaches this; if usage_time_tv were absent, id would still be
    // R.id.usage_time_tv and the message would carry its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
