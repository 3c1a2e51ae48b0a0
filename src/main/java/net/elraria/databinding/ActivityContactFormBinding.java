/*
 * Gives typed access to the activity_contact_form layout. bind looks up the content container, the
 * included toolbar and a separate no-internet container, in that order, and passes them with the
 * root cast to ConstraintLayout to the private constructor. The first ID that cannot be found ends
 * the chain and is named in a NullPointerException, so a returned binding always has all three
 * references. inflate creates the view tree and then hands it to bind.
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

public final class ActivityContactFormBinding implements ViewBinding {
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final ToolbarBinding customToolbar;
   @NonNull
   public final FrameLayout noInternetConnectionContainer;
   @NonNull
   private final ConstraintLayout rootView;

   private ActivityContactFormBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container, @NonNull ToolbarBinding customToolbar, @NonNull FrameLayout noInternetConnectionContainer) {
      this.rootView = rootView;
      this.container = container;
      this.customToolbar = customToolbar;
      this.noInternetConnectionContainer = noInternetConnectionContainer;
   }

   @NonNull
   public static ActivityContactFormBinding bind(@NonNull View rootView) {
      int id = R.id.container;
      FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.container);
      if (container != null) {
         id = R.id.custom_toolbar;
         View customToolbar = ViewBindings.findChildViewById(rootView, R.id.custom_toolbar);
         if (customToolbar != null) {
            // The toolbar wrapper is built before the last lookup, so if ToolbarBinding.bind
            // throws, the no-internet container is never checked.
            ToolbarBinding customToolbarBinding = ToolbarBinding.bind(customToolbar);
            id = R.id.no_internet_connection_container;
            FrameLayout noInternetConnectionContainer = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.no_internet_connection_container);
            if (noInternetConnectionContainer != null) {
               return new ActivityContactFormBinding((ConstraintLayout)rootView, container, customToolbarBinding, noInternetConnectionContainer);
            }
         }
      }

      // id still names the failed lookup here. With the container and toolbar present but no
      // no_internet_connection_container, the message names that ID.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityContactFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // attachToParent is applied by hand after inflation, so passing true requires a non-null
      // parent.
      View root = inflater.inflate(R.layout.activity_contact_form, parent, false);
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
