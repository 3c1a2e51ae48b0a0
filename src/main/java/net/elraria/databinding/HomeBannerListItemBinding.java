/*
 * Holds typed references into one home_banner_list_item layout: a divider, a title and subtitle
 * text view, and a banner image. Either inflate overload builds the layout and passes its root to
 * bind, which finds each child by id, wraps the divider view in HomeDividerLineBinding and casts
 * the root to LinearLayout. If a child cannot be found, bind throws instead of returning a partly
 * filled object.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeBannerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as a nested binding rather than a plain view; the divider's view is reached through its
   * getRoot.
   */
  @NonNull
  public final HomeDividerLineBinding bannerDivider;

  @NonNull
  public final TextView bannerSectionSubtitleTv;

  @NonNull
  public final TextView bannerSectionTitleTv;

  @NonNull
  public final ImageView homeBanner;

  private HomeBannerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull HomeDividerLineBinding bannerDivider,
      @NonNull TextView bannerSectionSubtitleTv, @NonNull TextView bannerSectionTitleTv,
      @NonNull ImageView homeBanner) {
    this.rootView = rootView;
    this.bannerDivider = bannerDivider;
    this.bannerSectionSubtitleTv = bannerSectionSubtitleTv;
    this.bannerSectionTitleTv = bannerSectionTitleTv;
    this.homeBanner = homeBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards, and only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.home_banner_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannerListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.banner_divider;
      View bannerDivider = ViewBindings.findChildViewById(rootView, id);
      if (bannerDivider == null) {
        break missingId;
      }
      // The divider's bind casts the found view to FrameLayout, so a divider of another view type
      // fails here with ClassCastException rather than with the missing-id message.
      HomeDividerLineBinding bannerDivider_binding = HomeDividerLineBinding.bind(bannerDivider);

      id = R.id.banner_section_subtitle_tv;
      TextView bannerSectionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerSectionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.banner_section_title_tv;
      TextView bannerSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bannerSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.home_banner;
      ImageView homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four lookups succeed, so a wrong root type
      // surfaces as ClassCastException, not as the missing-id exception.
      return new HomeBannerListItemBinding((LinearLayout) rootView, bannerDivider_binding,
          bannerSectionSubtitleTv, bannerSectionTitleTv, homeBanner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
