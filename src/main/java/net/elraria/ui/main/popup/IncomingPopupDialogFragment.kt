/*
 * Shows a popup dialog built from a Popup's title, description and image, which newInstance packs
 * into the fragment arguments. onCreateView inflates the binding and makes the window background
 * transparent. onStart sizes the window to the screen width minus a fixed margin on each side.
 * onViewCreated then reads the arguments back to fill or hide the views and wire both close
 * controls to dismiss.
 */
package net.elraria.ui.main.popup

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import net.elraria.R
import net.elraria.databinding.FragmentIncomingPopupDialogBinding
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.models.dto.popup.Popup

class IncomingPopupDialogFragment : DialogFragment() {
    private var _binding: FragmentIncomingPopupDialogBinding? = null
    /**
     * Non-null accessor that is valid only after onCreateView has set _binding; any earlier use
     * throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        _binding = FragmentIncomingPopupDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.apply {

            // The 24dp margin is converted to pixels. For example, at density 2.0 it is 48px, so a
            // 1080px-wide screen gives a window 1080 - 96 = 984px wide.
            val marginHorizontalPixels = 24 * resources.displayMetrics.density
            val widthLayoutParams = resources.displayMetrics.widthPixels - (marginHorizontalPixels.toInt() * 2)

            setLayout(widthLayoutParams, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
    }

    private fun setupUI() {
        // Without arguments, nothing is filled in and neither close control gets a listener.
        val args = arguments ?: return
        binding.apply {
            closeIcon.setOnClickListener { dismiss() }

            // A missing key leaves the title as laid out, and a blank value hides it. A non-blank
            // value adds a small bottom padding to the close icon.
            args.getString(TITLE_KEY)?.also {
                if (it.isBlank()) {
                    title.gone()
                } else closeIcon.apply {
                    updatePadding(bottom = resources.getDimensionPixelSize(R.dimen.padding_xxxsmall))
                }
                title.text = it
            }
            // Same rule as the title, except that a non-blank description adds top padding to
            // closeBtn.
            args.getString(DESCRIPTION_KEY)?.also {
                if (it.isBlank()) {
                    description.gone()
                } else closeBtn.apply {
                    updatePadding(top = resources.getDimensionPixelSize(R.dimen.padding_xxxsmall))
                }
                description.text = it
            }

            // The image is requested only when a URL is present, through the project's
            // loadWithHeaders extension on the Glide request.
            args.getString(IMAGE_KEY)?.also { imageUrl ->
                Glide.with(requireContext())
                    .loadWithHeaders(imageUrl)
                    .into(image)
            }

            closeTv.apply {
                text = getString(R.string.close)
                setOnClickListener { dismiss() }
            }
        }
    }

    companion object {
        private const val TITLE_KEY = "titleKey"
        private const val DESCRIPTION_KEY = "descriptionKey"
        private const val IMAGE_KEY = "imageKey"

        /**
         * Values go through the arguments Bundle rather than fields, because Android keeps
         * arguments when it recreates the fragment.
         */
        fun newInstance(popup: Popup) = IncomingPopupDialogFragment().apply {

            arguments = Bundle().apply {
                putString(TITLE_KEY, popup.title)
                putString(DESCRIPTION_KEY, popup.description)
                putString(IMAGE_KEY, popup.image)
            }
        }
    }
}
