/*
 * Binds the fragment_banner_details layout, whose root is a ScrollView, to typed fields: an image,
 * several TextViews, two ConstraintLayouts, a FlexboxLayout, a ConstraintLayout Group and two
 * nested divider bindings. Instances come only from inflate or bind, and inflate always ends in
 * bind. bind looks each child up by id in a fixed order. Included layouts are found as plain views
 * and then wrapped in their own binding. A missing child aborts with NullPointerException naming
 * its id, so no binding is returned with some views absent.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;

import net.elraria.R;

public final class FragmentBannerDetailsBinding implements ViewBinding {
  /**
   * Private and returned through getRoot, typed as ScrollView to match the cast in bind.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView bannerImage;

  /**
   * descriptionDivider and validDivider both use DividerLineBinding. Each include has its own id,
   * so they are separate binding objects over separate views.
   */
  @NonNull
  public final DividerLineBinding descriptionDivider;

  @NonNull
  public final TextView descriptionTv;

  @NonNull
  public final TextView disclaimer;

  @NonNull
  public final TextView info;

  @NonNull
  public final ConstraintLayout loading;

  @NonNull
  public final TextView termsAndConditions;

  /**
   * A ConstraintLayout Group: changing its visibility applies to the views it references. It is
   * found by id like any other child.
   */
  @NonNull
  public final Group termsAndConditionsGroup;

  @NonNull
  public final DividerLineBinding validDivider;

  /**
   * A FlexboxLayout from the flexbox library. A view with this id of another type fails bind with
   * ClassCastException.
   */
  @NonNull
  public final FlexboxLayout validFlexbox;

  @NonNull
  public final ImageView validIcon;

  @NonNull
  public final TextView validLabel;

  @NonNull
  public final TextView validTv;

  @NonNull
  public final ConstraintLayout viewContent;

  private FragmentBannerDetailsBinding(@NonNull ScrollView rootView,
      @NonNull ImageView bannerImage, @NonNull DividerLineBinding descriptionDivider,
      @NonNull TextView descriptionTv, @NonNull TextView disclaimer, @NonNull TextView info,
      @NonNull ConstraintLayout loading, @NonNull TextView termsAndConditions,
      @NonNull Group termsAndConditionsGroup, @NonNull DividerLineBinding validDivider,
      @NonNull FlexboxLayout validFlexbox, @NonNull ImageView validIcon,
      @NonNull TextView validLabel, @NonNull TextView validTv,
      @NonNull ConstraintLayout viewContent) {
    this.rootView = rootView;
    this.bannerImage = bannerImage;
    this.descriptionDivider = descriptionDivider;
    this.descriptionTv = descriptionTv;
    this.disclaimer = disclaimer;
    this.info = info;
    this.loading = loading;
    this.termsAndConditions = termsAndConditions;
    this.termsAndConditionsGroup = termsAndConditionsGroup;
    this.validDivider = validDivider;
    this.validFlexbox = validFlexbox;
    this.validIcon = validIcon;
    this.validLabel = validLabel;
    this.validTv = validTv;
    this.viewContent = viewContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that bind received and cast.
    return rootView;
  }

  @NonNull
  public static FragmentBannerDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add the returned root to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBannerDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is this layout's root, which bind needs. The
    // parent only contributes LayoutParams.
    View root = inflater.inflate(R.layout.fragment_banner_details, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBannerDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each lookup, so after any break it holds the id of the first required
    // view not found. For example, if both info and valid_tv are absent, info is reported because
    // it is looked up first.
    missingId: {
      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.description_divider;
      // Looked up as a plain View because it is stored only after DividerLineBinding.bind wraps it
      // on the next step.
      View descriptionDivider = ViewBindings.findChildViewById(rootView, id);
      if (descriptionDivider == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so it happens even when a later view
      // turns out to be missing.
      DividerLineBinding binding_descriptionDivider = DividerLineBinding.bind(descriptionDivider);

      id = R.id.description_tv;
      TextView descriptionTv = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTv == null) {
        break missingId;
      }

      id = R.id.disclaimer;
      TextView disclaimer = ViewBindings.findChildViewById(rootView, id);
      if (disclaimer == null) {
        break missingId;
      }

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.loading;
      ConstraintLayout loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions;
      TextView termsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditions == null) {
        break missingId;
      }

      id = R.id.terms_and_conditions_group;
      Group termsAndConditionsGroup = ViewBindings.findChildViewById(rootView, id);
      if (termsAndConditionsGroup == null) {
        break missingId;
      }

      id = R.id.valid_divider;
      View validDivider = ViewBindings.findChildViewById(rootView, id);
      if (validDivider == null) {
        break missingId;
      }
      // Same wrapping as the description divider, applied to the second include.
      DividerLineBinding binding_validDivider = DividerLineBinding.bind(validDivider);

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

      id = R.id.view_content;
      ConstraintLayout viewContent = ViewBindings.findChildViewById(rootView, id);
      if (viewContent == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed. The root must be a ScrollView, or the cast
      // throws ClassCastException.
      return new FragmentBannerDetailsBinding((ScrollView) rootView, bannerImage,
          binding_descriptionDivider, descriptionTv, disclaimer, info, loading, termsAndConditions,
          termsAndConditionsGroup, binding_validDivider, validFlexbox, validIcon, validLabel,
          validTv, viewContent);
    }
    // The resource name is resolved only here on failure, giving a message that names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
