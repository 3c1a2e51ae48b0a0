/*
 * Builds an information screen from the type string in its arguments: setUI resolves it to a view
 * type and shows or hides the header, text, separator and buttons from that type's flags. Buttons
 * open a store listing, the main screen or the login flow. On migration screens, a button reads
 * the user status once and then opens either a web page or a store listing. Store intents go
 * through createPlayStoreIntent and launchIntent, and the close button fetches data through the
 * view model before returning to the main screen.
 */
package net.elraria.ui.info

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
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.R
import net.elraria.databinding.FragmentInfoBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.extensions.visible
import net.elraria.extensions.visibleOrGone
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseFragment
import net.elraria.ui.main.MainActivity
import net.elraria.ui.webview.WebViewActivity
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.fcm.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel

class InfoFragment : BaseFragment() {

    /**
     * Set in onCreateView; binding dereferences it with !!, so binding may only be read while the
     * view exists.
     */
    private var _binding: FragmentInfoBinding? = null
    private val binding get() = _binding!!

    private val viewModel: InfoFragmentViewModel by viewModel()

    companion object {
        const val INFO_TYPE = "INFO_TYPE"
        private const val EXTRA_STRING = "extraString"
        const val CONNECTION_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
        const val PLAY_STORE_URL = "https://play.google.com/store/apps/details?id="
        const val PLAY_STORE_APP_ID = "app.retailer"
        const val PLAY_STORE_DE_APP_ID = "de.retailer.ma"
        const val PLAY_STORE_PACKAGE = "com.android.vending"
        const val STATUS_MIGRATION = "migration"

        // Pass STATUS_MIGRATION as extraString to get the close button on migration screens; any
        // other value, including null, leaves the toolbar unchanged.
        fun newInstance(infoType: String, extraString: String? = null): InfoFragment {
            return InfoFragment().apply {
                arguments = Bundle().apply {
                    putString(INFO_TYPE, infoType)
                    putString(EXTRA_STRING, extraString)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUI()
    }

    private fun setUI() {
        // Nothing is configured when INFO_TYPE is absent or resolves to no view type, so the
        // layout stays as inflated.
        arguments?.getString(INFO_TYPE)?.let { infoTypeStr ->
            val infoType = InfoViewType.getViewType(infoTypeStr)
            infoType?.let {
                with(binding) {
                    if (it.isMigrationScreen) {
                        // Only this extra swaps the toolbar icon for a close button that fetches
                        // data before leaving.
                        if (arguments?.getString(EXTRA_STRING) == STATUS_MIGRATION) {
                            setupCloseButton()
                        }
                        pageElements.gone()
                        deMigrationLayout.visible()
                        migrationButton.setOnClickListener {
                            // Each observer handles the first value only and then unregisters itself
                            val observableUserStatus = viewModel.observableUserStatus
                            // Typed as Observer<Any?> and cast inside, so a null emission triggers
                            // no navigation but still unregisters the observer.
                            val userStatusObserver = object: Observer<Any?> {
                                override fun onChanged(userStatus: Any?) {
                                    if (userStatus != null) {
                                        // A logged-in user has the card number reported and is
                                        // sent to the migration web page; anyone else gets the
                                        // store listing built from PLAY_STORE_DE_APP_ID.
                                        if ((userStatus as UserEntity.UserStatus).isUserLogged()) {
                                            val observableCardNr = viewModel.observableCardNr
                                            val cardNrObserver= object : Observer<Any?> {
                                                override fun onChanged(cardNr: Any?) {
                                                    cardNr?.let {
                                                        Analytics.sendRoMigrationEvent(context, cardNr as String)
                                                    }
                                                    observableCardNr.removeObserver(this)
                                                }
                                            }
                                            // The fragment is the lifecycle owner, so LiveData
                                            // also drops this one-shot observer if the fragment is
                                            // destroyed before a value arrives.
                                            observableCardNr.observe(this@InfoFragment, cardNrObserver)

                                            // Started right after the card number observer is
                                            // registered, without waiting for it to fire.
                                            startActivity(
                                                WebViewActivity.defaultIntent(
                                                    requireContext(),
                                                    "https://www.retailer.example/app/migrate"
                                                )
                                            )
                                        } else {
                                            createPlayStoreIntent(
                                                PLAY_STORE_URL + PLAY_STORE_DE_APP_ID
                                            ).also { intent ->
                                                launchIntent(intent)
                                            }
                                        }
                                    }
                                    // Each button tap registers a fresh observer, and removing it
                                    // after the first delivery stops later status changes from
                                    // repeating the navigation.
                                    observableUserStatus.removeObserver(this)
                                }
                            }
                            // LiveData delivers an existing value as soon as the owner is started,
                            // so a tap can react immediately.
                            observableUserStatus.observe(this@InfoFragment, userStatusObserver)
                        }
                    } else {
                        pageElements.visible()
                        deMigrationLayout.gone()
                    }

                    imageInfo.setImageResource(it.image)

                    headerTv.run {
                        it.infoHeader?.let { setText(it) }
                        visibleOrGone(it.headerViewVisibility)
                    }

                    infoTv.run {
                        it.infoText?.let { setText(it) }
                        visibleOrGone(it.infoViewVisibility)
                    }

                    // This block can only hide the separator: it is hidden when either the header
                    // or the text is hidden, and otherwise keeps its inflated visibility.
                    separator.run {
                        if (!it.headerViewVisibility || !it.infoViewVisibility)
                            gone()
                    }

                    buttonAction.run {
                        visibleOrGone(it.actionButtonVisibility)

                        setOnClickListener {
                            // The listing URL is PLAY_STORE_URL with the app id appended.
                            createPlayStoreIntent(PLAY_STORE_URL + PLAY_STORE_APP_ID)
                                .also { intent ->
                                    launchIntent(intent)
                                }
                        }
                    }

                    buttonSkip.run {
                        visibleOrGone(it.skipButtonVisibility)

                        setOnClickListener {
                            // Replaces the host activity with the main screen; when the fragment
                            // has no activity the tap does nothing.
                            activity?.run {
                                startActivity(MainActivity.defaultIntent(this, false))
                                finish()
                            }
                        }
                    }

                    goToLoginPageButton.run {
                        visibleOrGone(it.loginButtonVisibility)

                        setOnClickListener { goToLoginPage() }
                    }

                }
            }
        }
    }

    /**
     * Looks the store package up with PackageManager and treats NameNotFoundException as not
     * installed.
     */
    private fun isPlayStoreInstalled(): Boolean {
        val packageManager = requireContext().packageManager
        return try {
            packageManager.getPackageInfo(PLAY_STORE_PACKAGE, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    /**
     * Builds an ACTION_VIEW intent for the URL and pins it to the store package only when that
     * package is installed; otherwise any app that handles the URL may open it.
     */
    internal fun createPlayStoreIntent(url: String): Intent {
        return Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse(url)
            val isPlayStoreInstalled = isPlayStoreInstalled()
            if (isPlayStoreInstalled) {
                setPackage(PLAY_STORE_PACKAGE)
            }
        }
    }

    internal fun launchIntent(intent: Intent) {
        // Shows an error message when no activity can handle the intent
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(
                    requireContext(),
                    R.string.server_unknown_error_message,
                    Toast.LENGTH_LONG
                ).show()
            }
    }

    private fun setupCloseButton() {
        (activity as? WrapperActivity)?.let { wrapperActivity ->
            wrapperActivity.setToolbarIcon(R.drawable.ic_close)
            // On tap, runs fetchInitData on the io scheduler and returns to the main screen on the
            // main thread, whether the fetch completes or fails; the subscription goes into
            // fragmentDisposables.
            wrapperActivity.setToolbarNavigationClickListener {
                viewModel.fetchInitData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeBy(
                        onError = { goToMainScreen() },
                        onComplete = { goToMainScreen() }
                    )
                    .addTo(fragmentDisposables)
            }
        }
    }

    private fun goToMainScreen() {
        (activity as WrapperActivity).apply {
            // Copies the wrapper activity's own intent extras onto the main activity intent, so
            // the main screen receives what the wrapper was started with.
            startActivity(Intent(this, MainActivity::class.java).putExtras(intent))
            finish()
        }
    }

    /**
     * Acts only when the host is MainActivity; under any other host the tap does nothing.
     */
    private fun goToLoginPage() {
        (activity as? MainActivity)?.goToLoginPageBasedOnUserStatus()
    }

}
