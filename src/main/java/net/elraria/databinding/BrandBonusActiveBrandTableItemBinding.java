/*
 * Gives typed access to one row of a brand bonus table: threshold and value text views, a row
 * container, a row indicator image and a table-titles container, all under a ConstraintLayout
 * root. bind searches the subtree for each id in turn and calls the constructor only when all five
 * exist; otherwise a NullPointerException names the first absent id. inflate creates the tree from
 * the layout resource and then runs the same bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class BrandBonusActiveBrandTableItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusThreshold;

  @NonNull
  public final TextView bonusValue;

  @NonNull
  public final LinearLayoutCompat row;

  @NonNull
  public final ImageView rowIndicator;

  /**
   * Required like the other children, so a layout that omits this container cannot be bound by
   * this class.
   */
  @NonNull
  public final LinearLayoutCompat tableTitles;

  private BrandBonusActiveBrandTableItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusThreshold, @NonNull TextView bonusValue,
      @NonNull LinearLayoutCompat row, @NonNull ImageView rowIndicator,
      @NonNull LinearLayoutCompat tableTitles) {
    this.rootView = rootView;
    this.bonusThreshold = bonusThreshold;
    this.bonusValue = bonusValue;
    this.row = row;
    this.rowIndicator = rowIndicator;
    this.tableTitles = tableTitles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBonusActiveBrandTableItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusActiveBrandTableItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters at this point; addView below attaches the
    // view, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.brand_bonus_active_brand_table_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBonusActiveBrandTableItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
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
      // The result is cast to LinearLayoutCompat at this assignment, so a view with this id but
      // another class throws ClassCastException instead of breaking out.
      LinearLayoutCompat row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.row_indicator;
      ImageView rowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rowIndicator == null) {
        break missingId;
      }

      id = R.id.table_titles;
      LinearLayoutCompat tableTitles = ViewBindings.findChildViewById(rootView, id);
      if (tableTitles == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root cast to ConstraintLayout is the last
      // check.
      return new BrandBonusActiveBrandTableItemBinding((ConstraintLayout) rootView, bonusThreshold,
          bonusValue, row, rowIndicator, tableTitles);
    }
    // id holds whichever lookup broke out; for example, a missing row_indicator after row was
    // found reports the name of R.id.row_indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
