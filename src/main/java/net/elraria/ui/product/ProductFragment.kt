/*
 * Shows one product's detail screen: name, photo, energy label, prices, feature icons, attribute
 * tables and a rich-content web view. On view creation or restore, the fragment observes the view
 * model's product details for the current productId, stores each non-null product in data and
 * renders it through setupUI. The price parts wait for the first value of the user stream, whose
 * showVat flag picks gross or net amounts, and that observer then removes itself. setProductId
 * must run before the view is created or restored, because checkProductData reads productId at
 * that point. The binding exists from onCreateView until onDestroy.
 */
package net.elraria.ui.product

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import net.elraria.FragmentSetter
import net.elraria.R
import net.elraria.databinding.FragmentProductBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.getDistinct
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.setFractionalPartOfDouble
import net.elraria.extensions.setIntegralPartOfDouble
import net.elraria.extensions.setTextWithLimit
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.product.AttrGroup
import net.elraria.models.dto.product.Attribute
import net.elraria.models.dto.product.MarketingSign
import net.elraria.models.dto.product.Price
import net.elraria.models.entities.DisplayedProductEntity
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.product.adapters.PriceAdapter
import net.elraria.utils.fcm.Analytics
import net.elraria.views.ExpandableView
import net.elraria.views.adapters.ProductInfoAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the product buttons callback through addCompareCode, which forwards the current
 * productId to the view model.
 */
class ProductFragment : BaseFragment(), ProductButtons.ProductButtonsCallback {

