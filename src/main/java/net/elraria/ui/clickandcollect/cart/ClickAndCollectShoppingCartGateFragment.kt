/*
 * Shows the cart gate screen and sends the user to the next Click and Collect step when they tap
 * the continue-shopping button. The button is wired in onActivityCreated, once the layout from
 * onCreateView exists. On a tap, the fragment watches the view model's cart-details LiveData and
 * handles only the first value it receives. It then asks the hosting ClickAndCollectActivity to
 * show either the products-offer screen or the slot-pickup screen, chosen by the cart's slotId.
 */
package net.elraria.ui.clickandcollect.cart

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.google.android.material.button.MaterialButton
import net.elraria.R
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectShoppingCartGateFragment: BaseFragment() {

    companion object {
        fun newInstance(): ClickAndCollectShoppingCartGateFragment {
            return ClickAndCollectShoppingCartGateFragment()
        }
    }

    /**
     * Koin creates this view model lazily and keeps it for the lifetime of this fragment.
     */
    private val viewModel by viewModel<ClickAndCollectShoppingCartGateViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return inflater.inflate(R.layout.fragment_click_and_collect_shopping_cart_gate, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setupUi()
    }

    private fun setupUi() {
        // requireView throws if no view exists yet, so setupUi must run only after onCreateView
        // has returned the inflated layout.
        val continueShopping: MaterialButton = requireView().findViewById(R.id.continue_shopping)

        // If the host is not a ClickAndCollectActivity, the safe cast yields null and the tap does
        // nothing.
        continueShopping.setOnClickListener {
            (activity as? ClickAndCollectActivity)?.let { callingActivity ->
                val observableCartDetails = viewModel.observableCartDetails

                // Reacts to the first emitted value only, then stops observing
                val observer = object : Observer<CartDetailsEntity?> {
                    // A null value triggers no navigation, but the observer is still removed
                    // below.
                    override fun onChanged(value: CartDetailsEntity?) {
                        if (value != null) {
                            // Only a slotId of exactly -1 leads to slot pickup; any other value,
                            // for example 12, opens the products offer.
                            callingActivity.setFragmentOrClearBackStackUntilFragment(
                                if (value.slotId != -1L)
                                    "ClickAndCollectProductsOfferFragment"
                                else
                                    "ClickAndCollectSlotPickupFragment"
                            )
                        }
                        // Removing the observer stops later cart updates from navigating again;
                        // each tap adds its own fresh observer.
                        observableCartDetails.removeObserver(this)
                    }
                }

                observableCartDetails.observe(
                    callingActivity,
                    observer
                )
            }
        }
    }
}
