/*
 * Holds seven views of the fragment_profi_retro layout under a ConstraintLayout root. These
 * include a loading ProgressBar, a RecyclerView, an errorView container and the title and contact
 * TextViews. Both inflate methods end in bind, which checks each id in alphabetical order and
 * stops at the first one missing. It builds the binding only when all seven are found and
 * otherwise throws a NullPointerException naming that id.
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

public final class FragmentProfiRetroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contactInfo;

  @NonNull
  public final View divider;

  @NonNull
  public final ConstraintLayout errorView;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleContact;

  private FragmentProfiRetroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactInfo, @NonNull View divider, @NonNull ConstraintLayout errorView,
      @NonNull ProgressBar loading, @NonNull RecyclerView recyclerView, @NonNull TextView title,
      @NonNull TextView titleContact) {
    this.rootView = rootView;
    this.contactInfo = contactInfo;
    this.divider = divider;
    this.errorView = errorView;
    this.loading = loading;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleContact = titleContact;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfiRetroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfiRetroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so that this method works from it rather than from the
    // parent, then added with addView only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_profi_retro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfiRetroBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup assigns id before searching, so when a break leaves the block, id identifies
      // the failing view. Example: if contact_info exists but error_view does not, id ends as
      // R.id.error_view.
      id = R.id.contact_info;
      TextView contactInfo = ViewBindings.findChildViewById(rootView, id);
      if (contactInfo == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // errorView is a nested ConstraintLayout found by its own id among the root's descendants.
      // It is a separate view from the ConstraintLayout root.
      id = R.id.error_view;
      ConstraintLayout errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      id = R.id.title_contact;
      TextView titleContact = ViewBindings.findChildViewById(rootView, id);
      if (titleContact == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeeded. The arguments follow the constructor's order,
      // and three of them are TextViews, so swapping contactInfo, title or titleContact would
      // still compile.
      return new FragmentProfiRetroBinding((ConstraintLayout) rootView, contactInfo, divider,
          errorView, loading, recyclerView, title, titleContact);
    }
    // Reached only through a break. getResourceName turns the stored id into its package:id/entry
    // name for the exception message, so only the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
