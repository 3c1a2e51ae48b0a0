/*
 * Gives typed access to the click-and-collect wish list layout, whose root is a ScrollView holding
 * buttons, two texts, a constraint group, a progress bar and a RecyclerView. bind looks up each
 * child by id in field order and returns a binding only when all are found; otherwise it throws
 * naming the first missing id. The root is exposed twice, as getRoot() and as rootLayout, and both
 * are the same object. The inflate methods create the layout and hand its root to bind.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;

public final class FragmentClickAndCollectWishListBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton addAllToCartBtn;

  @NonNull
  public final MaterialButton continueShopping;

  @NonNull
  public final MaterialButton deleteAllFromWishListBtn;

  @NonNull
  public final TextView myWishlist;

  /**
   * Same object as rootView; it is taken from the root itself, not looked up among the children.
   */
  @NonNull
  public final ScrollView rootLayout;

  @NonNull
  public final TextView shoppingCartProductsQuantity;

  @NonNull
  public final Group wishListConstraintGroup;

  @NonNull
  public final ProgressBar wishListProgressBar;

  @NonNull
  public final RecyclerView wishListRv;

  private FragmentClickAndCollectWishListBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton addAllToCartBtn, @NonNull MaterialButton continueShopping,
      @NonNull MaterialButton deleteAllFromWishListBtn, @NonNull TextView myWishlist,
      @NonNull ScrollView rootLayout, @NonNull TextView shoppingCartProductsQuantity,
      @NonNull Group wishListConstraintGroup, @NonNull ProgressBar wishListProgressBar,
      @NonNull RecyclerView wishListRv) {
    this.rootView = rootView;
    this.addAllToCartBtn = addAllToCartBtn;
    this.continueShopping = continueShopping;
    this.deleteAllFromWishListBtn = deleteAllFromWishListBtn;
    this.myWishlist = myWishlist;
    this.rootLayout = rootLayout;
    this.shoppingCartProductsQuantity = shoppingCartProductsQuantity;
    this.wishListConstraintGroup = wishListConstraintGroup;
    this.wishListProgressBar = wishListProgressBar;
    this.wishListRv = wishListRv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentClickAndCollectWishListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectWishListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_wish_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectWishListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this block with id still set to the id just searched. Example:
    // if add_all_to_cart_btn and my_wishlist are both absent, only add_all_to_cart_btn is
    // reported, since checking stops at the first miss.
    missingId: {
      id = R.id.add_all_to_cart_btn;
      MaterialButton addAllToCartBtn = ViewBindings.findChildViewById(rootView, id);
      if (addAllToCartBtn == null) {
        break missingId;
      }

      id = app.selgros.R.id.continue_shopping;
      MaterialButton continueShopping = ViewBindings.findChildViewById(rootView, id);
      if (continueShopping == null) {
        break missingId;
      }

      id = R.id.delete_all_from_wish_list_btn;
      MaterialButton deleteAllFromWishListBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteAllFromWishListBtn == null) {
        break missingId;
      }

      id = R.id.my_wishlist;
      TextView myWishlist = ViewBindings.findChildViewById(rootView, id);
      if (myWishlist == null) {
        break missingId;
      }

      // The root is used directly as rootLayout with no lookup or null check, so no missing id can
      // arise here. A root that is not a ScrollView throws ClassCastException at this point,
      // before the remaining lookups run.
      ScrollView rootLayout = (ScrollView) rootView;

      id = R.id.shopping_cart_products_quantity;
      TextView shoppingCartProductsQuantity = ViewBindings.findChildViewById(rootView, id);
      if (shoppingCartProductsQuantity == null) {
        break missingId;
      }

      id = R.id.wish_list_constraint_group;
      // A Group is a ConstraintLayout helper that controls the visibility of the views it
      // references; it is found by id like any other child.
      Group wishListConstraintGroup = ViewBindings.findChildViewById(rootView, id);
      if (wishListConstraintGroup == null) {
        break missingId;
      }

      id = R.id.wish_list_progress_bar;
      ProgressBar wishListProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (wishListProgressBar == null) {
        break missingId;
      }

      id = R.id.wish_list_rv;
      RecyclerView wishListRv = ViewBindings.findChildViewById(rootView, id);
      if (wishListRv == null) {
        break missingId;
      }

      return new FragmentClickAndCollectWishListBinding((ScrollView) rootView, addAllToCartBtn,
          continueShopping, deleteAllFromWishListBtn, myWishlist, rootLayout,
          shoppingCartProductsQuantity, wishListConstraintGroup, wishListProgressBar, wishListRv);
    }
    // Reached only through a break, so id names the missing view; getResourceName turns it into
    // readable package:type/entry text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
