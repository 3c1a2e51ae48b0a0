/*
 * Drives the settings screen: it binds the layout, reads user, hall, VAT, language and
 * account-removal state from SettingsViewModel, and sends taps on its rows to other screens
 * through WrapperActivity intents or MainActivity fragment tags. onCreateView inflates the
 * binding, and onViewCreated wires every listener and LiveData observer through setupUi. onResume
 * and onRestored refresh the back button, the notification icon and the delete-account row each
 * time the screen comes back. Logout runs entirely on this screen: it clears stored data through
 * the view model and local storage, refreshes the config and widget, and hides the rows meant for
 * signed-in users.
 */
package net.elraria.ui.settings

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import net.elraria.R
import net.elraria.databinding.FragmentSettingsBinding
import net.elraria.extensions.gone
import net.elraria.extensions.getAllCouponBarcodePaths
import net.elraria.extensions.getDistinct
import net.elraria.extensions.getPathForBarcode
import net.elraria.extensions.showAlertDialog
import net.elraria.extensions.updateCardWidget
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.extensions.visibleOrGone
import net.elraria.models.dto.removeaccount.RemoveAccountStatusResponse
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseActivity
import net.elraria.ui.BaseFragment
import net.elraria.ui.main.MainActivity
import net.elraria.ui.menu.ScrollOnRestoredFragmentInterface
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.Constants
import net.elraria.utils.fcm.Analytics
import net.elraria.utils.localstorage.StorageUtils
import net.elraria.utils.security.EncryptData
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Implements ScrollOnRestoredFragmentInterface so the host can reset the scroll position and be
 * told when the fragment is shown again.
 */
class SettingsFragment : BaseFragment(), ScrollOnRestoredFragmentInterface {
    private val viewModel by viewModel<SettingsViewModel>()
    private var _binding: FragmentSettingsBinding? = null
    /**
     * Throws if read before onCreateView has set _binding, so only view callbacks and listeners
     * created after inflation may use it.
     */
    private val binding
        get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs on every resume, not only the first, so a removal request made elsewhere is reflected
     * when the user comes back.
     */
    override fun onResume() {
        super.onResume()
        fetchRemoveAccountStatus()
        hideNotificationIcon()
        showBackButton()
    }

    /**
     * setupUi comes before the toolbar calls, so all observers are registered by the time the
     * first LiveData values arrive.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
        showBackButton()
        hideNotificationIcon()
    }

    companion object {

        fun newInstance() = SettingsFragment()
    }

    /**
     * Repeats the resume work for the case where the fragment is shown again without a lifecycle
     * resume.
     */
    override fun onRestored() {
        super.onRestored()
        showBackButton()
        hideNotificationIcon()
        fetchRemoveAccountStatus()
    }

    override fun scrollToTop() {
        binding.scroll.scrollTo(0,0)
    }

    private fun hideNotificationIcon() {
        (activity as? BaseActivity)?.hideNotificationIcon()
    }

    /**
     * Each observer here is registered once per created view, and the language row is filled from
     * a single read rather than observed.
     */
    private fun setupUi() {
        showUserData()
        setAppVersion()
        setItemsListeners()
        setSwitchListeners()
        listenOnHallNrChanges()
        listenOnShowVatChanges()
        setLanguage(viewModel.getLanguageFull())
    }

    /**
     * Null emissions are skipped, so the switch keeps its last state until a real Boolean arrives.
     */
    private fun listenOnShowVatChanges() {
        viewModel.getObservableShowVat().observe(this, Observer { showVat ->
            showVat?.let {
                binding.vatSwitch.setActiveButtonForVat(it)
            }
        })
    }

    private fun setSwitchListeners() {
        binding.vatSwitch.registerOnSwitchClickListeners(
            leftClickListener = { updateVatSelection(true) },
            rightClickListener = { updateVatSelection(false) }
        )
    }

    /**
     * The view model is updated before analytics, so the stored choice changes even if the
     * analytics call does nothing.
     */
    private fun updateVatSelection(shouldShowVat: Boolean) {
        viewModel.updateVatSelection(shouldShowVat)
        Analytics.sendVatUserProperties(context, shouldShowVat)
    }

