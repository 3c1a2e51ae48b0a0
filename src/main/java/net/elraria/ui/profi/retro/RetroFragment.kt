/*
 * Shows a list of retro bonus data fetched through the view model, keeping one screen in exactly
 * one of three states: loading, list or error. When the view is created or the fragment is
 * restored, setupUI shows the loading state, attaches the adapter and subscribes to the view
 * model's Single. Success fills the adapter and shows the list. Failure shows the error view and
 * hands the throwable to ErrorHandler together with the version-check Single. Subscriptions are
 * added to fragmentDisposables.
 */
package net.elraria.ui.profi.retro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.databinding.FragmentProfiRetroBinding
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.profi.retro.adapters.RetroAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class RetroFragment : BaseFragment() {

    companion object {
        fun newInstance(): RetroFragment {
            return RetroFragment()
        }
    }

    private val viewModel: RetroViewModel by viewModel()
    /**
     * Created lazily because requireContext throws unless the fragment is attached; the same
     * adapter instance is reused if the view is recreated.
     */
    private val retroAdapter: RetroAdapter by lazy { RetroAdapter(requireContext()) }
    private var _binding: FragmentProfiRetroBinding? = null
    /**
     * Usable only while _binding is set; reading it when _binding is null throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfiRetroBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        showBackButton()
        hideNotificationIcon()
    }

    private fun setupUI() {
        // Loading is shown before the request starts, so the list and error view stay hidden until
        // a result arrives.
        showLoading()
        setupRecyclerView()
        getRetroBonus()
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(activity)
            adapter = retroAdapter
        }
    }

    private fun getRetroBonus() {
        viewModel.fetchRetroBonus().subscribeBy(
            onSuccess = {
                retroAdapter.updateData(it.data)
                showData()
            },
            onError = {
                handleError(it)
            }
        ).addTo(fragmentDisposables)
    }

    private fun handleError(throwable: Throwable) {
        showError()
        // The cast throws if the fragment is not hosted by a BaseActivity, unlike the safe cast in
        // hideNotificationIcon; checkApiVersion only builds a Single, and fragmentDisposables is
        // handed over with it.
        ErrorHandler().handleError(
            throwable,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
    }

    private fun showData() {
        binding.recyclerView.visible()
        binding.loading.gone()
        binding.errorView.gone()
    }

    private fun showLoading() {
        binding.recyclerView.gone()
        binding.loading.visible()
        binding.errorView.gone()
    }

    private fun showError() {
        binding.errorView.visible()
        binding.recyclerView.gone()
        binding.loading.gone()
    }

    override fun onRestored() {
        super.onRestored()
        // Restoring reruns setupUI, so the screen returns to loading and the bonus data is fetched
        // again.
        setupUI()
        showBackButton()
        hideNotificationIcon()
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, so the toolbar state is reapplied each time the fragment
        // returns to the foreground.
        showBackButton()
        hideNotificationIcon()
    }

    /**
     * Does nothing when the host activity is null or not a BaseActivity.
     */
    private fun hideNotificationIcon() {
        (activity as? BaseActivity)?.hideNotificationIcon()
    }
}