    private val viewModel: ProductViewModel by viewModel()
    private var _binding: FragmentProductBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroy has cleared the
     * backing field.
     */
    private val binding get() = _binding!!
    /**
     * Exposed as a plain field. setupUI calls toInt on it, so it must hold digits by the time a
     * product and user arrive.
     */
    @JvmField
    var productId = ""
    private var promo = ""
    var id: String? = null
    /**
     * Assigned only in handleProductUpdate. setupEnergyLabel, setEnergyLabelDetailsFragment and
     * preparePricesList read it, so they may run only after a product has been emitted.
     */
    lateinit var data: DisplayedProductEntity
    private lateinit var featuresList: List<ImageView>
    /**
     * Holds the current subscription so that checkProductData can detach it before subscribing
     * again.
     */
    private var productDetails: LiveData<*>? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Blanks text, photo, info table and expandable groups before the new product arrives, so
        // an earlier product's values are not shown meanwhile.
        clearData()
        showBackButton()
        with(binding) {
            // The order matters: prepareMarketingSigns puts feature i into the view at index i, so
            // at most five icons can show.
            featuresList = listOf(
                firstFeature.root,
                secondFeature.root,
                thirdFeature.root,
                fourthFeature.root,
                fifthFeature.root
            )
        }
        (activity as? BaseActivity)?.hideNotificationIcon()
        checkProductData()
        sendPromoProductEvent()
    }

    private fun clearData() {
        with(binding) {
            listOf(
                productName,
                priceBig,
                priceSmall,
                pricePcs,
                vatInfo,
                saveInfo,
                percentSavings,
                articleNumber
            ).map {
                it.text = ""
            }
            productPhotoArea.productPhoto.setImageResource(R.drawable.ic_photo_placeholder)
            // An empty name and list leave the info header and table empty.
            prepareProductInfoList("", mutableListOf())
            expandableStorage.removeAllViews()
        }
    }

    /**
     * Unlike onViewCreated, this does not call clearData, so the previous values stay visible
     * until the new emission replaces them.
     */
    override fun onRestored() {
        showBackButton()
        checkProductData()
        scrollToTop()
        sendPromoProductEvent()
        (activity as? BaseActivity)?.hideNotificationIcon()
    }

    private fun sendPromoProductEvent() {
        val observableCardNr = viewModel.observableCardNr
        // The observer removes itself on its first call. Each call of this method therefore sends
        // at most one event, and a null card number sends nothing but still ends the observation.
        observableCardNr.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                value?.let {
                    Analytics.sendPromoProductEvent(activity, it as String, productId)
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    override fun onHidden() {
        // Closes the button menu whenever the fragment is hidden.
        binding.productButtons.closeMenu()
    }

    override fun fragmentSetter(): FragmentSetter = fragmentSetter

    override fun addCompareCode() {
        viewModel.addCompareCode(productId)
    }

    fun setProductId(productId: String, promo: String = "") {
        this.promo = promo
        this.productId = productId
    }

    private fun scrollToTop() {
        binding.scrollProduct.scrollTo(0, 0)
    }

    private fun checkProductData() {
        // Without this, every restore would add another observer to an older details stream, and
        // each one would re-render the screen.
        productDetails?.removeObservers(this)
        val details = viewModel.getProductDetails(productId).getDistinct()
        productDetails = details
        details.observe(this) {
            // Null emissions are ignored, so data and the UI keep the previous product.
            it?.let { product -> handleProductUpdate(product) }
        }
    }

    private fun handleProductUpdate(product: DisplayedProductEntity) {
        data = product
        setupUI()
    }

    private fun setupUI() = with(binding) {
        // The product shown now is kept for the user observer below
        val data = this@ProductFragment.data
        productName.apply {
            // The name is upper-cased for every language code except "de".
            isAllCaps = viewModel.getLanguageCode() != "de"
            setTextWithLimit(data.name, NAME_CHARACTER_LIMIT )
        }
        setupEnergyLabel()

        prepareProductImage(data.images, data.marketingSignUrl)
        val observableUser = viewModel.observableUser
        // A new one-shot observer is added on every setupUI call. Everything below runs once per
        // product emission, on the first user value.
        observableUser.observe(this@ProductFragment, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                (value as UserEntity?)?.let { user ->
                    val priceBrutto = if (user.showVat) data.bestPrice.brutto
                    else data.bestPrice.netto
                    val omnibusBrutto = if (user.showVat) data.omnibusPrice.brutto
                    else data.omnibusPrice.netto
                    val vat = if (user.showVat) getString(R.string.with_vat)
                    else getString(R.string.without_vat)
                    val priceUnitNetto = if (user.showVat) data.unitPrice.brutto else data.unitPrice.netto

                    // Both halves come from the same string, so the large and small price parts
                    // always describe one amount.
                    priceBig.setIntegralPartOfDouble(priceBrutto.toString())
                    priceSmall.setFractionalPartOfDouble(priceBrutto.toString())
                    pricePcs.text = "/"+ data.packType
                    vatInfo.text = vat
                    saveInfo.text = this@ProductFragment.data.bestPrice.stopTitle
                    percentSavings.text = viewModel.preparePercentageSavingsLabel(data.bestPrice)

                    // The resource is chosen by whether the best price's single pack type is "kg";
                    // any other value uses the per-piece text.
                    omnibusPrice.text =
                        getString(
                            if (data.bestPrice.singlePackType == "kg")
                                R.string.product_omnibus_price_info_per_kg
                            else R.string.product_omnibus_price_info_per_piece,
                            omnibusBrutto,
                            getString(R.string.currency).lowercase(),
                            vat,
                            data.bestPrice.singlePackType
                        )

                    // ARTICLE_FORMAT joins the label and productId with one space.
                    articleNumber.text = String.format(
                        ARTICLE_FORMAT,
                        getString(R.string.article_number),
                        productId
                    )
                    descriptionContent.textFromHTML(data.description, R.string.missing_description)
                    prepareMarketingSigns(data.features)
                    // Cleared before rebuilding so that a repeated render does not append
                    // duplicate expandable groups.
                    expandableStorage.removeAllViews()
                    if (data.attrGroups.isNotEmpty()) {
                        // The first attribute group fills the main table, and
                        // prepareExpandableStorage adds the remaining groups.
                        prepareProductInfoList(data.attrGroups[0].groupName, data.attrGroups[0].attributes)
                        prepareExpandableStorage(data.attrGroups)
                    } else {
                        prepareProductInfoList("", mutableListOf())
                        expandableStorage.removeAllViews()
                    }

                    richContent.settings.javaScriptEnabled = true
                    richContent.loadUrl(
                        viewModel.prepareRichContentUrl(
                            richContent.context,
                            productId.toInt()
                        ),
                        viewModel.prepareRichContentHeaders(user.hallNr ?: -1, user.sessionId)
                    )
                    // Single-button mode applies when the previous fragment was the promotions
                    // list or the searched-products list.
                    productButtons.init(this@ProductFragment, isSingleProductButton())
                    this@ProductFragment.binding.omnibusPrice.gone()

                    // An excluded marketing sign replaces all price parts with the special info.
                    // priceFeatures becomes invisible, so it keeps its space, while the list and
                    // unit price become gone.
                    if (data.marketingSign == MarketingSign.EXCLUDED.value) {
                        priceFeatures.invisible()
                        pricesList.gone()
                        unitPrice.gone()
                        specialProductInfo.visible()
                    } else {
                        specialProductInfo.gone()
                        priceFeatures.visible()
                        preparePricesList(data.prices, user.showVat)
                        // The unit price shows only when its single pack type is non-empty, using
                        // the same VAT choice as the main price.
                        if (data.unitPrice.singlePackType.isNotEmpty()){
                            unitPrice.visible()
                            unitPrice.text = getString(
                                R.string.product_unit_price,
                                data.unitPrice.singlePackType,
                                priceUnitNetto,
                                getString(R.string.currency).lowercase(),
                                vat
                            )
                        } else unitPrice.gone()
                    }

                }
                // Removal happens even when the value is null. In that case nothing above is
                // rendered and later user values are not observed.
                observableUser.removeObserver(this)
            }
        })
    }

    private fun setupEnergyLabel() = with(binding) {
        // Without an energy class the whole group is hidden and no click handler is set.
        if (data.energyClass.isNotEmpty()) {
            energyLabelGroup.visible()
            Glide.with(this@ProductFragment)
                .loadWithHeaders(data.energyClass.labelLink)
                .applyPlaceholder()
                .into(energyLabelImage)
            energyLabelGroup.setOnClickListener {
                setEnergyLabelDetailsFragment()
            }
        } else {
            energyLabelGroup.gone()
        }
    }

    private fun setEnergyLabelDetailsFragment() {
        val data = this.data
        // Opens the details fragment by name, passing the energy class link under
        // ENERGY_CLASS_LINK_KEY.
        fragmentSetter.setFragmentWithData(
            "EnergyLabelDetailsFragment",
            Bundle().apply {
                putString(
                    "ENERGY_CLASS_LINK_KEY",
                    data.energyClass.energyClassLink
                )
            }
        )
    }

    fun isSingleProductButton(): Boolean {
        val fragment = fragmentSetter.checkLastFragment()
        return fragment == "PromotionsListFragment" ||
                fragment == "ProductSearchedListFragment"
    }

    private fun prepareProductImage(images: List<String>, saleUrl: String) {
        binding.productPhotoArea.apply {
            // Only the first image is shown, and an empty list falls back to the placeholder.
            if (images.isNotEmpty()) {
                Glide.with(this@ProductFragment)
                    .loadWithHeaders(images.first())
                    .applyPlaceholder()
                    .into(productPhoto)
            } else {
                productPhoto.setImageResource(R.drawable.ic_photo_placeholder)
            }
        }
        binding.productPhotoArea.productSaleBadge.apply {
            // An empty sale URL hides the badge; otherwise the badge is shown and loaded.
            if (saleUrl.isEmpty()) {
                this.gone()
            } else {
                this@apply.visible()
                Glide.with(this@apply)
                    .loadWithHeaders(saleUrl)
                    .into(this@apply)
            }
        }
    }

    fun prepareMarketingSigns(features: List<String>) {
        with(binding) {
            if (features.isEmpty()) {
                featuresIconsLayout.gone()
                featuresIconsSeparator.gone()
                return
            }
            featuresIconsLayout.visible()
            featuresIconsSeparator.visible()
            // With no context attached, the icon layout is made visible but no icons are loaded or
            // cleared.
            context?.let { ctx ->
                featuresList.forEachIndexed { index, imageView ->
                    if (index > features.lastIndex) {
                        Glide.with(ctx).clear(imageView)
                    } else {
                        Glide.with(ctx)
                            .loadWithHeaders(features[index])
                            .into(imageView)
                    }
                }
            }
        }
    }

    fun preparePricesList(prices: List<Price>?, showVat: Boolean) {
        with(binding) {
            prices?.let {
                // With more than one price, the savings label and percentage always show. With one
                // price or none, they show only when the best price's discount is above 0.0. A
                // null list changes nothing.
                if (it.size > 1) {
                    percentSavings.visible()
                    saveLabel.visible()
                    pricesList.apply {
                        visible()
                        layoutManager = LinearLayoutManager(context)
                        adapter = PriceAdapter(prices, showVat, context)
                    }
                } else {
                    pricesList.apply {
                        visible()
                        layoutManager = LinearLayoutManager(context)
                        adapter = PriceAdapter(prices, showVat, context)
                    }
                    val hasDiscount = data.bestPrice.discount > 0.0
                    percentSavings.visibleOrGone(hasDiscount)
                    saveLabel.visibleOrGone(hasDiscount)
                }
            }
        }
    }

    fun prepareProductInfoList(name: String, info: List<Attribute>) {
        with(binding) {
            productInfoHeader.text = name
            productInfoTable.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = ProductInfoAdapter(info)
            }
        }
    }

    fun prepareExpandableStorage(attrGroup: List<AttrGroup>) {
        // A single group was already shown in the main table. For an empty list, 1 until 0 is an
        // empty range, so nothing happens.
        if(attrGroup.size == 1) return
        (1 until attrGroup.size).forEach {
            // Groups without attributes are skipped. With three groups, indices 1 and 2 are
            // checked, and each non-empty one becomes an ExpandableView.
            if(attrGroup[it].attributes.isNotEmpty()){
                ExpandableView(context, null).apply {
                    setContent(attrGroup[it].groupName,attrGroup[it].attributes)
                    binding.expandableStorage.addView(this)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Any binding access after this point throws.
        _binding = null
    }

    companion object {
        private const val NAME_CHARACTER_LIMIT = 70
        private const val ARTICLE_FORMAT = "%s %s"
        /**
         * Takes no arguments; the product is supplied afterwards through setProductId.
         */
        fun newInstance() = ProductFragment()

    }
}
