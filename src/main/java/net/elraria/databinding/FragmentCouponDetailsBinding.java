/*
 * Binds the coupon details screen, whose root is a ScrollView, to typed fields for thirty required
 * views. Most fields are the widgets themselves. The nine divider includes are held as
 * DividerLineBinding objects and the timer include as a CouponTimerBinding, each made by handing
 * the found view to that class's bind. inflate builds the tree from
 * R.layout.fragment_coupon_details and calls bind. bind walks the IDs in a fixed order and throws
 * NullPointerException naming the first one absent, and the private constructor then stores every
 * reference once.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.button.MaterialButton;

import net.elraria.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class FragmentCouponDetailsBinding implements ViewBinding {
  /**
   * bind casts the passed root to ScrollView before storing it, and getRoot returns it with that
   * narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton activateBtn;

  @NonNull
  public final TextView activationInformation;

  /**
   * Holds the binding that DividerLineBinding.bind returned for the view found under
   * barcode_divider, not the View itself; the other eight DividerLineBinding fields are built the
   * same way.
   */
  @NonNull
  public final DividerLineBinding barcodeDivider;

  @NonNull
  public final ImageView barcodeIv;

  @NonNull
  public final DividerLineBinding buttonDivider;

  @NonNull
  public final DividerLineBinding couponDivider;

  @NonNull
  public final RecyclerView couponImages;

  /**
   * Binding built by CouponTimerBinding.bind from the view under coupon_timer; that included view
   * is required like every other child.
   */
  @NonNull
  public final CouponTimerBinding couponTimer;

  @NonNull
  public final ScrollingPagerIndicator customIndicator;

  @NonNull
  public final DividerLineBinding descriptionDivider;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final ImageView eventCalendarBackgroundImage;

  @NonNull
  public final ImageView eventCalendarEventImage;

  /**
   * A ConstraintLayout found by ID below the ScrollView root; only its reference is kept, with no
   * binding object of its own.
   */
  @NonNull
  public final ConstraintLayout eventCalendarHeader;

  @NonNull
  public final TextView info;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final DividerLineBinding noteDivider;

  @NonNull
  public final TextView offerExpired;

  @NonNull
  public final DividerLineBinding offerExpiredDivider;

  @NonNull
  public final TextView offerType;

  @NonNull
  public final TextView offerTypeLabel;

  @NonNull
  public final TextView termsAndConditions;

  @NonNull
  public final DividerLineBinding termsDivider;

  @NonNull
  public final DividerLineBinding titleDivider;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final DividerLineBinding validDivider;

  @NonNull
  public final FlexboxLayout validFlexbox;

  @NonNull
  public final ImageView validIcon;

  @NonNull
  public final TextView validLabel;

  @NonNull
  public final TextView validTv;

  /**
   * Called only from bind with every argument already resolved. The divider and timer parameters
   * take bindings rather than views, in the same order as the fields.
   */
  private FragmentCouponDetailsBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton activateBtn, @NonNull TextView activationInformation,
      @NonNull DividerLineBinding barcodeDivider, @NonNull ImageView barcodeIv,
      @NonNull DividerLineBinding buttonDivider, @NonNull DividerLineBinding couponDivider,
      @NonNull RecyclerView couponImages, @NonNull CouponTimerBinding couponTimer,
      @NonNull ScrollingPagerIndicator customIndicator,
      @NonNull DividerLineBinding descriptionDivider, @NonNull TextView descriptionTv,
      @NonNull ImageView eventCalendarBackgroundImage,
      @NonNull ImageView eventCalendarEventImage, @NonNull ConstraintLayout eventCalendarHeader,
      @NonNull TextView info, @NonNull Group infoGroup, @NonNull DividerLineBinding noteDivider,
      @NonNull TextView offerExpired, @NonNull DividerLineBinding offerExpiredDivider,
      @NonNull TextView offerType, @NonNull TextView offerTypeLabel,
      @NonNull TextView termsAndConditions, @NonNull DividerLineBinding termsDivider,
      @NonNull DividerLineBinding titleDivider, @NonNull TextView titleTv,
      @NonNull DividerLineBinding validDivider, @NonNull FlexboxLayout validFlexbox,
      @NonNull ImageView validIcon, @NonNull TextView validLabel, @NonNull TextView validTv) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.activationInformation = activationInformation;
    this.barcodeDivider = barcodeDivider;
    this.barcodeIv = barcodeIv;
    this.buttonDivider = buttonDivider;
    this.couponDivider = couponDivider;
    this.couponImages = couponImages;
    this.couponTimer = couponTimer;
    this.customIndicator = customIndicator;
    this.descriptionDivider = descriptionDivider;
    this.descriptionTv = descriptionTv;
    this.eventCalendarBackgroundImage = eventCalendarBackgroundImage;
    this.eventCalendarEventImage = eventCalendarEventImage;
    this.eventCalendarHeader = eventCalendarHeader;
    this.info = info;
    this.infoGroup = infoGroup;
    this.noteDivider = noteDivider;
    this.offerExpired = offerExpired;
    this.offerExpiredDivider = offerExpiredDivider;
    this.offerType = offerType;
    this.offerTypeLabel = offerTypeLabel;
    this.termsAndConditions = termsAndConditions;
    this.termsDivider = termsDivider;
    this.titleDivider = titleDivider;
    this.titleTv = titleTv;
    this.validDivider = validDivider;
    this.validFlexbox = validFlexbox;
    this.validIcon = validIcon;
    this.validLabel = validLabel;
    this.validTv = validTv;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView so callers get the scrolling root without a
   * cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the returned root is detached and its layout params
   * are not resolved against any container.
   */
  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCouponDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always given false so that inflate returns the layout root itself rather
    // than the parent, which is what bind must receive. The parent only supplies layout params
    // here.
    View root = inflater.inflate(R.layout.fragment_coupon_details, parent, false);
    // Attaching by hand needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves all thirty children in the order listed below and stops at the first gap, so later
   * IDs are never checked once one is missing. For example, a layout lacking barcode_divider fails
   * before barcode_iv or any later view is looked up, and the message names barcode_divider even
   * if others are absent too.
   */
  @NonNull
  public static FragmentCouponDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block used as a single exit: every failed lookup breaks here, and id, assigned just
    // before each lookup, is left holding the ID that failed.
    missingId: {
      id = R.id.activate_btn;
      MaterialButton activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.activation_information;
      TextView activationInformation = ViewBindings.findChildViewById(rootView, id);
      if (activationInformation == null) {
        break missingId;
      }

      id = R.id.barcode_divider;
      // Included layouts are first looked up as a plain View and null-checked like the rest, and
      // only then wrapped, so the nested bind is only ever given a non-null view.
      View barcodeDivider = ViewBindings.findChildViewById(rootView, id);
      if (barcodeDivider == null) {
        break missingId;
      }
      // The nested binding is built at once, before the next lookup; the bare View is not kept,
      // and only this binding reaches the constructor.
      DividerLineBinding barcodeDividerBinding = DividerLineBinding.bind(barcodeDivider);

      id = R.id.barcode_iv;
      ImageView barcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (barcodeIv == null) {
        break missingId;
      }

      id = R.id.button_divider;
      View buttonDivider = ViewBindings.findChildViewById(rootView, id);
      if (buttonDivider == null) {
        break missingId;
      }
      DividerLineBinding buttonDividerBinding = DividerLineBinding.bind(buttonDivider);

      id = R.id.coupon_divider;
      View couponDivider = ViewBindings.findChildViewById(rootView, id);
      if (couponDivider == null) {
        break missingId;
      }
      DividerLineBinding couponDividerBinding = DividerLineBinding.bind(couponDivider);

      id = R.id.coupon_images;
      RecyclerView couponImages = ViewBindings.findChildViewById(rootView, id);
      if (couponImages == null) {
        break missingId;
      }

      id = R.id.coupon_timer;
      View couponTimer = ViewBindings.findChildViewById(rootView, id);
      if (couponTimer == null) {
        break missingId;
      }
      // Same two-step pattern as the dividers, wrapping the timer include in a CouponTimerBinding.
      CouponTimerBinding couponTimerBinding = CouponTimerBinding.bind(couponTimer);

      id = R.id.custom_indicator;
      ScrollingPagerIndicator customIndicator = ViewBindings.findChildViewById(rootView, id);
      if (customIndicator == null) {
        break missingId;
      }

      id = R.id.description_divider;
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }
      DividerLineBinding descriptionDividerBinding = DividerLineBinding.bind(descriptionDivider);

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.eventCalendarBackgroundImage;
      ImageView eventCalendarBackgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarBackgroundImage == null) {
        break missingId;
      }

      id = R.id.eventCalendarEventImage;
      ImageView eventCalendarEventImage = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarEventImage == null) {
        break missingId;
      }

      id = R.id.eventCalendarHeader;
      ConstraintLayout eventCalendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (eventCalendarHeader == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.info_group;
      // The Group is looked up by ID exactly like a widget and is required, so a missing
      // info_group breaks out here.
      Group infoGroup = ViewBindings.findChildViewById(rootView, id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.note_divider;
      View noteDivider = ViewBindings.findChildViewById(rootView, id);
      if (noteDivider == null) {
        break missingId;
      }
      DividerLineBinding noteDividerBinding = DividerLineBinding.bind(noteDivider);

      id = R.id.offer_expired;
      TextView offerExpired = ViewBindings.findChildViewById(rootView, id);
      if (offerExpired == null) {
        break missingId;
      }

      id = R.id.offer_expired_divider;
      View offerExpiredDivider = ViewBindings.findChildViewById(rootView, id);
      if (offerExpiredDivider == null) {
        break missingId;
      }
      DividerLineBinding offerExpiredDividerBinding = DividerLineBinding.bind(offerExpiredDivider);

      id = R.id.offer_type;
      TextView offerType = ViewBindings.findChildViewById(rootView, id);
      if (offerType == null) {
        break missingId;
      }

      id = R.id.offer_type_label;
      TextView offerTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (offerTypeLabel == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.terms_divider;
      View termsDivider = ViewBindings.findChildViewById(rootView, id);
      if (termsDivider == null) {
        break missingId;
      }
      DividerLineBinding termsDividerBinding = DividerLineBinding.bind(termsDivider);

      id = R.id.title_divider;
      View titleDivider = ViewBindings.findChildViewById(rootView, id);
      if (titleDivider == null) {
        break missingId;
      }
      DividerLineBinding titleDividerBinding = DividerLineBinding.bind(titleDivider);

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.valid_divider;
      View validDivider = ViewBindings.findChildViewById(rootView, id);
      if (validDivider == null) {
        break missingId;
      }
      DividerLineBinding validDividerBinding = DividerLineBinding.bind(validDivider);

      id = R.id.valid_flexbox;
      FlexboxLayout validFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (validFlexbox == null) {
        break missingId;
      }

      id = R.id.valid_icon;
      ImageView validIcon = ViewBindings.findChildViewById(rootView, id);
      if (validIcon == null) {
        break missingId;
      }

      id = R.id.valid_label;
      TextView validLabel = ViewBindings.findChildViewById(rootView, id);
      if (validLabel == null) {
        break missingId;
      }

      id = R.id.valid_tv;
      TextView validTv = ViewBindings.findChildViewById(rootView, id);
      if (validTv == null) {
        break missingId;
      }

      // Reached only after all thirty lookups succeed. The root must be a ScrollView for this
      // cast, and each include is passed as its binding (for example barcodeDividerBinding) rather
      // than the found View.
      return new FragmentCouponDetailsBinding((ScrollView) rootView, activateBtn,
          activationInformation, barcodeDividerBinding, barcodeIv, buttonDividerBinding,
          couponDividerBinding, couponImages, couponTimerBinding, customIndicator,
          descriptionDividerBinding, descriptionTv, eventCalendarBackgroundImage,
          eventCalendarEventImage, eventCalendarHeader, info, infoGroup, noteDividerBinding,
          offerExpired, offerExpiredDividerBinding, offerType, offerTypeLabel, termsAndConditions,
          termsDividerBinding, titleDividerBinding, titleTv, validDividerBinding, validFlexbox,
          validIcon, validLabel, validTv);
    }
    // Runs only after a break; getResourceName converts the numeric id into the full resource name
    // so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
