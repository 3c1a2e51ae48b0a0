/*
 * Binds one home_bulletins_list_item layout: a section header made of a title, a subtitle and a
 * view-more text, a Barrier, a divider, and a RecyclerView of bulletins. bind resolves six
 * children by id, wraps the divider in HomeDividerLineBinding, and stores the root twice, once as
 * the private root and once as the public homeBulletinsListItem field. Any absent child aborts the
 * whole bind with a NullPointerException naming its id.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.elraria.R;

public final class HomeBulletinsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a binding; HomeDividerLineBinding carries only its FrameLayout root, reached through
   * getRoot.
   */
  @NonNull
  public final HomeDividerLineBinding bulletinsDivider;

  @NonNull
  public final RecyclerView bulletinsListRv;

  @NonNull
  public final TextView bulletinsSectionSubtitleTv;

  @NonNull
  public final TextView bulletinsSectionTitleTv;

  @NonNull
  public final TextView bulletinsSectionViewMoreTv;

  /**
   * Same object as getRoot's result; bind fills it from the root cast, not from a lookup.
   */
  @NonNull
  public final ConstraintLayout homeBulletinsListItem;

  /**
   * A Barrier is a ConstraintLayout helper that draws nothing, yet it is still a View, so it is
   * found by id and null-checked like the other children.
   */
  @NonNull
  public final Barrier itemHeaderBarrier;

  private HomeBulletinsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeDividerLineBinding bulletinsDivider, @NonNull RecyclerView bulletinsListRv,
      @NonNull TextView bulletinsSectionSubtitleTv, @NonNull TextView bulletinsSectionTitleTv,
      @NonNull TextView bulletinsSectionViewMoreTv, @NonNull ConstraintLayout homeBulletinsListItem,
      @NonNull Barrier itemHeaderBarrier) {
    this.rootView = rootView;
    this.bulletinsDivider = bulletinsDivider;
    this.bulletinsListRv = bulletinsListRv;
    this.bulletinsSectionSubtitleTv = bulletinsSectionSubtitleTv;
    this.bulletinsSectionTitleTv = bulletinsSectionTitleTv;
    this.bulletinsSectionViewMoreTv = bulletinsSectionViewMoreTv;
    this.homeBulletinsListItem = homeBulletinsListItem;
    this.itemHeaderBarrier = itemHeaderBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBulletinsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBulletinsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView yields the same tree as inflating attached,
    // but inflate then returns the layout root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.home_bulletins_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBulletinsListItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.bulletins_divider;
      View bulletinsDivider = ViewBindings.findChildViewById(rootView, id);
      if (bulletinsDivider == null) {
        break missingId;
      }
      // If the divider id is found but its view is not a FrameLayout, the cast inside
      // HomeDividerLineBinding.bind throws ClassCastException instead of the missing-id exception.
      HomeDividerLineBinding bulletinsDivider_binding = HomeDividerLineBinding.bind(bulletinsDivider);

      id = R.id.bulletins_list_rv;
      RecyclerView bulletinsListRv = ViewBindings.findChildViewById(rootView, id);
      if (bulletinsListRv == null) {
        break missingId;
      }

      id = R.id.bulletins_section_subtitle_tv;
      TextView bulletinsSectionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletinsSectionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.bulletins_section_title_tv;
      TextView bulletinsSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletinsSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.bulletins_section_view_more_tv;
      TextView bulletinsSectionViewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (bulletinsSectionViewMoreTv == null) {
        break missingId;
      }

      // No id check: this is the root itself, so this step can only fail with ClassCastException,
      // if the layout root is another type.
      ConstraintLayout homeBulletinsListItem = (ConstraintLayout) rootView;

      id = R.id.item_header_barrier;
      Barrier itemHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderBarrier == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; for example, if bulletins_list_rv is absent,
      // the divider binding built just before is dropped and the message names bulletins_list_rv.
      return new HomeBulletinsListItemBinding((ConstraintLayout) rootView, bulletinsDivider_binding,
          bulletinsListRv, bulletinsSectionSubtitleTv, bulletinsSectionTitleTv,
          bulletinsSectionViewMoreTv, homeBulletinsListItem, itemHeaderBarrier);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
