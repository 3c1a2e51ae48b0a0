/*
 * Lists concessions from ConcessionsViewModel in a RecyclerView and keeps the back button shown
 * and the notification icon hidden. setupUI attaches the adapter and subscribes to the LiveData;
 * it runs from both onViewCreated and onRestored. The adapter lives as long as the fragment, while
 * the binding exists only between onCreateView and onDestroyView.
 */
package net.elraria.ui.profi.concession

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import net.elraria.databinding.FragmentProfiConcessionsBinding
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.profi.concession.adapters.ConcessionsAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class ConcessionsFragment : BaseFragment() {

    companion object {
        fun newInstance(): ConcessionsFragment = ConcessionsFragment()
    }

    private var _binding: FragmentProfiConcessionsBinding? = null

    private val viewModel: ConcessionsViewModel by viewModel()

    /**
     * Built once per fragment instance and reused when the view is recreated, which is why
     * onDestroyView detaches it from the old RecyclerView.
     */
    private val concessionsAdapter: ConcessionsAdapter by lazy {
        ConcessionsAdapter(requireContext())
    }

    /**
     * Throws if read after onDestroyView has cleared _binding and before the next onCreateView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProfiConcessionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        showBackButton()
        hideNotificationIcon()
    }

    private fun setupUI(){
        setupRecyclerView()
        observeConcessions()
    }

    /**
     * Repeats the view setup because this path does not pass through onViewCreated again.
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
        // Detaching first stops the long-lived adapter from keeping the destroyed RecyclerView
        // attached.
        _binding?.recyclerView?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun shouldBeRemovedOnBackPress(): Boolean = true

    private val concessions by lazy { viewModel.concessions }

    private fun observeConcessions(){
        // setupUI can run more than once for the same view, so old observers are dropped first;
        // otherwise each update would reach the adapter several times.
        concessions.removeObservers(viewLifecycleOwner)
        concessions.observe(viewLifecycleOwner) {
            // Null emissions are skipped, leaving the current rows on screen.
            it?.let { data -> concessionsAdapter.updateData(data) }
        }
    }

    private fun setupRecyclerView(){
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(activity)
            adapter = concessionsAdapter
        }
    }

    private fun hideNotificationIcon(){
        (activity as? BaseActivity)?.hideNotificationIcon()
    }
}
