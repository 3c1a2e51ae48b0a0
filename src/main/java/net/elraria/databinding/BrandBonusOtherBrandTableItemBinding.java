/*
 * Binds the brand_bonus_other_brand_table_item layout, exposing the bonus_threshold and
 * bonus_value text views and the row LinearLayoutCompat found under the root ConstraintLayout.
 * inflate builds the views, and bind resolves them once, in that order, returning a binding whose
 * fields never change.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class BrandBonusOtherBrandTableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusThreshold;

  @NonNull
  public final TextView bonusValue;

  /**
   * row is a child found by ID and is distinct from the root; getRoot returns the
   * ConstraintLayout, not this layout.
   */
  @NonNull
  public final LinearLayoutCompat row;

  private BrandBonusOtherBrandTableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusThreshold, @NonNull TextView bonusValue,
      @NonNull LinearLayoutCompat row) {
    this.rootView = rootView;
    this.bonusThreshold = bonusThreshold;
    this.bonusValue = bonusValue;
    this.row = row;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBonusOtherBrandTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result is a detached view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusOtherBrandTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.brand_bonus_other_brand_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBonusOtherBrandTableItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    // The labelled block lets every failed check share one throw: breaking out skips the
    // constructor and reaches the error code with id still set to the failed lookup.
    missingId: {
      id = R.id.bonus_threshold;
      TextView bonusThreshold = ViewBindings.findChildViewById(rootView, id);
      if (bonusThreshold == null) {
        break missingId;
      }

      id = R.id.bonus_value;
      TextView bonusValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusValue == null) {
        break missingId;
      }

      id = R.id.row;
      LinearLayoutCompat row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      return new BrandBonusOtherBrandTableItemBinding((ConstraintLayout) rootView, bonusThreshold,
          bonusValue, row);
    }
    // If bonus_threshold and bonus_value resolve but row does not, id equals R.id.row and the
    // exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
