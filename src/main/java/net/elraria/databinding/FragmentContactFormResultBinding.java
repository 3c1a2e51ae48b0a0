/*
 * Holds typed references to the views of the contact-form result layout, including two
 * ConstraintLayout Group helpers and a Guideline, each looked up by ID like an ordinary view.
 * inflate builds the tree from R.layout.fragment_contact_form_result and defers to bind. bind
 * requires all nine children and fails with a NullPointerException naming the first missing ID.
 * Instances are built only inside bind, after every lookup has succeeded.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentContactFormResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton checkData;

  @NonNull
  public final ImageView failureImage;

  @NonNull
  public final TextView failureInfo;

  /**
   * A Group is a ConstraintLayout helper rather than a drawn widget, yet it must still be present
   * under its ID or bind throws.
   */
  @NonNull
  public final Group failureViews;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView successImage;

  @NonNull
  public final TextView successInfo;

  @NonNull
  public final Group successViews;

  @NonNull
  public final MaterialButton viewCurrentOffersButton;

  private FragmentContactFormResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton checkData, @NonNull ImageView failureImage,
      @NonNull TextView failureInfo, @NonNull Group failureViews, @NonNull Guideline guideline,
      @NonNull ImageView successImage, @NonNull TextView successInfo, @NonNull Group successViews,
      @NonNull MaterialButton viewCurrentOffersButton) {
    this.rootView = rootView;
    this.checkData = checkData;
    this.failureImage = failureImage;
    this.failureInfo = failureInfo;
    this.failureViews = failureViews;
    this.guideline = guideline;
    this.successImage = successImage;
    this.successInfo = successInfo;
    this.successViews = successViews;
    this.viewCurrentOffersButton = viewCurrentOffersButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and no attachment, so the root's layout params are not resolved
   * against any container and the caller must add the root somewhere itself.
   */
  @NonNull
  public static FragmentContactFormResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentContactFormResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. Passing the parent with false lets the
    // root take parent-based layout params, and the addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_contact_form_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the nine children in declaration order and leaves at the first lookup that yields null.
   * For example, if both failure_views and success_views are missing, the error names
   * failure_views because it is checked fourth and success_views eighth.
   */
  @NonNull
  public static FragmentContactFormResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.check_data;
      MaterialButton checkData = ViewBindings.findChildViewById(rootView, id);
      if (checkData == null) {
        break missingId;
      }

      id = R.id.failure_image;
      ImageView failureImage = ViewBindings.findChildViewById(rootView, id);
      if (failureImage == null) {
        break missingId;
      }

      id = R.id.failure_info;
      TextView failureInfo = ViewBindings.findChildViewById(rootView, id);
      if (failureInfo == null) {
        break missingId;
      }

      id = R.id.failure_views;
      Group failureViews = ViewBindings.findChildViewById(rootView, id);
      if (failureViews == null) {
        break missingId;
      }

      // The Guideline is a layout helper but is still required; a layout without the guideline ID
      // fails at this point.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.success_image;
      ImageView successImage = ViewBindings.findChildViewById(rootView, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.success_info;
      TextView successInfo = ViewBindings.findChildViewById(rootView, id);
      if (successInfo == null) {
        break missingId;
      }

      id = R.id.success_views;
      Group successViews = ViewBindings.findChildViewById(rootView, id);
      if (successViews == null) {
        break missingId;
      }

      id = R.id.view_current_offers_button;
      MaterialButton viewCurrentOffersButton = ViewBindings.findChildViewById(rootView, id);
      if (viewCurrentOffersButton == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root must also be a ConstraintLayout
      // for this cast to succeed.
      return new FragmentContactFormResultBinding((ConstraintLayout) rootView, checkData,
          failureImage, failureInfo, failureViews, guideline, successImage, successInfo,
          successViews, viewCurrentOffersButton);
    }
    // id still holds the ID of the lookup that broke out, so the message names exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
