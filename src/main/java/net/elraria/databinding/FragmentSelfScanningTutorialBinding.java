/*
 * Binds the views of the fragment_self_scanning_tutorial layout to typed fields: a divider, an
 * error text, a MaterialButton, a ProgressBar, a WebView and a title. inflate creates the tree and
 * hands its root to bind. bind resolves the six children by id in a fixed order and passes them,
 * with the root cast to ConstraintLayout, to the private constructor. If a lookup fails, bind
 * throws and names the first missing id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentSelfScanningTutorialBinding implements ViewBinding {
  /**
   * The value getRoot returns. The cast in bind requires the layout root to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so any view class with id divider satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final MaterialButton goToSelfScanningButton;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A platform WebView bound like the other children. bind only locates it and sets nothing on it.
   */
  @NonNull
  public final WebView tutorialStaticPage;

  @NonNull
  public final TextView tutorialTitle;

  private FragmentSelfScanningTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView errorTv,
      @NonNull MaterialButton goToSelfScanningButton, @NonNull ProgressBar progressBar,
      @NonNull WebView tutorialStaticPage, @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorTv = errorTv;
    this.goToSelfScanningButton = goToSelfScanningButton;
    this.progressBar = progressBar;
    this.tutorialStaticPage = tutorialStaticPage;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSelfScanningTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelfScanningTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives this layout's root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_self_scanning_tutorial, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSelfScanningTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Stops at the first absent view. If error_tv and tutorial_title were both missing, only
    // error_tv, checked second, is reported.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = R.id.go_to_self_scanning_button;
      MaterialButton goToSelfScanningButton = ViewBindings.findChildViewById(rootView, id);
      if (goToSelfScanningButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tutorial_static_page;
      WebView tutorialStaticPage = ViewBindings.findChildViewById(rootView, id);
      if (tutorialStaticPage == null) {
        break missingId;
      }

      id = R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // Reached only after all six lookups returned non-null views.
      return new FragmentSelfScanningTutorialBinding((ConstraintLayout) rootView, divider, errorTv,
          goToSelfScanningButton, progressBar, tutorialStaticPage, tutorialTitle);
    }
    // Turns the failed int id into its package:type/entry name. getResourceName throws
    // Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
