/*
 * Wraps an inflated coupon row layout in typed references. inflate builds the view tree from the
 * active_coupon_row layout, and bind looks up each child view by ID and passes them to the private
 * constructor. bind checks the IDs in a fixed order and stops at the first one it cannot find, so
 * a returned instance holds non-null references for all twelve members. Two of them, couponTimer
 * and titleDivider, are themselves bindings made from included sub-layouts. getRoot returns the
 * LinearLayout the row was bound from.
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

import net.elraria.R;

public final class ActiveCouponRowBinding implements ViewBinding {
   public final ImageView banner;
   public final ConstraintLayout bannerContainer;
   public final ImageView barcodeIv;
   public final CardView cardView;
   public final TextView checkDetails;
   @NonNull
   public final CouponTimerBinding couponTimer;
   public final ImageView eventCalendarBackgroundImage;
   public final ImageView eventCalendarEventImage;
   public final ConstraintLayout eventCalendarHeader;
   @NonNull
   private final LinearLayout rootView;
   public final TextView title;
   @NonNull
   public final DividerLineBinding titleDivider;

   private ActiveCouponRowBinding(@NonNull LinearLayout rootView, ImageView banner, ConstraintLayout bannerContainer, ImageView barcodeIv, CardView cardView, TextView checkDetails, @NonNull CouponTimerBinding couponTimer, ImageView eventCalendarBackgroundImage, ImageView eventCalendarEventImage, ConstraintLayout eventCalendarHeader, TextView title, @NonNull DividerLineBinding titleDivider) {
      this.rootView = rootView;
      this.banner = banner;
      this.bannerContainer = bannerContainer;
      this.barcodeIv = barcodeIv;
      this.cardView = cardView;
      this.checkDetails = checkDetails;
      this.couponTimer = couponTimer;
      this.eventCalendarBackgroundImage = eventCalendarBackgroundImage;
      this.eventCalendarEventImage = eventCalendarEventImage;
      this.eventCalendarHeader = eventCalendarHeader;
      this.title = title;
      this.titleDivider = titleDivider;
   }

   @NonNull
   public static ActiveCouponRowBinding bind(@NonNull View rootView) {
      // id holds the ID being tried at each step, so when a lookup fails, the code after the
      // nested checks can name that exact view. For example, if banner and banner_container are
      // found but barcode_iv is not, id is R.id.barcode_iv when the chain falls through.
      int id = R.id.banner;
      ImageView banner = (ImageView)ViewBindings.findChildViewById(rootView, R.id.banner);
      if (banner != null) {
         id = R.id.banner_container;
         ConstraintLayout bannerContainer = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.banner_container);
         if (bannerContainer != null) {
            id = R.id.barcode_iv;
            ImageView barcodeIv = (ImageView)ViewBindings.findChildViewById(rootView, R.id.barcode_iv);
            if (barcodeIv != null) {
               id = R.id.card_view;
               CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, R.id.card_view);
               if (cardView != null) {
                  id = R.id.check_details;
                  TextView checkDetails = (TextView)ViewBindings.findChildViewById(rootView, R.id.check_details);
                  if (checkDetails != null) {
                     id = R.id.coupon_timer;
                     // The coupon timer is an included layout, so it is fetched as a plain View
                     // and wrapped by CouponTimerBinding.bind. An exception from that call leaves
                     // this method before the later IDs are tried.
                     View couponTimer = ViewBindings.findChildViewById(rootView, R.id.coupon_timer);
                     if (couponTimer != null) {
                        CouponTimerBinding couponTimerBinding = CouponTimerBinding.bind(couponTimer);
                        id = R.id.eventCalendarBackgroundImage;
                        ImageView eventCalendarBackgroundImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.eventCalendarBackgroundImage);
                        if (eventCalendarBackgroundImage != null) {
                           id = R.id.eventCalendarEventImage;
                           ImageView eventCalendarEventImage = (ImageView)ViewBindings.findChildViewById(rootView, R.id.eventCalendarEventImage);
                           if (eventCalendarEventImage != null) {
                              id = R.id.eventCalendarHeader;
                              ConstraintLayout eventCalendarHeader = (ConstraintLayout)ViewBindings.findChildViewById(rootView, R.id.eventCalendarHeader);
                              if (eventCalendarHeader != null) {
                                 id = R.id.title;
                                 TextView title = (TextView)ViewBindings.findChildViewById(rootView, R.id.title);
                                 if (title != null) {
                                    id = R.id.title_divider;
                                    View titleDivider = ViewBindings.findChildViewById(rootView, R.id.title_divider);
                                    if (titleDivider != null) {
                                       DividerLineBinding titleDividerBinding = DividerLineBinding.bind(titleDivider);
                                       // The root is cast to LinearLayout here, so binding a view
                                       // of another type fails with a ClassCastException rather
                                       // than with the missing-view error.
                                       return new ActiveCouponRowBinding((LinearLayout)rootView, banner, bannerContainer, barcodeIv, cardView, checkDetails, couponTimerBinding, eventCalendarBackgroundImage, eventCalendarEventImage, eventCalendarHeader, title, titleDividerBinding);
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // This is reached only when some lookup returned null. getResourceName turns the saved ID
      // into its full package:id/entry name for the message, and the NullPointerException is the
      // only failure signal callers get.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActiveCouponRowBinding inflate(@NonNull LayoutInflater inflater) {
      // No parent is passed, so the row is built detached and the root gets no layout parameters
      // from a parent.
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActiveCouponRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated without attaching, so parent only supplies layout
      // parameters. Attachment is then done by hand, which means attachToParent true needs a
      // non-null parent.
      View root = inflater.inflate(R.layout.active_coupon_row, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public LinearLayout getRoot() {
      return this.rootView;
   }
}
