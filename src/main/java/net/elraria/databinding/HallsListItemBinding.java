/*
 * Holds typed references to the hall name text and radio button of one halls_list_item layout,
 * whose root must be a LinearLayout. Both inflate overloads end in bind, which fetches each child
 * by id, throws if one cannot be found, and otherwise returns an object whose getRoot gives back
 * that same root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HallsListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hallNameTv;

  /**
   * Not looked up by id: bind fills it from the cast root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RadioButton radiobutton;

  private HallsListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView hallNameTv,
      @NonNull LinearLayout linearLayout, @NonNull RadioButton radiobutton) {
    this.rootView = rootView;
    this.hallNameTv = hallNameTv;
    this.linearLayout = linearLayout;
    this.radiobutton = radiobutton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HallsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HallsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root the parent's layout params, while false keeps
    // it detached; it is added by hand only when attachToParent is set.
    View root = inflater.inflate(R.layout.halls_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HallsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is reassigned before each lookup, so a break out of this block leaves it naming the view
    // that was not found.
    missingId: {
      id = R.id.hall_name_tv;
      TextView hallNameTv = ViewBindings.findChildViewById(rootView, id);
      if (hallNameTv == null) {
        break missingId;
      }

      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.radiobutton;
      RadioButton radiobutton = ViewBindings.findChildViewById(rootView, id);
      if (radiobutton == null) {
        break missingId;
      }

      return new HallsListItemBinding((LinearLayout) rootView, hallNameTv, linearLayout,
          radiobutton);
    }
    // getResourceName turns the int id into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
