/*
 * Shows one notification in a dialog with a title, description, image and redirect button, all
 * filled from four strings that newInstance stores in the arguments. onCreateView clears the
 * window background and inflates the binding. onViewCreated then fills the views from the
 * arguments and skips any value that is missing. The redirect label uses the same value mapping as
 * the list adapter. Tapping it passes the redirect string, the host MainActivity and the view
 * model's user-status observable to NotificationRedirectUtils, then closes the dialog.
 */
package net.elraria.ui.notification

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide
import io.reactivex.disposables.CompositeDisposable
import net.elraria.R
import net.elraria.databinding.FragmentNotificationsDetailsDialogBinding
import net.elraria.extensions.gone
import net.elraria.extensions.loadWithHeaders
import net.elraria.ui.main.MainActivity
import net.elraria.utils.NotificationRedirectUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsDetailsDialogFragment : DialogFragment() {

    companion object {
        private const val TITLE_KEY = "titleKey"
        private const val DESCRIPTION_KEY = "descriptionKey"
        private const val IMAGE_KEY = "imageKey"
        private const val REDIRECT_KEY = "redirectKey"

        private const val NONE = "none"

        /**
         * The keys written here are the ones setupUI reads back. A dialog created without this
         * method has no arguments, so setupUI leaves the views as inflated.
         */
        fun newInstance(title: String, description: String, imageUrl: String, redirect: String) : NotificationsDetailsDialogFragment {
            return NotificationsDetailsDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(TITLE_KEY, title)
                    putString(DESCRIPTION_KEY, description)
                    putString(IMAGE_KEY, imageUrl)
                    putString(REDIRECT_KEY, redirect)
                }
            }
        }
    }

    private  var _binding : FragmentNotificationsDetailsDialogBinding? = null
    /**
     * Non-null only after onCreateView has run. Reading it earlier throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private val viewModel by viewModel<NotificationsViewModel>()
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A transparent window background keeps the default dialog background from showing behind
        // the inflated layout.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        _binding = FragmentNotificationsDetailsDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
    }

    private fun setupUI() {
        arguments?.let { bundle ->
            binding.apply {
                bundle.getString(TITLE_KEY)?.let { title.text = it }
                bundle.getString(DESCRIPTION_KEY)?.let { description.text = it }
                bundle.getString(IMAGE_KEY)?.let {
                    Glide.with(requireContext()).loadWithHeaders(it).into(image)
                }
                // When there is no redirect key, the label is left as inflated and no click
                // listener is attached.
                bundle.getString(REDIRECT_KEY)?.let { redirect ->
                    setRedirectLayout(redirect)
                    redirectLayout.setOnClickListener { goToRedirectPage(redirect) }
                }
            }
        }
    }

    /**
     * "offers" and "coupons" get their specific labels, "none" hides the layout, values starting
     * with "url/" get check_url, and anything else gets check.
     */
    private fun setRedirectLayout(redirect: String) { binding.apply {
        when (redirect) {
            "offers" -> redirectTv.text = getString(R.string.check_all_offers)
            "coupons" -> redirectTv.text = getString(R.string.check_all_coupons)
            NONE -> redirectLayout.gone()
            else -> {
                redirectTv.text = if (redirect.startsWith("url/")) {
                    getString(R.string.check_url)
                } else {
                    getString(R.string.check)
                }
            }
        }
    }}

    private fun goToRedirectPage(redirect: String) {
        // The host activity must be a MainActivity. Otherwise this cast throws a
        // ClassCastException.
        val mainActivity: MainActivity = (activity as MainActivity)
        NotificationRedirectUtils.loadFragmentByTag(redirect, mainActivity, viewModel.getObservableUserStatus(), context)
        // The dialog is closed right after the navigation call is made.
        dismiss()
    }

    override fun onDestroy() {
        disposables.clear()
        super.onDestroy()
    }
}