    /**
     * The listeners are attached only while the fragment has a context; without one, no row
     * responds to taps.
     */
    private fun setItemsListeners() {
        context?.let { nnContext ->
            binding.apply {
                accountItem.setListener({
                    showLogoutDialog()
                })
                countryItem.setListener({
                    nnContext.startActivity(
                        WrapperActivity.defaultIntent(
                            context = nnContext,
                            fragmentName = "LanguageFragment",
                            contextScreen = "contextScreenSettings"
                        )
                    )
                })

                rulesPreferencesItem.setListener({
                    nnContext.startActivity(
                        WrapperActivity.defaultIntent(
                            context = nnContext,
                            fragmentName = "ConsentsRomaniaFragment"
                        )
                    )
            })

            notificationPreferencesItem.setListener({
                        nnContext.startActivity(
                            WrapperActivity.defaultIntent(
                            context = nnContext,
                                fragmentName = "NotificationPreferencesFragment"
                            )
                        )
            })

                // The existing fragment with this tag is removed before setFragment is called with
                // the same tag, and then the navigation bar selection is moved to the card tab.
                changePasswordItem.setListener({
                    (activity as MainActivity).removeFragmentAndPopIfAlreadyExists("SettingChangePasswordFragment")
                    (activity as MainActivity).setFragment(
                        "SettingChangePasswordFragment"
                    )
                    (activity as MainActivity).setNavigationBarSelection("CardFragment")
                })

                // The three profi rows open fragments by tag in MainActivity and are visible only
                // when setupProfiVisibility allows it.
                profiConcession.setListener({
                    (activity as MainActivity).setFragment(
                        tag = "ProfiConcessionsFragment"
                    )
                })

                profiReto.setListener({
                    (activity as MainActivity).setFragment(
                        tag = "ProfiRetroFragment"
                    )
                })
                profiBrand.setListener({
                    (activity as MainActivity).setFragment(
                        tag = "ProfiBrandBonusFragment"
                    )
                })

                // The intent is launched through MainActivity's result launcher rather than
                // startActivity, so the result of the deletion screen is handled by the activity.
                deleteAccountItem.setListener({
                    val intent = WrapperActivity.defaultIntent(
                        context = nnContext,
                        fragmentName = "DeleteAccountFragment"
                    )
                    (activity as MainActivity).result.launch(intent)
                })
            }
        }
    }

    /**
     * Only the positive button logs the user out; the negative button just dismisses the dialog.
     */
    private fun showLogoutDialog() {
        activity?.let { activity ->
            activity.showAlertDialog(
                R.string.settings_app_logout_warning,
                R.string.exit_dialog_positive_button,
                { _, _ ->
                    logoutUser()
                },
                R.string.exit_dialog_negative_button,
                { dialog, _ ->
                    dialog.dismiss()
                })
        }
    }

    /**
     * Every step is started from here without waiting for the one before it, so any ordering
     * between the view model calls depends on the view model itself.
     */
    private fun logoutUser() {
        viewModel.removeUserDataAfterLogout()
        viewModel.setTemporaryPasswordInactive()
        viewModel.sendFirebaseAnalysisDataToServer()
        clearWidgetDataAndUpdate()
        viewModel.deleteAllCoupons()
        viewModel.clearNotificationHistory()
        viewModel.sendLogoutAnalytics()
        sendFirebaseLogoutAnalytics()
        viewModel.clearLastBarcodeFetchTimestamp()
        // The config is requested again after the user data has been cleared, and errors are only
        // logged.
        fetchConfig()
        // The views are hidden directly here as well as by the userStatus observer, so the screen
        // changes even if the status emission is delayed or filtered out by getDistinct.
        hideViewsForNotSignedUser()
        // The null-safe calls mean that with no context, null and an empty list are passed, and
        // StorageUtils decides what to do with them.
        StorageUtils.removeBarcode(context?.getPathForBarcode())
        StorageUtils.removeAllCouponBarcodes(context?.getAllCouponBarcodePaths() ?: emptyList())
    }

    /**
     * The subscription is added to fragmentDisposables, so it is cancelled together with the
     * fragment's other subscriptions.
     */
    private fun fetchConfig() {
        viewModel
            .fetchConfig()
            .subscribeBy(onError = {
                Timber.e(it)
            })
            .addTo(fragmentDisposables)
    }

