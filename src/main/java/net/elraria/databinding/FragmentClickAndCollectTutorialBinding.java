/*
 * Gives typed access to the seven child views of the click-and-collect tutorial layout. The
 * inflate methods create the layout and pass its root to bind, which can also be called on a root
 * inflated elsewhere. bind looks up every child by id and either returns a binding holding all of
 * them or throws naming the first one it could not find.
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

public final class FragmentClickAndCollectTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView errorTv;

  @NonNull
  public final MaterialButton goToOrder;

  @NonNull
  public final MaterialButton goToShopping;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final WebView tutorialContent;

  @NonNull
  public final TextView tutorialTitle;

  private FragmentClickAndCollectTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull TextView errorTv, @NonNull MaterialButton goToOrder,
      @NonNull MaterialButton goToShopping, @NonNull ProgressBar progressBar,
      @NonNull WebView tutorialContent, @NonNull TextView tutorialTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.errorTv = errorTv;
    this.goToOrder = goToOrder;
    this.goToShopping = goToShopping;
    this.progressBar = progressBar;
    this.tutorialContent = tutorialContent;
    this.tutorialTitle = tutorialTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickAndCollectTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent while attachToRoot is false lets the inflater build layout params for the
    // root without adding it; attaching, if asked for, happens next.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_tutorial, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectTutorialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id it searched
    // for, so only a complete pass reaches the return. Example: if divider is found but error_tv
    // is missing, id is left at error_tv, and the thrown message names that id.
    missingId: {
      id = app.selgros.R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = app.selgros.R.id.error_tv;
      TextView errorTv = ViewBindings.findChildViewById(rootView, id);
      if (errorTv == null) {
        break missingId;
      }

      id = app.selgros.R.id.go_to_order;
      MaterialButton goToOrder = ViewBindings.findChildViewById(rootView, id);
      if (goToOrder == null) {
        break missingId;
      }

      id = app.selgros.R.id.go_to_shopping;
      MaterialButton goToShopping = ViewBindings.findChildViewById(rootView, id);
      if (goToShopping == null) {
        break missingId;
      }

      id = app.selgros.R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.tutorial_content;
      WebView tutorialContent = ViewBindings.findChildViewById(rootView, id);
      if (tutorialContent == null) {
        break missingId;
      }

      id = app.selgros.R.id.tutorial_title;
      TextView tutorialTitle = ViewBindings.findChildViewById(rootView, id);
      if (tutorialTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout; any other root type fails this cast with
      // ClassCastException even after every child was found.
      return new FragmentClickAndCollectTutorialBinding((ConstraintLayout) rootView, divider,
          errorTv, goToOrder, goToShopping, progressBar, tutorialContent, tutorialTitle);
    }
    // getResourceName gives the package:type/entry form, so the message shows a readable id rather
    // than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
