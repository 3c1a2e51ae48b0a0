/*
 * Shows a gate screen with a continue-shopping button. Tapping it reads cart details from the cart
 * view model and, inside ClickAndCollectActivity, navigates to the product offer screen when a
 * pickup slot is already set, or to the slot pickup screen otherwise. Each tap registers its own
 * observer, and that observer navigates at most once.
 */
package net.elraria.ui.clickandcollect.wishlist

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
import net.elraria.ui.clickandcollect.cart.ClickAndCollectShoppingCartGateViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectWishListGateFragment: BaseFragment() {

  companion object {
    fun newInstance(): ClickAndCollectWishListGateFragment = ClickAndCollectWishListGateFragment()
  }

  private val viewModel by viewModel<ClickAndCollectShoppingCartGateViewModel>()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_click_and_collect_wish_list_gate, container, false)

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // The view exists by this point, so the view!! in setupUi does not throw.
    setupUi()
  }

  private fun setupUi() {
    view!!.findViewById<MaterialButton>(R.id.continue_shopping).setOnClickListener {
      (activity as? ClickAndCollectActivity)?.let {
        // Observed with the activity as lifecycle owner, so a pending observer can outlive this
        // fragment's view until it fires or the activity is destroyed.
        val observable = viewModel.observableCartDetails
        // Observes the cart details once, then detaches itself
        observable.observe(it, object : Observer<Any?> {
          override fun onChanged(t: Any?) {
            if (t != null) {
              val cartDetails = t as CartDetailsEntity
              it.setFragmentOrClearBackStackUntilFragment(
                if (cartDetails.slotId != -1L)
                  "ClickAndCollectProductsOfferFragment"
                else
                  "ClickAndCollectSlotPickupFragment"
              )
            }
            // A null value also detaches the observer, so that tap ends without any navigation.
            observable.removeObserver(this)
          }
        })
      }
    }
  }
}
