/*
 * Shows a list of brand bonuses. Setup switches the screen to a loading state, attaches the
 * adapter, then subscribes to the view model's brand request. On success the adapter is filled and
 * the list revealed; on failure the list and spinner are hidden and the error goes to
 * ErrorHandler. Subscriptions are kept in fragmentDisposables, and the binding exists only between
 * onCreateView and onDestroyView.
 */
package net.elraria.ui.profi.brandbonus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.databinding.FragmentProfiBrandBonusBinding
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.error.ErrorHandler
import net.elraria.ui.profi.brandbonus.adapters.BrandBonusAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class BrandBonusFragment : BaseFragment() {


    companion object {
        fun newInstance() = BrandBonusFragment()
    }

    private val viewModel by viewModel<BrandBonusViewModel>()

    /**
     * Lazy because requireContext throws before the fragment is attached; it is first built in
     * setupRecyclerView.
     */
    private val retroAdapter by lazy { BrandBonusAdapter(requireContext()) }

    private var _binding: FragmentProfiBrandBonusBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentProfiBrandBonusBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        showBackButton()
        hideNotificationIcon()
    }

    private fun setupUI() {
        // Loading is shown before the request starts, so the list stays hidden until data arrives.
        showLoading()
        setupRecyclerView()
        getBrands()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = retroAdapter
    }

    private fun getBrands() {
        viewModel.fetchBrands()
            .subscribeBy(
                onError = ::handleError,
                onSuccess = {
                    retroAdapter.updateData(it.data)
                    showData()
                })
            .addTo(fragmentDisposables)
    }

    /**
     * Hides the views, then passes the unsubscribed version-check Single, the host activity and
     * fragmentDisposables to ErrorHandler; the cast throws if the host is not a BaseActivity.
     */
    fun handleError(error: Throwable) {
        showError()
        ErrorHandler().handleError(
            error,
            viewModel.checkApiVersion(),
            activity as BaseActivity,
            false,
            fragmentDisposables
        )
    }

    private fun showData() {
        // Returns without touching views when the response arrives after onDestroyView.
        val binding = _binding ?: return
        binding.recyclerView.visible()
        binding.loading.gone()
    }


    private fun showLoading() {
        binding.recyclerView.gone()
        binding.loading.visible()
    }

    private fun showError() {
        val binding = _binding ?: return
        binding.recyclerView.gone()
        binding.loading.gone()
    }

    /**
     * Runs the whole setup again, including a new loading state and a fresh fetch.
     */
    override fun onRestored() {
        super.onRestored()
        setupUI()
        showBackButton()
        hideNotificationIcon()
    }

    override fun onResume() {
        super.onResume()
        showBackButton()
        hideNotificationIcon()
    }

    override fun onDestroyView() {
        // The adapter is held by the fragment and outlives the view, so it is detached before the
        // binding is dropped.
        binding.recyclerView.adapter = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * Does nothing when the fragment is not attached to a BaseActivity.
     */
    private fun hideNotificationIcon() {
        (activity as? BaseActivity)?.hideNotificationIcon()
    }
}
