/*
 * Inflates or wraps the menu_divider_list_item layout, which has no required children; the only
 * view kept is the LinearLayout root. bind skips lookups entirely and just casts the root.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import net.elraria.R;

public final class MenuDividerListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout dividerItem;

  private MenuDividerListItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout dividerItem) {
    this.rootView = rootView;
    this.dividerItem = dividerItem;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuDividerListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuDividerListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.menu_divider_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuDividerListItemBinding bind(@NonNull View rootView) {
    // With no child lookups, this explicit check is what gives a null root a NullPointerException
    // naming rootView instead of failing in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // dividerItem and the root are the same LinearLayout; the cast throws ClassCastException if
    // the root has another type.
    LinearLayout dividerItem = (LinearLayout) rootView;

    return new MenuDividerListItemBinding((LinearLayout) rootView, dividerItem);
  }
}
