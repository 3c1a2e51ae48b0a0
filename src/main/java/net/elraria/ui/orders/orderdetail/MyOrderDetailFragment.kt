/*
 * Shows one order's details and lets the user put its products back into the cart. The order id
 * goes from newInstance into the fragment arguments, and fetchOrderDetail reads it there on view
 * creation and on restore. A successful load reaches propagateData, which fills the bound views
 * and builds the product list adapter. The add-all button loads product availability for the same
 * id and runs each product through a weight or count limit check before adding it, then vibrates
 * and opens the pickup slot screen. All subscriptions go into fragmentDisposables.
 */
package net.elraria.ui.orders.orderdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentMyOrderDetailBinding
import net.elraria.extensions.gone
import net.elraria.extensions.isPositive
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectProductData
import net.elraria.models.dto.orders.orderdetail.OrderDetailData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.error.ErrorHandler
import net.elraria.utils.Constants.AmountFormat
import net.elraria.utils.Constants.DateConstants.formatDate
import net.elraria.utils.VibratorManager
import org.koin.androidx.viewmodel.ext.android.viewModel

class MyOrderDetailFragment : BaseFragment() {
    private var _binding: FragmentMyOrderDetailBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding, so only touch it
     * while the view exists.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModel<MyOrderDetailViewModel>()
    /**
     * Assigned only in propagateData, so reading it before a successful fetch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var orderData: OrderDetailData
    /**
     * Rebuilt on every successful fetch, so a refetch replaces the list instead of appending to
     * it.
     */
    private lateinit var myOrderDetailAdapter: MyOrderDetailAdapter
    /**
     * Overwritten for each product in addAllProducts, so afterwards it holds only the last
     * product's value.
     */
    private var isWeightProduct = false
    override fun shouldBeRemovedOnBackPress() = true

