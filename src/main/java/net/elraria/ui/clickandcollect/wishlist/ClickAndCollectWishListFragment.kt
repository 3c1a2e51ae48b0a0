/*
 * Shows the user's click-and-collect wish list in a RecyclerView and lets them move products to
 * the cart, remove them (with undo), open a product card or go back to shopping. The view model's
 * fetchProducts fills the adapter, and a product-count label follows every load or removal. Once
 * the list is empty, the user is sent to a gate screen. Network calls are Rx singles subscribed
 * here and added to fragmentDisposables, with errors routed to handleError. The layout stays
 * hidden behind a progress bar until the first successful load either shows it or navigates to the
 * gate.
 */
package net.elraria.ui.clickandcollect.wishlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentClickAndCollectWishListBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.clickandcollect.cart.RecyclerItemTouchHelper
import net.elraria.ui.error.ErrorHandler
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Acts as both the adapter's action listener and the swipe listener, so clicks and swipes on rows
 * come back into this fragment.
 */
class ClickAndCollectWishListFragment : BaseFragment(), ClickAndCollectWishListAdapter.ProductActionListener,
    RecyclerItemTouchHelper.RecyclerItemTouchHelperListener {

    private val viewModel: ClickAndCollectWishListViewModel by viewModel()

    /**
     * Kept in a field so onDestroyView can dismiss a snackbar that is still showing.
     */
    private var removedProductSnackbar: Snackbar? = null

    private lateinit var binding: FragmentClickAndCollectWishListBinding

    /**
     * Lazy because it needs the view model's languageCode; it is first touched in setupUi, after
     * the view exists.
     */
    private val wishListAdapter: ClickAndCollectWishListAdapter by lazy {
        ClickAndCollectWishListAdapter(
            languageCode = viewModel.languageCode,
            listener = this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClickAndCollectWishListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Hiding comes before the fetch so only the progress bar shows until fetchFillData's
        // onSuccess calls showLayout or leaves for the gate.
        hideLayout()
        setupUi()
        fetchFillData()
    }

    /**
     * Reloads the list from the view model, replacing whatever the adapter held.
     */
    override fun onRestored() {
        fetchFillData()
    }

    private fun hideLayout() {
        binding.wishListConstraintGroup.invisible()
        binding.wishListProgressBar.visible()
    }

    private fun setupUi() = with(binding) {
        wishListRv.apply {
            layoutManager = LinearLayoutManager(context)
            setItemsSeparator()
            adapter = wishListAdapter
        }

        // Drag flags are 0 and the swipe direction is LEFT only, so a left swipe is the only
        // gesture and it ends in onSwiped.
        ItemTouchHelper(
            RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this@ClickAndCollectWishListFragment)
        ).attachToRecyclerView(
            wishListRv
        )

        // Starts one limit check per index, and each product is added only if its own check
        // passes. The snackbar appears right away, before any check finishes, and also when some
        // products were skipped for exceeding the maximum.
        addAllToCartBtn.setOnClickListener {
            wishListAdapter.data.forEachIndexed { productIndex, _ ->
                handleAddAllToCartButtonClick(productIndex)
            }

            showSnackBarWith(R.string.all_products_has_been_added)
        }

        // Asks for confirmation first; only the positive button runs the bulk removal.
        deleteAllFromWishListBtn.setOnClickListener {
            SelgrosDialog().getDefaultBuilder(requireActivity())
                .setMessage(getString(R.string.deleting_products_confirmation))
                .setPositiveButton(R.string.delete_products) { _, _ ->
                    deleteAllProductsFromWishList()
                }
                .setNegativeButton(R.string.exit_dialog_negative_button) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        }

        continueShopping.setOnClickListener {
            activity?.let { activity ->
                if (activity is ClickAndCollectActivity) {
                    val observableCartDetails = viewModel.observableCartDetails

                    // Uses the activity as lifecycle owner and removes the observer after the
                    // first value, so one click causes at most one navigation.
                    observableCartDetails.observe(activity, object :
                        Observer<CartDetailsEntity> {
                        override fun onChanged(cartDetails: CartDetailsEntity) {
                            cartDetails?.let {
                                // A slot id of -1 means no pickup slot has been chosen yet
                                val fragmentTag =
                                    if (cartDetails.slotId != -1L) "ClickAndCollectProductsOfferFragment"
                                    else "ClickAndCollectSlotPickupFragment"

                                // For example, slotId 42 goes to the offer screen, while -1 goes
                                // to slot pickup first.
                                activity.setFragmentOrClearBackStackUntilFragment(fragmentTag)
                            }

                            observableCartDetails.removeObserver(this)
                        }
                    })
                }
            }

        }
    }

    /**
     * The response data is copied into a mutable list for the adapter, then the count and the gate
     * check are taken from the adapter's new contents.
     */
    private fun fetchFillData() {
        viewModel.fetchProducts()
            .subscribeBy(
                onError = ::handleError,

                onSuccess = { responsePagedModel ->
                    wishListAdapter.updateData(responsePagedModel.data.toMutableList())
                    setQuantityText(wishListAdapter.data.count())
                    showGateIfDataEmpty()
                }
            )
            .addTo(fragmentDisposables)
    }

    /**
     * Products whose requested quantity would exceed the maximum are skipped with no message here,
     * unlike the single-product path.
     */
    private fun handleAddAllToCartButtonClick(position: Int) {
        val product = wishListAdapter.data[position]

        viewModel.isMaximumExceeded(
            product = product,
            quantity = product.quantity
        )
            .subscribeBy(
                onError = ::handleError,

                onSuccess = { isProductSum ->
                    if (!isProductSum) {
                        viewModel.addProductToCartOrUpdateQuantity(product)
                    }
                }
            )
            .addTo(fragmentDisposables)
    }

    /**
     * Passes isShouldShowGate = true, so whichever removal leaves the adapter empty sends the user
     * to the gate.
     */
    private fun deleteAllProductsFromWishList() {
        wishListAdapter.data.forEach { product ->
            removeProduct(productCode = product.productId, isShouldShowGate = true)
        }
    }

    private fun setQuantityText(quantity: Int) {
        // The plural resource picks the form from quantity and also formats it in, for example one
        // form for 1 and another for 3.
        binding.shoppingCartProductsQuantity.text =
            resources.getQuantityString(R.plurals.click_and_collect_shopping_cart_products_quantity, quantity, quantity)
    }

    private fun showSnackBarWith(@StringRes message: Int) =
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    private fun showSnackBarWith(message: String) =
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).show()

    /**
     * An empty list replaces this screen with the gate and clears the back stack; otherwise the
     * hidden layout is revealed.
     */
    private fun showGateIfDataEmpty() {
        if (wishListAdapter.data.isEmpty()) goToWishListGateScreen()
        else showLayout()
    }

    private fun goToWishListGateScreen() {
        fragmentSetter.setFragment("ClickAndCollectWishListGateFragment", isShouldClearBackStack = true)
    }

    private fun showLayout() {
        binding.wishListConstraintGroup.visible()
        binding.wishListProgressBar.gone()
    }

    private fun handleError(error: Throwable) {
        // Hands the API-version check single to the error handler and shows no dialog; the
        // handler's own subscriptions share this fragment's disposables.
        ErrorHandler().handleError(
            error = error,
            single = viewModel.checkApiVersion(),
            callback = activity as ClickAndCollectActivity,
            showDialog = false,
            disposables = fragmentDisposables
        )
    }

    /**
     * The adapter row is removed only after the server call succeeds. Single removals keep the
     * default false because their gate check happens when the undo snackbar is dismissed.
     */
    private fun removeProduct(productCode: Int, isShouldShowGate: Boolean = false) {
        viewModel.removeWishListProduct(productCode)
            .subscribeBy(
                onError = ::handleError,

                onSuccess = {
                    wishListAdapter.removeBy(productCode)

                    setQuantityText(wishListAdapter.data.count())

                    if (isShouldShowGate) {
                        showGateIfDataEmpty()
                    }
                }
            )
            .addTo(fragmentDisposables)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int, position: Int) {
        // Only removes the row from the adapter; no view model call is made here.
        wishListAdapter.removeItemAt(position)
    }

    override fun onAddToCartButtonClicked(position: Int) {
        // Guards against a click arriving for a row whose adapter position is no longer valid.
        if (position == RecyclerView.NO_POSITION) return
        val product = wishListAdapter.data[position]

        viewModel.isMaximumExceeded(
            product = product,
            quantity = product.quantity
        )
            .subscribeBy(
                onError = ::handleError,

                onSuccess = { isProductSum ->
                    if (!isProductSum) {
                        viewModel.addProductToCartOrUpdateQuantity(product)

                        showSnackBarWith(R.string.product_added_to_cart)
                    } else {
                        // When the limit would be exceeded, the snackbar explains the limit
                        // instead of adding the product.
                        decideAboutShowingSnackBar(product)
                    }
                }
            )
            .addTo(fragmentDisposables)
    }

    private fun decideAboutShowingSnackBar(product: CartProductEntity) {
        // A null pack weight counts as zero, so it gets the plain quantity message.
        val weightIsZeroOrIsNull = product.packWeight?.isLessOrEqualToZero() ?: true
        val weightIsNotZeroOrNull = !weightIsZeroOrIsNull

        if (weightIsNotZeroOrNull) {
            // The maximum weight is maxQuantity times packWeight. For example, maxQuantity 20 and
            // packWeight 0.5 give 10.0, shown with packWeightUm as the unit.
            val maxProductWeight = product.packWeight?.let { packWeight ->
                val maxQuantity = viewModel.maxQuantity
                maxQuantity?.let { quantity ->
                    quantity * packWeight
                }
            }
            val message = getString(
                R.string.click_and_collect_max_product_weight_value,
                maxProductWeight,
                product.packWeightUm
            )

            showSnackBarWith(message)
        } else {
            val message = getString(
                R.string.click_and_collect_max_products_quantity,
                viewModel.maxQuantity
            )

            showSnackBarWith(message)
        }
    }

    override fun onRemoveWholeProductItem(deletedItem: CartProductEntity) {
        // The server removal and the undo snackbar start together; undo re-adds the product by id
        // instead of cancelling the removal.
        removeProduct(deletedItem.productId)

        showRemovedProductSnackBar(deletedItem)
    }

    private fun showRemovedProductSnackBar(deletedItem: CartProductEntity) {
        // Captured by both the undo action and the dismiss callback, so a tapped undo stops the
        // later gate check.
        var isShouldUndo = false

        removedProductSnackbar = Snackbar
            .make(binding.root, R.string.product_removed_from_wish_list, Snackbar.LENGTH_SHORT)

        removedProductSnackbar?.apply {
            setAction(R.string.undo) {
                isShouldUndo = true
                addProductToWishList(deletedItem.productId)
            }

            addCallback(object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    when {
                        // The gate check runs only when undo was not tapped and the snackbar was
                        // neither replaced by another one (CONSECUTIVE) nor dismissed in code
                        // (MANUAL), for example from onDestroyView.
                        !isShouldUndo && !listOf(Snackbar.Callback.DISMISS_EVENT_CONSECUTIVE, Snackbar.Callback.DISMISS_EVENT_MANUAL).contains(event) -> {
                            showGateIfDataEmpty()
                        }
                    }
                }
            })

            show()
        }
    }

    private fun addProductToWishList(productId: Int) {
        // After the product is re-added, the whole list is fetched again instead of reinserting
        // the row, so order and count come from the server.
        viewModel.addWishListProduct(productId)
            .subscribeBy(
                onError = ::handleError,

                onSuccess = {
                    fetchFillData()
                }
            )
            .addTo(fragmentDisposables)
    }

    override fun onProductClicked(id: Int) {
        activity?.apply {
            if (this is ClickAndCollectActivity) {
                // Passes the product id as a string; any existing product card fragment is popped
                // before this one is shown.
                setFragmentWithDataAndPopIfAlreadyExist(
                    fragmentTag = "ClickAndCollectProductCardFragment",
                    data = id.toString()
                )
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dismissing here yields DISMISS_EVENT_MANUAL, which the snackbar callback ignores, so no
        // gate navigation follows view destruction.
        removedProductSnackbar?.dismiss()
    }

    companion object {
        /**
         * Takes no arguments; the fragment loads everything through its view model.
         */
        @JvmStatic
        fun newInstance() =
            ClickAndCollectWishListFragment()
    }
}
