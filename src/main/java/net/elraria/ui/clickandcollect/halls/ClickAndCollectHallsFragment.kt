/*
 * Shows a list of halls loaded from the service, marks the hall whose number the cart repository
 * holds, and on a click stores the new number and goes back. Once the view exists, setupUi shows a
 * progress bar and fetches the list. On success it hides the bar and passes the data to setHalls.
 * setHalls builds the adapter from the first value of the view model's hall-number LiveData. On
 * failure it hides the bar and hands the error to ErrorHandler.
 */
package net.elraria.ui.clickandcollect.halls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import io.reactivex.rxkotlin.subscribeBy

import net.elraria.databinding.FragmentClickAndCollectHallsBinding

import org.koin.androidx.viewmodel.ext.android.viewModel

import net.elraria.adapters.HallItem
import net.elraria.adapters.HallItemListener
import net.elraria.adapters.HallsAdapter
import net.elraria.extensions.addTo
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.visibleAnimated
import net.elraria.models.dto.hall.HallData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler

class ClickAndCollectHallsFragment : BaseFragment(), HallItemListener {

    /**
     * Resolved lazily through Koin, so the instance is created on first access.
     */
    private val viewModel: ClickAndCollectHallsViewModel by viewModel()

    private var _binding: FragmentClickAndCollectHallsBinding? = null
    /**
     * Non-null accessor over _binding; it is valid only after onCreateView has assigned it, and
     * the !! throws before that.
     */
    private val binding get() = _binding!!

    // ----------------------------------------------------------------------
    // Lifecycle
    // ----------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        _binding = FragmentClickAndCollectHallsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * setupUi runs here, after onCreateView, so the binding and its views already exist when the
     * fetch starts.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupUi()
    }

    // ----------------------------------------------------------------------
    // HallItemListener
    // ----------------------------------------------------------------------

    override fun onHallsItemClickListener(hall: HallItem, oldHallNr: Int?) {
        // The number goes to the repository through the view model before going back, so the
        // previous screen can read the new selection.
        viewModel.updateHallNr(hall.hallNr)
        (activity as? BaseActivity)?.onBackPressed()
    }

    // ----------------------------------------------------------------------
    // Private
    // ----------------------------------------------------------------------

    private fun setupUi() {
        // Both the success path and the error path hide this bar again.
        binding.progressBar.visibleAnimated()
        // The subscription is added to fragmentDisposables so it is tied to the fragment's
        // disposables.
        viewModel.fetchHallList()
            .subscribeBy(
                onError = this::onFetchHallListError,
                onSuccess = { hallsResponse ->
                    binding.progressBar.goneAnimated()
                    val hallsList = hallsResponse.data
                    setHalls(hallsList)
                })
            .addTo(fragmentDisposables)
    }

    private fun onFetchHallListError(it: Throwable) {
        binding.progressBar.goneAnimated()
        // The version-check Single and the fragment's disposables are passed along so the handler
        // can check the API version and keep its own subscriptions with the fragment.
        val errorHandler = ErrorHandler()
        errorHandler.handleError(it, viewModel.checkApiVersion(),
            activity as BaseActivity, disposables = fragmentDisposables)
    }

    private fun setHalls(hallsList: List<HallData>) {
        // Observed only once: the observer detaches itself after the first value
        val observableHallNr = viewModel.observableHallNr
        observableHallNr.observe(this, object : Observer<Int?> {
            override fun onChanged(value: Int?) {
                value?.let {
                    binding.hallsRv.run {
                        setLayoutManager(LinearLayoutManager(this.context))
                        this.setItemsSeparator()
                        // A hall is marked selected when its number equals the observed value;
                        // with value 3, only the item with hallNr 3 is marked.
                        this.adapter = HallsAdapter(hallsList.map { hallData ->
                            HallItem(hallData.hallNr, hallData.name, hallData.hallNr == value)
                        }, it, this@ClickAndCollectHallsFragment)
                    }
                }
                // The observer is removed after the first delivered value, even a null one, so
                // later repository changes do not rebuild the list. A null first value leaves the
                // list without an adapter.
                observableHallNr.removeObserver(this)
            }
        })
    }

    // ----------------------------------------------------------------------
    // Companion object
    // ----------------------------------------------------------------------

    companion object {
        fun newInstance(): ClickAndCollectHallsFragment {
            return ClickAndCollectHallsFragment()
        }
    }
}
