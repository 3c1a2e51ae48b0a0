/*
 * Holds typed references to the views of the fragment_info layout so callers can reach them
 * without looking each one up. Both inflate methods inflate the layout and pass its root to bind.
 * bind looks up nineteen views by id and builds the holder through the private constructor only if
 * every one is found. A missing view stops the lookups at that point and throws with that view's
 * resource name, and a root that is not a ConstraintLayout fails at the final cast.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentInfoBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
   * view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is set once in the constructor, and bind throws before construction
   * whenever a lookup returns null, so none of them is null on a built instance.
   */
  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final MaterialButton buttonSkip;

  @NonNull
  public final Barrier buttonsTopBarrier;

  @NonNull
  public final ConstraintLayout deMigrationLayout;

  @NonNull
  public final MaterialButton goToLoginPageButton;

  @NonNull
  public final TextView headerTv;

  @NonNull
  public final ImageView imageInfo;

  @NonNull
  public final TextView infoTv;

  @NonNull
  public final MaterialButton migrationButton;

  @NonNull
  public final TextView migrationEndInfo;

  @NonNull
  public final LinearLayout migrationFirstPoint;

  @NonNull
  public final TextView migrationHeaderTv;

  @NonNull
  public final ImageView migrationImageInfo;

  @NonNull
  public final TextView migrationInfoTv;

  @NonNull
  public final LinearLayout migrationSecondPoint;

  @NonNull
  public final LinearLayout migrationSeparator;

  @NonNull
  public final LinearLayout migrationThirdPoint;

  @NonNull
  public final ConstraintLayout pageElements;

  @NonNull
  public final LinearLayout separator;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check; the
   * constructor only stores the references.
   */
  private FragmentInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton buttonAction, @NonNull MaterialButton buttonSkip,
      @NonNull Barrier buttonsTopBarrier, @NonNull ConstraintLayout deMigrationLayout,
      @NonNull MaterialButton goToLoginPageButton, @NonNull TextView headerTv,
      @NonNull ImageView imageInfo, @NonNull TextView infoTv, @NonNull MaterialButton migrationButton,
      @NonNull TextView migrationEndInfo, @NonNull LinearLayout migrationFirstPoint,
      @NonNull TextView migrationHeaderTv, @NonNull ImageView migrationImageInfo,
      @NonNull TextView migrationInfoTv, @NonNull LinearLayout migrationSecondPoint,
      @NonNull LinearLayout migrationSeparator, @NonNull LinearLayout migrationThirdPoint,
      @NonNull ConstraintLayout pageElements, @NonNull LinearLayout separator) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.buttonSkip = buttonSkip;
    this.buttonsTopBarrier = buttonsTopBarrier;
    this.deMigrationLayout = deMigrationLayout;
    this.goToLoginPageButton = goToLoginPageButton;
    this.headerTv = headerTv;
    this.imageInfo = imageInfo;
    this.infoTv = infoTv;
    this.migrationButton = migrationButton;
    this.migrationEndInfo = migrationEndInfo;
    this.migrationFirstPoint = migrationFirstPoint;
    this.migrationHeaderTv = migrationHeaderTv;
    this.migrationImageInfo = migrationImageInfo;
    this.migrationInfoTv = migrationInfoTv;
    this.migrationSecondPoint = migrationSecondPoint;
    this.migrationSeparator = migrationSeparator;
    this.migrationThirdPoint = migrationThirdPoint;
    this.pageElements = pageElements;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Narrows the View return type of ViewBinding to ConstraintLayout, so callers get the root
    // without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root can get layout params from it, and attachment here is
    // always false. Attaching through the inflater would return the parent instead of the layout
    // root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_info, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInfoBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The labelled block sends any failed lookup straight to the exception below, with id still
    // holding the id that failed. For example, if info_tv is absent, the block exits with id equal
    // to R.id.info_tv, and migration_button and every view after it are never looked up.
    missingId: {
      id = R.id.button_action;
      // findChildViewById searches below the root rather than the root itself, so views nested
      // inside de_migration_layout or page_elements are still found. If an id occurs twice,
      // whichever match the search reaches first is returned.
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.button_skip;
      MaterialButton buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.buttons_top_barrier;
      Barrier buttonsTopBarrier = ViewBindings.findChildViewById(rootView, id);
      if (buttonsTopBarrier == null) {
        break missingId;
      }

      id = R.id.de_migration_layout;
      ConstraintLayout deMigrationLayout = ViewBindings.findChildViewById(rootView, id);
      if (deMigrationLayout == null) {
        break missingId;
      }

      id = R.id.go_to_login_page_button;
      MaterialButton goToLoginPageButton = ViewBindings.findChildViewById(rootView, id);
      if (goToLoginPageButton == null) {
        break missingId;
      }

      id = R.id.header_tv;
      TextView headerTv = ViewBindings.findChildViewById(rootView, id);
      if (headerTv == null) {
        break missingId;
      }

      id = R.id.image_info;
      ImageView imageInfo = ViewBindings.findChildViewById(rootView, id);
      if (imageInfo == null) {
        break missingId;
      }

      id = R.id.info_tv;
      TextView infoTv = ViewBindings.findChildViewById(rootView, id);
      if (infoTv == null) {
        break missingId;
      }

      id = R.id.migration_button;
      MaterialButton migrationButton = ViewBindings.findChildViewById(rootView, id);
      if (migrationButton == null) {
        break missingId;
      }

      id = R.id.migration_end_info;
      TextView migrationEndInfo = ViewBindings.findChildViewById(rootView, id);
      if (migrationEndInfo == null) {
        break missingId;
      }

      id = R.id.migration_first_point;
      LinearLayout migrationFirstPoint = ViewBindings.findChildViewById(rootView, id);
      if (migrationFirstPoint == null) {
        break missingId;
      }

      id = R.id.migration_header_tv;
      TextView migrationHeaderTv = ViewBindings.findChildViewById(rootView, id);
      if (migrationHeaderTv == null) {
        break missingId;
      }

      id = R.id.migration_image_info;
      ImageView migrationImageInfo = ViewBindings.findChildViewById(rootView, id);
      if (migrationImageInfo == null) {
        break missingId;
      }

      id = R.id.migration_info_tv;
      TextView migrationInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (migrationInfoTv == null) {
        break missingId;
      }

      id = R.id.migration_second_point;
      LinearLayout migrationSecondPoint = ViewBindings.findChildViewById(rootView, id);
      if (migrationSecondPoint == null) {
        break missingId;
      }

      id = R.id.migration_separator;
      LinearLayout migrationSeparator = ViewBindings.findChildViewById(rootView, id);
      if (migrationSeparator == null) {
        break missingId;
      }

      id = R.id.migration_third_point;
      LinearLayout migrationThirdPoint = ViewBindings.findChildViewById(rootView, id);
      if (migrationThirdPoint == null) {
        break missingId;
      }

      id = R.id.page_elements;
      ConstraintLayout pageElements = ViewBindings.findChildViewById(rootView, id);
      if (pageElements == null) {
        break missingId;
      }

      id = R.id.separator;
      LinearLayout separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded; the cast throws ClassCastException if
      // the layout root is not a ConstraintLayout, which none of the lookups checks.
      return new FragmentInfoBinding((ConstraintLayout) rootView, buttonAction, buttonSkip,
          buttonsTopBarrier, deMigrationLayout, goToLoginPageButton, headerTv, imageInfo, infoTv,
          migrationButton, migrationEndInfo, migrationFirstPoint, migrationHeaderTv,
          migrationImageInfo, migrationInfoTv, migrationSecondPoint, migrationSeparator,
          migrationThirdPoint, pageElements, separator);
    }
    // Runs only after a break, when id is the failed lookup; getResourceName turns it into a full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
