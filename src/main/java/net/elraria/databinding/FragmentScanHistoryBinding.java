/*
 * Binds the views of the fragment_scan_history layout to typed fields: a divider, an empty-list
 * text, a FrameLayout progress container, a RecyclerView and a title. inflate creates the tree and
 * passes its root to bind. bind looks up the five children by id and either builds the binding
 * with the root cast to ConstraintLayout or throws, naming the first missing view.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentScanHistoryBinding implements ViewBinding {
  /**
   * The value getRoot returns. It is filled from the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class under R.id.divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView noProductsTv;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final RecyclerView scanHistoryRv;

  @NonNull
  public final TextView scanHistoryTitle;

  private FragmentScanHistoryBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView noProductsTv, @NonNull FrameLayout progress,
      @NonNull RecyclerView scanHistoryRv, @NonNull TextView scanHistoryTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.noProductsTv = noProductsTv;
    this.progress = progress;
    this.scanHistoryRv = scanHistoryRv;
    this.scanHistoryTitle = scanHistoryTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScanHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScanHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching, if asked,
    // happens on the next lines.
    View root = inflater.inflate(R.layout.fragment_scan_history, parent, false);
    // A true flag needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScanHistoryBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.no_products_tv;
      TextView noProductsTv = ViewBindings.findChildViewById(rootView, id);
      if (noProductsTv == null) {
        break missingId;
      }

      // R.id.progress is a single app-wide constant, so this lookup uses the same int as any other
      // layout with a view of that id name.
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.scan_history_rv;
      RecyclerView scanHistoryRv = ViewBindings.findChildViewById(rootView, id);
      if (scanHistoryRv == null) {
        break missingId;
      }

      id = R.id.scan_history_title;
      TextView scanHistoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (scanHistoryTitle == null) {
        break missingId;
      }

      return new FragmentScanHistoryBinding((ConstraintLayout) rootView, divider, noProductsTv,
          progress, scanHistoryRv, scanHistoryTitle);
    }
    // id holds the lookup that failed. If only scan_history_rv is missing, its resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
