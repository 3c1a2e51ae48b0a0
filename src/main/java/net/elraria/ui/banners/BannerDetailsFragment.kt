/*
 * Shows the details of one banner whose id comes from the fragment arguments. On view creation it
 * shows a loading state, asks the view model for the details, fills the image, texts, validity
 * dates and terms link, then swaps the loading view for the content. Request errors go to
 * ErrorHandler together with the API version check and the host activity. Subscriptions live in
 * fragmentDisposables and are cleared before the binding is released.
 */
package net.elraria.ui.banners

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentBannerDetailsBinding
import net.elraria.extensions.applyPlaceholder
import net.elraria.extensions.gone
import net.elraria.extensions.invisible
import net.elraria.extensions.loadWithHeaders
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.banner.BannerDetailsData
import net.elraria.models.dto.banner.TermsType
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.error.MaintenanceCallback
import net.elraria.ui.webview.WebViewActivity
import net.elraria.utils.Constants
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class BannerDetailsFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentBannerDetailsBinding? = null

    /**
     * Throws if read outside that window, for example by a callback that arrives after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    private val viewModel by viewModel<BannerDetailsViewModel>()

    /**
     * Read once, on first use. If the arguments bundle or its BANNER_ID entry is missing, the id
     * is 0, and 0 is still sent to the service.
     */
    private val bannerId: Int by lazy {
        arguments?.getInt(
            BANNER_ID
        ) ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentBannerDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        showBackButton()
        hideNotificationIcon()
    }

    /**
     * Loading is shown first so the content stays invisible until the response has filled the
     * views.
     */
    private fun setupUi() {
        showLoading()
        fetchDetail()
    }

    /**
     * Results arrive on the main thread, so the callbacks touch views directly. On error the host
     * activity must be a BaseActivity that also implements MaintenanceCallback, or the cast
     * throws.
     */
    private fun fetchDetail() {
        viewModel
            .fetchBannerDetail(bannerId)
            .subscribeBy(
                onError = {
                    ErrorHandler().handleError(
                        it,
                        viewModel.checkApiVersion(),
                        activity as BaseActivity as MaintenanceCallback,
                        disposables = fragmentDisposables
                    )
                },
                onSuccess = {
                    handleResponse(it.data)
                    showData()
                }
            ).addTo(fragmentDisposables)
    }

    private fun handleResponse(bannerDetails: BannerDetailsData) {
        binding.apply {
            Glide.with(requireContext()).loadWithHeaders(bannerDetails.image).applyPlaceholder().into(bannerImage)

            descriptionTv.text = bannerDetails.details.description

            disclaimer.text = bannerDetails.details.disclaimer

            setupItemVisibility(bannerDetails)

            // Both dates are parsed as year-month-day and shown as day.month.year. When dateActive
            // is false, the icon and text row are hidden.
            if (bannerDetails.details.dateActive) {
                validIcon.visible()
                validFlexbox.visible()
                validTv.text = getString(
                    R.string.valid_coupon_from_to,
                    Constants.DateConstants.formatDate(bannerDetails.details.dateFrom, "yyyy-MM-dd", "dd.MM.yyyy"),
                    Constants.DateConstants.formatDate(bannerDetails.details.dateTo, "yyyy-MM-dd", "dd.MM.yyyy")
                )
            } else {
                validIcon.gone()
                validFlexbox.gone()
            }

            // termsType must match a TermsType constant name exactly, because valueOf throws on
            // any other string.
            when (TermsType.valueOf(bannerDetails.details.termsType)) {
                TermsType.NONE -> hideTermsAndConditionsSection()
                TermsType.FILE -> {
                    showTermsAndConditionsSection()
                    setLinkClickable(bannerDetails.details.termsFilePath)
                }
                TermsType.URL -> {
                    showTermsAndConditionsSection()
                    setLinkClickable(bannerDetails.details.termsLink)
                }
            }
        }
    }

    /**
     * All three views depend only on whether the description is empty. The image and disclaimer
     * are always shown.
     */
    private fun setupItemVisibility(bannerDetails: BannerDetailsData) {
        binding.apply {
            info.visibleOrGone(bannerDetails.details.description.isNotEmpty())
            descriptionTv.visibleOrGone(bannerDetails.details.description.isNotEmpty())
            validDivider.root.visibleOrGone(bannerDetails.details.description.isNotEmpty())
        }
    }

    /**
     * FILE and URL terms both open in WebViewActivity. Each call replaces the earlier listener. If
     * no activity can handle the intent, the error is logged and an info dialog is shown instead.
     */
    private fun setLinkClickable(termsUrl: String) {
        binding.termsAndConditions.setOnClickListener {
            try {
                startActivity(WebViewActivity.defaultIntent(requireContext(), termsUrl))
            } catch (e: ActivityNotFoundException) {
                Timber.e(e, "Cannot open terms and conditions link")
                SelgrosDialog().infoDialog(context, R.string.server_unknown_error_message)
            }
        }
    }

    private fun showTermsAndConditionsSection() {
        binding.termsAndConditionsGroup.visible()
    }

    private fun hideTermsAndConditionsSection() {
        binding.termsAndConditionsGroup.gone()
    }

    private fun showData() {
        binding.apply {
            viewContent.visible()
            loading.gone()
        }
    }

    /**
     * Invisible rather than gone, so the content keeps its layout space while loading.
     */
    private fun showLoading() {
        binding.apply {
            viewContent.invisible()
            loading.visible()
        }
    }

    /**
     * Repeats the setup from onViewCreated, including a fresh fetch.
     */
    override fun onRestored() {
        super.onRestored()
        setupUi()
        showBackButton()
        hideNotificationIcon()
    }

    /**
     * Reapplies the toolbar state on every resume, not only when the view is created.
     */
    override fun onResume() {
        super.onResume()
        showBackButton()
        hideNotificationIcon()
    }

    /**
     * The safe cast makes this do nothing when the host is not a BaseActivity.
     */
    private fun hideNotificationIcon() {
        (activity as? BaseActivity)?.hideNotificationIcon()
    }

    /**
     * Disposing before nulling _binding stops a late response from reading a released binding.
     */
    override fun onDestroyView() {
        fragmentDisposables.clear()
        super.onDestroyView()
        _binding = null
    }

    override fun shouldBeRemovedOnBackPress() = true

    companion object {
        /**
         * Stores the id under BANNER_ID, which bannerId reads lazily.
         */
        fun newInstance(bannerId: Int) = BannerDetailsFragment().apply {
            val bundle = Bundle()
            bundle.putInt(BANNER_ID, bannerId)
            arguments = bundle
        }

        private const val BANNER_ID = "BANNER_ID"
    }
}
