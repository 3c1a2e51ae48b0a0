/*
 * Shows the click-and-collect tutorial: a title and an HTML body fetched through the view model,
 * plus two buttons that ask the hosting activity to switch screens by name. The progress bar
 * appears when the fetch starts. It is hidden on error, or only when the WebView finishes
 * rendering the body, not when the data arrives. The request's disposable goes into
 * fragmentDisposables, which ErrorHandler also receives.
 */
package net.elraria.ui.clickandcollect.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.material.button.MaterialButton
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.setOnPageFinishedListener
import net.elraria.extensions.visible
import net.elraria.models.dto.staticPage.StaticPageDetailsData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.clickandcollect.ClickAndCollectActivity
import net.elraria.ui.error.ErrorHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

class ClickAndCollectTutorialFragment : BaseFragment() {

    /**
     * Koin supplies this view model, scoped to the fragment.
     */
    private val viewModel: ClickAndCollectTutorialViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_click_and_collect_tutorial, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so every requireView() lookup below finds the inflated layout.
        setupUi()
    }

    private fun setupUi() {
        fetchTutorial()
        requireView().findViewById<MaterialButton>(R.id.go_to_shopping).setOnClickListener {
            goToSlotPickupScreen()
        }
        requireView().findViewById<MaterialButton>(R.id.go_to_order).setOnClickListener {
            goToOrdersScreen()
        }
    }

    private fun fetchTutorial() {
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visible()
        // Subscribing starts the request. The view model observes on the main thread, so both
        // callbacks can touch views directly.
        viewModel.fetchStaticPageDetails().subscribeBy(
            onError = {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).gone()
                ErrorHandler().handleError(
                    it,
                    viewModel.checkApiVersion(),
                    activity as BaseActivity,
                    false,
                    fragmentDisposables
                )
            },
            onSuccess = {
                onFetchStaticPageDetailsSuccess(it.data)
            }
        ).addTo(fragmentDisposables)
    }

    private fun onFetchStaticPageDetailsSuccess(data: StaticPageDetailsData) {
        requireView().findViewById<TextView>(R.id.tutorial_title).text = data.title
        requireView().findViewById<WebView>(R.id.tutorial_content).apply {
            // Lets scripts inside the fetched HTML run.
            settings.javaScriptEnabled = true
            // Set before the content is loaded so the finish callback for this load is not missed.
            setOnPageFinishedListener {
                requireView().findViewById<ProgressBar>(R.id.progress_bar).gone()
            }
            // With a null base URL, data.text is rendered as UTF-8 HTML.
            loadDataWithBaseURL(
                null, data.text, "text/html; charset=utf-8", "UTF-8", null
            )
        }
    }

    private fun goToSlotPickupScreen() {
        (activity as? ClickAndCollectActivity)?.setFragment("ClickAndCollectSlotPickupFragment")
    }

    private fun goToOrdersScreen() {
        (activity as? ClickAndCollectActivity)?.setFragment("MyOrdersFragment")
    }

    companion object {
        fun newInstance(): ClickAndCollectTutorialFragment {
            return ClickAndCollectTutorialFragment()
        }
    }
}
