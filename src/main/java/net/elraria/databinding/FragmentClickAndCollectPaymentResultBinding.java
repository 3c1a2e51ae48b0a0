/*
 * Collects the twelve views of the payment result layout into one holder, including two nested
 * ConstraintLayout sections, waitingLayout and paymentContent, alongside the buttons and status
 * texts. inflate builds the view tree and forwards its root to bind. bind performs the twelve
 * lookups in a fixed order and creates the holder only when all of them succeed. A single missing
 * id stops the scan and raises an exception with that id's resource name, so later ids are left
 * unchecked.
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

public final class FragmentClickAndCollectPaymentResultBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout passed to bind, separate from paymentContent and waitingLayout,
   * which are ConstraintLayouts found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton buttonPrimary;

  @NonNull
  public final MaterialButton buttonSecondary;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final ConstraintLayout paymentContent;

  @NonNull
  public final TextView paymentId;

  @NonNull
  public final TextView paymentIdTitle;

  @NonNull
  public final TextView paymentInfo;

  @NonNull
  public final TextView paymentStatus;

  @NonNull
  public final TextView paymentStatusTitle;

  @NonNull
  public final ConstraintLayout waitingLayout;

  @NonNull
  public final TextView waitingPayment;

  /**
   * Private; bind supplies all twelve views after confirming each exists, so the fields are never
   * null.
   */
  private FragmentClickAndCollectPaymentResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonPrimary, @NonNull MaterialButton buttonSecondary,
      @NonNull Guideline guideline, @NonNull ImageView imageInfo,
      @NonNull ConstraintLayout paymentContent, @NonNull TextView paymentId,
      @NonNull TextView paymentIdTitle, @NonNull TextView paymentInfo,
      @NonNull TextView paymentStatus, @NonNull TextView paymentStatusTitle,
      @NonNull ConstraintLayout waitingLayout, @NonNull TextView waitingPayment) {
    this.rootView = rootView;
    this.buttonPrimary = buttonPrimary;
    this.buttonSecondary = buttonSecondary;
    this.guideline = guideline;
    this.imageInfo = imageInfo;
    this.paymentContent = paymentContent;
    this.paymentId = paymentId;
    this.paymentIdTitle = paymentIdTitle;
    this.paymentInfo = paymentInfo;
    this.paymentStatus = paymentStatus;
    this.paymentStatusTitle = paymentStatusTitle;
    this.waitingLayout = waitingLayout;
    this.waitingPayment = waitingPayment;
  }

  /**
   * Returns the same ConstraintLayout that bind cast, typed narrowly so layout-specific calls need
   * no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickAndCollectPaymentResultBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No container means no layout params from a parent and no attaching; the caller decides where
    // getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectPaymentResultBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed because inflating with attach set would return parent, not the new root, and
    // bind must receive the layout's own root; parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_payment_result, parent, false);
    // A true flag with a null parent fails at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectPaymentResultBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id to report it.
    int id;
    missingId: {
      // Lookups stop at the first null; if button_primary were missing, id would still hold its
      // value and none of the other eleven would be searched.
      id = app.selgros.R.id.button_primary;
      MaterialButton buttonPrimary = ViewBindings.findChildViewById(rootView, id);
      if (buttonPrimary == null) {
        break missingId;
      }

      id = app.selgros.R.id.button_secondary;
      MaterialButton buttonSecondary = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecondary == null) {
        break missingId;
      }

      // guideline, payment_id_title, payment_status_title and waiting_payment come from
      // net.elraria.R; the rest come from app.selgros.R. Each must match the id the layout
      // assigns.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = app.selgros.R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = app.selgros.R.id.payment_content;
      // Nested ConstraintLayouts are found the same way as plain widgets because the search covers
      // all descendants of rootView.
      ConstraintLayout paymentContent = ViewBindings.findChildViewById(rootView, id);
      if (paymentContent == null) {
        break missingId;
      }

      id = app.selgros.R.id.payment_id;
      TextView paymentId = ViewBindings.findChildViewById(rootView, id);
      if (paymentId == null) {
        break missingId;
      }

      id = R.id.payment_id_title;
      TextView paymentIdTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentIdTitle == null) {
        break missingId;
      }

      id = app.selgros.R.id.payment_info;
      TextView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = app.selgros.R.id.payment_status;
      TextView paymentStatus = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatus == null) {
        break missingId;
      }

      id = R.id.payment_status_title;
      TextView paymentStatusTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentStatusTitle == null) {
        break missingId;
      }

      id = app.selgros.R.id.waiting_layout;
      ConstraintLayout waitingLayout = ViewBindings.findChildViewById(rootView, id);
      if (waitingLayout == null) {
        break missingId;
      }

      id = R.id.waiting_payment;
      TextView waitingPayment = ViewBindings.findChildViewById(rootView, id);
      if (waitingPayment == null) {
        break missingId;
      }

      // Reached only after all twelve views were found; rootView must itself be a ConstraintLayout
      // or this cast throws ClassCastException.
      return new FragmentClickAndCollectPaymentResultBinding((ConstraintLayout) rootView,
          buttonPrimary, buttonSecondary, guideline, imageInfo, paymentContent, paymentId,
          paymentIdTitle, paymentInfo, paymentStatus, paymentStatusTitle, waitingLayout,
          waitingPayment);
    }
    // getResourceName gives package:type/entry form, so a missing waiting_payment yields a message
    // ending in :id/waiting_payment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
