/*
 * Holds the view handles for the stories item, whose only child is a ComposeView that carries the
 * story carousel. inflate creates the tree from R.layout.home_stories_list_item and passes its
 * root to bind. bind returns a binding only if that ComposeView is found, and otherwise throws a
 * NullPointerException naming its id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeStoriesListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is a Compose host inside the ConstraintLayout root; its content is supplied by whoever
   * holds the binding.
   */
  @NonNull
  public final ComposeView storyCarouselCompose;

  private HomeStoriesListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ComposeView storyCarouselCompose) {
    this.rootView = rootView;
    this.storyCarouselCompose = storyCarouselCompose;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeStoriesListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static HomeStoriesListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_stories_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeStoriesListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // With a single lookup, the only id this method can report is story_carousel_compose.
    missingId: {
      id = R.id.story_carousel_compose;
      ComposeView storyCarouselCompose = ViewBindings.findChildViewById(rootView, id);
      if (storyCarouselCompose == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after the
      // ComposeView was found.
      return new HomeStoriesListItemBinding((ConstraintLayout) rootView, storyCarouselCompose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
