/*
 * Wraps one inflated product_floating_buttons tree and keeps direct references to its floating
 * action buttons, their text labels and a mask view, so callers need no repeated findViewById
 * calls. Both inflate overloads end in bind, which resolves every child once and either returns a
 * fully filled instance or throws. All fields are final and set only through the private
 * constructor, so an instance stays tied to exactly one view tree.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import net.elraria.R;

public final class ProductFloatingButtonsBinding implements ViewBinding {
  /**
   * The same object as fabBackground, because bind casts the root view once for each of them.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout fabBackground;

  @NonNull
  public final FloatingActionButton fabCompare;

  @NonNull
  public final TextView fabCompareText;

  @NonNull
  public final FloatingActionButton fabMother;

  @NonNull
  public final FloatingActionButton fabScan;

  @NonNull
  public final TextView fabScanText;

  @NonNull
  public final View mask;

  /**
   * Private, so that instances come only from bind, which has already checked that every argument
   * was found.
   */
  private ProductFloatingButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout fabBackground, @NonNull FloatingActionButton fabCompare,
      @NonNull TextView fabCompareText, @NonNull FloatingActionButton fabMother,
      @NonNull FloatingActionButton fabScan, @NonNull TextView fabScanText, @NonNull View mask) {
    this.rootView = rootView;
    this.fabBackground = fabBackground;
    this.fabCompare = fabCompare;
    this.fabCompareText = fabCompareText;
    this.fabMother = fabMother;
    this.fabScan = fabScan;
    this.fabScanText = fabScanText;
    this.mask = mask;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductFloatingButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build layout parameters for
    // the root, and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductFloatingButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets matching layout parameters, and attaching is done
    // by hand below; attachToParent true with a null parent therefore throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.product_floating_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductFloatingButtonsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // The root itself is this layout, so it is cast rather than searched for, since
      // findChildViewById looks only below rootView. This cast runs before any lookup, so a root
      // of another type fails with ClassCastException before any missing ID is reported.
      RelativeLayout fabBackground = (RelativeLayout) rootView;

      // id is set before each lookup so that, after a break, it still holds the ID of the view
      // that was not found.
      id = R.id.fab_compare;
      FloatingActionButton fabCompare = ViewBindings.findChildViewById(rootView, id);
      if (fabCompare == null) {
        break missingId;
      }

      id = R.id.fab_compare_text;
      TextView fabCompareText = ViewBindings.findChildViewById(rootView, id);
      if (fabCompareText == null) {
        break missingId;
      }

      id = R.id.fab_mother;
      FloatingActionButton fabMother = ViewBindings.findChildViewById(rootView, id);
      if (fabMother == null) {
        break missingId;
      }

      id = R.id.fab_scan;
      FloatingActionButton fabScan = ViewBindings.findChildViewById(rootView, id);
      if (fabScan == null) {
        break missingId;
      }

      id = R.id.fab_scan_text;
      TextView fabScanText = ViewBindings.findChildViewById(rootView, id);
      if (fabScanText == null) {
        break missingId;
      }

      id = R.id.mask;
      View mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      return new ProductFloatingButtonsBinding((RelativeLayout) rootView, fabBackground, fabCompare,
          fabCompareText, fabMother, fabScan, fabScanText, mask);
    }
    // Turns the numeric ID into its package:type/entry name, so a missing mask gives a message
    // ending in "id/mask". The local and the block label may share a name because Java keeps
    // labels in their own namespace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
