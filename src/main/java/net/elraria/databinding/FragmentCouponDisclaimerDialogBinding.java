/*
 * Binds the coupon disclaimer dialog layout to typed view references. inflate builds the view tree
 * and passes its root to bind, which looks up four required children by ID and keeps them, with
 * the root, in final fields. Callers reach the title, info text, button and warning image through
 * the public fields, and the root through getRoot. A missing child makes bind throw rather than
 * return a partial binding.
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

public final class FragmentCouponDisclaimerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activateInfo;

  @NonNull
  public final TextView activateTitle;

  @NonNull
  public final MaterialButton understand;

  @NonNull
  public final ImageView warningImage;

  private FragmentCouponDisclaimerDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activateInfo, @NonNull TextView activateTitle,
      @NonNull MaterialButton understand, @NonNull ImageView warningImage) {
    this.rootView = rootView;
    this.activateInfo = activateInfo;
    this.activateTitle = activateTitle;
    this.understand = understand;
    this.warningImage = warningImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCouponDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDisclaimerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so attachment happens once, below, only on request; passing parent still
    // lets the inflater apply its layout parameters.
    View root = inflater.inflate(R.layout.fragment_coupon_disclaimer_dialog, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCouponDisclaimerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so breaking out leaves id naming the first child not
    // found; if activate_title is absent, id holds R.id.activate_title when the exception is
    // built.
    missingId: {
      id = app.selgros.R.id.activate_info;
      TextView activateInfo = ViewBindings.findChildViewById(rootView, id);
      if (activateInfo == null) {
        break missingId;
      }

      id = R.id.activate_title;
      TextView activateTitle = ViewBindings.findChildViewById(rootView, id);
      if (activateTitle == null) {
        break missingId;
      }

      id = R.id.understand;
      MaterialButton understand = ViewBindings.findChildViewById(rootView, id);
      if (understand == null) {
        break missingId;
      }

      id = R.id.warning_image;
      ImageView warningImage = ViewBindings.findChildViewById(rootView, id);
      if (warningImage == null) {
        break missingId;
      }

      // Reached only when all four children exist; the cast needs the root to be a
      // ConstraintLayout.
      return new FragmentCouponDisclaimerDialogBinding((ConstraintLayout) rootView, activateInfo,
          activateTitle, understand, warningImage);
    }
    // Turns the failing numeric ID into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
