/*
 * Binds the brand_bonus_last_quarter_first_section layout: its root ConstraintLayout plus
 * bonus_value, divider, general_info and last_quarter_info. Callers either inflate the layout here
 * or pass an existing root to bind. Either way, bind looks up the four children in a fixed order
 * and fails on the first one that is absent.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class BrandBonusLastQuarterFirstSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusValue;

  /**
   * divider is held as a plain View, so the layout element with this ID may be any view type.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView generalInfo;

  @NonNull
  public final TextView lastQuarterInfo;

  private BrandBonusLastQuarterFirstSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusValue, @NonNull View divider, @NonNull TextView generalInfo,
      @NonNull TextView lastQuarterInfo) {
    this.rootView = rootView;
    this.bonusValue = bonusValue;
    this.divider = divider;
    this.generalInfo = generalInfo;
    this.lastQuarterInfo = lastQuarterInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBonusLastQuarterFirstSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams until it is added to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusLastQuarterFirstSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_bonus_last_quarter_first_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBonusLastQuarterFirstSectionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // Lookups run bonus_value, divider, general_info, last_quarter_info, and each sets id before
    // searching, so a break leaves id naming the child that failed.
    missingId: {
      id = R.id.bonus_value;
      TextView bonusValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusValue == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.general_info;
      TextView generalInfo = ViewBindings.findChildViewById(rootView, id);
      if (generalInfo == null) {
        break missingId;
      }

      id = R.id.last_quarter_info;
      TextView lastQuarterInfo = ViewBindings.findChildViewById(rootView, id);
      if (lastQuarterInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout,
      // even after all four children were found.
      return new BrandBonusLastQuarterFirstSectionBinding((ConstraintLayout) rootView, bonusValue,
          divider, generalInfo, lastQuarterInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
