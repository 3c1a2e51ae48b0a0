/*
 * Binds an inflated layout with a ScrollView root to twenty public fields, so callers can reach
 * its buttons, texts, images, list, checkbox and constraint helpers directly. The inflate
 * overloads create the tree and pass its root to bind. bind looks up nineteen views by id, gets
 * the twentieth, rootLayout, by casting the root, and then calls the private constructor. If any
 * lookup returns null, bind stops and throws a NullPointerException naming that id, so it never
 * returns a partly bound object.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentClickAndCollectShoppingCartBinding implements ViewBinding {
/**
 * The tree's root, which getRoot returns; rootLayout refers to the same ScrollView.
 */
@NonNull
private final ScrollView rootView;

@NonNull public final MaterialButton continueShopping;

@NonNull public final TextView estimatedAmount;

@NonNull public final TextView estimatedTotal;

@NonNull public final ImageView icInfo;

@NonNull public final ImageView icInfoSecondPlOnly;

@NonNull public final ImageView icInfoTip;

@NonNull public final TextView note;

@NonNull public final TextView noteSecondPlOnly;

@NonNull public final TextView noteTip;

@NonNull public final TextView packingCost;

@NonNull public final MaterialButton proceedToOrder;

/**
 * The same object as the root: bind sets it by a cast, not by an id lookup.
 */
@NonNull public final ScrollView rootLayout;

@NonNull public final TextView shoppingCartHall;

@NonNull public final TextView shoppingCartProductsQuantity;

@NonNull public final RecyclerView shoppingCartRv;

@NonNull public final AppCompatCheckBox shoppingCheckbox;

/**
 * The Barrier and Guideline fields are ConstraintLayout helpers. They are bound like any other
 * view, so they too must be present or bind fails.
 */
@NonNull public final Barrier shoppingCostBarrierBottom;

@NonNull public final Barrier shoppingCostBarrierTop;

@NonNull public final TextView shoppingCostInfo;

@NonNull public final Guideline verticalGuideline;

private FragmentClickAndCollectShoppingCartBinding(@NonNull ScrollView rootView,
    @NonNull MaterialButton continueShopping, @NonNull TextView estimatedAmount,
    @NonNull TextView estimatedTotal, @NonNull ImageView icInfo,
    @NonNull ImageView icInfoSecondPlOnly, @NonNull ImageView icInfoTip, @NonNull TextView note,
    @NonNull TextView noteSecondPlOnly, @NonNull TextView noteTip, @NonNull TextView packingCost,
    @NonNull MaterialButton proceedToOrder, @NonNull ScrollView rootLayout,
    @NonNull TextView shoppingCartHall, @NonNull TextView shoppingCartProductsQuantity,
    @NonNull RecyclerView shoppingCartRv, @NonNull AppCompatCheckBox shoppingCheckbox,
    @NonNull Barrier shoppingCostBarrierBottom, @NonNull Barrier shoppingCostBarrierTop,
    @NonNull TextView shoppingCostInfo, @NonNull Guideline verticalGuideline) {
  this.rootView = rootView;
  this.continueShopping = continueShopping;
  this.estimatedAmount = estimatedAmount;
  this.estimatedTotal = estimatedTotal;
  this.icInfo = icInfo;
  this.icInfoSecondPlOnly = icInfoSecondPlOnly;
  this.icInfoTip = icInfoTip;
  this.note = note;
  this.noteSecondPlOnly = noteSecondPlOnly;
  this.noteTip = noteTip;
  this.packingCost = packingCost;
  this.proceedToOrder = proceedToOrder;
  this.rootLayout = rootLayout;
  this.shoppingCartHall = shoppingCartHall;
  this.shoppingCartProductsQuantity = shoppingCartProductsQuantity;
  this.shoppingCartRv = shoppingCartRv;
  this.shoppingCheckbox = shoppingCheckbox;
  this.shoppingCostBarrierBottom = shoppingCostBarrierBottom;
  this.shoppingCostBarrierTop = shoppingCostBarrierTop;
  this.shoppingCostInfo = shoppingCostInfo;
  this.verticalGuideline = verticalGuideline;
}

@Override
@NonNull
public ScrollView getRoot() {
  return rootView;
}

@NonNull
public static FragmentClickAndCollectShoppingCartBinding inflate(
    @NonNull LayoutInflater inflater) {
  // A parentless shortcut; the caller is left to attach getRoot() to a hierarchy.
  return inflate(inflater, null, false);
}

