/*
 * Holds the view handles for the rotator section item: a header made of a FlexboxLayout title
 * group, title, subtitle and view-more texts, a RecyclerView of pages, a ScrollingPagerIndicator,
 * a barrier and a nested divider binding. inflate creates the tree from
 * R.layout.home_rotator_list_item and passes its root to bind. bind looks up all eight children in
 * a fixed order and wraps the divider view in a HomeDividerLineBinding. It builds the instance
 * only when every lookup succeeded and otherwise throws a NullPointerException naming the first id
 * not found.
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

import com.google.android.flexbox.FlexboxLayout;

import net.elraria.R;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class HomeRotatorListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The indicator is bound here only as a view; nothing in this class connects it to ratatorView.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final Barrier itemHeaderBarrier;

  /**
   * The name follows the layout id ratator_view exactly; renaming one without the other breaks the
   * lookup in bind.
   */
  @NonNull
  public final RecyclerView ratatorView;

  /**
   * This field holds a nested binding, not a view; the divider's own children are reached through
   * it.
   */
  @NonNull
  public final HomeDividerLineBinding rotatorDivider;

  @NonNull
  public final TextView rotatorSectionSubtitleTv;

  @NonNull
  public final TextView rotatorSectionTitleTv;

  @NonNull
  public final TextView rotatorViewMoreTv;

  @NonNull
  public final FlexboxLayout titleFlexbox;

  private HomeRotatorListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollingPagerIndicator indicator, @NonNull Barrier itemHeaderBarrier,
      @NonNull RecyclerView ratatorView, @NonNull HomeDividerLineBinding rotatorDivider,
      @NonNull TextView rotatorSectionSubtitleTv, @NonNull TextView rotatorSectionTitleTv,
      @NonNull TextView rotatorViewMoreTv, @NonNull FlexboxLayout titleFlexbox) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.itemHeaderBarrier = itemHeaderBarrier;
    this.ratatorView = ratatorView;
    this.rotatorDivider = rotatorDivider;
    this.rotatorSectionSubtitleTv = rotatorSectionSubtitleTv;
    this.rotatorSectionTitleTv = rotatorSectionTitleTv;
    this.rotatorViewMoreTv = rotatorViewMoreTv;
    this.titleFlexbox = titleFlexbox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeRotatorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the root is attached only by the explicit
   * addView.
   */
  @NonNull
  public static HomeRotatorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_rotator_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeRotatorListItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // There are eight checks in a fixed order, so the message names only the earliest absent id;
    // for example, missing both the indicator and the flexbox reports only the indicator.
    missingId: {
      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.item_header_barrier;
      Barrier itemHeaderBarrier = ViewBindings.findChildViewById(rootView, id);
      if (itemHeaderBarrier == null) {
        break missingId;
      }

      id = R.id.ratator_view;
      RecyclerView ratatorView = ViewBindings.findChildViewById(rootView, id);
      if (ratatorView == null) {
        break missingId;
      }

      id = R.id.rotator_divider;
      // The divider is fetched as a plain View because its only use is as input to
      // HomeDividerLineBinding.bind.
      View rotatorDivider = ViewBindings.findChildViewById(rootView, id);
      if (rotatorDivider == null) {
        break missingId;
      }
      // This call runs only after the null check above. Any exception it throws leaves this method
      // directly and does not go through the missing-id report.
      HomeDividerLineBinding binding_rotatorDivider = HomeDividerLineBinding.bind(rotatorDivider);

      id = R.id.rotator_section_subtitle_tv;
      TextView rotatorSectionSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rotatorSectionSubtitleTv == null) {
        break missingId;
      }

      id = R.id.rotator_section_title_tv;
      TextView rotatorSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (rotatorSectionTitleTv == null) {
        break missingId;
      }

      id = R.id.rotator_view_more_tv;
      TextView rotatorViewMoreTv = ViewBindings.findChildViewById(rootView, id);
      if (rotatorViewMoreTv == null) {
        break missingId;
      }

      id = R.id.title_flexbox;
      FlexboxLayout titleFlexbox = ViewBindings.findChildViewById(rootView, id);
      if (titleFlexbox == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only here, so a wrong root type is reported as
      // ClassCastException only after all eight children were found.
      return new HomeRotatorListItemBinding((ConstraintLayout) rootView, indicator,
          itemHeaderBarrier, ratatorView, binding_rotatorDivider, rotatorSectionSubtitleTv,
          rotatorSectionTitleTv, rotatorViewMoreTv, titleFlexbox);
    }
    // id still holds the value set just before the failed lookup, so getResourceName resolves the
    // view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
