/*
 * Binds the activity_main layout into typed fields. bind finds the bottom navigation bar, the
 * content container, the included main toolbar and the progress frame by ID, and reuses the root
 * itself as mainContainer. Lookups run in that order, and the first missing ID ends binding with a
 * NullPointerException that names it. inflate creates the tree from the layout and then hands it
 * to bind, and getRoot returns the same ConstraintLayout as mainContainer.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;
import net.elraria.views.BottomNavigationBar;

public final class ActivityMainBinding implements ViewBinding {
   @NonNull
   public final BottomNavigationBar bottomNavigationBar;
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final MainToolbarBinding customToolbar;
   /**
    * This is the same object as the root view, not a separate child; bind assigns it straight from
    * rootView.
    */
   @NonNull
   public final ConstraintLayout mainContainer;
   @NonNull
   public final FrameLayout progress;
   @NonNull
   private final ConstraintLayout rootView;

   private ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull BottomNavigationBar bottomNavigationBar, @NonNull FrameLayout container, @NonNull MainToolbarBinding customToolbar, @NonNull ConstraintLayout mainContainer, @NonNull FrameLayout progress) {
      this.rootView = rootView;
      this.bottomNavigationBar = bottomNavigationBar;
      this.container = container;
      this.customToolbar = customToolbar;
      this.mainContainer = mainContainer;
      this.progress = progress;
   }

   @NonNull
   public static ActivityMainBinding bind(@NonNull View rootView) {
      int id = R.id.bottom_navigation_bar;
      BottomNavigationBar bottomNavigationBar = (BottomNavigationBar)ViewBindings.findChildViewById(rootView, R.id.bottom_navigation_bar);
      if (bottomNavigationBar != null) {
         id = R.id.container;
         FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.container);
         if (container != null) {
            id = R.id.custom_toolbar;
            View customToolbar = ViewBindings.findChildViewById(rootView, R.id.custom_toolbar);
            if (customToolbar != null) {
               MainToolbarBinding customToolbarBinding = MainToolbarBinding.bind(customToolbar);
               // mainContainer needs no lookup because it is the root, so id is not updated for it
               // and this step cannot cause the missing-view error. The cast fails with a
               // ClassCastException if the root is not a ConstraintLayout.
               ConstraintLayout mainContainer = (ConstraintLayout)rootView;
               id = R.id.progress;
               FrameLayout progress = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.progress);
               if (progress != null) {
                  return new ActivityMainBinding((ConstraintLayout)rootView, bottomNavigationBar, container, customToolbarBinding, mainContainer, progress);
               }
            }
         }
      }

      // If the bar, container and toolbar are found but progress is not, id is R.id.progress at
      // this point and the message names it.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The view is inflated detached and added to parent only when attachToParent is true, in
      // which case parent must not be null.
      View root = inflater.inflate(R.layout.activity_main, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
      return this.rootView;
   }
}
