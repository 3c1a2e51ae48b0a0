/*
 * Wraps the active brand item layout, a ConstraintLayout root with eight required children: a
 * RecyclerView for the bonus table, an image, five text views and a LinearLayoutCompat
 * description. bind looks them up one by one in the same order as the constructor's parameters,
 * keeping id set to the current lookup. It hands them to the private constructor only when every
 * one has been found. Callers either inflate a new tree, optionally attaching it to a parent, or
 * bind a view they already hold. The fields are final, so a binding never changes which views it
 * points to.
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

public final class BrandBonusActiveBrandItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Only the RecyclerView reference is kept here; this class sets no adapter or layout manager on
   * it.
   */
  @NonNull
  public final RecyclerView bonusTable;

  @NonNull
  public final ImageView brandImage;

  @NonNull
  public final TextView brandList;

  @NonNull
  public final TextView brandName;

  @NonNull
  public final TextView brandTrade;

  @NonNull
  public final TextView brandTradeAmount;

  @NonNull
  public final LinearLayoutCompat description;

  @NonNull
  public final TextView periodInfo;

  private BrandBonusActiveBrandItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView bonusTable, @NonNull ImageView brandImage,
      @NonNull TextView brandList, @NonNull TextView brandName, @NonNull TextView brandTrade,
      @NonNull TextView brandTradeAmount, @NonNull LinearLayoutCompat description,
      @NonNull TextView periodInfo) {
    this.rootView = rootView;
    this.bonusTable = bonusTable;
    this.brandImage = brandImage;
    this.brandList = brandList;
    this.brandName = brandName;
    this.brandTrade = brandTrade;
    this.brandTradeAmount = brandTradeAmount;
    this.description = description;
    this.periodInfo = periodInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBonusActiveBrandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusActiveBrandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and calling addView below means a null parent is allowed only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.brand_bonus_active_brand_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBonusActiveBrandItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    // The labeled block lets any failed lookup jump to the shared error path with one break,
    // instead of repeating the throw eight times.
    missingId: {
      id = R.id.bonus_table;
      RecyclerView bonusTable = ViewBindings.findChildViewById(rootView, id);
      if (bonusTable == null) {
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

      id = R.id.brand_trade;
      TextView brandTrade = ViewBindings.findChildViewById(rootView, id);
      if (brandTrade == null) {
        break missingId;
      }

      id = R.id.brand_trade_amount;
      TextView brandTradeAmount = ViewBindings.findChildViewById(rootView, id);
      if (brandTradeAmount == null) {
        break missingId;
      }

      id = R.id.description;
      // findChildViewById returns the view already cast to the target type, so a view with this id
      // but a different class fails with ClassCastException at this assignment.
      LinearLayoutCompat description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.period_info;
      TextView periodInfo = ViewBindings.findChildViewById(rootView, id);
      if (periodInfo == null) {
        break missingId;
      }

      // This line runs only when all eight lookups returned non-null; the root cast comes last, so
      // a wrong root type surfaces only after every child was found.
      return new BrandBonusActiveBrandItemBinding((ConstraintLayout) rootView, bonusTable,
          brandImage, brandList, brandName, brandTrade, brandTradeAmount, description, periodInfo);
    }
    // getResourceName turns the numeric id into its resource name for the message; a missing
    // period_info, for example, is reported by the name of R.id.period_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
