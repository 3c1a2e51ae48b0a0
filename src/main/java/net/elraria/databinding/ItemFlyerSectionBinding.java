/*
 * Inflates or wraps the item_flyer_section layout, a LinearLayout root holding a section header,
 * image, name and a container for child views. inflate builds the view and passes it to bind,
 * which resolves each required child in a fixed order and either constructs the holder or throws
 * naming the first missing one. itemContainer and rootView refer to the same LinearLayout.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class ItemFlyerSectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout childrenContainer;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final LinearLayout sectionHeader;

  @NonNull
  public final ImageView sectionImage;

  @NonNull
  public final TextView sectionName;

  private ItemFlyerSectionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout childrenContainer, @NonNull LinearLayout itemContainer,
      @NonNull LinearLayout sectionHeader, @NonNull ImageView sectionImage,
      @NonNull TextView sectionName) {
    this.rootView = rootView;
    this.childrenContainer = childrenContainer;
    this.itemContainer = itemContainer;
    this.sectionHeader = sectionHeader;
    this.sectionImage = sectionImage;
    this.sectionName = sectionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFlyerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFlyerSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the parent's layout params on the root;
    // attaching is then done by addView only when asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_flyer_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFlyerSectionBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Lookups run in the order children_container, section_header, section_image, section_name, so
    // when several are missing only the earliest in that order is reported.
    missingId: {
      id = R.id.children_container;
      LinearLayout childrenContainer = ViewBindings.findChildViewById(rootView, id);
      if (childrenContainer == null) {
        break missingId;
      }

      // This field is not searched for; it is the root cast to LinearLayout, so it cannot be
      // missing but fails with ClassCastException if the root has another type.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = R.id.section_header;
      LinearLayout sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.section_image;
      ImageView sectionImage = ViewBindings.findChildViewById(rootView, id);
      if (sectionImage == null) {
        break missingId;
      }

      id = R.id.section_name;
      TextView sectionName = ViewBindings.findChildViewById(rootView, id);
      if (sectionName == null) {
        break missingId;
      }

      // rootView is passed twice in effect, once as the private root and once through
      // itemContainer, so both fields point to one view.
      return new ItemFlyerSectionBinding((LinearLayout) rootView, childrenContainer, itemContainer,
          sectionHeader, sectionImage, sectionName);
    }
    // id holds the last id assigned before the break, which is the child whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
