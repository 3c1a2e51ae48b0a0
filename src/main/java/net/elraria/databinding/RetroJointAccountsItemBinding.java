/*
 * Binds one row of the retro_joint_accounts_item layout, giving typed access to its card number,
 * card owner and the LinearLayoutCompat named row. Both inflate overloads funnel into bind, which
 * locates the three children and raises an error naming the first absent one.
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

public final class RetroJointAccountsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cardNumber;

  @NonNull
  public final TextView cardOwner;

  @NonNull
  public final LinearLayoutCompat row;

  private RetroJointAccountsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cardNumber, @NonNull TextView cardOwner,
      @NonNull LinearLayoutCompat row) {
    this.rootView = rootView;
    this.cardNumber = cardNumber;
    this.cardOwner = cardOwner;
    this.row = row;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RetroJointAccountsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, for callers that add the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RetroJointAccountsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not into it gives the root the parent's layout params; addView
    // below adds it only when asked.
    View root = inflater.inflate(R.layout.retro_joint_accounts_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RetroJointAccountsItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookup order is card_number, card_owner, row; the break leaves id at whichever comes first
    // among the absent ones.
    missingId: {
      id = R.id.card_number;
      TextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      id = R.id.card_owner;
      TextView cardOwner = ViewBindings.findChildViewById(rootView, id);
      if (cardOwner == null) {
        break missingId;
      }

      id = R.id.row;
      // Assigning to a LinearLayoutCompat local means a row view of another type throws
      // ClassCastException here, not the missing-view error.
      LinearLayoutCompat row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      return new RetroJointAccountsItemBinding((ConstraintLayout) rootView, cardNumber, cardOwner,
          row);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
