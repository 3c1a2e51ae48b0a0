/*
 * Binds the fragment_card layout, whose top view is a NestedScrollView, to typed fields for its
 * buttons, texts, images and spacer views. inflate builds the views and hands the root to bind,
 * which finds each required child by id in a fixed order and constructs the binding only when all
 * are present. Two children are included layouts. For each, bind finds the included view and wraps
 * it in its own binding, so bulletPointFirst and bulletPointSecond expose a nested layout's views
 * rather than a single view. A missing child makes bind throw rather than return a partial
 * binding.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;
import net.elraria.views.CardFragmentButton;

public final class FragmentCardBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView, unlike the ConstraintLayout roots of the other bindings here, so
   * getRoot returns the scroll container itself.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardFragmentButton activateAppButton;

  /**
   * Holds a binding, not a view. bind creates it from the view found under bullet_point_first, and
   * its own fields reach the views inside that included layout.
   */
  @NonNull
  public final ViewCardFragmentBulletPointFirstBinding bulletPointFirst;

  @NonNull
  public final ViewCardFragmentBulletPointSecondBinding bulletPointSecond;

  @NonNull
  public final TextView cardFragmentTitle;

  @NonNull
  public final ImageView cardPhoto;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView iDoNotHaveCardTv;

  @NonNull
  public final TextView iHaveAccountTv;

  @NonNull
  public final TextView iHaveCardTv;

  @NonNull
  public final CardFragmentButton loginAppButton;

  @NonNull
  public final View placeHolder;

  @NonNull
  public final CardFragmentButton signUpButton;

  @NonNull
  public final View titleSeparator;

  @NonNull
  public final View topMarginDivider;

  /**
   * Private, so the only way to get an instance is bind, which passes in the two nested bindings
   * it has already built.
   */
  private FragmentCardBinding(@NonNull NestedScrollView rootView,
      @NonNull CardFragmentButton activateAppButton,
      @NonNull ViewCardFragmentBulletPointFirstBinding bulletPointFirst,
      @NonNull ViewCardFragmentBulletPointSecondBinding bulletPointSecond,
      @NonNull TextView cardFragmentTitle, @NonNull ImageView cardPhoto,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView iDoNotHaveCardTv, @NonNull TextView iHaveAccountTv,
      @NonNull TextView iHaveCardTv, @NonNull CardFragmentButton loginAppButton,
      @NonNull View placeHolder, @NonNull CardFragmentButton signUpButton,
      @NonNull View titleSeparator, @NonNull View topMarginDivider) {
    this.rootView = rootView;
    this.activateAppButton = activateAppButton;
    this.bulletPointFirst = bulletPointFirst;
    this.bulletPointSecond = bulletPointSecond;
    this.cardFragmentTitle = cardFragmentTitle;
    this.cardPhoto = cardPhoto;
    this.closeButton = closeButton;
    this.constraintLayout = constraintLayout;
    this.iDoNotHaveCardTv = iDoNotHaveCardTv;
    this.iHaveAccountTv = iHaveAccountTv;
    this.iHaveCardTv = iHaveCardTv;
    this.loginAppButton = loginAppButton;
    this.placeHolder = placeHolder;
    this.signUpButton = signUpButton;
    this.titleSeparator = titleSeparator;
    this.topMarginDivider = topMarginDivider;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the inflated root, not the parent, comes back for bind.
    // A true attachToParent then needs a non-null parent for the manual addView.
    View root = inflater.inflate(R.layout.fragment_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids from activate_app_button through top_margin_divider and stops at the first absent
   * one. For example, with card_photo and sign_up_button both missing, the error names card_photo.
   */
  @NonNull
  public static FragmentCardBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.activate_app_button;
      CardFragmentButton activateAppButton = ViewBindings.findChildViewById(rootView, id);
      if (activateAppButton == null) {
        break missingId;
      }

      id = R.id.bullet_point_first;
      // Kept as a plain View because only its presence is checked here. The nested binding built
      // next is what the field stores.
      View bulletPointFirst = ViewBindings.findChildViewById(rootView, id);
      if (bulletPointFirst == null) {
        break missingId;
      }
      // Any failure inside ViewCardFragmentBulletPointFirstBinding.bind propagates straight out of
      // this method, since nothing here catches it. The missing-id handling at the end covers only
      // the ids looked up in this method.
      ViewCardFragmentBulletPointFirstBinding bulletPointFirstBinding = ViewCardFragmentBulletPointFirstBinding.bind(bulletPointFirst);

      id = R.id.bullet_point_second;
      View bulletPointSecond = ViewBindings.findChildViewById(rootView, id);
      if (bulletPointSecond == null) {
        break missingId;
      }
      // Built the same way as the first bullet point, and it runs only after every earlier lookup
      // has succeeded.
      ViewCardFragmentBulletPointSecondBinding bulletPointSecondBinding = ViewCardFragmentBulletPointSecondBinding.bind(bulletPointSecond);

      id = R.id.card_fragment_title;
      TextView cardFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardFragmentTitle == null) {
        break missingId;
      }

      id = R.id.card_photo;
      ImageView cardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cardPhoto == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Found by searching beneath the root like any other child, so this ConstraintLayout is a
      // view inside the NestedScrollView root, not the root itself.
      id = R.id.constraint_layout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.i_do_not_have_card_tv;
      TextView iDoNotHaveCardTv = ViewBindings.findChildViewById(rootView, id);
      if (iDoNotHaveCardTv == null) {
        break missingId;
      }

      id = R.id.i_have_account_tv;
      TextView iHaveAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (iHaveAccountTv == null) {
        break missingId;
      }

      id = R.id.i_have_card_tv;
      TextView iHaveCardTv = ViewBindings.findChildViewById(rootView, id);
      if (iHaveCardTv == null) {
        break missingId;
      }

      id = R.id.login_app_button;
      CardFragmentButton loginAppButton = ViewBindings.findChildViewById(rootView, id);
      if (loginAppButton == null) {
        break missingId;
      }

      id = R.id.place_holder;
      View placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.sign_up_button;
      CardFragmentButton signUpButton = ViewBindings.findChildViewById(rootView, id);
      if (signUpButton == null) {
        break missingId;
      }

      id = R.id.title_separator;
      View titleSeparator = ViewBindings.findChildViewById(rootView, id);
      if (titleSeparator == null) {
        break missingId;
      }

      id = R.id.top_margin_divider;
      View topMarginDivider = ViewBindings.findChildViewById(rootView, id);
      if (topMarginDivider == null) {
        break missingId;
      }

      // The cast requires the top view to be a NestedScrollView. With any other type, bind throws
      // ClassCastException even after all lookups have passed.
      return new FragmentCardBinding((NestedScrollView) rootView, activateAppButton,
          bulletPointFirstBinding, bulletPointSecondBinding, cardFragmentTitle, cardPhoto,
          closeButton, constraintLayout, iDoNotHaveCardTv, iHaveAccountTv, iHaveCardTv,
          loginAppButton, placeHolder, signUpButton, titleSeparator, topMarginDivider);
    }
    // id still holds the value set just before the failed lookup, so the message names that view
    // by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
