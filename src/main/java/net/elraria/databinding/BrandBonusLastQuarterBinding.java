/*
 * Inflates the brand_bonus_last_quarter layout, or wraps a root that is already inflated, and
 * exposes its bonus_value and title text views as typed fields. Both inflate overloads lead to
 * bind, which finds each child by ID and builds the only instance through the private constructor.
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

public final class BrandBonusLastQuarterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusValue;

  @NonNull
  public final TextView title;

  private BrandBonusLastQuarterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonusValue, @NonNull TextView title) {
    this.rootView = rootView;
    this.bonusValue = bonusValue;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBonusLastQuarterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusLastQuarterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets the parent supply layout params, and
    // attaching by hand below means bind receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.brand_bonus_last_quarter, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBonusLastQuarterBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.bonus_value;
      TextView bonusValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusValue == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new BrandBonusLastQuarterBinding((ConstraintLayout) rootView, bonusValue, title);
    }
    // id holds the last ID tried, so if bonus_value is found but title is not, the message names
    // the title resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