    companion object {
        private const val ORDER_ID_KEY = "orderId"

        /**
         * A null orderId is stored as null; both readers turn it into an empty string, which is
         * then sent to the view model.
         */
        fun newInstance(orderId: String? = null) = MyOrderDetailFragment().apply {
            arguments = Bundle().apply {
                putString(ORDER_ID_KEY, orderId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentMyOrderDetailBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        fetchOrderDetail()
    }

    /**
     * Repeats the onViewCreated load: the progress bar shows again and the views are refilled on
     * success.
     */
    override fun onRestored() {
        fetchOrderDetail()
    }

    private fun fetchOrderDetail() {
        // Shown before the request; both propagateData and onErrorFetchData hide it again.
        binding.progressBar.visible()

        // The default covers a missing key or a null value, and the elvis covers missing
        // arguments, so the id is never null.
        val orderId = arguments?.getString(ORDER_ID_KEY, "") ?: ""

        viewModel.fetchOrderDetails(orderId).subscribeBy(
            onError = { onErrorFetchData(it) },
            onSuccess = { propagateData(it.data) }
        ).addTo(fragmentDisposables)
    }

    private fun onErrorFetchData(it: Throwable) {
        binding.progressBar.gone()
        // Also used by the add-all path, so availability failures get the same handling; the cast
        // requires an attached BaseActivity host and throws otherwise.
        val errorHandler: ErrorHandler = ErrorHandler()
        val versionObservable = viewModel.checkApiVersion()
        errorHandler.handleError(it, versionObservable, activity as BaseActivity, false, fragmentDisposables)
    }

    private fun propagateData(data: OrderDetailData) {
        orderData = data

        with(binding) {
            progressBar.gone()
            orderDetails.visible()
            // An id of 123 becomes "#123" inside the resource string.
            orderId.text =
                getString(R.string.click_and_collect_my_orders_order_id, "#" + orderData.id)

            // Without a payment id, the Romanian locale shows a placeholder instead of hiding the field
            if(orderData.paymentId == 0) {
                if(viewModel.getLanguageCode() == "ro") {
                    paymentsId.text = getString(R.string.my_order_detail_payment_id, "-")
                } else {
                    paymentsId.gone()
                }
            } else {
                paymentsId.visible()
                paymentsId.text = getString(R.string.my_order_detail_payment_id,
                    "#" + orderData.paymentId)
            }

            // createdAt is formatted twice with different pattern pairs: the title uses a
            // date-only pair with a weekday, and ordered below uses a pair with the time.
            title.text = getString(
                R.string.click_and_collect_my_orders_order_date,
                setFirstLetterToUpperCaseIfRomania(
                    formatDate(
                        orderData.createdAt,
                        "yyyy-MM-dd",
                        "EEE, dd.MM.yyyy"
                    )
                )
            )
            // The same gross total also fills bruttoTotal2 at the bottom of the page.
            bruttoPrice.text = getString(
                R.string.my_order_detail_price,
                AmountFormat.getFormatted(orderData.bruttoTotal)
            )
            ordered.text =
                formatDate(
                    orderData.createdAt,
                    "yyyy-MM-dd HH:mm",
                    "dd.MM.yyyy, HH:mm"
                )
            val paymentAt = orderData.paymentAt
            // An empty paymentAt hides both the label and the value. Otherwise both are made
            // visible again, because an earlier fetch may have hidden them.
            if (paymentAt == "") {
                paidTitle.gone()
                paid.gone()
            } else {
                paidTitle.visible()
                paid.visible()
                paid.text =
                    formatDate(
                        paymentAt,
                        "yyyy-MM-dd HH:mm",
                        "dd.MM.yy HH:mm"
                    )
            }
            // Binds the Glide load to the fragment's view, and skips the load if the view is
            // already gone.
            view?.run {
                Glide.with(this).loadWithHeaders(orderData.statusUrl).into(statusImage)
            }
            orderStatus.text = orderData.status
            hallName.text = getString(R.string.my_order_detail_hall, orderData.hall.name)
            pickupDate.text = getString(
                R.string.click_and_collect_order_detail_slot,
                setFirstLetterToUpperCaseIfRomania(
                    formatDate(
                        orderData.slot.date,
                        "yyyy-MM-dd",
                        "EEE dd.MM"
                    )
                ),
                orderData.slot.timeFrom, orderData.slot.timeTo
            )

            // VAT selection is always true here; hallNr is captured by the click lambda so a
            // product card opens for this order's hall.
            setAdapter(orderData.products, true, orderData.hall.hallNr)
            // Must run after setAdapter, since it reads the adapter that setAdapter has just
            // assigned.
            setRecyclerView(myOrderDetailAdapter)

            packCostTv.text = getString(
                R.string.my_order_detail_pack_cost,
                AmountFormat.getFormatted(orderData.packCost)
            )

            bruttoTotal2.text = getString(
                R.string.my_order_detail_price,
                AmountFormat.getFormatted(orderData.bruttoTotal)
            )
        }
    }

    /**
     * For "ro" only the first character is uppercased, for example "joi" becomes "Joi". The input
     * must be non-empty, because substring(0, 1) throws on an empty string.
     */
    private fun setFirstLetterToUpperCaseIfRomania(date: String): String {
        return if (viewModel.getLanguageCode() == "ro")
            date.substring(0, 1).uppercase() + date.substring(1)
        else date
    }

    private fun setAdapter(orderProduct: List<ClickAndCollectProductData>, userVatSelection: Boolean, hallNr: Int) {
        // The clicked value is passed on as a string. The safe cast means clicks do nothing when
        // the host isn't a ClickAndCollectActivity.
        myOrderDetailAdapter = MyOrderDetailAdapter(orderProduct, userVatSelection) {
            val cartActivity = activity as? ClickAndCollectActivity
            cartActivity?.setFragmentWithData(
                "ClickAndCollectProductCardFragment",
                it.toString(),
                hallNr.toString()
            )
        }

    }

    private fun setRecyclerView(adapter: RecyclerView.Adapter<*>) {
        // Looks the list up through the view instead of the binding; view!! throws if this runs
        // when no view exists.
        view!!.findViewById<RecyclerView>(R.id.products_list_rv).run {
            // Tells RecyclerView that its size may change with the adapter's contents.
            setHasFixedSize(false)
            this.adapter = adapter
        }
    }

    private fun setupUi() {
        // Re-reads the order id with the same fallback as fetchOrderDetail.
        binding.addAllToCartBtn.setOnClickListener {
            val orderId = arguments?.getString(ORDER_ID_KEY, "") ?: ""

            // Available products are added with available true, then inaccessible ones with false.
            // Vibration and navigation run as soon as these calls have started their per-product
            // checks.
            viewModel.fetchAvailabilityOrderListProduct(orderId).subscribeBy(
                onError = { onErrorFetchData(it) },
                onSuccess = {
                    addAllProducts(it.data.products, true)
                    addAllProducts(it.data.inaccessible, false)
                    VibratorManager.vibrateNeutral(context)
                    goToSlotPickupPage()
                }
            ).addTo(fragmentDisposables)
        }
    }

    private fun addAllProducts(products: List<ClickAndCollectProductData>, available: Boolean) {
        // With packWeight 0.5 and quantity 3, the weight path checks and adds 1.5. With packWeight
        // 0, the count path adds 3 as 3.0.
        products.forEach{
            // Products with a positive pack weight are added by weight
            isWeightProduct = it.packWeight.isPositive()
            if(isWeightProduct) {
                addWeightProduct(it, available)
            } else {
                addProduct(it, available)
            }
        }
    }

    private fun addWeightProduct(productData: ClickAndCollectProductData, available: Boolean) {
        // The limit is checked against the total weight, quantity times packWeight.
        val idAndMaxQuantityExceededMap = viewModel.isMaxWeightExceeded(productData.productId,
            productData.quantity * productData.packWeight)

        // The product is added only when false is emitted; a true result skips it with no message.
        idAndMaxQuantityExceededMap.subscribe {
            if (!it) {
                addWeightProductToCart(productData, available)
            }
        }.addTo(fragmentDisposables)
    }

    private fun addWeightProductToCart(productData: ClickAndCollectProductData, available: Boolean) {
        viewModel.addProductToCartOrUpdateQuantity(
            productData,
            productData.quantity * productData.packWeight, available
        )
    }

    private fun addProduct(productData: ClickAndCollectProductData, available: Boolean) {
        // Unlike the weight path, the count limit is checked against the raw quantity.
        val idAndMaxQuantityExceededMap = viewModel.isMaxQuantityExceeded(productData.productId, productData.quantity)

        idAndMaxQuantityExceededMap.subscribe {
            if (!it) {
                addProductToCart(productData, available)
            }
        }.addTo(fragmentDisposables)
    }

    private fun addProductToCart(productData: ClickAndCollectProductData, available: Boolean) {
        // The quantity is converted to Double so that count and weight products share one view
        // model call.
        viewModel.addProductToCartOrUpdateQuantity(
            productData,
            productData.quantity.toDouble(), available
        )
    }

    private fun goToSlotPickupPage() {
        // Does nothing unless the host is a ClickAndCollectActivity.
        val cartActivity = activity as? ClickAndCollectActivity
        cartActivity?.setFragment(
            "ClickAndCollectSlotPickupFragment",
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, because the fragment instance can outlive its view.
        _binding = null
    }
}
