/*
 * Binds the fragment_barcode layout to typed fields. inflate turns the layout into views and hands
 * the root to bind. bind looks up each of the twenty-two required children by id and passes them
 * all to the private constructor, so a returned binding holds a non-null reference to every one.
 * The root must be a ConstraintLayout, since bind casts it, and getRoot hands that same view back
 * for the caller to place. If any id cannot be found beneath the root, bind throws instead of
 * returning a partial binding.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import net.elraria.R;

public final class FragmentBarcodeBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot. bind fills it with the view it was given, cast to
   * ConstraintLayout, so it is the layout's top view and not a child found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from the view bind found
   * under the same-named id, so callers can use them without null checks.
   */
  @NonNull
  public final ConstraintLayout activeCouponsHeader;

  @NonNull
  public final ViewPager2 activeCouponsPager;

  @NonNull
  public final LinearLayout activeCouponsPagerPlaceholder;

  @NonNull
  public final ImageView barcodeIv;

  @NonNull
  public final CardView barcodeLayout;

  @NonNull
  public final ConstraintLayout barcodeLayoutWrapper;

  @NonNull
  public final TextView barcodeNr;

  @NonNull
  public final ImageView bottomBanner;

  @NonNull
  public final CardView bottomBannerCard;

  @NonNull
  public final TextView btnAllCoupons;

  @NonNull
  public final ImageView cardPhoto;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout couponsSectionWrapper;

  @NonNull
  public final LinearLayout dotsIndicator;

  @NonNull
  public final TextView emptyCouponsButton;

  @NonNull
  public final ImageView headerBackground;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView noBarcodeFragmentSubtitle;

  @NonNull
  public final TextView noBarcodeFragmentTitle;

  @NonNull
  public final ConstraintLayout noBarcodePlaceholder;

  @NonNull
  public final View titleSeparator;

  @NonNull
  public final View topMarginDivider;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * It only stores references and does no lookup of its own.
   */
  private FragmentBarcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout activeCouponsHeader, @NonNull ViewPager2 activeCouponsPager,
      @NonNull LinearLayout activeCouponsPagerPlaceholder, @NonNull ImageView barcodeIv,
      @NonNull CardView barcodeLayout, @NonNull ConstraintLayout barcodeLayoutWrapper,
      @NonNull TextView barcodeNr, @NonNull ImageView bottomBanner,
      @NonNull CardView bottomBannerCard, @NonNull TextView btnAllCoupons,
      @NonNull ImageView cardPhoto, @NonNull ImageView closeButton,
      @NonNull ConstraintLayout couponsSectionWrapper, @NonNull LinearLayout dotsIndicator,
      @NonNull TextView emptyCouponsButton, @NonNull ImageView headerBackground,
      @NonNull TextView headerTitle, @NonNull TextView noBarcodeFragmentSubtitle,
      @NonNull TextView noBarcodeFragmentTitle, @NonNull ConstraintLayout noBarcodePlaceholder,
      @NonNull View titleSeparator, @NonNull View topMarginDivider) {
    this.rootView = rootView;
    this.activeCouponsHeader = activeCouponsHeader;
    this.activeCouponsPager = activeCouponsPager;
    this.activeCouponsPagerPlaceholder = activeCouponsPagerPlaceholder;
    this.barcodeIv = barcodeIv;
    this.barcodeLayout = barcodeLayout;
    this.barcodeLayoutWrapper = barcodeLayoutWrapper;
    this.barcodeNr = barcodeNr;
    this.bottomBanner = bottomBanner;
    this.bottomBannerCard = bottomBannerCard;
    this.btnAllCoupons = btnAllCoupons;
    this.cardPhoto = cardPhoto;
    this.closeButton = closeButton;
    this.couponsSectionWrapper = couponsSectionWrapper;
    this.dotsIndicator = dotsIndicator;
    this.emptyCouponsButton = emptyCouponsButton;
    this.headerBackground = headerBackground;
    this.headerTitle = headerTitle;
    this.noBarcodeFragmentSubtitle = noBarcodeFragmentSubtitle;
    this.noBarcodeFragmentTitle = noBarcodeFragmentTitle;
    this.noBarcodePlaceholder = noBarcodePlaceholder;
    this.titleSeparator = titleSeparator;
    this.topMarginDivider = topMarginDivider;
  }

  /**
   * Returns the exact view passed to bind, which is the one to add to a parent or hand to the
   * framework as the fragment's content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached. The caller must place it.
   */
  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when a parent is given. The parent still supplies layout
    // params for the root, but LayoutInflater then returns the inflated root rather than the
    // parent, and bind needs that root. Attaching is done by hand below, and a true attachToParent
    // requires a non-null parent because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so when an id is missing the exception comes only after the root
    // has already been added to the parent.
    return bind(root);
  }

  /**
   * Looks up the ids in a fixed order, from active_coupons_header through top_margin_divider, and
   * stops at the first absent one. For example, with barcode_iv and header_title both absent, only
   * barcode_iv is reported.
   */
  @NonNull
  public static FragmentBarcodeBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.active_coupons_header;
      // findChildViewById searches the views beneath rootView, not rootView itself, and returns
      // null for every id if rootView is not a ViewGroup. Assigning the generic result to a typed
      // local casts it, so a view of another class under this id throws ClassCastException.
      ConstraintLayout activeCouponsHeader = ViewBindings.findChildViewById(rootView, id);
      if (activeCouponsHeader == null) {
        break missingId;
      }

      id = R.id.active_coupons_pager;
      ViewPager2 activeCouponsPager = ViewBindings.findChildViewById(rootView, id);
      if (activeCouponsPager == null) {
        break missingId;
      }

      id = R.id.active_coupons_pager_placeholder;
      LinearLayout activeCouponsPagerPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (activeCouponsPagerPlaceholder == null) {
        break missingId;
      }

      id = R.id.barcode_iv;
      ImageView barcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIv == null) {
        break missingId;
      }

      id = R.id.barcode_layout;
      CardView barcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayout == null) {
        break missingId;
      }

      id = R.id.barcode_layout_wrapper;
      ConstraintLayout barcodeLayoutWrapper = ViewBindings.findChildViewById(rootView, id);
      if (barcodeLayoutWrapper == null) {
        break missingId;
      }

      id = R.id.barcode_nr;
      TextView barcodeNr = ViewBindings.findChildViewById(rootView, id);
      if (barcodeNr == null) {
        break missingId;
      }

      id = R.id.bottom_banner;
      ImageView bottomBanner = ViewBindings.findChildViewById(rootView, id);
      if (bottomBanner == null) {
        break missingId;
      }

      id = R.id.bottom_banner_card;
      CardView bottomBannerCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomBannerCard == null) {
        break missingId;
      }

      id = R.id.btn_all_coupons;
      TextView btnAllCoupons = ViewBindings.findChildViewById(rootView, id);
      if (btnAllCoupons == null) {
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

      id = R.id.coupons_section_wrapper;
      ConstraintLayout couponsSectionWrapper = ViewBindings.findChildViewById(rootView, id);
      if (couponsSectionWrapper == null) {
        break missingId;
      }

      id = R.id.dots_indicator;
      LinearLayout dotsIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotsIndicator == null) {
        break missingId;
      }

      id = R.id.empty_coupons_button;
      TextView emptyCouponsButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyCouponsButton == null) {
        break missingId;
      }

      id = R.id.header_background;
      ImageView headerBackground = ViewBindings.findChildViewById(rootView, id);
      if (headerBackground == null) {
        break missingId;
      }

      id = R.id.header_title;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.no_barcode_fragment_subtitle;
      TextView noBarcodeFragmentSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (noBarcodeFragmentSubtitle == null) {
        break missingId;
      }

      id = R.id.no_barcode_fragment_title;
      TextView noBarcodeFragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (noBarcodeFragmentTitle == null) {
        break missingId;
      }

      id = R.id.no_barcode_placeholder;
      ConstraintLayout noBarcodePlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (noBarcodePlaceholder == null) {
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

      // Reached only when every lookup succeeded. The cast of rootView throws ClassCastException
      // if the layout's top view is not a ConstraintLayout.
      return new FragmentBarcodeBinding((ConstraintLayout) rootView, activeCouponsHeader,
          activeCouponsPager, activeCouponsPagerPlaceholder, barcodeIv, barcodeLayout,
          barcodeLayoutWrapper, barcodeNr, bottomBanner, bottomBannerCard, btnAllCoupons, cardPhoto,
          closeButton, couponsSectionWrapper, dotsIndicator, emptyCouponsButton, headerBackground,
          headerTitle, noBarcodeFragmentSubtitle, noBarcodeFragmentTitle, noBarcodePlaceholder,
          titleSeparator, topMarginDivider);
    }
    // Turns the numeric id left by the break into its full resource name in package:type/entry
    // form, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // The same exception type is thrown for any missing view, so a caller that catches it can tell
    // which id failed only from the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
