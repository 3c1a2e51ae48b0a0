/*
 * Holds typed references into the activity_activation layout. inflate builds the tree, and bind
 * finds the container frame and then the included toolbar by ID before building the instance. If
 * either is absent, bind throws a NullPointerException naming the first missing ID, so a returned
 * binding always has both references set. getRoot returns the ConstraintLayout passed to bind.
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

public final class ActivityActivationBinding implements ViewBinding {
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final ToolbarBinding customToolbar;
   @NonNull
   private final ConstraintLayout rootView;

   private ActivityActivationBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ToolbarBinding customToolbar) {
      this.rootView = rootView;
      this.container = container;
      this.customToolbar = customToolbar;
   }

   @NonNull
   public static ActivityActivationBinding bind(@NonNull View rootView) {
      // id tracks the lookup in progress. It is R.id.custom_toolbar when the container was found
      // but the toolbar was not, and that is the name reported in the error below.
      int id = R.id.container;
      FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.container);
      if (container != null) {
         id = R.id.custom_toolbar;
         View customToolbar = ViewBindings.findChildViewById(rootView, R.id.custom_toolbar);
         if (customToolbar != null) {
            ToolbarBinding customToolbarBinding = ToolbarBinding.bind(customToolbar);
            return new ActivityActivationBinding((ConstraintLayout)rootView, container, customToolbarBinding);
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityActivationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflation never attaches directly. The view is added afterward only when requested, and
      // that requires a non-null parent.
      View root = inflater.inflate(R.layout.activity_activation, parent, false);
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
