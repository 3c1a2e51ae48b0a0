/*
 * Holds the divider, the RecyclerView and the title TextView of the fragment_profi_concessions
 * layout, whose root is a NestedScrollView. inflate builds the view tree and then calls bind,
 * which looks up the three children in alphabetical order and either builds the binding or throws
 * a NullPointerException naming the first id it did not find.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentProfiConcessionsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private FragmentProfiConcessionsBinding(@NonNull NestedScrollView rootView,
      @NonNull View divider, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfiConcessionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfiConcessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is passed false so the new root is returned rather than the parent. The root is
    // attached afterwards with addView only when attachToParent is true, in which case the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.fragment_profi_concessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfiConcessionsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // divider is looked up as a plain View, so any view class under that id satisfies it. The
      // two other lookups cast to RecyclerView and TextView and throw ClassCastException on a
      // different class.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all three views exist. The root must be a NestedScrollView, or this cast
      // throws ClassCastException.
      return new FragmentProfiConcessionsBinding((NestedScrollView) rootView, divider, recyclerView,
          title);
    }
    // If recycler_view is the first id missing, id still holds it here, and the message names that
    // entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
