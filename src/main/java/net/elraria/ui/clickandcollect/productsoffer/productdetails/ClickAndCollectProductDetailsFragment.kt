/*
 * Shows one click-and-collect product and lets the user add it to the cart or to the wishlist. The
 * product id and hall number arrive as arguments from newInstance. On creation and on restore, the
 * fragment waits for the first value of observableTableExists, then loads the product either live
 * or from order history. propagateData then fills the price, image, attribute and rich-content
 * views. The chosen quantity lives only as text in binding.quantity, which the add and remove
 * buttons step by one piece or by one pack weight, depending on isWeightProduct.
 */
package net.elraria.ui.clickandcollect.productsoffer.productdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.subscribeBy
import java.util.Locale
import net.elraria.R
import net.elraria.databinding.FragmentClickAndCollectProductCardBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.extensions.isPositive
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.setTextWithLimit
import net.elraria.extensions.visible
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductResponse
import net.elraria.models.dto.clickandcollect.productsoffer.products.BestPrice
import net.elraria.models.dto.clickandcollect.productsoffer.products.Price
import net.elraria.models.dto.product.AttrGroup
import net.elraria.models.dto.product.Attribute
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.clickandcollect.productsoffer.productdetails.adapters.PriceAdapter
import net.elraria.ui.clickandcollect.wishlist.ClickAndCollectWishListViewModel
import net.elraria.ui.error.ErrorHandler
import net.elraria.utils.Constants.AmountWithUnitFormat
import net.elraria.utils.VibratorManager
import net.elraria.views.ExpandableView
import net.elraria.views.adapters.ProductInfoAdapter
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Cart and wishlist handlers read productData, so they rely on a successful load having reached
 * propagateData first.
 */
class ClickAndCollectProductDetailsFragment : BaseFragment() {


    private val viewModel: ClickAndCollectProductDetailsViewModel by viewModel()
    private val wishListViewModel: ClickAndCollectWishListViewModel by viewModel()

    /**
     * Nullable backing field for the view binding; it is set in onCreateView and cleared in
     * onDestroy.
     */
    private var _binding: FragmentClickAndCollectProductCardBinding? = null

