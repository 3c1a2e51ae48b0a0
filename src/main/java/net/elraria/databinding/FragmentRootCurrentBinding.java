/*
 * Binds the views of the fragment_root_current layout, whose root is a FrameLayout, to typed
 * fields: a RecyclerView, an error label, a FrameLayout progress container and a ProgressBar.
 * inflate creates the tree and passes the root to bind. bind resolves the four children by id and
 * either builds the binding or throws, naming the first one absent.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentRootCurrentBinding implements ViewBinding {
  /**
   * Typed as FrameLayout, so the cast in bind requires the layout root to be a FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView currentPromotionsRecyclerView;

  @NonNull
  public final TextView errorLabel;

  /**
   * progress and progressBar are separate views with separate ids, and bind requires both.
   */
  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentRootCurrentBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView currentPromotionsRecyclerView, @NonNull TextView errorLabel,
      @NonNull FrameLayout progress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.currentPromotionsRecyclerView = currentPromotionsRecyclerView;
    this.errorLabel = errorLabel;
    this.progress = progress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRootCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRootCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the layout root. A non-null parent only
    // contributes layout params here.
    View root = inflater.inflate(R.layout.fragment_root_current, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRootCurrentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.current_promotions_recycler_view;
      RecyclerView currentPromotionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (currentPromotionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.error_label;
      TextView errorLabel = ViewBindings.findChildViewById(rootView, id);
      if (errorLabel == null) {
        break missingId;
      }

      // R.id.progress is one app-wide constant, so any layout using the same id name is searched
      // with the same int.
      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new FragmentRootCurrentBinding((FrameLayout) rootView, currentPromotionsRecyclerView,
          errorLabel, progress, progressBar);
    }
    // Runs only after a break, with id naming the failed lookup. If only progress_bar is missing,
    // the message carries the resource name of R.id.progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
