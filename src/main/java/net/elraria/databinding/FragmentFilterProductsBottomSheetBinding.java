/*
 * Binds the fragment_filter_products_bottom_sheet layout to typed fields: the sort RadioGroup and
 * its five sort RadioButtons. inflate builds the tree unattached, optionally adds it to the
 * parent, then hands the root to bind. bind finds each child by id in a fixed order and, on the
 * first one missing, throws NullPointerException with that id's resource name. Every field is
 * final and set once in the private constructor, and getRoot returns the LinearLayout root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_filter_products_bottom_sheet} layout.
 */
public final class FragmentFilterProductsBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton alphabeticalAscSort;

  @NonNull
  public final RadioButton alphabeticalDescSort;

  @NonNull
  public final RadioButton defaultSort;

  @NonNull
  public final RadioButton priceAscSort;

  @NonNull
  public final RadioButton priceDescSort;

  @NonNull
  public final RadioGroup sortRadioGroup;

  private FragmentFilterProductsBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton alphabeticalAscSort, @NonNull RadioButton alphabeticalDescSort,
      @NonNull RadioButton defaultSort, @NonNull RadioButton priceAscSort,
      @NonNull RadioButton priceDescSort, @NonNull RadioGroup sortRadioGroup) {
    this.rootView = rootView;
    this.alphabeticalAscSort = alphabeticalAscSort;
    this.alphabeticalDescSort = alphabeticalDescSort;
    this.defaultSort = defaultSort;
    this.priceAscSort = priceAscSort;
    this.priceDescSort = priceDescSort;
    this.sortRadioGroup = sortRadioGroup;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterProductsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params only; when attachToParent is
    // true, the root is added afterwards, so parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_filter_products_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both paths, so an attached view still has every required child checked.
    return bind(root);
  }

  @NonNull
  public static FragmentFilterProductsBottomSheetBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so it always holds the id that was just checked.
    int id;
    // Any failed check breaks out of this block; only the full set of six views reaches the
    // constructor.
    missingId: {
      // Checks run in field order, so when several views are missing, only the first,
      // alphabetical_asc_sort before the rest, is reported.
      id = R.id.alphabetical_asc_sort;
      RadioButton alphabeticalAscSort = ViewBindings.findChildViewById(rootView, id);
      if (alphabeticalAscSort == null) {
        break missingId;
      }

      id = R.id.alphabetical_desc_sort;
      RadioButton alphabeticalDescSort = ViewBindings.findChildViewById(rootView, id);
      if (alphabeticalDescSort == null) {
        break missingId;
      }

      id = R.id.default_sort;
      RadioButton defaultSort = ViewBindings.findChildViewById(rootView, id);
      if (defaultSort == null) {
        break missingId;
      }

      id = R.id.price_asc_sort;
      RadioButton priceAscSort = ViewBindings.findChildViewById(rootView, id);
      if (priceAscSort == null) {
        break missingId;
      }

      id = R.id.price_desc_sort;
      RadioButton priceDescSort = ViewBindings.findChildViewById(rootView, id);
      if (priceDescSort == null) {
        break missingId;
      }

      id = R.id.sort_radio_group;
      // The group is checked last; missing buttons are reported before a missing group.
      RadioGroup sortRadioGroup = ViewBindings.findChildViewById(rootView, id);
      if (sortRadioGroup == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentFilterProductsBottomSheetBinding((LinearLayout) rootView,
          alphabeticalAscSort, alphabeticalDescSort, defaultSort, priceAscSort, priceDescSort,
          sortRadioGroup);
    }
    // For example, with default_sort absent, the message ends in "id/default_sort" because id was
    // set just before that failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
