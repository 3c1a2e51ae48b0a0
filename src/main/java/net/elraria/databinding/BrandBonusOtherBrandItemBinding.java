/*
 * Binds the brand_bonus_other_brand_item layout, whose root ConstraintLayout holds a RecyclerView
 * (bonus_info_list), an image (brand_image), two text views (brand_list, brand_name) and a
 * LinearLayoutCompat (description). inflate creates the hierarchy and bind pulls each child out by
 * ID into a final public field, so holders of the binding reach the views without repeated
 * lookups. A failed lookup ends in a NullPointerException that carries the resource name.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class BrandBonusOtherBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bind only locates this RecyclerView and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView bonusInfoList;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandList;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final LinearLayoutCompat description;

  private BrandBonusOtherBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bonusInfoList, @NonNull ImageView brandImage,
      @NonNull TextView brandList, @NonNull TextView brandName,
      @NonNull LinearLayoutCompat description) {
    this.rootView = rootView;
    this.bonusInfoList = bonusInfoList;
    this.brandImage = brandImage;
    this.brandList = brandList;
    this.brandName = brandName;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBonusOtherBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusOtherBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_bonus_other_brand_item, parent, false);
    if (attachToParent) {
      // The root is added only after inflating with attachToParent false, so the returned binding
      // always wraps the inflated root rather than the parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each typed local is filled by an inferred generic call, so an element with the right ID but an
   * incompatible widget class throws ClassCastException at that assignment instead of yielding
   * null.
   */
  @NonNull
  public static BrandBonusOtherBrandItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.bonus_info_list;
      RecyclerView bonusInfoList = ViewBindings.findChildViewById(rootView, id);
      if (bonusInfoList == null) {
        break missingId;
      }

      id = R.id.brand_image;
      ImageView brandImage = ViewBindings.findChildViewById(rootView, id);
      if (brandImage == null) {
        break missingId;
      }

      id = R.id.brand_list;
      TextView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.brand_name;
      TextView brandName = ViewBindings.findChildViewById(rootView, id);
      if (brandName == null) {
        break missingId;
      }

      id = R.id.description;
      LinearLayoutCompat description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new BrandBonusOtherBrandItemBinding((ConstraintLayout) rootView, bonusInfoList,
          brandImage, brandList, brandName, description);
    }
    // getResourceName turns the integer ID into a package:id/name string, so a missing description
    // gives a message ending in id/description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
