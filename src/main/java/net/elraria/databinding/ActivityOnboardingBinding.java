/*
 * Exposes the onboarding screen's views as typed fields. inflate builds the activity_onboarding
 * tree, and bind resolves seven child IDs in this order: the accept-terms button, the container,
 * the included toolbar, the regulations group, the next button, the view pager and its tab-based
 * dot indicator. The first absent ID stops the chain with a NullPointerException naming it, so
 * every field of a returned binding is set. The toolbar is wrapped in its own ToolbarBinding,
 * while the others are the found views themselves, cast to their declared types.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import net.elraria.R;

public final class ActivityOnboardingBinding implements ViewBinding {
   @NonNull
   public final MaterialButton acceptTermsButton;
   @NonNull
   public final FrameLayout container;
   @NonNull
   public final ToolbarBinding customToolbar;
   /**
    * This is a ConstraintLayout Group, looked up by ID like any other child even though it is a
    * helper rather than a drawn view.
    */
   @NonNull
   public final Group regulationsArea;
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final MaterialButton tutorialNextButton;
   @NonNull
   public final ViewPager tutorialViewPager;
   @NonNull
   public final TabLayout tutorialViewPagerDotIndicator;

   private ActivityOnboardingBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton acceptTermsButton, @NonNull FrameLayout container, @NonNull ToolbarBinding customToolbar, @NonNull Group regulationsArea, @NonNull MaterialButton tutorialNextButton, @NonNull ViewPager tutorialViewPager, @NonNull TabLayout tutorialViewPagerDotIndicator) {
      this.rootView = rootView;
      this.acceptTermsButton = acceptTermsButton;
      this.container = container;
      this.customToolbar = customToolbar;
      this.regulationsArea = regulationsArea;
      this.tutorialNextButton = tutorialNextButton;
      this.tutorialViewPager = tutorialViewPager;
      this.tutorialViewPagerDotIndicator = tutorialViewPagerDotIndicator;
   }

   @NonNull
   public static ActivityOnboardingBinding bind(@NonNull View rootView) {
      // id is updated before each lookup so the error message reflects the current step. If every
      // view up to the view pager exists but the dot indicator does not, id ends as
      // R.id.tutorial_view_pager_dot_indicator.
      int id = R.id.accept_terms_button;
      MaterialButton acceptTermsButton = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.accept_terms_button);
      if (acceptTermsButton != null) {
         id = R.id.container;
         FrameLayout container = (FrameLayout)ViewBindings.findChildViewById(rootView, R.id.container);
         if (container != null) {
            id = R.id.custom_toolbar;
            View customToolbar = ViewBindings.findChildViewById(rootView, R.id.custom_toolbar);
            if (customToolbar != null) {
               ToolbarBinding customToolbarBinding = ToolbarBinding.bind(customToolbar);
               id = R.id.regulations_area;
               Group regulationsArea = (Group)ViewBindings.findChildViewById(rootView, R.id.regulations_area);
               if (regulationsArea != null) {
                  id = R.id.tutorial_next_button;
                  MaterialButton tutorialNextButton = (MaterialButton)ViewBindings.findChildViewById(rootView, R.id.tutorial_next_button);
                  if (tutorialNextButton != null) {
                     id = R.id.tutorial_view_pager;
                     ViewPager tutorialViewPager = (ViewPager)ViewBindings.findChildViewById(rootView, R.id.tutorial_view_pager);
                     if (tutorialViewPager != null) {
                        id = R.id.tutorial_view_pager_dot_indicator;
                        // If the view under this ID is not a TabLayout, the cast fails with a
                        // ClassCastException instead of the missing-view error.
                        TabLayout tutorialViewPagerDotIndicator = (TabLayout)ViewBindings.findChildViewById(rootView, R.id.tutorial_view_pager_dot_indicator);
                        if (tutorialViewPagerDotIndicator != null) {
                           return new ActivityOnboardingBinding((ConstraintLayout)rootView, acceptTermsButton, container, customToolbarBinding, regulationsArea, tutorialNextButton, tutorialViewPager, tutorialViewPagerDotIndicator);
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, (ViewGroup)null, false);
   }

   @NonNull
   public static ActivityOnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout is always inflated detached and then added by hand when attachToParent is true,
      // so in that case parent must not be null.
      View root = inflater.inflate(R.layout.activity_onboarding, parent, false);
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
