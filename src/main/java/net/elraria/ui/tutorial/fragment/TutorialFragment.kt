/*
 * Shows one tutorial page: an image, a title and a description whose resource ids come from the
 * fragment arguments. newInstance packs the three ids into a Bundle. onViewCreated then calls
 * setupUi to read the ids back and fill the inflated views. onDestroyView drops the binding so the
 * fragment does not keep the old view hierarchy after it is torn down.
 */
package net.elraria.ui.tutorial.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import net.elraria.databinding.FragmentTutorialBinding
import net.elraria.ui.BaseFragment

class TutorialFragment : BaseFragment() {
    private var _binding: FragmentTutorialBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * the view's lifetime.
     */
    private val binding: FragmentTutorialBinding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTutorialBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    private fun setupUi() {
        arguments?.let {
            // getInt yields 0 for a missing key, so all three ids depend on newInstance having
            // stored them.
            val imageId = it.getInt(IMAGE_ID_KEY)
            binding.tutorialImage.setImageResource(imageId)

            val titleId = it.getInt(TITLE_ID_KEY)
            binding.tutorialText.text = getString(titleId)

            val descriptionId = it.getInt(DESCRIPTION_ID_KEY)
            binding.tutorialDescription.text = getString(descriptionId)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        private const val IMAGE_ID_KEY = "ImageIdKey"
        private const val TITLE_ID_KEY = "TitleIdKey"
        private const val DESCRIPTION_ID_KEY = "DescriptionIdKey"

        fun newInstance(imageId: Int, titleId: Int, descriptionId: Int): TutorialFragment {
            return TutorialFragment().apply {
                arguments = Bundle().apply {
                    putInt(IMAGE_ID_KEY, imageId)
                    putInt(TITLE_ID_KEY, titleId)
                    putInt(DESCRIPTION_ID_KEY, descriptionId)
                }
            }
        }
    }
}
