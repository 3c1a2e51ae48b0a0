/*
 * Binds the concessions_alcohol_item layout to typed references for its root ConstraintLayout and
 * thirteen required children, so callers can fill in concession and placeholder text without
 * looking views up themselves. Callers either inflate the layout through one of the two inflate
 * overloads, both of which end in bind, or hand an already inflated view straight to bind. bind
 * looks up each child by id in a fixed order and either returns a fully populated instance or
 * throws. A returned binding therefore never holds a null field.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ConcessionsAlcoholItemBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot to satisfy
   * ViewBinding.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout alcoholConcessions;

  @NonNull
  public final TextView concessionName;

  @NonNull
  public final TextView concessionNumber;

  @NonNull
  public final TextView concessionTitle;

  @NonNull
  public final TextView dateInfo;

  @NonNull
  public final TextView dateTitle;

  @NonNull
  public final TextView expiredInfo;

  @NonNull
  public final LinearLayout itemRow;

  @NonNull
  public final ConstraintLayout noConcessionsInfo;

  @NonNull
  public final TextView placeholderInfo;

  @NonNull
  public final TextView placeholderTitle;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeValue;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null by the
   * time it is stored.
   */
  private ConcessionsAlcoholItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout alcoholConcessions, @NonNull TextView concessionName,
      @NonNull TextView concessionNumber, @NonNull TextView concessionTitle,
      @NonNull TextView dateInfo, @NonNull TextView dateTitle, @NonNull TextView expiredInfo,
      @NonNull LinearLayout itemRow, @NonNull ConstraintLayout noConcessionsInfo,
      @NonNull TextView placeholderInfo, @NonNull TextView placeholderTitle, @NonNull TextView type,
      @NonNull TextView typeValue) {
    this.rootView = rootView;
    this.alcoholConcessions = alcoholConcessions;
    this.concessionName = concessionName;
    this.concessionNumber = concessionNumber;
    this.concessionTitle = concessionTitle;
    this.dateInfo = dateInfo;
    this.dateTitle = dateTitle;
    this.expiredInfo = expiredInfo;
    this.itemRow = itemRow;
    this.noConcessionsInfo = noConcessionsInfo;
    this.placeholderInfo = placeholderInfo;
    this.placeholderTitle = placeholderTitle;
    this.type = type;
    this.typeValue = typeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ConcessionsAlcoholItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConcessionsAlcoholItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the root
    // from the parent's type while leaving attachment to the lines below. When attachToParent is
    // true, parent must be non-null because it is dereferenced there.
    View root = inflater.inflate(R.layout.concessions_alcohol_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so a missing child still throws even though the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Each lookup searches the root's descendants by id, and the checks run in field order. If
   * several children are missing, only the first one is reported; for example, concession_name is
   * reported before type.
   */
  @NonNull
  public static ConcessionsAlcoholItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    missingId: {
      id = R.id.alcohol_concessions;
      ConstraintLayout alcoholConcessions = ViewBindings.findChildViewById(rootView, id);
      if (alcoholConcessions == null) {
        break missingId;
      }

      id = R.id.concession_name;
      TextView concessionName = ViewBindings.findChildViewById(rootView, id);
      if (concessionName == null) {
        break missingId;
      }

      id = R.id.concession_number;
      TextView concessionNumber = ViewBindings.findChildViewById(rootView, id);
      if (concessionNumber == null) {
        break missingId;
      }

      id = R.id.concession_title;
      TextView concessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (concessionTitle == null) {
        break missingId;
      }

      id = R.id.date_info;
      TextView dateInfo = ViewBindings.findChildViewById(rootView, id);
      if (dateInfo == null) {
        break missingId;
      }

      id = R.id.date_title;
      TextView dateTitle = ViewBindings.findChildViewById(rootView, id);
      if (dateTitle == null) {
        break missingId;
      }

      id = R.id.expired_info;
      TextView expiredInfo = ViewBindings.findChildViewById(rootView, id);
      if (expiredInfo == null) {
        break missingId;
      }

      id = R.id.item_row;
      LinearLayout itemRow = ViewBindings.findChildViewById(rootView, id);
      if (itemRow == null) {
        break missingId;
      }

      id = R.id.no_concessions_info;
      ConstraintLayout noConcessionsInfo = ViewBindings.findChildViewById(rootView, id);
      if (noConcessionsInfo == null) {
        break missingId;
      }

      id = R.id.placeholder_info;
      TextView placeholderInfo = ViewBindings.findChildViewById(rootView, id);
      if (placeholderInfo == null) {
        break missingId;
      }

      id = R.id.placeholder_title;
      TextView placeholderTitle = ViewBindings.findChildViewById(rootView, id);
      if (placeholderTitle == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.type_value;
      TextView typeValue = ViewBindings.findChildViewById(rootView, id);
      if (typeValue == null) {
        break missingId;
      }

      // The cast requires the root view to be a ConstraintLayout. Any other type fails here with
      // ClassCastException, after all children were found.
      return new ConcessionsAlcoholItemBinding((ConstraintLayout) rootView, alcoholConcessions,
          concessionName, concessionNumber, concessionTitle, dateInfo, dateTitle, expiredInfo,
          itemRow, noConcessionsInfo, placeholderInfo, placeholderTitle, type, typeValue);
    }
    // Reached only through a break. id still holds the failing lookup's id, which is turned into
    // its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
