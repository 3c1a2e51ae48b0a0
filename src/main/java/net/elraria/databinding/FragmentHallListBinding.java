/*
 * Gives typed access to the views of the fragment_hall_list layout: a RecyclerView and a
 * ProgressBar under a FrameLayout root. Callers either inflate the layout through one of the two
 * inflate methods, which both end in bind, or call bind on a view tree they already have. bind
 * looks up each required child by ID and builds the holder only when all of them are found;
 * otherwise it throws a NullPointerException naming the missing ID.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

/**
 * A view binding for the {@link R.layout#fragment_hall_list} layout.
 */
public final class FragmentHallListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView hallsRv;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentHallListBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView hallsRv,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.hallsRv = hallsRv;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHallListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHallListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so that parent only supplies layout parameters. Attaching
    // is done separately below, so bind always receives the layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_hall_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHallListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.halls_rv;
      RecyclerView hallsRv = ViewBindings.findChildViewById(rootView, id);
      if (hallsRv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentHallListBinding((FrameLayout) rootView, hallsRv, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
