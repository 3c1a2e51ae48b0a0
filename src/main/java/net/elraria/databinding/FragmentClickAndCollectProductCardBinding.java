/*
 * Collects typed references to every view of the click-and-collect product card layout, so the
 * screen using it reads fields instead of searching the tree. Both inflate overloads end in bind,
 * and bind can also wrap a root inflated elsewhere. bind walks the required ids in a fixed order
 * and stops at the first absent one with a NullPointerException that names it. It constructs the
 * object only when every lookup succeeds. The root doubles as the productCardRoot field. The
 * product_photo_area view is handed to ProductPriceWidgetBinding, so its children are reached
 * through a nested binding object.
 */
package net.elraria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import net.elraria.R;
import net.elraria.views.ExpandableTextView;

/**
 * Every public field is final and non-null once an instance exists, because the only constructor
 * is private and is reached solely from bind after all checks pass.
 */
public final class FragmentClickAndCollectProductCardBinding implements ViewBinding {
  /**
   * This is the same object as productCardRoot. It stays private here so getRoot can satisfy the
   * ViewBinding interface.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView add;

  @NonNull
  public final MaterialButton addRemoveFromWishListBtn;

  @NonNull
  public final MaterialButton addToCart;

  @NonNull
  public final View addToCartProductNumberSeparator;

  @NonNull
  public final TextView articleNumber;

  @NonNull
  public final ExpandableTextView descriptionContent;

  @NonNull
  public final TextView descriptionHeader;

  @NonNull
  public final LinearLayout energyLabelGroup;

  @NonNull
  public final ImageView energyLabelImage;

  @NonNull
  public final TextView energyLabelTextSeeMore;

  @NonNull
  public final LinearLayout expandableStorage;

  /**
   * Guidelines are ConstraintLayout positioning helpers and are not drawn, yet bind still requires
   * them, so removing one from the layout makes binding fail.
   */
  @NonNull
  public final Guideline horizontalCenter;

  @NonNull
  public final Guideline horizontalCenterPhotoAndPrize;

  @NonNull
  public final TextView myPriceBadge;

  @NonNull
  public final TextView packWeight;

  @NonNull
  public final ConstraintLayout photoAndPrizeDetails;

  @NonNull
  public final TextView priceBig;

  @NonNull
  public final TextView pricePcs;

  @NonNull
  public final TextView pricePerUnitText;

  @NonNull
  public final TextView pricePerUnitValue;

  @NonNull
  public final TextView priceSmall;

  @NonNull
  public final View pricesFeaturesSeparator;

  @NonNull
  public final RecyclerView pricesList;

  /**
   * This is not a looked-up child: it is the root view itself, cast in bind, so it is always the
   * object getRoot returns.
   */
  @NonNull
  public final FrameLayout productCardRoot;

  @NonNull
  public final TextView productInfoHeader;

  @NonNull
  public final RecyclerView productInfoTable;

  @NonNull
  public final TextView productName;

  /**
   * Holds a nested binding object rather than a View; callers reach the photo area's children
   * through that object's own fields.
   */
  @NonNull
  public final ProductPriceWidgetBinding productPhotoArea;

  @NonNull
  public final LinearLayout progressBar;

  @NonNull
  public final TextView quantity;

  @NonNull
  public final LinearLayout quantityCounter;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final WebView richContent;

  @NonNull
  public final NestedScrollView scrollProduct;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final TextView vatInfo;

  /**
   * A ConstraintLayout Group sets the visibility of the views it references, so toggling this one
   * field shows or hides several views together.
   */
  @NonNull
  public final Group weightProductInfo;

