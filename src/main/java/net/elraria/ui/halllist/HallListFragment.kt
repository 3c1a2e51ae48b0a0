/*
 * Shows the halls fetched from the server, marks the one currently chosen, and records a new
 * choice when a row is tapped. Each time the view is created, the halls are fetched. On success,
 * the stored hall number is read once from the view model's LiveData to build the adapter. On
 * failure, the error goes to ErrorHandler along with the API version check. A tap stores the
 * number, reports it, sends registration data, and finishes the host activity with result 11.
 */
package net.elraria.ui.halllist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.adapters.HallItem
import net.elraria.adapters.HallItemListener
import net.elraria.adapters.HallsAdapter
import net.elraria.databinding.FragmentHallListBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.setItemsSeparator
import net.elraria.extensions.showToast
import net.elraria.models.dto.hall.HallData
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel

class HallListFragment : BaseFragment(), HallItemListener {

    private val viewModel: HallListViewModel by viewModel()

    private var _binding: FragmentHallListBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws
     * a NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        fun newInstance(): HallListFragment {
            return HallListFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHallListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, so coming back from the back stack fetches the halls again.
        getHalls()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view; binding must not be read after this point.
        _binding = null
    }

    /**
     * The new number is stored and reported before the activity is finished; oldHallNr is not read
     * here.
     */
    override fun onHallsItemClickListener(hall: HallItem, oldHallNr: Int?) {
        viewModel.updateHallNr(hall.hallNr)
        Analytics.sendHallUserProperty(context, hall.hallNr)
        viewModel.sendFirebaseAnalysisDataToServer()
        activity?.run {
            // Hands result code 11 back to the activity that started this one, then closes it.
            this.setResult(11)
            finish()
        }
        context?.run {
            this.showToast(hall.name)
        }
    }

    private fun getHalls() {
        // The disposable joins fragmentDisposables; on error, the API version check Single is
        // passed on for ErrorHandler to subscribe to.
        viewModel.fetchHalls().subscribeBy(
            onSuccess = {
                setHalls(it.data)
            },
            onError = {
                ErrorHandler().handleError(
                    error = it,
                    single = this.viewModel.checkApiVersion(),
                    callback = activity as BaseActivity,
                    disposables = fragmentDisposables
                )
            }
        ).addTo(fragmentDisposables)
    }

    private fun setHalls(hallsList: List<HallData>) {
        // Builds the list from the first value of the chosen hall number, then stops observing
        val observableHallNr = viewModel.getObservableHallNr()
        observableHallNr.observe(this, object : Observer<Int?> {
            override fun onChanged(chosenHallNr: Int?) {
                // A null value skips building the list, but the observer is still removed below,
                // so the list stays empty and the progress bar stays visible.
                chosenHallNr?.let { nr ->
                    binding.hallsRv.run {
                        this.layoutManager = LinearLayoutManager(this.context)
                        this.setItemsSeparator()
                        this.adapter = HallsAdapter(
                            halls = hallsList.map {
                                // A row is flagged as selected when its number equals the chosen
                                // one; with halls 1, 2, 3 and chosen 2, only the second row is
                                // flagged.
                                HallItem(
                                    it.hallNr, it.name, it.hallNr == nr
                                )
                            },
                            oldHallNr = nr,
                            listener = this@HallListFragment
                        )
                    }
                    binding.progressBar.goneAnimated()
                }
                // Removing the observer inside onChanged makes this a one-shot read, so later
                // changes from updateHallNr do not rebuild the list.
                observableHallNr.removeObserver(this)
            }
        })
    }
}
