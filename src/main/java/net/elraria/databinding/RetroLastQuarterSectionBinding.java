/*
 * Binds the retro_last_quarter_section layout, exposing a bonus label, its value, a divider and a
 * title. Construction goes only through inflate or bind; inflate delegates to bind, which checks
 * each child in order and throws with the resource name of the first one missing.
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

public final class RetroLastQuarterSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bonus;

  @NonNull
  public final TextView bonusValue;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView title;

  private RetroLastQuarterSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bonus, @NonNull TextView bonusValue, @NonNull View divider,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.bonus = bonus;
    this.bonusValue = bonusValue;
    this.divider = divider;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetroLastQuarterSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetroLastQuarterSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the root is added to it just when attachToParent is
    // true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.retro_last_quarter_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetroLastQuarterSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups go bonus, bonus_value, divider, title; e.g. with bonus_value and title both absent,
    // the break happens at bonus_value and the message names that id.
    missingId: {
      id = R.id.bonus;
      TextView bonus = ViewBindings.findChildViewById(rootView, id);
      if (bonus == null) {
        break missingId;
      }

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

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new RetroLastQuarterSectionBinding((ConstraintLayout) rootView, bonus, bonusValue,
          divider, title);
    }
    // Runs only after a break, since the block otherwise returns; getResourceName turns id into a
    // name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
