/*
 * Binds the views of the fragment_ro_migration_popup layout to typed fields. inflate builds the
 * tree from the layout and passes its root to bind. bind looks up the nine required children by id
 * in a fixed order and hands them, with the root, to the private constructor. The root is kept
 * twice, as the private rootView that getRoot returns and as the public roMigrationLayout, and
 * both hold the same ConstraintLayout object. bind either returns a fully populated binding or
 * throws, naming the first view it could not find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentRoMigrationPopupBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object stored in roMigrationLayout, so changes through
   * either reference act on one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton migrationButton;

  @NonNull
  public final TextView migrationEndInfo;

  /**
   * bind only checks that these rows and the separator exist as LinearLayouts. It does not look at
   * what they contain.
   */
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

  /**
   * Not found by a child lookup. bind takes it from the root view itself, because the lookups only
   * search below the root.
   */
  @NonNull
  public final ConstraintLayout roMigrationLayout;

  private FragmentRoMigrationPopupBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton migrationButton, @NonNull TextView migrationEndInfo,
      @NonNull LinearLayout migrationFirstPoint, @NonNull TextView migrationHeaderTv,
      @NonNull ImageView migrationImageInfo, @NonNull TextView migrationInfoTv,
      @NonNull LinearLayout migrationSecondPoint, @NonNull LinearLayout migrationSeparator,
      @NonNull LinearLayout migrationThirdPoint, @NonNull ConstraintLayout roMigrationLayout) {
    this.rootView = rootView;
    this.migrationButton = migrationButton;
    this.migrationEndInfo = migrationEndInfo;
    this.migrationFirstPoint = migrationFirstPoint;
    this.migrationHeaderTv = migrationHeaderTv;
    this.migrationImageInfo = migrationImageInfo;
    this.migrationInfoTv = migrationInfoTv;
    this.migrationSecondPoint = migrationSecondPoint;
    this.migrationSeparator = migrationSeparator;
    this.migrationThirdPoint = migrationThirdPoint;
    this.roMigrationLayout = roMigrationLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRoMigrationPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached with no parent-derived layout params. Use the three-argument form
    // when a container should size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRoMigrationPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root and not the parent.
    // Attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_ro_migration_popup, parent, false);
    // A true flag with a null parent reaches addView on null, so callers must pass a parent
    // whenever they ask to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRoMigrationPopupBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported below.
    int id;
    // Lookups stop at the first miss. If both migration_info_tv and migration_third_point were
    // absent, the message names migration_info_tv, since it is checked sixth and the other ninth.
    missingId: {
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

      // The given view is cast directly, so it must itself be a ConstraintLayout. Otherwise this
      // throws ClassCastException before the constructor runs.
      ConstraintLayout roMigrationLayout = (ConstraintLayout) rootView;

      return new FragmentRoMigrationPopupBinding((ConstraintLayout) rootView, migrationButton,
          migrationEndInfo, migrationFirstPoint, migrationHeaderTv, migrationImageInfo,
          migrationInfoTv, migrationSecondPoint, migrationSeparator, migrationThirdPoint,
          roMigrationLayout);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. If the id
    // does not resolve in these resources, it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
