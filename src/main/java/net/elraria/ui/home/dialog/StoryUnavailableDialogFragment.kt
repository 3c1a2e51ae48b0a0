/*
 * Shows a notice that a story can't be opened, with a single close button that dismisses it. The
 * view binding exists only between onCreateView and onDestroyView.
 */
package net.elraria.ui.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentStoryUnavailableDialogBinding
import net.elraria.ui.BaseDialogFragment

class StoryUnavailableDialogFragment : BaseDialogFragment() {

    companion object {
        fun newInstance(): StoryUnavailableDialogFragment =
            StoryUnavailableDialogFragment()
    }

    private var _binding: FragmentStoryUnavailableDialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentStoryUnavailableDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        binding.closeBtn.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the inflated views once the fragment's view is gone, since
        // the fragment object itself can outlive its view.
        _binding = null
    }
}
