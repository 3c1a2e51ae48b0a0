/*
 * Exposes the bonus value and title text views of the current-bonus layout, which has a
 * ConstraintLayout root. inflate builds the view tree from the layout resource and calls bind.
 * bind finds bonus_value and then title, and throws NullPointerException naming the first one that
 * is missing.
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

public final class BrandBonusCurrentBonusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonusValue;

  @NonNull
  public final TextView title;

  private BrandBonusCurrentBonusBinding(@NonNull ConstraintLayout rootView,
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
  public static BrandBonusCurrentBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusCurrentBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; addView below attaches the view, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.brand_bonus_current_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBonusCurrentBonusBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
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

      // The root is cast only once both text views are found, so a wrong root type never masks a
      // missing child.
      return new BrandBonusCurrentBonusBinding((ConstraintLayout) rootView, bonusValue, title);
    }
    // id is the last one assigned, so if both children are missing only bonus_value is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
