/*
 * Binds the fragment_notifications layout: a FrameLayout root containing a content group, an
 * empty-data TextView and the notifications RecyclerView. bind is the one path that resolves these
 * children, whether it is called directly or at the end of inflate, and it returns an instance
 * only when all three are present. The fields are public and final, so callers read them directly
 * but cannot replace the views after binding.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_notifications} layout.
 */
public final class FragmentNotificationsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentGroup;

  @NonNull
  public final TextView emptyDataView;

  @NonNull
  public final RecyclerView notificationsRv;

  private FragmentNotificationsBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentGroup, @NonNull TextView emptyDataView,
      @NonNull RecyclerView notificationsRv) {
    this.rootView = rootView;
    this.contentGroup = contentGroup;
    this.emptyDataView = emptyDataView;
    this.notificationsRv = notificationsRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is fixed. parent is passed only for layout parameters, and the root is
    // attached to it separately below if requested.
    View root = inflater.inflate(R.layout.fragment_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that its last value survives the break and can
    // be used in the error message.
    int id;
    missingId: {
      id = R.id.content_group;
      LinearLayout contentGroup = ViewBindings.findChildViewById(rootView, id);
      if (contentGroup == null) {
        break missingId;
      }

      id = R.id.empty_data_view;
      TextView emptyDataView = ViewBindings.findChildViewById(rootView, id);
      if (emptyDataView == null) {
        break missingId;
      }

      id = R.id.notifications_rv;
      RecyclerView notificationsRv = ViewBindings.findChildViewById(rootView, id);
      if (notificationsRv == null) {
        break missingId;
      }

      // Because the cast comes after all lookups, a wrongly typed root is detected only once every
      // child ID has been found.
      return new FragmentNotificationsBinding((FrameLayout) rootView, contentGroup, emptyDataView,
          notificationsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
