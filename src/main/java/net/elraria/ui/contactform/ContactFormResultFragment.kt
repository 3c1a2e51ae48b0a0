/*
 * Shows the outcome of a contact form submission. newInstance stores a type code in the arguments,
 * and once the view exists, setupUi reads that code to show either the success or the failure
 * views and wires the two buttons. Both buttons end the hosting activity; only the offers button
 * sets a result code first.
 */
package net.elraria.ui.contactform

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentContactFormResultBinding
import net.elraria.extensions.visibleOrGone
import net.elraria.ui.BaseFragment

class ContactFormResultFragment : BaseFragment() {

    private var _binding: FragmentContactFormResultBinding? = null
    /**
     * Throws if read before onCreateView has set the backing field.
     */
    private val binding: FragmentContactFormResultBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentContactFormResultBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        setViewsVisibilityBasedOnResult()
        binding.viewCurrentOffersButton.setOnClickListener {
            goToHomePage()
        }
        binding.checkData.setOnClickListener {
            activity?.finish()
        }
    }

    private fun setViewsVisibilityBasedOnResult() {
        // Without arguments nothing is toggled. If the key is missing, getInt reads 0, which
        // matches neither type, so both groups are passed false.
        arguments?.run {
            val type = getInt(RESULT_TYPE_KEY)
            binding.successViews.visibleOrGone(type == TYPE_SUCCESS)
            binding.failureViews.visibleOrGone(type == TYPE_FAILURE)
        }
    }

    private fun goToHomePage() {
        activity?.run {
            // This result code goes back to whoever started the activity for a result. The
            // check-data button finishes without setting one.
            setResult(15)
            finish()
        }
    }

    override fun shouldBeRemovedOnBackPress(): Boolean = true

    companion object {
        private const val RESULT_TYPE_KEY = "resultTypeKey"
        const val TYPE_SUCCESS = 1
        const val TYPE_FAILURE = 2

        /**
         * @param type 1 for success or 2 for failure
         */
        fun newInstance(type: Int) = ContactFormResultFragment().apply {
            arguments = Bundle().apply {
                putInt(RESULT_TYPE_KEY, type)
            }
        }
    }
}
