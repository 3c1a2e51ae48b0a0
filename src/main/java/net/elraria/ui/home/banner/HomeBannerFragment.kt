/*
 * Routes the user to a banner destination and can list a banner's sub-items. On view creation and
 * on restore it reads three routing arguments and hands them to a dispatcher, which opens a static
 * page, a sub-list, a URL, an in-app screen or a coupon. Tapping a sub-list item runs the same
 * dispatcher with that item's fields. View-model calls are single-result streams tied to
 * fragmentDisposables, and their results toggle the progress bar, error text and list.
 */
package net.elraria.ui.home.banner

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.home.DestinationPlaceApplication
import net.elraria.models.dto.home.DestinationPlaceUrl
import net.elraria.models.dto.home.DestinationType
import net.elraria.models.dto.home.HomeBannerItem
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.main.MainActivity
import net.elraria.ui.webview.WebViewActivity
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.databinding.FragmentHomeBannerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeBannerFragment : BaseFragment(), HomeBannerAdapter.HomeBannerSublistItemListener {

    companion object {

        /**
         * Bundle keys for the routing arguments; the argument path routes only if all three are
         * stored.
         */
        private const val DESTINATION_TYPE_KEY = "destinationKey"
        private const val DESTINATION_PLACE_KEY = "destinationPlaceKey"
        private const val DESTINATION_PLACE_PARAM1_KEY = "destinationPlaceParam1Key"

        /**
         * The type is stored by its enum name, so getDestination() can map it back; any argument
         * left null stops routing on creation.
         */
        fun newInstance(destinationType: DestinationType? = null, destinationPlace: String? = null, destinationPlaceParam1: String? = null) = HomeBannerFragment().apply {
            val bundle = Bundle().apply {
                putString(DESTINATION_TYPE_KEY, destinationType?.name)
                putString(DESTINATION_PLACE_KEY, destinationPlace)
                putString(DESTINATION_PLACE_PARAM1_KEY, destinationPlaceParam1)
            }
            arguments = bundle
        }
    }

    /**
     * Non-null only between onCreateView() and onDestroyView().
     */
    private var _binding: FragmentHomeBannerBinding? = null

    /**
     * Throws NullPointerException if read while _binding is null.
     */
    private val binding get() = _binding!!

    private val viewModel: HomeBannerViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBannerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the inflated hierarchy is released here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The list starts empty; an adapter is attached only after a sub-list loads.
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setItemsSeparator()
        }

        // Runs on every view creation, so recreating the view repeats the redirect.
        redirectToLocation()
        showBackButton()
    }

    override fun onItemClicked(item: HomeBannerItem) {
        // An item of type BANNER loads another sub-list into this same fragment.
        redirectToLocation(item.destinationType.name, item.destinationPlace, item.destinationPlaceParam1)
    }

    private fun redirectToLocation() {
        // A null param1 blocks routing even for types that ignore it, such as STATIC.
        arguments?.let {
            val destinationType = it.getString(DESTINATION_TYPE_KEY)
            val destinationPlace = it.getString(DESTINATION_PLACE_KEY)
            val destinationPlaceParam1 = it.getString(DESTINATION_PLACE_PARAM1_KEY)
            if (destinationType != null && destinationPlace != null && destinationPlaceParam1 != null) {
                redirectToLocation(destinationType, destinationPlace, destinationPlaceParam1)
            }
        }
    }

    /**
     * Repeats the argument routing and back-button setup done in onViewCreated().
     */
    override fun onRestored() {
        super.onRestored()
        redirectToLocation()
        showBackButton()
    }

    private fun redirectToLocation(destinationType: String, destinationPlace: String, destinationPlaceParam1: String) {
        // Names that getDestination() does not match fall to the else branch and do nothing.
        when (DestinationType.getDestination(destinationType)) {
            DestinationType.STATIC -> openStaticPage(destinationPlace)
            DestinationType.BANNER -> openSublist(destinationPlace)
            DestinationType.URL -> openUrl(destinationPlace, destinationPlaceParam1)
            DestinationType.APPLICATION -> openApplication(destinationPlace, destinationPlaceParam1)
            // destinationPlace must be a decimal integer here, since toInt() throws otherwise.
            DestinationType.COUPON_ITEM -> fragmentSetter.setFragmentWithData("CouponDetailsFragment", destinationPlace.toInt())
            else -> {
                //do nothing
            }
        }
    }

    private fun openApplication(destinationPlace: String, destinationPlaceParam1: String) {
        // Picks the target screen name; CARD and unmatched places get "CardFragment".
        val fragmentName: String = when (DestinationPlaceApplication.getDestination(destinationPlace)) {
            DestinationPlaceApplication.HALL -> "MyHallFragment"
            DestinationPlaceApplication.SETTINGS -> "SettingsFragment"
            DestinationPlaceApplication.PRODUCT -> "ProductFragment"
            DestinationPlaceApplication.PROMOS -> "PromotionsListFragment"
            DestinationPlaceApplication.BULLETINS -> "BulletinFragment"
            DestinationPlaceApplication.COUPONS -> "CouponsFragment"
            else -> "CardFragment"
        }
        // Performs the navigation. BULLETINS has no branch of its own, so it reaches else and
        // opens "BulletinFragment".
        when (DestinationPlaceApplication.getDestination(destinationPlace)) {
            DestinationPlaceApplication.HALL -> {
                fragmentSetter.setFragment(fragmentName)
                (activity as? MainActivity)?.setNavigationBarSelection("MenuFragment")
            }
            DestinationPlaceApplication.SETTINGS -> {
                fragmentSetter.setFragment("SettingsFragment")
                (activity as? MainActivity)?.setNavigationBarSelection("MenuFragment")
            }
            DestinationPlaceApplication.CARD -> {
                (activity as? MainActivity)?.onItemSelected(R.id.card_item)
                (activity as? MainActivity)?.setNavigationBarSelection("CardFragment")
            }
            DestinationPlaceApplication.PRODUCT -> {
                // The product screen opens only after its details load, with param1 used as the
                // product id.
                binding.progressBar.visible()
                viewModel.fetchProductDetails(destinationPlaceParam1, "")
                    .subscribeBy(
                        onError = this::handleFetchProductDetailsError,
                        onSuccess = {
                            handleFetchProductDetailsSuccess(fragmentName, destinationPlaceParam1)
                        }
                    )
                    .addTo(fragmentDisposables)
            }
            DestinationPlaceApplication.PROMOS -> {
                // Opens the promotions list with false as its data.
                fragmentSetter.setFragmentWithData(fragmentName, false)
            }
            DestinationPlaceApplication.COUPONS -> {
                fragmentSetter.setFragment("CouponsFragment")
                (activity as? MainActivity)?.setNavigationBarSelection("CouponsFragment")
            }
            else -> fragmentSetter.setFragment(fragmentName)
        }
    }

    /**
     * Hides the spinner shown before the fetch, then opens the product screen with the same id.
     */
    private fun handleFetchProductDetailsSuccess(fragmentToLoad: String, productId: String) {
        binding.progressBar.gone()
        fragmentSetter.setFragmentWithData(fragmentToLoad, productId)
        (activity as? MainActivity)?.setNavigationBarSelection("ScanProductFragment")
    }

    private fun handleFetchProductDetailsError(it: Throwable) {
        binding.progressBar.gone()
        // Hides the spinner and passes the failure to ErrorHandler with the API-version check and
        // this fragment's disposables.
        ErrorHandler().handleError(it, viewModel.checkApiVersion(), activity as BaseActivity, disposables = fragmentDisposables)
    }

    private fun openUrl(url: String, destinationPlaceParam1: String) {
        // The URL is opened only once the card number arrives, and it is observed with this
        // fragment as lifecycle owner.
        val observableCardNr = viewModel.observableCardNr
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(cardNr: String?) {
                // A null first value still removes the observer below, so the URL is then never
                // opened.
                cardNr?.let { nr ->
                    val urlWithCardNrIfNeeded = withCardNrIfNeeded(url, nr)

                    // valueOf() throws IllegalArgumentException unless param1 is exactly INTERNAL
                    // or EXTERNAL.
                    when (DestinationPlaceUrl.valueOf(destinationPlaceParam1)) {
                        DestinationPlaceUrl.INTERNAL -> context?.let {
                            startActivity(WebViewActivity.defaultIntent(it, urlWithCardNrIfNeeded))
                        }
                        DestinationPlaceUrl.EXTERNAL -> startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlWithCardNrIfNeeded)))
                    }
                }
                // Only the first emitted value is handled
                observableCardNr.removeObserver(this)
            }
        })
    }

    // Registration URLs get the card number appended as a query parameter.
    private fun withCardNrIfNeeded(url: String, cardNr: String): String =
        if (url.startsWith("https://signup.example/rejestracja")) {
            // Example: the prefix with a trailing slash and card number 123 gives the prefix
            // without the slash followed by ?card=123.
            val trimmed = if (url.endsWith('/')) url.removeSuffix("/") else url
            "$trimmed${"?card="}$cardNr"
        } else {
            // URLs without the prefix pass through unchanged and the card number is ignored.
            url
        }

    private fun openStaticPage(staticPageId: String) {
        // If the fragment has no context, nothing opens.
        context?.let {
            startActivity(WrapperActivity.defaultIntent(it, staticPageId, false, "", true))
        }
    }

    private fun openSublist(destinationPlace: String) {
        // On success, analytics are sent before the list is rendered, and failures go to
        // ErrorHandler.
        viewModel.fetchSingleOffer(destinationPlace).subscribeBy(
            onError = {
                ErrorHandler().handleError(it, viewModel.checkApiVersion(), activity as BaseActivity, disposables = fragmentDisposables)
            },
            onSuccess = {
                viewModel.sendBannerListAnalytics()
                handleResponse(it.data)
            }
        ).addTo(fragmentDisposables)
    }

    private fun handleResponse(items: List<HomeBannerItem>) {
        // An empty result shows the error text in place of the list.
        if (items.isEmpty()) {
            binding.errorTv.visibleAnimated()
            binding.recyclerView.goneAnimated()
        } else {
            showItems(items)
            binding.errorTv.goneAnimated()
            binding.recyclerView.visibleAnimated()
        }
        // Hidden in both branches; this path never shows it.
        binding.progressBar.gone()
    }

    private fun showItems(items: List<HomeBannerItem>) {
        // This fragment is the click listener, and the adapter receives the new-bulletin flag.
        binding.recyclerView.adapter = HomeBannerAdapter(items, this, viewModel.anyNewBulletin())
    }

    /**
     * A back press removes this fragment.
     */
    override fun shouldBeRemovedOnBackPress() = true
}