  /**
   * The parameter order must match the argument order in bind's return statement. Many
   * neighbouring parameters share the TextView type, so two swapped arguments would still compile
   * and quietly bind the wrong views.
   */
  private FragmentClickAndCollectProductCardBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView add, @NonNull MaterialButton addRemoveFromWishListBtn,
      @NonNull MaterialButton addToCart, @NonNull View addToCartProductNumberSeparator,
      @NonNull TextView articleNumber, @NonNull ExpandableTextView descriptionContent,
      @NonNull TextView descriptionHeader, @NonNull LinearLayout energyLabelGroup,
      @NonNull ImageView energyLabelImage, @NonNull TextView energyLabelTextSeeMore,
      @NonNull LinearLayout expandableStorage, @NonNull Guideline horizontalCenter,
      @NonNull Guideline horizontalCenterPhotoAndPrize, @NonNull TextView myPriceBadge,
      @NonNull TextView packWeight, @NonNull ConstraintLayout photoAndPrizeDetails,
      @NonNull TextView priceBig, @NonNull TextView pricePcs,
      @NonNull TextView pricePerUnitText, @NonNull TextView pricePerUnitValue,
      @NonNull TextView priceSmall, @NonNull View pricesFeaturesSeparator,
      @NonNull RecyclerView pricesList, @NonNull FrameLayout productCardRoot,
      @NonNull TextView productInfoHeader, @NonNull RecyclerView productInfoTable,
      @NonNull TextView productName, @NonNull ProductPriceWidgetBinding productPhotoArea,
      @NonNull LinearLayout progressBar, @NonNull TextView quantity,
      @NonNull LinearLayout quantityCounter, @NonNull ImageView remove,
      @NonNull WebView richContent, @NonNull NestedScrollView scrollProduct,
      @NonNull TextView unitPrice, @NonNull TextView vatInfo, @NonNull Group weightProductInfo) {
    this.rootView = rootView;
    this.add = add;
    this.addRemoveFromWishListBtn = addRemoveFromWishListBtn;
    this.addToCart = addToCart;
    this.addToCartProductNumberSeparator = addToCartProductNumberSeparator;
    this.articleNumber = articleNumber;
    this.descriptionContent = descriptionContent;
    this.descriptionHeader = descriptionHeader;
    this.energyLabelGroup = energyLabelGroup;
    this.energyLabelImage = energyLabelImage;
    this.energyLabelTextSeeMore = energyLabelTextSeeMore;
    this.expandableStorage = expandableStorage;
    this.horizontalCenter = horizontalCenter;
    this.horizontalCenterPhotoAndPrize = horizontalCenterPhotoAndPrize;
    this.myPriceBadge = myPriceBadge;
    this.packWeight = packWeight;
    this.photoAndPrizeDetails = photoAndPrizeDetails;
    this.priceBig = priceBig;
    this.pricePcs = pricePcs;
    this.pricePerUnitText = pricePerUnitText;
    this.pricePerUnitValue = pricePerUnitValue;
    this.priceSmall = priceSmall;
    this.pricesFeaturesSeparator = pricesFeaturesSeparator;
    this.pricesList = pricesList;
    this.productCardRoot = productCardRoot;
    this.productInfoHeader = productInfoHeader;
    this.productInfoTable = productInfoTable;
    this.productName = productName;
    this.productPhotoArea = productPhotoArea;
    this.progressBar = progressBar;
    this.quantity = quantity;
    this.quantityCounter = quantityCounter;
    this.remove = remove;
    this.richContent = richContent;
    this.scrollProduct = scrollProduct;
    this.unitPrice = unitPrice;
    this.vatInfo = vatInfo;
    this.weightProductInfo = weightProductInfo;
  }

  /**
   * Returns the FrameLayout given to bind; after inflate that is the inflated card, never the
   * parent.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and leaves the view detached, so the caller is responsible for adding
   * it to a hierarchy.
   */
  @NonNull
  public static FragmentClickAndCollectProductCardBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentClickAndCollectProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied only for layout params, with attaching deferred. Passing true would
    // make inflate return the parent, and bind would then run against the wrong root.
    View root = inflater.inflate(R.layout.fragment_click_and_collect_product_card, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentClickAndCollectProductCardBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup in progress, so the throw after the labeled block can
    // report which view was absent.
    int id;
    // A break from any check skips construction and lands on the error path below; only falling
    // off the final check reaches the return.
    missingId: {
      id = app.selgros.R.id.add;
      // findChildViewById looks through descendants only, so an id placed on the root view itself
      // would not be found this way.
      ImageView add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      // Lookups mix ids from two R classes; each id must still match a view inside this inflated
      // card.
      id = R.id.add_remove_from_wish_list_btn;
      MaterialButton addRemoveFromWishListBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRemoveFromWishListBtn == null) {
        break missingId;
      }

      id = R.id.add_to_cart;
      MaterialButton addToCart = ViewBindings.findChildViewById(rootView, id);
      if (addToCart == null) {
        break missingId;
      }

      id = R.id.add_to_cart_product_number_separator;
      View addToCartProductNumberSeparator = ViewBindings.findChildViewById(rootView, id);
      if (addToCartProductNumberSeparator == null) {
        break missingId;
      }

      id = R.id.article_number;
      TextView articleNumber = ViewBindings.findChildViewById(rootView, id);
      if (articleNumber == null) {
        break missingId;
      }

      id = R.id.description_content;
      ExpandableTextView descriptionContent = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContent == null) {
        break missingId;
      }

      id = R.id.description_header;
      TextView descriptionHeader = ViewBindings.findChildViewById(rootView, id);
      if (descriptionHeader == null) {
        break missingId;
      }

      id = R.id.energy_label_group;
      LinearLayout energyLabelGroup = ViewBindings.findChildViewById(rootView, id);
      if (energyLabelGroup == null) {
        break missingId;
      }

      id = R.id.energy_label_image;
      ImageView energyLabelImage = ViewBindings.findChildViewById(rootView, id);
      if (energyLabelImage == null) {
        break missingId;
      }

      id = R.id.energy_label_text_see_more;
      TextView energyLabelTextSeeMore = ViewBindings.findChildViewById(rootView, id);
      if (energyLabelTextSeeMore == null) {
        break missingId;
      }

      id = R.id.expandable_storage;
      LinearLayout expandableStorage = ViewBindings.findChildViewById(rootView, id);
      if (expandableStorage == null) {
        break missingId;
      }

      id = R.id.horizontal_center;
      Guideline horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      id = R.id.horizontal_center_photo_and_prize;
      Guideline horizontalCenterPhotoAndPrize = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenterPhotoAndPrize == null) {
        break missingId;
      }

      id = R.id.my_price_badge;
      TextView myPriceBadge = ViewBindings.findChildViewById(rootView, id);
      if (myPriceBadge == null) {
        break missingId;
      }

      id = R.id.pack_weight;
      TextView packWeight = ViewBindings.findChildViewById(rootView, id);
      if (packWeight == null) {
        break missingId;
      }

      id = R.id.photo_and_prize_details;
      ConstraintLayout photoAndPrizeDetails = ViewBindings.findChildViewById(rootView, id);
      if (photoAndPrizeDetails == null) {
        break missingId;
      }

      id = R.id.price_big;
      TextView priceBig = ViewBindings.findChildViewById(rootView, id);
      if (priceBig == null) {
        break missingId;
      }

      id = R.id.price_pcs;
      TextView pricePcs = ViewBindings.findChildViewById(rootView, id);
      if (pricePcs == null) {
        break missingId;
      }

      id = app.selgros.R.id.price_per_unit_text;
      TextView pricePerUnitText = ViewBindings.findChildViewById(rootView, id);
      if (pricePerUnitText == null) {
        break missingId;
      }

      id = app.selgros.R.id.price_per_unit_value;
      TextView pricePerUnitValue = ViewBindings.findChildViewById(rootView, id);
      if (pricePerUnitValue == null) {
        break missingId;
      }

      id = R.id.price_small;
      TextView priceSmall = ViewBindings.findChildViewById(rootView, id);
      if (priceSmall == null) {
        break missingId;
      }

      id = R.id.prices_features_separator;
      View pricesFeaturesSeparator = ViewBindings.findChildViewById(rootView, id);
      if (pricesFeaturesSeparator == null) {
        break missingId;
      }

      id = R.id.prices_list;
      RecyclerView pricesList = ViewBindings.findChildViewById(rootView, id);
      if (pricesList == null) {
        break missingId;
      }

      // The root is cast here, between lookups. If the root is not a FrameLayout, a
      // ClassCastException stops bind before the remaining ids are checked, and the missing-view
      // message is never produced.
      FrameLayout productCardRoot = (FrameLayout) rootView;

      id = R.id.product_info_header;
      TextView productInfoHeader = ViewBindings.findChildViewById(rootView, id);
      if (productInfoHeader == null) {
        break missingId;
      }

      id = R.id.product_info_table;
      RecyclerView productInfoTable = ViewBindings.findChildViewById(rootView, id);
      if (productInfoTable == null) {
        break missingId;
      }

      id = app.selgros.R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_photo_area;
      // Looked up as a plain View because the nested binding's bind accepts any View and does its
      // own typing.
      View productPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (productPhotoArea == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates unchanged and bypasses this method's
      // missing-id message, so a failure inside the photo area surfaces with that binding's own
      // error.
      ProductPriceWidgetBinding binding_productPhotoArea = ProductPriceWidgetBinding.bind(productPhotoArea);

      id = app.selgros.R.id.progress_bar;
      LinearLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = app.selgros.R.id.quantity;
      TextView quantity = ViewBindings.findChildViewById(rootView, id);
      if (quantity == null) {
        break missingId;
      }

      id = R.id.quantity_counter;
      LinearLayout quantityCounter = ViewBindings.findChildViewById(rootView, id);
      if (quantityCounter == null) {
        break missingId;
      }

      id = app.selgros.R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.rich_content;
      WebView richContent = ViewBindings.findChildViewById(rootView, id);
      if (richContent == null) {
        break missingId;
      }

      id = R.id.scroll_product;
      NestedScrollView scrollProduct = ViewBindings.findChildViewById(rootView, id);
      if (scrollProduct == null) {
        break missingId;
      }

      id = R.id.unit_price;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.vat_info;
      TextView vatInfo = ViewBindings.findChildViewById(rootView, id);
      if (vatInfo == null) {
        break missingId;
      }

      id = app.selgros.R.id.weight_product_info;
      // This is the last required lookup. A new required view needs its own check placed before
      // the return, plus a matching constructor parameter and field.
      Group weightProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (weightProductInfo == null) {
        break missingId;
      }

      // The nested binding, not the raw productPhotoArea view, is passed in, and productCardRoot
      // is passed alongside the same root in first position.
      return new FragmentClickAndCollectProductCardBinding((FrameLayout) rootView, add,
          addRemoveFromWishListBtn, addToCart, addToCartProductNumberSeparator, articleNumber,
          descriptionContent, descriptionHeader, energyLabelGroup, energyLabelImage,
          energyLabelTextSeeMore, expandableStorage, horizontalCenter, horizontalCenterPhotoAndPrize,
          myPriceBadge, packWeight, photoAndPrizeDetails, priceBig, pricePcs, pricePerUnitText,
          pricePerUnitValue, priceSmall, pricesFeaturesSeparator, pricesList, productCardRoot,
          productInfoHeader, productInfoTable, productName, binding_productPhotoArea, progressBar,
          quantity, quantityCounter, remove, richContent, scrollProduct, unitPrice, vatInfo,
          weightProductInfo);
    }
    // Turns the numeric id into its "package:id/entry" name. For example, if vat_info is absent,
    // the message ends in ":id/vat_info".
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is used, so callers that catch by type must catch it, not a resources
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
