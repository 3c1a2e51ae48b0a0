/*
 * Holds direct references to the views of the fragment_product layout so callers can reach them
 * without repeated id lookups. Callers either inflate the layout through one of the inflate
 * methods or pass an already inflated root to bind. Both routes end in bind, which finds each
 * required child by id, wraps the five feature includes in ProductFeatureViewBinding and the photo
 * area in ProductPriceWidgetBinding, and only then calls the private constructor. The first absent
 * id stops the search and raises an exception naming that id, so a returned instance never holds a
 * view whose lookup came back null.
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

import net.elraria.R;
import net.elraria.ui.product.ProductButtons;
import net.elraria.views.ExpandableTextView;

public final class FragmentProductBinding implements ViewBinding {
  /**
   * The layout root, exposed only through getRoot. bind casts whatever view it receives to
   * FrameLayout, so this is the same object that was passed to bind.
   */
  @NonNull
  private final FrameLayout rootView;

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

  @NonNull
  public final LinearLayout featuresIconsLayout;

  @NonNull
  public final View featuresIconsSeparator;

  /**
   * Included sub-layouts are stored as their own bindings rather than as raw views, so their inner
   * children are reached through the field, for example fifthFeature followed by the child's name.
   */
  @NonNull
  public final ProductFeatureViewBinding fifthFeature;

  @NonNull
  public final ProductFeatureViewBinding firstFeature;

  @NonNull
  public final ProductFeatureViewBinding fourthFeature;

  /**
   * Guideline and Group are ConstraintLayout helpers, but bind still requires them like any other
   * view, so removing one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalCenter;

  @NonNull
  public final Guideline horizontalCenterPhotoAndPrize;

  @NonNull
  public final TextView myPriceBadge;

  @NonNull
  public final TextView omnibusPrice;

  @NonNull
  public final TextView percentSavings;

  @NonNull
  public final ConstraintLayout photoAndPrizeDetails;

  @NonNull
  public final TextView priceBig;

  @NonNull
  public final Group priceFeatures;

  @NonNull
  public final TextView pricePcs;

  @NonNull
  public final TextView priceSmall;

  @NonNull
  public final View pricesFeaturesSeparator;

  @NonNull
  public final RecyclerView pricesList;

  @NonNull
  public final ProductButtons productButtons;

  @NonNull
  public final TextView productInfoHeader;

  @NonNull
  public final RecyclerView productInfoTable;

  @NonNull
  public final TextView productName;

  /**
   * Holds a ProductPriceWidgetBinding built from the view with id product_photo_area, not a plain
   * view.
   */
  @NonNull
  public final ProductPriceWidgetBinding productPhotoArea;

  @NonNull
  public final WebView richContent;

  @NonNull
  public final LinearLayout saveArea;

  @NonNull
  public final TextView saveInfo;

  @NonNull
  public final TextView saveLabel;

  @NonNull
  public final NestedScrollView scrollProduct;

  @NonNull
  public final ProductFeatureViewBinding secondFeature;

  @NonNull
  public final TextView specialProductInfo;

  @NonNull
  public final ProductFeatureViewBinding thirdFeature;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final TextView vatInfo;

  /**
   * Private so that instances come only from bind, which has already checked each lookup. The
   * constructor only stores the references and does no lookups of its own.
   */
  private FragmentProductBinding(@NonNull FrameLayout rootView, @NonNull TextView articleNumber,
      @NonNull ExpandableTextView descriptionContent, @NonNull TextView descriptionHeader,
      @NonNull LinearLayout energyLabelGroup, @NonNull ImageView energyLabelImage,
      @NonNull TextView energyLabelTextSeeMore, @NonNull LinearLayout expandableStorage,
      @NonNull LinearLayout featuresIconsLayout, @NonNull View featuresIconsSeparator,
      @NonNull ProductFeatureViewBinding fifthFeature,
      @NonNull ProductFeatureViewBinding firstFeature,
      @NonNull ProductFeatureViewBinding fourthFeature, @NonNull Guideline horizontalCenter,
      @NonNull Guideline horizontalCenterPhotoAndPrize, @NonNull TextView myPriceBadge,
      @NonNull TextView omnibusPrice, @NonNull TextView percentSavings,
      @NonNull ConstraintLayout photoAndPrizeDetails, @NonNull TextView priceBig,
      @NonNull Group priceFeatures, @NonNull TextView pricePcs, @NonNull TextView priceSmall,
      @NonNull View pricesFeaturesSeparator, @NonNull RecyclerView pricesList,
      @NonNull ProductButtons productButtons, @NonNull TextView productInfoHeader,
      @NonNull RecyclerView productInfoTable, @NonNull TextView productName,
      @NonNull ProductPriceWidgetBinding productPhotoArea, @NonNull WebView richContent,
      @NonNull LinearLayout saveArea, @NonNull TextView saveInfo, @NonNull TextView saveLabel,
      @NonNull NestedScrollView scrollProduct, @NonNull ProductFeatureViewBinding secondFeature,
      @NonNull TextView specialProductInfo, @NonNull ProductFeatureViewBinding thirdFeature,
      @NonNull TextView unitPrice, @NonNull TextView vatInfo) {
    this.rootView = rootView;
    this.articleNumber = articleNumber;
    this.descriptionContent = descriptionContent;
    this.descriptionHeader = descriptionHeader;
    this.energyLabelGroup = energyLabelGroup;
    this.energyLabelImage = energyLabelImage;
    this.energyLabelTextSeeMore = energyLabelTextSeeMore;
    this.expandableStorage = expandableStorage;
    this.featuresIconsLayout = featuresIconsLayout;
    this.featuresIconsSeparator = featuresIconsSeparator;
    this.fifthFeature = fifthFeature;
    this.firstFeature = firstFeature;
    this.fourthFeature = fourthFeature;
    this.horizontalCenter = horizontalCenter;
    this.horizontalCenterPhotoAndPrize = horizontalCenterPhotoAndPrize;
    this.myPriceBadge = myPriceBadge;
    this.omnibusPrice = omnibusPrice;
    this.percentSavings = percentSavings;
    this.photoAndPrizeDetails = photoAndPrizeDetails;
    this.priceBig = priceBig;
    this.priceFeatures = priceFeatures;
    this.pricePcs = pricePcs;
    this.priceSmall = priceSmall;
    this.pricesFeaturesSeparator = pricesFeaturesSeparator;
    this.pricesList = pricesList;
    this.productButtons = productButtons;
    this.productInfoHeader = productInfoHeader;
    this.productInfoTable = productInfoTable;
    this.productName = productName;
    this.productPhotoArea = productPhotoArea;
    this.richContent = richContent;
    this.saveArea = saveArea;
    this.saveInfo = saveInfo;
    this.saveLabel = saveLabel;
    this.scrollProduct = scrollProduct;
    this.secondFeature = secondFeature;
    this.specialProductInfo = specialProductInfo;
    this.thirdFeature = thirdFeature;
    this.unitPrice = unitPrice;
    this.vatInfo = vatInfo;
  }

  /**
   * Narrows the View return type of ViewBinding to FrameLayout, so callers can use FrameLayout
   * members without a cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * For when no parent is known: it passes a null parent and false, so the root is not attached
   * and gets no LayoutParams derived from a parent.
   */
  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach. The parent is used only so the root's layout
    // attributes become LayoutParams for that parent type. Attaching is done by addView below, so
    // the method still works from the new root; inflating with attach set to true would return the
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_product, parent, false);
    // When attachToParent is true the parent must be non-null, because addView is then called on
    // it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been attached, so if a required view is missing, the exception
    // is thrown with the new root already added to the parent.
    return bind(root);
  }

  /**
   * Wraps an already inflated fragment_product root. rootView must be a FrameLayout, or the cast
   * in the constructor call throws ClassCastException. That cast is reached only after every
   * lookup has succeeded.
   */
  @NonNull
  public static FragmentProductBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it still holds the last id tried when a break leaves
    // the block. That value is the id reported as missing.
    int id;
    // The labeled block gives one shared failure exit. Each null lookup breaks out to the
    // exception after the block, and full success returns from inside it, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.article_number;
      // findChildViewById searches the root's descendants for the id and returns null when none
      // matches. Its generic result is cast to the declared local type, so a view of another class
      // under this id throws ClassCastException instead of returning null.
      TextView articleNumber = ViewBindings.findChildViewById(rootView, id);
      if (articleNumber == null) {
        break missingId;
      }

      // Lookups run in alphabetical order of field names, and that order decides which id is
      // reported when several are missing. For example, if both description_header and vat_info
      // are absent, only description_header is named.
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

      id = R.id.features_icons_layout;
      LinearLayout featuresIconsLayout = ViewBindings.findChildViewById(rootView, id);
      if (featuresIconsLayout == null) {
        break missingId;
      }

      id = R.id.features_icons_separator;
      View featuresIconsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (featuresIconsSeparator == null) {
        break missingId;
      }

      id = R.id.fifth_feature;
      // An include is first found as a plain View. The null check must come before the nested bind
      // so that an absent include is reported under its own id through the shared exit.
      View fifthFeature = ViewBindings.findChildViewById(rootView, id);
      if (fifthFeature == null) {
        break missingId;
      }
      // The constructor receives the nested binding, not the raw include root. Any exception from
      // inside the nested bind propagates from this call and bypasses the missingId exit.
      ProductFeatureViewBinding bindingFifthFeature = ProductFeatureViewBinding.bind(fifthFeature);

      id = R.id.first_feature;
      View firstFeature = ViewBindings.findChildViewById(rootView, id);
      if (firstFeature == null) {
        break missingId;
      }
      ProductFeatureViewBinding bindingFirstFeature = ProductFeatureViewBinding.bind(firstFeature);

      id = R.id.fourth_feature;
      View fourthFeature = ViewBindings.findChildViewById(rootView, id);
      if (fourthFeature == null) {
        break missingId;
      }
      ProductFeatureViewBinding bindingFourthFeature = ProductFeatureViewBinding.bind(fourthFeature);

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

      id = R.id.omnibus_price;
      TextView omnibusPrice = ViewBindings.findChildViewById(rootView, id);
      if (omnibusPrice == null) {
        break missingId;
      }

      id = R.id.percent_savings;
      TextView percentSavings = ViewBindings.findChildViewById(rootView, id);
      if (percentSavings == null) {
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

      id = R.id.price_features;
      Group priceFeatures = ViewBindings.findChildViewById(rootView, id);
      if (priceFeatures == null) {
        break missingId;
      }

      id = R.id.price_pcs;
      TextView pricePcs = ViewBindings.findChildViewById(rootView, id);
      if (pricePcs == null) {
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

      id = R.id.product_buttons;
      // The custom ProductButtons type goes through the same cast, so the view under
      // product_buttons must be a ProductButtons or a subclass of it.
      ProductButtons productButtons = ViewBindings.findChildViewById(rootView, id);
      if (productButtons == null) {
        break missingId;
      }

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

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_photo_area;
      View productPhotoArea = ViewBindings.findChildViewById(rootView, id);
      if (productPhotoArea == null) {
        break missingId;
      }
      // The view found under product_photo_area is handed to ProductPriceWidgetBinding.bind, and
      // the resulting binding is what fills the productPhotoArea field.
      ProductPriceWidgetBinding bindingProductPhotoArea = ProductPriceWidgetBinding.bind(productPhotoArea);

      id = R.id.rich_content;
      WebView richContent = ViewBindings.findChildViewById(rootView, id);
      if (richContent == null) {
        break missingId;
      }

      id = R.id.save_area;
      LinearLayout saveArea = ViewBindings.findChildViewById(rootView, id);
      if (saveArea == null) {
        break missingId;
      }

      id = R.id.save_info;
      TextView saveInfo = ViewBindings.findChildViewById(rootView, id);
      if (saveInfo == null) {
        break missingId;
      }

      id = R.id.save_label;
      TextView saveLabel = ViewBindings.findChildViewById(rootView, id);
      if (saveLabel == null) {
        break missingId;
      }

      id = R.id.scroll_product;
      NestedScrollView scrollProduct = ViewBindings.findChildViewById(rootView, id);
      if (scrollProduct == null) {
        break missingId;
      }

      id = R.id.second_feature;
      View secondFeature = ViewBindings.findChildViewById(rootView, id);
      if (secondFeature == null) {
        break missingId;
      }
      ProductFeatureViewBinding bindingSecondFeature = ProductFeatureViewBinding.bind(secondFeature);

      id = R.id.special_product_info;
      TextView specialProductInfo = ViewBindings.findChildViewById(rootView, id);
      if (specialProductInfo == null) {
        break missingId;
      }

      id = R.id.third_feature;
      View thirdFeature = ViewBindings.findChildViewById(rootView, id);
      if (thirdFeature == null) {
        break missingId;
      }
      ProductFeatureViewBinding bindingThirdFeature = ProductFeatureViewBinding.bind(thirdFeature);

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

      // Reached only when every lookup has succeeded. The argument order must match the
      // constructor's parameter order. Many neighbours share a type, such as the five
      // ProductFeatureViewBinding values and the many TextViews, so a swap would still compile but
      // wire a field to the wrong view.
      return new FragmentProductBinding((FrameLayout) rootView, articleNumber, descriptionContent,
          descriptionHeader, energyLabelGroup, energyLabelImage, energyLabelTextSeeMore,
          expandableStorage, featuresIconsLayout, featuresIconsSeparator, bindingFifthFeature,
          bindingFirstFeature, bindingFourthFeature, horizontalCenter,
          horizontalCenterPhotoAndPrize, myPriceBadge, omnibusPrice, percentSavings,
          photoAndPrizeDetails, priceBig, priceFeatures, pricePcs, priceSmall,
          pricesFeaturesSeparator, pricesList, productButtons, productInfoHeader,
          productInfoTable, productName, bindingProductPhotoArea, richContent, saveArea, saveInfo,
          saveLabel, scrollProduct, bindingSecondFeature, specialProductInfo, bindingThirdFeature,
          unitPrice, vatInfo);
    }
    // Runs only after a break. It turns the numeric id left in id into its resource name, of the
    // form package:id/entry, for example ending in id/description_content when that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that single name, so exactly one missing id is
    // reported even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