    /**
     * Non-null view of _binding; reading it while _binding is null throws a NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Assigned only in propagateData, so reading it before a successful load throws
     * UninitializedPropertyAccessException.
     */
    lateinit var productData: ClickAndCollectProductData
    /**
     * Set from productData.packWeight. It picks both the quantity step (pieces or weight) and the
     * cart path (addWeightProduct or addProduct).
     */
    private var isWeightProduct = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentClickAndCollectProductCardBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        // The load happens only after the table-exists state is known, because that state chooses
        // between the live and the order-history source.
        isCartDetailsAvailable()
    }

    override fun onRestored() {
        // A restored screen is scrolled back up and reloaded, since its arguments may point to a
        // different product.
        scrollToTop()
        isCartDetailsAvailable()
    }

    private fun isCartDetailsAvailable() {
        val hallNr = arguments?.getString(HALL_NR).orEmpty()

        // Each call registers a new one-shot observer tied to the fragment's lifecycle.
        viewModel.observableTableExists.observe(this,
                object : Observer<Boolean> {
                    override fun onChanged(t: Boolean) {
                        t?.let {
                            // An empty hall number, including a missing argument, selects the live
                            // product path, whether or not a table exists yet. Any other hall number
                            // loads the product from order history and hides the wishlist
                            // controls.
                            if (hallNr == "") {
                                val clickAndCollectActivity = activity as? ClickAndCollectActivity
                                clickAndCollectActivity?.showCartAndWishlistIcon()
                                fetchProductsDetails()
                            } else {
                                fetchProductsDetailsFromHistoryOrder()
                                val clickAndCollectActivity = activity as? ClickAndCollectActivity
                                clickAndCollectActivity?.hideWishlistIcon()
                                binding.addRemoveFromWishListBtn.gone()
                            }
                        }
                        // The observer removes itself after its first value, even when that value
                        // is null, so later changes to the table state do not reload the product.
                        viewModel.observableTableExists.removeObserver(this)
                    }
                })
    }

    private fun fetchProductsDetails() {
        binding.progressBar.visible()
        val productId = arguments?.getString(PRODUCT_ID_KEY).orEmpty()
        // On error the progress bar is hidden here. On success it is hidden later by the user
        // observer in propagateData.
        viewModel.fetchProductDetails(productId)
                .subscribeBy(
                        onError = {
                            handleError(it)
                            binding.progressBar.gone()
                        }, onSuccess = {
                    fetchProductsSuccess(it)
                }).addTo(fragmentDisposables)
    }

    private fun fetchProductsDetailsFromHistoryOrder() {
        binding.progressBar.visible()
        val productId = arguments?.getString(PRODUCT_ID_KEY).orEmpty()
        val hallNr = arguments?.getString(HALL_NR).orEmpty()

        // Both the product id and the hall number go to the order-history lookup; the live lookup
        // takes only the product id.
        viewModel.fetchProductDetailsFromHistoryOrder(productId, hallNr)
                .subscribeBy(
                        onError = {
                            handleError(it)
                            binding.progressBar.gone()
                        }, onSuccess = {
                    fetchProductsSuccess(it)
                }).addTo(fragmentDisposables)
    }

    /**
     * productNotExists is checked before productTechnicalError, so if both flags are set only the
     * not-exists dialog appears. Either dialog closes the screen when dismissed, and only the
     * third branch fills the views.
     */
    private fun fetchProductsSuccess(it: ClickAndCollectProductResponse) {
        if (it.productNotExists) {
            showErrorDialog(getString(R.string.click_and_collect_product_detail_product_not_exist_error_title),
                    getString(R.string.click_and_collect_product_detail_product_not_exist_error_message))
        } else if (it.productTechnicalError) {
            showErrorDialog(getString(R.string.click_and_collect_product_detail_product_technical_error_title),
                    getString(R.string.click_and_collect_product_detail_product_technical_error_message))
        } else {
            propagateData(it.data)
            // The heart state is set after propagateData, because it reads productData, which is
            // assigned there.
            decideAboutHeartIcon()
        }
    }

    private fun propagateData(data: ClickAndCollectProductData) {
        productData = data
        // For example, packWeight 0.5 makes this a weight product, while 0 or a negative value
        // makes it a piece product.
        isWeightProduct = productData.packWeight.isPositive()

        binding.productName.setTextWithLimit(productData.name, NAME_CHARACTER_LIMIT)
        setupEnergyLabel()
        // An empty sale URL is passed, so prepareProductImage always hides the sale badge on this
        // screen.
        prepareProductImage(productData.images, "")
        prepareProductPrice(productData.bestPrice, productData.bestPrice.totalPackType, productData.packWeight,
                productData.unitPrice)
        preparePricesList(productData.prices)

        // This runs after prepareProductPrice and overwrites its big price and per-unit value,
        // swapping them for the "pl" language code on weight products only.
        if (viewModel.languageCode.equals("pl") && productData.packWeight.isPositive()) {
            prepareUiForPoland(bestPrice = productData.bestPrice, unitPrice = productData.unitPrice)
        }

        binding.articleNumber.text = String.format(ARTICLE_FORMAT, getString(R.string.article_number),
                productData.productId)
        binding.descriptionContent.textFromHTML(productData.description, R.string.missing_description)

        // The container is cleared before it is rebuilt, so a reload after restore does not stack
        // duplicate sections.
        binding.expandableStorage.removeAllViews()

        // The first attribute group fills the flat table, and prepareExpandableStorage adds the
        // remaining groups as collapsible views.
        if (productData.attrGroups.isNotEmpty()) {
            prepareProductInfoList(productData.attrGroups[0].groupName, productData.attrGroups[0].attributes)
            prepareExpandableStorage(productData.attrGroups)
        } else {
            prepareProductInfoList("", listOf())
            binding.expandableStorage.removeAllViews()
        }

        // Rich content needs the user's hall number and session id for its request headers, so
        // loading waits for the first user value and then stops observing.
        viewModel.observableUser.observe(this,
                object : Observer<UserEntity?> {
                    override fun onChanged(user: UserEntity?) {
                        user?.let {
                            with(binding.richContent) {
                                settings.setJavaScriptEnabled(true)
                                val url = viewModel.prepareRichContentUrl(context, productData.productId)
                                loadUrl(url, viewModel.prepareRichContentHeaders(
                                        it.hallNr ?: -1, it.sessionId))
                            }
                            // The progress bar is hidden only when a non-null user arrives; a null
                            // first value leaves it visible.
                            binding.progressBar.gone()
                        }
                        viewModel.observableUser.removeObserver(this)
                    }

                })
    }

    private fun setupEnergyLabel() {
        if (productData.energyClass.isNotEmpty()) {
            binding.energyLabelGroup.visible()
            // The label image is loaded through loadWithHeaders with a placeholder, and tapping
            // the group opens the label details screen.
            Glide.with(this).loadWithHeaders(productData.energyClass.labelLink)
                    .applyPlaceholder()
                    .into(binding.energyLabelImage)
            binding.energyLabelGroup.setOnClickListener {
                setEnergyLabelDetailsFragment()
            }
        } else
            binding.energyLabelGroup.gone()
    }

    private fun setEnergyLabelDetailsFragment() {
        val fragmentSetter = fragmentSetter
        val bundle = Bundle()
        // The details screen receives the energy class link under this bundle key.
        bundle.putString("ENERGY_CLASS_LINK_KEY", productData.energyClass.energyClassLink)
        fragmentSetter.setFragmentWithData("EnergyLabelDetailsFragment", bundle)
    }

    /**
     * The separator starts hidden and is shown only for a non-empty list. A null list leaves the
     * list view unchanged, while an empty one still becomes visible with an empty adapter.
     */
    private fun preparePricesList(prices: List<Price>?) {
        binding.pricesFeaturesSeparator.gone()
        prices?.let {
            if (prices.size > 0)
                binding.pricesFeaturesSeparator.visible()

            with(binding.pricesList) {
                visible()
                layoutManager = LinearLayoutManager(context)
                adapter = PriceAdapter(prices, context)
            }
        }
    }

    private fun prepareProductInfoList(header: String, info: List<Attribute>) {
        binding.productInfoHeader.text = header
        with(binding.productInfoTable) {
            layoutManager = LinearLayoutManager(context)
            // An empty attribute list yields an empty table under an empty header, as used when
            // there are no groups.
            adapter = ProductInfoAdapter(info)
        }

    }

    /**
     * Index 0 is skipped because prepareProductInfoList already shows that group. Groups whose
     * attributes are empty get no view, so three groups with an empty second one add a single
     * view.
     */
    private fun prepareExpandableStorage(attrGroup: List<AttrGroup>) {
        if (attrGroup.size == 1)
            return
        for (i in 1 until attrGroup.size) {
            if (attrGroup[i].attributes.isNotEmpty()) {
                val expandableView = ExpandableView(context, null)
                expandableView.setContent(attrGroup[i].groupName, attrGroup[i].attributes)
                binding.expandableStorage.addView(expandableView)
            }
        }
    }

    /**
     * The gross pack price is split across two text views by passing the same string to the
     * integral and fractional setters. Below that, the layout switches between piece pricing and
     * weight pricing.
     */
    private fun prepareProductPrice(bestPrice: BestPrice, totalPackType: String, packWeight: Double, unitPrice: Price) {
        val brutto = bestPrice.bruttoTotal
        val currency = getString(R.string.with_vat)

        binding.priceBig.setIntegralPartOfDouble(brutto.toString())
        binding.priceSmall.setFractionalPartOfDouble(brutto.toString())

        binding.pricePcs.text = "/$totalPackType"
        binding.vatInfo.text = currency

        // Piece products show "/packType" after the price. The unit-price line is written only
        // when singlePackType is non-empty; otherwise that view keeps its previous text.
        if (packWeight.isLessOrEqualToZero()) {
            binding.weightProductInfo.gone()
            binding.pricePcs.visible()
            if (unitPrice.singlePackType.isNotEmpty()) {
                binding.unitPrice.text = getString(R.string.product_unit_price, unitPrice.singlePackType,
                        unitPrice.brutto, getString(R.string.currency).lowercase(Locale.ROOT), currency)
            }
        } else {
            binding.weightProductInfo.visible()
            binding.pricePcs.gone()
            // For weight products the quantity starts at one pack weight, replacing the "1" set in
            // setupUi.
            binding.quantity.text = AmountWithUnitFormat.getFormatted(packWeight, unitPrice.singlePackType)
            binding.packWeight.text = String.format(getString(R.string.pack_weight_text), packWeight,
                    unitPrice.singlePackType)
            // Formatted with two decimals using the default locale, so the decimal separator
            // follows the device settings.
            binding.pricePerUnitValue.text = String.format("%.2f", unitPrice.bruttoTotal)

        }
    }

    private fun prepareProductImage(images: List<String>, saleUrl: String) {
        if (images.isNotEmpty()) {
            // Only the first image is shown; an empty list falls back to the placeholder drawable.
            Glide.with(this).loadWithHeaders(images.first())
                    .applyPlaceholder()
                    .into(binding.productPhotoArea.productPhoto)
        } else {
            binding.productPhotoArea.productPhoto.setImageResource(R.drawable.ic_photo_placeholder)
        }

        val productSaleBadge = binding.productPhotoArea.productSaleBadge
        if (saleUrl.isEmpty()) {
            productSaleBadge.gone()
        } else {
            productSaleBadge.visible()
            Glide.with(productSaleBadge).loadWithHeaders(saleUrl).into(productSaleBadge)
        }
    }

    /**
     * The big price shows the unit price, and the per-unit field shows the pack price, which is
     * the reverse of what prepareProductPrice wrote.
     */
    private fun prepareUiForPoland(bestPrice: BestPrice, unitPrice: Price) {

        binding.myPriceBadge.text = getString(R.string.price_per_unit)
        binding.pricePerUnitText.text = getString(R.string.price_per_pack)

        binding.priceBig.setIntegralPartOfDouble(unitPrice.bruttoTotal.toString())
        binding.priceSmall.setFractionalPartOfDouble(unitPrice.bruttoTotal.toString())

        binding.pricePerUnitValue.text = String.format("%.2f", bestPrice.bruttoTotal)
    }


    private fun handleError(it: Throwable) {
        // The activity is cast with a plain as, so a host that is not a BaseActivity throws
        // ClassCastException here.
        ErrorHandler().handleError(it, viewModel.checkApiVersion(), activity as BaseActivity,
                disposables = fragmentDisposables)
    }

    private fun scrollToTop() {
        binding.scrollProduct.scrollTo(0, 0)
    }

    private fun setupUi() {
        with(binding) {
            // Piece products start at quantity 1. For weight products prepareProductPrice later
            // replaces this with one pack weight.
            quantity.text = INITIAL_VALUE
            add.setOnClickListener {
                when {
                    isWeightProduct -> incrementByWeightUnit()
                    else -> incrementOnePiece()
                }
            }

            remove.setOnClickListener {
                when {
                    isWeightProduct -> decrementByWeightUnit()
                    else -> decrementOnePiece()
                }
            }

            // Each tap asks for one fresh table-exists value. True only adds the product; false
            // adds it and then opens the slot pickup screen.
            addToCart.setOnClickListener {
                viewModel.observableTableExists.observe(this@ClickAndCollectProductDetailsFragment,
                        object : Observer<Boolean?> {
                            override fun onChanged(t: Boolean?) {
                                t?.let {
                                    if (it) {
                                        isWeightProduct()
                                    } else {
                                        isWeightProduct()
                                        goToSlotPickupPage()
                                    }
                                }
                                viewModel.observableTableExists.removeObserver(this)
                            }
                        })
            }
            addRemoveFromWishListBtn.setOnClickListener {
                // The button's selected state mirrors wishlist membership, set by
                // markAsIsInWishList and markAsIsNotInWishList.
                if (it.isSelected) {
                    removeProductFromWishList()
                } else {
                    addProductToWishList()
                }
            }
        }
    }

    /**
     * Despite its name, this method dispatches the add-to-cart flow based on the isWeightProduct
     * field.
     */
    private fun isWeightProduct() {
        if (isWeightProduct) {
            addWeightProduct()
        } else {
            addProduct()
        }
    }

    private fun goToSlotPickupPage() {
        val clickAndCollectActivity = activity as? ClickAndCollectActivity
        clickAndCollectActivity?.setFragment("ClickAndCollectSlotPickupFragment")
    }


    private fun addWeightProduct() {
        // The limit check gets the numeric value parsed back from the formatted quantity text, and
        // the cart is touched only when the check returns false.
        viewModel.isMaxWeightExceeded(productId = productData.productId,
                quantity = AmountWithUnitFormat.getValue(binding.quantity.text.toString()))
                .subscribe { result ->
                    if (result) {
                        showSnackBar(getString(R.string.click_and_collect_max_product_weight_value,
                                viewModel.getMaxWeight(productData.packWeight), productData.packWeightUm))
                    } else {
                        addWeightProductToCart()
                    }
                }.addTo(fragmentDisposables)
    }

    private fun addWeightProductToCart() {
        viewModel.addProductToCartOrUpdateQuantity(productData,
                AmountWithUnitFormat.getValue(binding.quantity.text.toString()))
        // After adding, the quantity resets to one pack weight, which is the weight minimum.
        binding.quantity.text = AmountWithUnitFormat.getFormatted(productData.packWeight, productData.packWeightUm)

        showSnackBar(getString(R.string.product_added_to_cart))
        VibratorManager.vibrateNeutral(context)

    }

    private fun showSnackBar(message: String) {
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()
    }

    private fun addProduct() {
        viewModel.isMaxQuantityExceeded(productId = productData.productId,
                quantity = binding.quantity.text.toString().toInt())
                .subscribe { result ->
                    if (result) {
                        showSnackBar(getString(R.string.click_and_collect_max_products_quantity,
                                viewModel.getMaxQuantity()))
                    } else {
                        addProductToCart()
                    }
                }.addTo(fragmentDisposables)
    }

    private fun addProductToCart() {
        // The cart call takes a Double for both product kinds, so the piece count is converted.
        viewModel.addProductToCartOrUpdateQuantity(productData, binding.quantity.text.toString().toDouble())
        // After adding, the quantity resets to "1" for the next addition.
        binding.quantity.text = INITIAL_VALUE

        showSnackBar(getString(R.string.product_added_to_cart))
        VibratorManager.vibrateNeutral(context)
    }

    /**
     * For example, quantity 3 with a maximum of 3 gives 4, which is over the limit, so a snackbar
     * appears and the text stays 3. A null maximum means no limit.
     */
    private fun incrementOnePiece() {
        val quantity = binding.quantity.text.toString().toInt()
        val maxQuantity = viewModel.getMaxQuantity()
        val amount = quantity + OFFSET_VALUE

        maxQuantity?.let {
            if (amount <= it) {
                binding.quantity.text = amount.toString()
            } else {
                showSnackBar(getString(R.string.click_and_collect_max_products_quantity, it))
            }
        } ?: run {
            binding.quantity.text = amount.toString()
        }
    }

    /**
     * For example, packWeight 0.5 and a current value of 1.0 give 1.5, which is written back with
     * packWeightUm unless it exceeds the non-null maximum weight.
     */
    private fun incrementByWeightUnit() {

        val quantity = AmountWithUnitFormat.getValue(binding.quantity.text.toString())
        val maxWeight = viewModel.getMaxWeight(productData.packWeight)
        val amount = quantity + productData.packWeight

        maxWeight?.let {
            if (amount <= it)
                binding.quantity.text = AmountWithUnitFormat.getFormatted(amount, productData.packWeightUm)
            else {
                showSnackBar(
                        getString(R.string.click_and_collect_max_product_weight_value,
                                maxWeight,
                                productData.packWeightUm))
            }
        } ?: run {
            binding.quantity.text = AmountWithUnitFormat.getFormatted(amount, productData.packWeightUm)
        }
    }

    /**
     * The count never drops below 1; at 1 the tap does nothing.
     */
    private fun decrementOnePiece() {
        val quantity = binding.quantity.text.toString().toInt()

        if (quantity > INITIAL_VALUE.toInt()) {
            binding.quantity.text = (quantity - OFFSET_VALUE).toString()
        }
    }

    /**
     * The weight never drops below one pack weight. With packWeight 0.5, 1.0 becomes 0.5, and 0.5
     * stays unchanged.
     */
    private fun decrementByWeightUnit() {

        val quantity = AmountWithUnitFormat.getValue(binding.quantity.text.toString())
        val minWeight = productData.packWeight
        if (quantity > minWeight) {
            binding.quantity.text = AmountWithUnitFormat.getFormatted(quantity - minWeight, productData.packWeightUm)
        }
    }

    /**
     * The button state and snackbar change only after the server confirms; on error the state is
     * left as it was.
     */
    private fun addProductToWishList() {
        wishListViewModel.addWishListProduct(productData.productId)
                .subscribeBy(
                        onError = { handleError(it) },
                        onSuccess = {
                            markAsIsInWishList()
                            showSnackBar(getString(R.string.product_added_to_wish_list))
                        }
                ).addTo(fragmentDisposables)
    }

    private fun removeProductFromWishList() {
        wishListViewModel.removeWishListProduct(productData.productId)
                .subscribeBy(
                        onError = { handleError(it) },
                        onSuccess = {
                            markAsIsNotInWishList()
                            showSnackBar(getString(R.string.product_removed_from_wish_list))
                        }
                ).addTo(fragmentDisposables)
    }

    /**
     * The initial heart state comes from the loaded product's isAddedToWishList flag.
     */
    private fun decideAboutHeartIcon() {
        if (productData.isAddedToWishList) markAsIsInWishList()
        else markAsIsNotInWishList()
    }

    private fun markAsIsInWishList() {
        binding.addRemoveFromWishListBtn.apply {
            isSelected = true
            text = getString(R.string.remove_from_wish_list)
        }
    }

    private fun markAsIsNotInWishList() {
        binding.addRemoveFromWishListBtn.apply {
            isSelected = false
            text = getString(R.string.add_to_wish_list)
        }
    }

    private fun showErrorDialog(title: String, message: String) {
        val selgrosDialog = SelgrosDialog()
        // The context is cast to ClickAndCollectActivity, and the dialog's button callback leaves
        // the screen through onBackPressed.
        selgrosDialog.showErrorDialog(context = context as ClickAndCollectActivity,
                title = title,
                message = message) { _, _ ->
            (context as ClickAndCollectActivity).onBackPressed()
        }
    }

    companion object {
        /**
         * INITIAL_VALUE is the piece minimum, used both as the reset value and as the lower bound
         * in decrementOnePiece.
         */
        private const val INITIAL_VALUE = "1"
        private const val NAME_CHARACTER_LIMIT = 70
        private const val OFFSET_VALUE = 1
        private const val ARTICLE_FORMAT = "%s %s"
        private const val PRODUCT_ID_KEY = "productId"
        private const val HALL_NR = "hallNr"

        /**
         * Both arguments may be null. A null or omitted hallNr reads back as an empty string,
         * which selects the live product path.
         */
        fun newInstance(productId: String? = null, hallNr: String? = null): ClickAndCollectProductDetailsFragment {
            val fragment = ClickAndCollectProductDetailsFragment()
            val args = Bundle()
            args.putString(PRODUCT_ID_KEY, productId)
            args.putString(HALL_NR, hallNr)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the binding here means any later access through binding throws.
        _binding = null
    }
}