@NonNull
public static FragmentClickAndCollectShoppingCartBinding inflate(
    @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
  // attachToRoot is false so that inflate returns the ScrollView root itself; parent, if given,
  // only decides the root's LayoutParams.
  View root = inflater.inflate(R.layout.fragment_click_and_collect_shopping_cart, parent, false);
  // Attaching happens here instead, after inflation; on this path parent must not be null.
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static FragmentClickAndCollectShoppingCartBinding bind(@NonNull View rootView) {
  int id;
  // Each step records its id before searching, so a break leaves id naming the first missing view.
  // Ids mix net.elraria.R and app.selgros.R constants, all searched under this one root.
  // Reordering the steps changes which missing view gets reported first.
  missingId: {
    id = app.selgros.R.id.continue_shopping;
    MaterialButton continueShopping = ViewBindings.findChildViewById(rootView, id);
    if (continueShopping == null) {
      break missingId;
    }

    id = R.id.estimated_amount;
    TextView estimatedAmount = ViewBindings.findChildViewById(rootView, id);
    if (estimatedAmount == null) {
      break missingId;
    }

    id = R.id.estimated_total;
    TextView estimatedTotal = ViewBindings.findChildViewById(rootView, id);
    if (estimatedTotal == null) {
      break missingId;
    }

    id = R.id.ic_info;
    ImageView icInfo = ViewBindings.findChildViewById(rootView, id);
    if (icInfo == null) {
      break missingId;
    }

    id = R.id.ic_info_second_pl_only;
    ImageView icInfoSecondPlOnly = ViewBindings.findChildViewById(rootView, id);
    if (icInfoSecondPlOnly == null) {
      break missingId;
    }

    id = R.id.ic_info_tip;
    ImageView icInfoTip = ViewBindings.findChildViewById(rootView, id);
    if (icInfoTip == null) {
      break missingId;
    }

    id = R.id.note;
    TextView note = ViewBindings.findChildViewById(rootView, id);
    if (note == null) {
      break missingId;
    }

    id = R.id.note_second_pl_only;
    TextView noteSecondPlOnly = ViewBindings.findChildViewById(rootView, id);
    if (noteSecondPlOnly == null) {
      break missingId;
    }

    id = R.id.note_tip;
    TextView noteTip = ViewBindings.findChildViewById(rootView, id);
    if (noteTip == null) {
      break missingId;
    }

    id = R.id.packing_cost;
    TextView packingCost = ViewBindings.findChildViewById(rootView, id);
    if (packingCost == null) {
      break missingId;
    }

    id = R.id.proceed_to_order;
    MaterialButton proceedToOrder = ViewBindings.findChildViewById(rootView, id);
    if (proceedToOrder == null) {
      break missingId;
    }

    // This cast sits in the middle of the lookups. If the root is not a ScrollView,
    // ClassCastException is thrown here, after the first eleven lookups have passed and before the
    // remaining eight run.
    ScrollView rootLayout = (ScrollView) rootView;

    id = R.id.shopping_cart_hall;
    TextView shoppingCartHall = ViewBindings.findChildViewById(rootView, id);
    if (shoppingCartHall == null) {
      break missingId;
    }

    id = R.id.shopping_cart_products_quantity;
    TextView shoppingCartProductsQuantity = ViewBindings.findChildViewById(rootView, id);
    if (shoppingCartProductsQuantity == null) {
      break missingId;
    }

    id = R.id.shopping_cart_rv;
    RecyclerView shoppingCartRv = ViewBindings.findChildViewById(rootView, id);
    if (shoppingCartRv == null) {
      break missingId;
    }

    id = R.id.shopping_checkbox;
    AppCompatCheckBox shoppingCheckbox = ViewBindings.findChildViewById(rootView, id);
    if (shoppingCheckbox == null) {
      break missingId;
    }

    id = R.id.shopping_cost_barrier_bottom;
    Barrier shoppingCostBarrierBottom = ViewBindings.findChildViewById(rootView, id);
    if (shoppingCostBarrierBottom == null) {
      break missingId;
    }

    id = R.id.shopping_cost_barrier_top;
    Barrier shoppingCostBarrierTop = ViewBindings.findChildViewById(rootView, id);
    if (shoppingCostBarrierTop == null) {
      break missingId;
    }

    // One of only two ids in this method taken from app.selgros.R; the other is continue_shopping.
    id = app.selgros.R.id.shopping_cost_info;
    TextView shoppingCostInfo = ViewBindings.findChildViewById(rootView, id);
    if (shoppingCostInfo == null) {
      break missingId;
    }

    id = R.id.vertical_guideline;
    Guideline verticalGuideline = ViewBindings.findChildViewById(rootView, id);
    if (verticalGuideline == null) {
      break missingId;
    }

    // The root is cast again for the rootView argument, so rootView and rootLayout end up as the
    // same object.
    return new FragmentClickAndCollectShoppingCartBinding((ScrollView) rootView, continueShopping,
        estimatedAmount, estimatedTotal, icInfo, icInfoSecondPlOnly, icInfoTip, note,
        noteSecondPlOnly, noteTip, packingCost, proceedToOrder, rootLayout, shoppingCartHall,
        shoppingCartProductsQuantity, shoppingCartRv, shoppingCheckbox, shoppingCostBarrierBottom,
        shoppingCostBarrierTop, shoppingCostInfo, verticalGuideline);
  }
  // Reached only after a break, with id still holding the value set by the failing step. For
  // example, if note_tip were absent, the message would name note_tip, and nothing after it would
  // be checked.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