    private fun clearWidgetDataAndUpdate() {
        viewModel.clearWidgetData()
        updateCardWidget()
    }

    /**
     * Reads the card number once: the observer removes itself after its first callback, and no
     * event is sent if that value is null.
     */
    private fun sendFirebaseLogoutAnalytics() {
        val observableCardNr = viewModel.getObservableCardNr()
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(cardNr: String?) {
                cardNr?.let { nnCardNr ->
                    Analytics.sendLogoutEvent(context, nnCardNr)
                }
                observableCardNr.removeObserver(this)
            }
        })
    }

    /**
     * The version label is also a hidden trigger: tapping it copies the push analytics data to the
     * clipboard.
     */
    private fun setAppVersion() {
        val versionName = "3.60.1"
        binding.appVersionTv.apply {
            text = String.format(getString(R.string.settings_app_version), versionName)
            setOnClickListener {
                copyInstanceIdToClipboard()
            }

        }
    }

    /**
     * Chains two one-shot observers: the hall number is read only after a non-null card number
     * arrives, and the clip is built from both.
     */
    private fun copyInstanceIdToClipboard() {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?

        val settingsViewModel = viewModel
        val observableCardNr = settingsViewModel.getObservableCardNr()
        observableCardNr.observe(this, object : Observer<String?> {
            override fun onChanged(cardNr: String?) {
                cardNr?.let { nnCardNr ->

                    val observableHallNr = settingsViewModel.getObservableHallNr()
                    // Registered with this@SettingsFragment because a bare this would refer to the
                    // enclosing anonymous observer, which is not a LifecycleOwner.
                    observableHallNr.observe(this@SettingsFragment, object : Observer<Int?> {
                        override fun onChanged(hallNr: Int?) {
                            hallNr?.let {
                                val clip = ClipData.newPlainText("Push analytics data", settingsViewModel.getPushAnalyticsData(nnCardNr, it))
                                clipboard?.setPrimaryClip(clip)
                            }
                            // The hall observer is removed after its first callback even when the
                            // value is null, so nothing is copied in that case.
                            observableHallNr.removeObserver(this)
                        }
                    })

                }
                // Removed whether or not the card number was null, so a null card ends the chain
                // without registering the hall observer.
                observableCardNr.removeObserver(this)
            }
        })
    }

    /**
     * getDistinct keeps repeated equal statuses from toggling the views again; only the
     * currently-logged-in status shows the account rows.
     */
    private fun showUserData() {
        viewModel.userStatus.getDistinct().observe(this) { userStatus ->
            userStatus?.let {  nnUserStatus ->
                if (nnUserStatus.status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status) {
                    showViewsForSignedUser()
                } else if (nnUserStatus.status != UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status) {
                    hideViewsForNotSignedUser()
                }
            }
        }
    }

    /**
     * The rules row shows only for country code "ro", and the profi rows are evaluated only for
     * "pl".
     */
    private fun showViewsForSignedUser() {
        binding.rulesPreferencesItem.visibleOrGone(viewModel.getCountryCode() == "ro")
        binding.accountItem.visibleAnimated()
        binding.changePasswordItem.visible()
        fetchRemoveAccountStatus()

        val observableUser = viewModel.getObservableUser()
        // One-shot observer: the account description is built from the first emission and is not
        // updated later.
        observableUser.observe(this, object : Observer<UserEntity?> {
            override fun onChanged(user: UserEntity?) {
                user?.let { nnUser ->
                    if (viewModel.getCountryCode() == "pl") {
                        setupProfiVisibility(nnUser.groupId)
                    }
                    // The description is built as name, space and last name, then company name,
                    // the card number when it is not empty, and the decrypted login, each on its
                    // own line; with an empty card number, that line is left out completely.
                    val description =
                        "${nnUser.name}${" ${nnUser.lastname}"}"
                    val login = EncryptData.decrypt(nnUser.login, nnUser.loginIV)
                    val descriptionBuilder = StringBuilder(description)
                    descriptionBuilder.append("\n${nnUser.companyName}")
                    if (nnUser.cardNr.isNotEmpty()) {
                        descriptionBuilder.append("\n${nnUser.cardNr}")
                    }
                    descriptionBuilder.append("\n$login")
                    binding.accountItem.setDescription(descriptionBuilder.toString())
                }
                observableUser.removeObserver(this)
            }
        })
    }

    /**
     * The same rule applies to every profi view: visible when the value is 1, 2 or 3, and gone
     * when it is 0, 4, null or any other value.
     */
    private fun setupProfiVisibility(managerAccess: Int?) {
        binding.profiGroup.visibleOrGone(managerAccess in 1..3)
        binding.profiConcession.visibleOrGone(managerAccess in 1..3)
        binding.profiReto.visibleOrGone(managerAccess in 1..3)
        binding.profiBrand.visibleOrGone(managerAccess in 1..3)
    }

    /**
     * The delete-account row is hidden here, but a later fetchRemoveAccountStatus result can show
     * it again.
     */
    private fun hideViewsForNotSignedUser() {
        binding.accountItem.gone()
        binding.rulesPreferencesItem.gone()
        binding.deleteAccountItem.gone()
        binding.changePasswordItem.gone()
        binding.profiGroup.gone()
    }

    /**
     * Observed with viewLifecycleOwner, unlike the other observers, so it stops when the view is
     * destroyed.
     */
    private fun listenOnHallNrChanges() {
        viewModel.getHallNr().getDistinct().observe(viewLifecycleOwner) { hallNr ->
            hallNr?.let {
                setHall(hallNr)
            }
        }
    }

    /**
     * Only the value -1 opens the hall list through BaseActivity; every other value leaves the
     * screen unchanged.
     */
    private fun setHall(hallNr: Int){
        when(hallNr){
            -1 -> {
                (activity as BaseActivity).showHallListActivity()
            }
            else -> {
            }
        }
    }

    /**
     * The base country name comes from convertCodeToFullName, and a suffix is then appended
     * according to the Constants.LanguageCodes checks.
     */
    private fun setLanguage(language: String?) {
        var country = getString(convertCodeToFullName(language))

        // "test" is appended only when the code is a test code that is neither DEV nor UAT; DEV
        // and UAT are checked on their own, so a code matching both gets both suffixes.
        language?.let { nnLanguage ->
            if (Constants.LanguageCodes.isTest(nnLanguage) && !Constants.LanguageCodes.isDev(nnLanguage) && !Constants.LanguageCodes.isUat(nnLanguage)) {
                country = "$country test"
            }
            if (Constants.LanguageCodes.isDev(nnLanguage)) {
                country = "$country DEV"
            }
            if (Constants.LanguageCodes.isUat(nnLanguage)) {
                country = "$country UAT"
            }
        }

        binding.countryItem.setDescription(country)
    }

    /**
     * Test variants map to the same country string as their base code, for example "pl-test-UAT"
     * maps to the Poland option.
     */
    @StringRes
    private fun convertCodeToFullName(language: String?): Int {
        return when (language) {
            "ro" -> R.string.change_language_option_romania
            "pl" -> R.string.change_language_option_poland
            "de" -> R.string.change_language_option_germany
            "ru", "ru-test" -> R.string.change_language_option_russia
            "ro-test-DEV", "ro-test-UAT" -> R.string.change_language_option_romania
            "pl-test-DEV", "pl-test-UAT" -> R.string.change_language_option_poland
            "de-test-DEV", "de-test-UAT" -> R.string.change_language_option_germany
            else -> {
                0
            }
        }
    }

    /**
     * A failed request hides the delete row, so the option is not offered when its status is
     * unknown.
     */
    private fun fetchRemoveAccountStatus() {
        viewModel
                .fetchRemoveAccountStatus()
                .subscribeBy(
                        onSuccess = { handleRemoveAccountStatus(it) },
                        onError = { binding.deleteAccountItem.gone() }
                )
                .addTo(fragmentDisposables)
    }

    /**
     * A pending removal request hides the row, so a second request cannot be started; with none
     * pending, the row is shown.
     */
    private fun handleRemoveAccountStatus(removeAccountStatusResponse: RemoveAccountStatusResponse) {
        val isPendingRequest = removeAccountStatusResponse.data.pendingRequest
        binding.deleteAccountItem.visibleOrGone(!isPendingRequest)
    }

}
