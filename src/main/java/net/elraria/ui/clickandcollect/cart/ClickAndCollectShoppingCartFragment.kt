/*
 * Shows the click-and-collect shopping cart: the product list, the hall name, the product count,
 * an estimated total that includes the packing cost when packing is on, and notes about
 * unavailable products. onActivityCreated calls setupUi, which sets up the adapter and swipe
 * handling, the button listeners, and the LiveData observers from the view model. Several steps
 * need only the current value of a LiveData, so they register an observer that removes itself in
 * its first onChanged. Adapter callbacks send quantity changes and removals to the view model.
 * Navigation happens by passing fragment name strings to fragmentSetter or to
 * ClickAndCollectActivity.
 */
package net.elraria.ui.clickandcollect.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import net.elraria.R
import net.elraria.databinding.FragmentClickAndCollectShoppingCartBinding
import net.elraria.extensions.ellipsize
import net.elraria.extensions.getDistinct
import net.elraria.extensions.gone
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Passes itself to the adapter as its product listener and to RecyclerItemTouchHelper as its swipe
 * listener, so adapter and swipe events come back to these overrides.
 */
class ClickAndCollectShoppingCartFragment : BaseFragment(),
    ClickAndCollectShoppingCartAdapter.ProductClickListener,
    RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws because of the !! below.
     */
    private var _binding: FragmentClickAndCollectShoppingCartBinding? = null
    val binding get() = _binding!!

    /**
     * Holds the last undo snackbar so that onDestroyView can dismiss it.
     */
    private var removedProductSnackbar: Snackbar? = null

    internal val viewModel by viewModel<ClickAndCollectShoppingCartViewModel>()
    /**
     * Lazy, so viewModel.maxQuantity and languageCode are first read when setupAdapter attaches
     * the adapter, after the view exists.
     */
    private val shoppingAdapter by lazy {
        ClickAndCollectShoppingCartAdapter(
            listener = this,
            maxQuantityPerProduct = viewModel.maxQuantity,
            languageCode = viewModel.languageCode
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentClickAndCollectShoppingCartBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupUi needs the inflated view, because setupPackingCheckbox and the snackbar handlers call
     * requireView().
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupUi()
    }

    private fun setupUi() {
        setupAdapter()
        setListeners()

        // Observed with viewLifecycleOwner, so these observers stop when the view is destroyed.
        // For an empty list, the count and total are reset here: size 0 gives the zero plural, and
        // the amount shows 0.0.
        viewModel.observableProducts.getDistinct().observe(viewLifecycleOwner) { results ->
            if (results != null) {
                shoppingAdapter.updateData(results.toMutableList())
                if (results.isEmpty()) {
                    binding.shoppingCartProductsQuantity.text = resources.getQuantityString(
                        R.plurals.click_and_collect_shopping_cart_products_quantity,
                        results.size,
                        results.size
                    )
                    binding.estimatedAmount.text = resources.getString(
                        R.string.click_and_collect_shopping_cart_total_price,
                        0.0,
                        getString(R.string.currency)
                    )
                }
            }
        }

        // Only the hall name is shown from the cart details; the slot fields are read on demand by
        // the button listeners.
        viewModel.observableCartDetails.getDistinct().observe(viewLifecycleOwner) {
            if (it != null) {
                binding.shoppingCartHall.text =
                    getString(R.string.click_and_collect_shopping_cart_hall, it.hallName)
            }
        }

        // The count comes from observableAllProducts, not from the list shown above, so it can
        // include products that observableProducts leaves out.
        viewModel.observableAllProducts.getDistinct().observe(viewLifecycleOwner) { products ->
            if (products != null) {
                binding.shoppingCartProductsQuantity.text = resources.getQuantityString(
                    R.plurals.click_and_collect_shopping_cart_products_quantity,
                    products.size,
                    products.size
                )
            }
        }

        // The info icon and note are shown only when at least one product is unavailable; a count
        // of 0 hides them.
        viewModel.observableCountUnavailableProducts.getDistinct().observe(viewLifecycleOwner) {
            if (it != null) {
                if (it > 0) {
                    binding.icInfoTip.visible()
                    binding.noteTip.visible()
                } else {
                    binding.icInfoTip.gone()
                    binding.noteTip.gone()
                }
            }
        }

        // When the price changes, the packing flag is read once and combined with the price. This
        // observer is tied to the fragment (this), not the view lifecycle, and it removes itself
        // on its first callback even when packing is null. Example: price 50.0, packing true,
        // packingCost 2.5 gives 52.5 shown.
        viewModel.observableTotalPrice.getDistinct().observe(viewLifecycleOwner) { price ->
            if (price != null) {
                val observablePacking = viewModel.observablePacking
                // read the packing state once and remove the observer afterwards
                observablePacking.observe(this, object : Observer<Boolean?> {
                    override fun onChanged(packing: Boolean?) {
                        if (packing != null) {
                            // packing cost is added to the total when packing is selected
                            var productsTotalPrice = price
                            if (packing) {
                                // A null packingCost leaves the total unchanged even with packing
                                // on.
                                viewModel.packingCost?.let { productsTotalPrice += it }
                            }
                            binding.estimatedAmount.text = resources.getString(
                                R.string.click_and_collect_shopping_cart_total_price,
                                productsTotalPrice,
                                getString(R.string.currency)
                            )
                        }
                        observablePacking.removeObserver(this)
                    }
                })
            }
        }

        // This mirrors the price observer. Whichever of the two values changes, the other is read
        // once, so the displayed amount always combines both. It also keeps the checkbox in step
        // with the stored packing state.
        viewModel.observablePacking.getDistinct().observe(viewLifecycleOwner) { packing ->
            if (packing != null) {
                binding.shoppingCheckbox.isChecked = packing
                val observableTotalPrice = viewModel.observableTotalPrice
                // read the total price once and remove the observer afterwards
                observableTotalPrice.observe(this, object : Observer<Double?> {
                    override fun onChanged(price: Double?) {
                        if (price != null) {
                            var productsTotalPrice = price
                            if (packing) {
                                viewModel.packingCost?.let { productsTotalPrice += it }
                            }
                            binding.estimatedAmount.text = resources.getString(
                                R.string.click_and_collect_shopping_cart_total_price,
                                productsTotalPrice,
                                getString(R.string.currency)
                            )
                        }
                        observableTotalPrice.removeObserver(this)
                    }
                })
            }
        }

        // Runs after the observers are registered, so the checkbox listener is in place once the
        // packing value is dispatched and the checkbox is updated.
        setupPackingCheckbox()

        // The packing-cost label is filled only when the view model has a cost; otherwise it keeps
        // its layout text.
        viewModel.packingCost?.let {
            binding.packingCost.text =
                resources.getString(
                    R.string.click_and_collect_shopping_cart_packing_cost,
                    it,
                    getString(R.string.currency)
                )
        }

        // The second note is only ever made visible here, for the "pl" language code.
        if (viewModel.languageCode == "pl") {
            binding.icInfoSecondPlOnly.visible()
            binding.noteSecondPlOnly.visible()
        }
    }

    /**
     * For "pl", the user cannot choose packing: the checkbox is hidden and updatePacking(true) is
     * called, so the total always includes packing. For other languages, the checkbox drives
     * updatePacking, and the cost info text is hidden.
     */
    private fun setupPackingCheckbox() {
        if (viewModel.languageCode.equals("pl")) {
            binding.shoppingCheckbox.gone()
            binding.shoppingCostInfo.visible()
            viewModel.updatePacking(true)
        } else {
            binding.shoppingCheckbox.visible()
            binding.shoppingCheckbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.updatePacking(isChecked)
            }
            val shoppingCostInfo = requireView().findViewById<TextView>(R.id.shopping_cost_info)
            shoppingCostInfo.gone()
        }
    }

    /**
     * The snackbar is anchored on the ScrollView with id root_layout, looked up by id rather than
     * through binding.
     */
    override fun onMaxQuantityPerProductExceeded(maxQuantityPerProduct: Int) {
        val rootLayout = requireView().findViewById<ScrollView>(R.id.root_layout)
        Snackbar.make(
            rootLayout,
            getString(
                R.string.click_and_collect_max_products_quantity,
                maxQuantityPerProduct
            ),
            BaseTransientBottomBar.LENGTH_SHORT
        ).show()
    }

    /**
     * Called for weight-based products, with the maximum weight and its unit filled into the
     * message.
     */
    override fun onMaxQuantityPerWeightProductExceeded(
        maxWeight: Double,
        unitMeter: String
    ) {
        Snackbar.make(
            binding.root,
            getString(
                R.string.click_and_collect_max_product_weight_value,
                maxWeight,
                unitMeter
            ),
            BaseTransientBottomBar.LENGTH_SHORT
        ).show()
    }

    /**
     * The quantity is a Double, so weight products can carry fractional amounts; the list position
     * is passed through unchanged.
     */
    override fun onUpdateQuantity(position: Int, quantity: Double) {
        viewModel.updateQuantity(position, quantity)
    }

    /**
     * The product is deleted by productId first; the snackbar then offers to restore the same
     * entity.
     */
    override fun onRemoveWholeProductItem(deletedItem: CartProductEntity) {
        viewModel.deleteProduct(deletedItem.productId)
        showRemovedProductSnackbar(deletedItem)
    }

    /**
     * Opens the product card, passing the list position as string data. Nothing happens if the
     * host is not a ClickAndCollectActivity.
     */
    override fun onProductClicked(position: Int) {
        (activity as? ClickAndCollectActivity)?.let { clickAndCollectActivity ->
            clickAndCollectActivity.setFragmentWithDataAndPopIfAlreadyExist(
                "ClickAndCollectProductCardFragment",
                position.toString()
            )
        }
    }

    private fun setListeners() {
        // Reads the cart details once, with the observer tied to the activity's lifecycle. A
        // slotId of -1 sends the user to slot pickup; any other slot goes back to the products
        // offer.
        binding.continueShopping.setOnClickListener {
            (activity as? ClickAndCollectActivity)?.let { clickAndCollectActivity ->
                val observableCartDetails = viewModel.observableCartDetails
                observableCartDetails.observe(clickAndCollectActivity, object : Observer<CartDetailsEntity?> {
                    override fun onChanged(cartDetails: CartDetailsEntity?) {
                        if (cartDetails != null) {
                            clickAndCollectActivity.setFragmentOrClearBackStackUntilFragment(
                                if (cartDetails.slotId != -1L) {
                                    "ClickAndCollectProductsOfferFragment"
                                } else {
                                    "ClickAndCollectSlotPickupFragment"
                                }
                            )
                        }
                        observableCartDetails.removeObserver(this)
                    }
                })
            }
        }

        // A slot counts as picked only if slotDay and slotHours are both non-blank and slotId is
        // not -1. Otherwise the dialog is shown instead of validation. A null value just removes
        // the observer, and nothing happens.
        binding.proceedToOrder.setOnClickListener {
            val observableCartDetails = viewModel.observableCartDetails
            observableCartDetails.observe(this, object : Observer<CartDetailsEntity?> {
                override fun onChanged(cartDetail: CartDetailsEntity?) {
                    if (cartDetail != null) {
                        if (cartDetail.slotDay.isBlank() ||
                            cartDetail.slotHours.isBlank() ||
                            cartDetail.slotId == -1L
                        )
                            showNoPickedSlotDialog()
                        else
                            validateAndProceed()
                    }
                    observableCartDetails.removeObserver(this)
                }
            })
        }
    }

    /**
     * "Yes" goes to slot pickup and "no" only closes the dialog; either way the user stays in the
     * cart until a choice is made.
     */
    internal fun showNoPickedSlotDialog() {
        val dialog = MaterialAlertDialogBuilder(
            requireContext(),
            R.style.AlertDialogWithTitleStyle
        )
        dialog.setTitle(R.string.order_date_has_not_been_selected)
        dialog.setMessage(R.string.back_to_slot_pickup)
        dialog.setNegativeButton(R.string.no) { pDialog, _ ->
            pDialog.dismiss()
        }
        dialog.setPositiveButton(R.string.yes) { pDialog, _ ->
            fragmentSetter.setFragment("ClickAndCollectSlotPickupFragment")
            pDialog.dismiss()
        }
        dialog.show()
    }

    /**
     * Validates the raw observableTotalPrice, which does not include the packing cost added on
     * screen. On success it reads the unavailable count once: a count above 0 goes to the warning
     * screen, and 0 goes to the order details. A min or max failure shows the limit returned by
     * the view model with the currency.
     */
    internal fun validateAndProceed() {
        val observableTotalPrice = viewModel.observableTotalPrice
        observableTotalPrice.observe(this, object : Observer<Double?> {
            override fun onChanged(totalPrice: Double?) {
                if (totalPrice != null) {
                    viewModel.validateTotalPrice(
                        totalPrice,
                        onValidated = {
                            val observableCountUnavailableProducts =
                                viewModel.observableCountUnavailableProducts
                            observableCountUnavailableProducts.observe(
                                this@ClickAndCollectShoppingCartFragment,
                                object : Observer<Int?> {
                                    // This observer removes itself after the first count, so a
                                    // later change in availability does not navigate again.
                                    override fun onChanged(count: Int?) {
                                        if (count != null) {
                                            if (count > 0) {
                                                fragmentSetter.setFragment("ClickAndCollectWarningFragment")
                                            } else {
                                                fragmentSetter.setFragment("ClickAndCollectOrderDetailsFragment")
                                            }
                                        }
                                        observableCountUnavailableProducts.removeObserver(this)
                                    }
                                })
                        },
                        onMinFailed = { minOrderValue ->
                            Snackbar.make(
                                binding.root,
                                getString(
                                    R.string.click_and_collect_shopping_cart_min_order_value,
                                    minOrderValue,
                                    getString(R.string.currency)
                                ),
                                BaseTransientBottomBar.LENGTH_SHORT
                            ).show()
                        },
                        onMaxFailed = { maxOrderValue ->
                            Snackbar.make(
                                binding.root,
                                getString(
                                    R.string.click_and_collect_shopping_cart_max_order_value,
                                    maxOrderValue,
                                    getString(R.string.currency)
                                ),
                                BaseTransientBottomBar.LENGTH_SHORT
                            ).show()
                        }
                    )
                }
                observableTotalPrice.removeObserver(this)
            }
        })
    }

    /**
     * Only removes the item from the adapter at the swiped position; the fragment does not call
     * the view model here.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        shoppingAdapter.removeItemAt(position)
    }

    /**
     * The title is cut with ellipsize(25) and upper-cased in the default locale before it is put
     * into the message. Undo calls restoreProduct with the same deleted entity.
     */
    private fun showRemovedProductSnackbar(deletedItem: CartProductEntity) {
        removedProductSnackbar =
            Snackbar.make(
                binding.root,
                String.format(
                    getString(R.string.product_removed_from_cart),
                    deletedItem.title.ellipsize(25).uppercase(Locale.getDefault())
                ),
                BaseTransientBottomBar.LENGTH_LONG
            )
                .setAction(getString(R.string.undo)) { viewModel.restoreProduct(deletedItem) }
                .apply {
                    // Goes to the gate screen only when the cart is empty and the snackbar was not
                    // replaced by a newer one (CONSECUTIVE) or closed by dismiss() (MANUAL). The
                    // MANUAL case covers the dismiss in onDestroyView, which therefore does not
                    // navigate.
                    addCallback(object : Snackbar.Callback() {
                        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                            if (shoppingAdapter.isCartEmpty() && event !in listOf(
                                    DISMISS_EVENT_CONSECUTIVE,
                                    DISMISS_EVENT_MANUAL
                                )
                            )
                                goToShoppingCartGateScreen()
                        }
                    })
                }.also { snackbar -> snackbar.show() }
    }

    private fun goToShoppingCartGateScreen() {
        // The cart fragment is removed while moving to the gate screen, so back navigation does
        // not return to an empty cart.
        fragmentSetter.setFragment("ClickAndCollectShoppingCartGateFragment", shouldRemoveCurrentFragment = true)
    }

    /**
     * The layout manager and separator are set before the adapter is assigned.
     */
    private fun setupAdapter() {
        binding.shoppingCartRv.apply {
            layoutManager = LinearLayoutManager(this.context)
            setItemsSeparator()
            adapter = shoppingAdapter
        }

        context?.let {
            // Drag directions are 0 and only left swipes are handled; each swipe reaches onSwiped
            // above.
            ItemTouchHelper(RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this))
                .attachToRecyclerView(binding.shoppingCartRv)
        }
    }

    /**
     * The snackbar is dismissed before the binding is cleared, so its callback never runs against
     * a null binding; the manual dismissal also skips the gate navigation.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        removedProductSnackbar?.dismiss()
        _binding = null
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the Koin-provided view model.
         */
        fun newInstance(): ClickAndCollectShoppingCartFragment {
            return ClickAndCollectShoppingCartFragment()
        }
    }

}
