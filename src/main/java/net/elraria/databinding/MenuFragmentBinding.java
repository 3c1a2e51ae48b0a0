/*
 * Inflates or wraps the menu_fragment layout and keeps typed references to its header title,
 * RecyclerView of items and progress bar under a ConstraintLayout root. inflate builds the view
 * and hands it to bind, which resolves the three children in order and either returns a holder
 * with all of them or throws naming the first absent one. No field refers to the root except
 * getRoot.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class MenuFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView menuHeaderTitle;

  @NonNull
  public final RecyclerView menuItems;

  @NonNull
  public final ProgressBar menuProgressBar;

  private MenuFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView menuHeaderTitle, @NonNull RecyclerView menuItems,
      @NonNull ProgressBar menuProgressBar) {
    this.rootView = rootView;
    this.menuHeaderTitle = menuHeaderTitle;
    this.menuItems = menuItems;
    this.menuProgressBar = menuProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params to the inflater; attaching happens below and only for
    // attachToParent true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.menu_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The header title is checked first, then the RecyclerView, then the progress bar; if both
    // menu_items and menu_progress_bar are missing, only menu_items is named.
    missingId: {
      id = R.id.menu_header_title;
      TextView menuHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (menuHeaderTitle == null) {
        break missingId;
      }

      id = R.id.menu_items;
      RecyclerView menuItems = ViewBindings.findChildViewById(rootView, id);
      if (menuItems == null) {
        break missingId;
      }

      id = R.id.menu_progress_bar;
      ProgressBar menuProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (menuProgressBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only here, after every child was found; another root
      // type fails with ClassCastException.
      return new MenuFragmentBinding((ConstraintLayout) rootView, menuHeaderTitle, menuItems,
          menuProgressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
