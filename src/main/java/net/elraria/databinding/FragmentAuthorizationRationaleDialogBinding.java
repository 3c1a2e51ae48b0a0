/*
 * Binds the fragment_authorization_rationale_dialog layout to typed fields: two MaterialButtons,
 * an ImageView and two TextViews under a ConstraintLayout root. Instances come only from the
 * static inflate or bind methods, since the constructor is private, and inflate always ends by
 * calling bind. bind resolves the children in declaration order and throws NullPointerException
 * carrying the resource name of the first one that is absent.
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

public final class FragmentAuthorizationRationaleDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as MaterialButton, so the view with id close_btn in this layout must be a
   * MaterialButton, or bind fails with ClassCastException.
   */
  @NonNull
  public final MaterialButton closeBtn;

  @NonNull
  public final ImageView couponIcon;

  @NonNull
  public final MaterialButton proceedToLoginBtn;

  @NonNull
  public final TextView rationaleDescription;

  @NonNull
  public final TextView rationaleHeader;

  private FragmentAuthorizationRationaleDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton closeBtn, @NonNull ImageView couponIcon,
      @NonNull MaterialButton proceedToLoginBtn, @NonNull TextView rationaleDescription,
      @NonNull TextView rationaleHeader) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.couponIcon = couponIcon;
    this.proceedToLoginBtn = proceedToLoginBtn;
    this.rationaleDescription = rationaleDescription;
    this.rationaleHeader = rationaleHeader;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAuthorizationRationaleDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAuthorizationRationaleDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as this layout's root, which bind
    // requires. The parent only supplies LayoutParams.
    View root = inflater.inflate(R.layout.fragment_authorization_rationale_dialog, parent, false);
    // A true attachToParent with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAuthorizationRationaleDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any failed lookup breaks to the code after this block, with id still holding that view's id.
    missingId: {
      id = R.id.close_btn;
      MaterialButton closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.coupon_icon;
      ImageView couponIcon = ViewBindings.findChildViewById(rootView, id);
      if (couponIcon == null) {
        break missingId;
      }

      id = R.id.proceed_to_login_btn;
      MaterialButton proceedToLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedToLoginBtn == null) {
        break missingId;
      }

      id = R.id.rationale_description;
      TextView rationaleDescription = ViewBindings.findChildViewById(rootView, id);
      if (rationaleDescription == null) {
        break missingId;
      }

      id = R.id.rationale_header;
      TextView rationaleHeader = ViewBindings.findChildViewById(rootView, id);
      if (rationaleHeader == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root is cast to ConstraintLayout here.
      return new FragmentAuthorizationRationaleDialogBinding((ConstraintLayout) rootView, closeBtn,
          couponIcon, proceedToLoginBtn, rationaleDescription, rationaleHeader);
    }
    // The name lookup happens only after a failure, so a successful bind does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
