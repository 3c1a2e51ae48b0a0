/*
 * Binds the halls-list fragment layout and exposes its title, divider, halls RecyclerView and
 * progress bar as typed fields on a ConstraintLayout root. Inflation always ends in bind, which
 * verifies the four child views in a fixed order and throws on the first missing one, so every
 * field of a returned binding is non-null. The class only holds views: nothing here sets an
 * adapter on hallsRv or changes progressBar's visibility.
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

public final class FragmentClickAndCollectHallsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView hallsRv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView title;

  /**
   * Private, so bind, after finding all four views, is the only way to build an instance.
   */
  private FragmentClickAndCollectHallsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RecyclerView hallsRv, @NonNull ProgressBar progressBar,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.divider = divider;
    this.hallsRv = hallsRv;
    this.progressBar = progressBar;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickAndCollectHallsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectHallsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent gives the root its layout params. The view is attached by hand below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_halls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectHallsBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it holding the first missing view's id.
    // For example, a layout without progress_bar passes the divider and halls_rv checks, breaks at
    // progress_bar and never checks title.
    missingId: {
      // All four ids here come from the other package's R class, and each must match an id in the
      // inflated layout.
      id = app.selgros.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, app.selgros.R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = app.selgros.R.id.halls_rv;
      RecyclerView hallsRv = ViewBindings.findChildViewById(rootView, app.selgros.R.id.halls_rv);
      if (hallsRv == null) {
        break missingId;
      }

      id = app.selgros.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView,
          app.selgros.R.id.progress_bar);
      if (progressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, app.selgros.R.id.title);
      if (title == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentClickAndCollectHallsBinding((ConstraintLayout) rootView, divider, hallsRv,
          progressBar, title);
    }
    // The message carries the full resource name of the missing view, not its numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
