/*
 * Binds the retro_discount_section layout, exposing its card, name, period, discount and
 * cross-account text views plus the row, its indicator image and a nested main account layout.
 * Callers get an instance from inflate, which inflates and optionally attaches before delegating,
 * or from bind on an existing root. bind resolves the nine child views in turn and returns only
 * when all exist, so every public field of a returned binding is non-null.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * Holds no state beyond the view references captured at construction; reading a field never
 * repeats a lookup.
 */
public final class RetroDiscountSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final TextView crossAccountInfo;

  @NonNull
  public final TextView discountActual;

  @NonNull
  public final TextView discountNext;

  @NonNull
  public final ConstraintLayout mainAccountView;

  @NonNull
  public final TextView nameInfo;

  @NonNull
  public final TextView periodInfo;

  @NonNull
  public final ConstraintLayout row;

  @NonNull
  public final ImageView rowIndicator;

  private RetroDiscountSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardInfo, @NonNull TextView crossAccountInfo,
      @NonNull TextView discountActual, @NonNull TextView discountNext,
      @NonNull ConstraintLayout mainAccountView, @NonNull TextView nameInfo,
      @NonNull TextView periodInfo, @NonNull ConstraintLayout row,
      @NonNull ImageView rowIndicator) {
    this.rootView = rootView;
    this.cardInfo = cardInfo;
    this.crossAccountInfo = crossAccountInfo;
    this.discountActual = discountActual;
    this.discountNext = discountNext;
    this.mainAccountView = mainAccountView;
    this.nameInfo = nameInfo;
    this.periodInfo = periodInfo;
    this.row = row;
    this.rowIndicator = rowIndicator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetroDiscountSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflated root gets no layout params from a container, so whoever adds
    // it later supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetroDiscountSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only borrows parent for layout params;
    // the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.retro_discount_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetroDiscountSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Breaking out skips the constructor call and leaves id at the view that failed; e.g. if
    // discount_next is absent, card_info through discount_actual were found and id names
    // discount_next in the exception.
    missingId: {
      id = R.id.card_info;
      TextView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.cross_account_info;
      TextView crossAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (crossAccountInfo == null) {
        break missingId;
      }

      id = R.id.discount_actual;
      TextView discountActual = ViewBindings.findChildViewById(rootView, id);
      if (discountActual == null) {
        break missingId;
      }

      id = R.id.discount_next;
      TextView discountNext = ViewBindings.findChildViewById(rootView, id);
      if (discountNext == null) {
        break missingId;
      }

      id = R.id.main_account_view;
      // The typed local forces this child to be a ConstraintLayout; a view of another type under
      // this id fails the assignment with ClassCastException rather than reaching the null check.
      ConstraintLayout mainAccountView = ViewBindings.findChildViewById(rootView, id);
      if (mainAccountView == null) {
        break missingId;
      }

      id = R.id.name_info;
      TextView nameInfo = ViewBindings.findChildViewById(rootView, id);
      if (nameInfo == null) {
        break missingId;
      }

      id = R.id.period_info;
      TextView periodInfo = ViewBindings.findChildViewById(rootView, id);
      if (periodInfo == null) {
        break missingId;
      }

      id = R.id.row;
      ConstraintLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = R.id.row_indicator;
      ImageView rowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rowIndicator == null) {
        break missingId;
      }

      return new RetroDiscountSectionBinding((ConstraintLayout) rootView, cardInfo,
          crossAccountInfo, discountActual, discountNext, mainAccountView, nameInfo, periodInfo,
          row, rowIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
