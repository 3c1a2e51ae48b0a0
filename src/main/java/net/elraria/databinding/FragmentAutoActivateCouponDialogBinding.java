/*
 * Binds the fragment_auto_activate_coupon_dialog layout to typed fields under a ConstraintLayout
 * root: two MaterialButtons, an ImageButton, an ImageView and a TextView. inflate inflates the
 * layout and passes its root to bind. bind resolves each child by id in order and either returns
 * the binding or throws NullPointerException naming the first id it could not find.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentAutoActivateCouponDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton activateBtn;

  @NonNull
  public final TextView activateInfo;

  /**
   * In this layout close_btn is an ImageButton, while the authorization rationale binding types
   * the same id as a MaterialButton. Each binding casts to its own layout's type, so changing the
   * widget here requires changing this field too.
   */
  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final MaterialButton notNowBtn;

  private FragmentAutoActivateCouponDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton activateBtn, @NonNull TextView activateInfo,
      @NonNull ImageButton closeBtn, @NonNull ImageView imageView,
      @NonNull MaterialButton notNowBtn) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activateInfo = activateInfo;
    this.closeBtn = closeBtn;
    this.imageView = imageView;
    this.notNowBtn = notNowBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAutoActivateCouponDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAutoActivateCouponDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false, so the inflater returns this layout's root. Attaching is done below
    // only when asked for, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_auto_activate_coupon_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAutoActivateCouponDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before every lookup, so after a break it identifies the first missing view.
    // The order is activate_btn, activate_info, close_btn, imageView, not_now_btn.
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
      // A close_btn that is not an ImageButton fails this typed assignment with
      // ClassCastException.
      ImageButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.not_now_btn;
      MaterialButton notNowBtn = ViewBindings.findChildViewById(rootView, id);
      if (notNowBtn == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout, or ClassCastException is thrown.
      return new FragmentAutoActivateCouponDialogBinding((ConstraintLayout) rootView, activateBtn,
          activateInfo, closeBtn, imageView, notNowBtn);
    }
    // Turns the id into its resource name for the message, only on failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
