/*
 * Shows a restriction notice. The layout's own title and description are replaced by the non-SAP
 * variants only when the boolean argument set through newInstance is true. Both the close button
 * and the close icon dismiss the dialog.
 */
package net.elraria.ui.home.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.R
import net.elraria.databinding.FragmentRestrictionInformationDialogBinding
import net.elraria.ui.BaseDialogFragment

class RestrictionInformationDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * The flag goes into the fragment arguments rather than a field, so it survives the system
         * recreating the fragment. The default false keeps the layout's standard texts.
         */
        fun newInstance(isNonSap: Boolean = false): RestrictionInformationDialogFragment =
            RestrictionInformationDialogFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(IS_NON_SAP_KEY, isNonSap)
                }
            }

        const val IS_NON_SAP_KEY = "isNonSapKey"
    }

    private var _binding: FragmentRestrictionInformationDialogBinding? = null
    /**
     * Non-null access to _binding, valid only after onCreateView has inflated it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentRestrictionInformationDialogBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    private fun setupUI() {
        // A missing arguments bundle or missing key reads as false here, so only an explicit true
        // swaps the texts.
        if (arguments?.getBoolean(IS_NON_SAP_KEY) == true) {
            binding.title.text = getString(R.string.restriction_information_dialog_non_sap_title)
            binding.description.text = getString(R.string.restriction_information_dialog_non_sap_desc)
        }
        binding.closeBtn.setOnClickListener { dismiss() }
        binding.closeIcon.setOnClickListener { dismiss() }
    }
}
