/*
 * Shows a warning with the number of unavailable cart products and offers two exits: back to
 * shopping or on to order details. The view model passes through two cart repository LiveData
 * streams. The fragment renders the count as a plural string and, on the continue-shopping click,
 * reads the cart details once to choose the next screen. The binding is assigned in onCreateView
 * and must exist before onViewCreated calls setupUi.
 */
package net.elraria.ui.clickandcollect.warning

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import net.elraria.R
import net.elraria.databinding.FragmentClickAndCollectWarningBinding
import net.elraria.extensions.getDistinct
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectWarningFragment : BaseFragment() {

    companion object {
        fun newInstance() = ClickAndCollectWarningFragment()
    }

    private val viewModel: ClickAndCollectWarningViewModel by viewModel()

    private lateinit var binding: FragmentClickAndCollectWarningBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentClickAndCollectWarningBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        setListeners()

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched afterwards; a null count leaves the previous text in place.
        viewModel.observableCountUnavailableProducts.getDistinct().observe(
            viewLifecycleOwner,
            { countUnavailableProducts ->
                if (countUnavailableProducts != null) {
                    // The count is passed twice: once to pick the plural form and once as the
                    // format argument, so a count of 3 selects the plural form and fills in 3.
                    binding.warningUnavailableText.text =
                        resources.getQuantityString(
                            R.plurals.click_and_collect_warning_info_quantity,
                            countUnavailableProducts,
                            countUnavailableProducts
                        )
                }
            }
        )
    }

    private fun setListeners() {
        binding.continueShopping.setOnClickListener {
            // This cast throws if the fragment is hosted by any other activity.
            val clickAndCollectActivity = (activity as ClickAndCollectActivity)
            val cartDetails = viewModel.observableCartDetails

            // Observes the cart details only until the first value arrives
            cartDetails.observe(clickAndCollectActivity, object : Observer<CartDetailsEntity?> {
                override fun onChanged(value: CartDetailsEntity?) {
                    if (value != null) {
                        // A slotId of -1 leads to the slot pickup screen; any other id, such as
                        // 42, leads to the products offer screen.
                        val fragmentTag = if (value.slotId != -1L)
                            "ClickAndCollectProductsOfferFragment"
                        else
                            "ClickAndCollectSlotPickupFragment"

                        clickAndCollectActivity.setFragmentOrClearBackStackUntilFragment(fragmentTag)
                    }
                    // The observer is removed even after a null value, so a null first emission
                    // ends observation without navigating.
                    cartDetails.removeObserver(this)
                }
            })
        }

        binding.proceedToOrder.setOnClickListener {
            fragmentSetter.setFragment("ClickAndCollectOrderDetailsFragment")
        }
    }

}
