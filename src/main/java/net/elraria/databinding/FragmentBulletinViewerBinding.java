/*
 * Binds the fragment_bulletin_viewer layout, a ConstraintLayout root with a WebView and a
 * ProgressBar beneath it, to typed fields. inflate creates the views and calls bind, which finds
 * both children by id and either returns a complete binding or throws naming the first id it could
 * not find.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class FragmentBulletinViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final WebView bulletinWebView;

  @NonNull
  public final ProgressBar progressBar;

  private FragmentBulletinViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull WebView bulletinWebView, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bulletinWebView = bulletinWebView;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBulletinViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBulletinViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the new root for bind. Attaching happens by
    // hand and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_bulletin_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBulletinViewerBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // bulletin_web_view is checked before progress_bar, so with both absent the error names
      // bulletin_web_view.
      id = R.id.bulletin_web_view;
      WebView bulletinWebView = ViewBindings.findChildViewById(rootView, id);
      if (bulletinWebView == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when the top view of the given hierarchy is not
      // a ConstraintLayout.
      return new FragmentBulletinViewerBinding((ConstraintLayout) rootView, bulletinWebView,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
