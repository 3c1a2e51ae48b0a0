/*
 * Binds a brand section layout: a RecyclerView brand list, a divider, a title and the root
 * ConstraintLayout. The root is exposed twice, through getRoot() and as sectionLayout. bind looks
 * up brand_list, divider and section_title by id, and casts the root instead of searching for it.
 * inflate builds the tree and passes it to bind; any absent child ends binding with a
 * NullPointerException naming its id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class BrandBonusBrandSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView brandList;

  /**
   * Typed as plain View, so a view of any class with the divider id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout sectionLayout;

  @NonNull
  public final TextView sectionTitle;

  private BrandBonusBrandSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView brandList, @NonNull View divider,
      @NonNull ConstraintLayout sectionLayout, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.brandList = brandList;
    this.divider = divider;
    this.sectionLayout = sectionLayout;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BrandBonusBrandSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BrandBonusBrandSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching and then calling addView means attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.brand_bonus_brand_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BrandBonusBrandSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported.
    int id;
    missingId: {
      id = R.id.brand_list;
      RecyclerView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // sectionLayout is the root itself; the cast sits between lookups, so a root of the wrong
      // type fails here after brand_list and divider were found.
      ConstraintLayout sectionLayout = (ConstraintLayout) rootView;

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      return new BrandBonusBrandSectionBinding((ConstraintLayout) rootView, brandList, divider,
          sectionLayout, sectionTitle);
    }
    // The root step assigns no id, so the message here always names one of the three searched ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
