/*
 * Handles the migration button on a screen that shows the host's back button. A tap observes the
 * view model's user status for one emission. A logged-in user gets an analytics event carrying the
 * card number, which is also observed once, and a migration page opened in WebViewActivity. A
 * logged-out user is sent to a store listing instead, through an intent aimed at the Play Store
 * app when that app is installed. launchIntent shows an error toast instead of letting a missing
 * handler crash the screen.
 */
package net.elraria.ui.main.popup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.Observer
import net.elraria.R
import net.elraria.databinding.FragmentRoMigrationPopupBinding
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.info.InfoFragmentViewModel
import net.elraria.ui.webview.WebViewActivity
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel

class RoMigrationPopupFragment : BaseFragment() {

    /**
     * Non-null accessor that is valid only after onCreateView has assigned _binding.
     */
    private val binding: FragmentRoMigrationPopupBinding get() = _binding!!
    private var _binding: FragmentRoMigrationPopupBinding? = null
    private val viewModel by viewModel<InfoFragmentViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRoMigrationPopupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val baseActivity = activity as? BaseActivity
        // When the host is not a BaseActivity, the back button step is skipped.
        baseActivity?.showBackButton()

        binding.migrationButton.setOnClickListener {
            // Each tap registers new observers tied to the fragment's lifecycle, and each one
            // removes itself after its first emission.
            val observableUserStatus = viewModel.observableUserStatus

            // Each observer handles a single emission and then removes itself
            observableUserStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
                override fun onChanged(status: UserEntity.UserStatus?) {
                    // A null status navigates nowhere but still removes the observer, so that tap
                    // has no effect.
                    if (status != null) {
                        if (status.isUserLogged()) {
                            val observableCardNr = viewModel.observableCardNr
                            // The web page opens right away and does not wait for this card
                            // number. The event is sent only for a non-null number, and the
                            // observer is removed either way.
                            observableCardNr.observe(this@RoMigrationPopupFragment, object : Observer<String?> {
                                override fun onChanged(s: String?) {
                                    if (s != null) {
                                        Analytics.sendRoMigrationEvent(context, s)
                                    }

                                    observableCardNr.removeObserver(this)
                                }
                            })
                            startActivity(
                                WebViewActivity.defaultIntent(requireContext(), "https://www.retailer.example/app/migrate")
                            )
                        } else {
                            launchIntent(createPlayStoreIntent("https://play.google.com/store/apps/details?id=com.example.retailerapp"))
                        }
                    }

                    observableUserStatus.removeObserver(this)
                }
            })

        }
    }

    private fun launchIntent(intent: Intent) {
        try {
            // This throws ActivityNotFoundException when no installed app can handle the intent,
            // for example no store app or browser for the URL. The user then sees the generic
            // error message.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                requireContext(),
                R.string.server_unknown_error_message,
                Toast.LENGTH_LONG
            ).show()
        }
    }

    private fun createPlayStoreIntent(urlString: String): Intent {
        val appStoreIntent = Intent(Intent.ACTION_VIEW)
        appStoreIntent.data = Uri.parse(urlString)

        // The intent is pinned to the Play Store package only when that package is present.
        // Otherwise the ACTION_VIEW on the https URL goes to any app that handles it, such as a
        // browser.
        if (isPlayStoreInstalled()) {
            appStoreIntent.setPackage("com.android.vending")
        }

        return appStoreIntent
    }

    private fun isPlayStoreInstalled(): Boolean {
        val packageManager = requireContext().packageManager
        try {
            // getPackageInfo throws NameNotFoundException for a package it cannot find, and flags
            // 0 asks for no extra details.
            packageManager.getPackageInfo("com.android.vending", 0)
            return true
        } catch (e: PackageManager.NameNotFoundException) {
            return false
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(): RoMigrationPopupFragment {
            return RoMigrationPopupFragment()
        }
    }
}
