package net.elraria.ui.main

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import net.elraria.BuildConfig
import net.elraria.R
import net.elraria.databinding.ActivityMainBinding
import net.elraria.extensions.addTo
import net.elraria.extensions.gone
import net.elraria.models.dto.apiVersion.ApiVersionData
import net.elraria.models.dto.popup.Popup
import net.elraria.models.dto.stories.StoryDestination
import net.elraria.models.entities.UserEntity
import net.elraria.service.DeleteCouponsJobService
import net.elraria.ui.BaseActivity
import net.elraria.ui.home.dialog.StoryComposeDialogFragment
import net.elraria.ui.home.dialog.StoryUnavailableDialogFragment
import net.elraria.ui.info.InfoFragment
import net.elraria.ui.login.HandleLoginResultInterface
import net.elraria.ui.main.popup.IncomingPopupDialogFragment
import net.elraria.ui.tutorial.OnboardingActivity
import net.elraria.utils.FragmentTag
import net.elraria.utils.NotificationRedirectUtils
import net.elraria.views.BottomNavigationBar
import net.elraria.views.dialog.SelgrosDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Hosts the bottom navigation screens. It opens on Home, or on the onboarding when it has not been
 * completed for the current language, and then follows the redirect of a push message or link.
 */
class MainActivity : BaseActivity(), BottomNavigationBar.BottomNavigationViewListener,
    CheckNewBulletinsInterface, HandleLoginResultInterface {

    lateinit var binding: ActivityMainBinding
        private set

    private val viewModel: MainViewModel by viewModel()

    private var popups: List<Popup> = emptyList()

    /**
     * Receives the result codes of the activities started from the bottom navigation screens.
     */
    val result: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            when (it.resultCode) {
                GO_TO_LOGIN_RESULT_CODE -> goToLoginPage()
                ACTIVATION_SUCCESS_RESULT_CODE -> setFragment("ActivationSuccess")
                LOGIN_SUCCESS_RESULT_CODE -> handleLoginResult()
                REGISTRATION_SUCCESS_RESULT_CODE -> setFragment("RegistrationSuccess")
                REGISTRATION_SAP_SUCCESS_RESULT_CODE -> setFragment("RegistrationSapSuccess")
                ACCOUNT_DELETED_RESULT_CODE -> {
                    setFragment(FragmentTag.HomeFragment)
                    setNavigationBarSelection(FragmentTag.HomeFragment)
                    clearBackStack()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (!viewModel.getIsOnboardingCompletedWithinCurrentLanguage()) {
            // The onboarding's hall list shows and updates the user's hall, so the user has to exist
            viewModel.addDefaultUserBasedOnCurrentLanguage()
            startActivity(OnboardingActivity.defaultIntent(this, viewModel.getLanguageKey()))
            finish()
            return
        }

        setToolbar()
        binding.bottomNavigationBar.listener = this
        initAppData()
        showStartFragment()
    }

    private fun initAppData() {
        viewModel.appConfigurationAfterUpdate(BuildConfig.VERSION_CODE)
        checkApiVersion()
        setupUser()
        restoreLegacyLogin()
        viewModel.sendLaunchAnalytics()
        viewModel.validateFirebaseInstanceIDAndDeviceData()
        checkBulletins()
        fetchIncomingPopups()
        scheduleDeleteCouponsJob()
    }

    /**
     * Skipped when started with checkAppVersion = false, e.g. after the recommended update was
     * skipped.
     */
    private fun checkApiVersion() {
        if (!intent.getBooleanExtra(CHECK_APP_VERSION_KEY, true)) return
        viewModel.checkApiVersion().subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { response ->
                when (response.data.update) {
                    ApiVersionData.UpdateType.CRITICAL.name -> {
                        setCurrentFragment("CRITICAL_UPDATE", add = false)
                        binding.bottomNavigationBar.gone() // the tabs would lead past the update
                        backStack.clear() // and so would back
                    }
                    ApiVersionData.UpdateType.RECOMMENDED.name -> setCurrentFragment("RECOMMENDED_UPDATE", add = false)
                }
            }
        ).addTo(getActivityDisposables())
    }

    /**
     * Only the first value is read: with no user yet the default user of the current language is
     * added, otherwise the push registration is refreshed for the user's hall.
     */
    private fun setupUser() {
        val user = viewModel.getUser()
        user.observe(this, object : Observer<UserEntity?> {
            override fun onChanged(value: UserEntity?) {
                if (value == null) viewModel.addDefaultUserBasedOnCurrentLanguage()
                else viewModel.subscribeForNotifications(value)
                user.removeObserver(this)
            }
        })
    }

    // An answer that comes after the critical update replaced its screen (e.g. Home's notifications)
    // may not put the bell or any other item back on the toolbar: nothing there may lead past it
    override fun onCreateOptionsMenu(menu: Menu): Boolean =
        currentFragmentTag != "CRITICAL_UPDATE" && super.onCreateOptionsMenu(menu)

    /**
     * A store chosen in the hall list (my store's edit, settings) is registered for push messages
     * under its number, as the start does for the user's store.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == HALL_LIST_REQUEST_CODE) setupUser()
    }

    private fun restoreLegacyLogin() {
        if (!viewModel.wasUserLoggedIn(this)) return
        viewModel.restoreUserData()?.subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { viewModel.clearUserData() }
        )?.addTo(getActivityDisposables())
    }

    private fun scheduleDeleteCouponsJob() {
        if (viewModel.isDeleteCouponsJobScheduled()) return
        // The job itself skips a second run on the same day
        val jobInfo = JobInfo.Builder(
            DeleteCouponsJobService.JOB_ID,
            ComponentName(this, DeleteCouponsJobService::class.java)
        )
            .setPeriodic(TimeUnit.DAYS.toMillis(1))
            .setPersisted(true)
            .build()
        val jobScheduler = getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        viewModel.setDeleteCouponsJobScheduled(jobScheduler.schedule(jobInfo) == JobScheduler.RESULT_SUCCESS)
    }

    /**
     * Home first; a redirect target (push extras or the "target" extra) then opens its screen over
     * it, and the widget's SHOW_CARD_FRAGMENT opens the card.
     */
    private fun showStartFragment() {
        currentFragmentTag = FragmentTag.HomeFragment
        setCurrentFragment()
        setNavigationBarSelection(FragmentTag.HomeFragment)

        viewModel.checkDirectionData(intent)?.let { target ->
            val userStatus = viewModel.getObservableUserStatus()
            userStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
                override fun onChanged(value: UserEntity.UserStatus?) {
                    if (value != null) {
                        setNavigationBarSelection(viewModel.getCurrentFragmentTag(target, value))
                        NotificationRedirectUtils.loadFragmentByTag(target, this@MainActivity, userStatus, this@MainActivity)
                    }
                    userStatus.removeObserver(this)
                }
            })
        }
        if (intent.getBooleanExtra(SHOW_CARD_FRAGMENT_KEY, false)) showCard()
    }

    // ---> Bottom navigation
    override fun onItemSelected(itemId: Int) {
        when (itemId) {
            R.id.offer_item -> selectTab(FragmentTag.HomeFragment)
            R.id.coupons_item -> selectTab(FragmentTag.CouponsFragment)
            R.id.card_item -> showCard()
            R.id.scan_item -> selectTab(SCAN_PRODUCT_FRAGMENT)
            R.id.menu_item -> selectTab(FragmentTag.MenuFragment)
        }
    }

    private fun selectTab(tag: String) {
        setFragment(tag, isSelectedByBtnMenu = true)
        setNavigationBarSelection(tag)
    }

    /**
     * A logged-in user gets the barcode, anyone else the card screen with login, activation and
     * registration.
     */
    private fun showCard() {
        val userStatus = viewModel.getObservableUserStatus()
        userStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(value: UserEntity.UserStatus?) {
                if (value != null) {
                    if (value.isUserLogged()) showBarcodeBottomSheet() else setFragment(FragmentTag.CardFragment)
                    showIncomingPopup(FragmentTag.CardFragment)
                }
                userStatus.removeObserver(this)
            }
        })
    }

    fun setNavigationBarSelection(tag: String) {
        binding.bottomNavigationBar.selectPosition(tag)
        showIncomingPopup(tag)
    }

    fun showBarcodeBottomSheet() {
        setFragment(FragmentTag.BarcodeFragment)
    }

    override fun onBackPressed() {
        if (fragmentOnBackPressedHandled()) return
        if (backStack.isBackStackEmpty()) {
            SelgrosDialog().exitAppDialog(this)
        } else {
            returnToPreviousFragment()
            binding.bottomNavigationBar.selectPosition(currentFragmentTag)
        }
    }
    // <--- Bottom navigation

    /**
     * Selected, the toolbar is drawn raised; HomeFragment selects it while its content is scrolled
     * under it.
     */
    fun setElevation(isSelected: Boolean = true) {
        binding.customToolbar.root.isSelected = isSelected
    }

    // ---> Login
    fun goToLoginPage() {
        setFragment(FragmentTag.CardFragment)
        setNavigationBarSelection(FragmentTag.CardFragment)
    }

    /**
     * A user who has logged out before goes straight to the login form.
     */
    fun goToLoginPageBasedOnUserStatus() {
        val userStatus = viewModel.getObservableUserStatus()
        userStatus.observe(this, object : Observer<UserEntity.UserStatus?> {
            override fun onChanged(value: UserEntity.UserStatus?) {
                if (value == UserEntity.UserStatus.LOGOUT) setFragment(CHOOSE_LOGIN_FRAGMENT) else goToLoginPage()
                userStatus.removeObserver(this)
            }
        })
    }

    override fun handleLoginResult() {
        setFragment("LoginSuccess")
    }

    override fun onReloginFailed() {
        goToLoginPage()
    }
    // <--- Login

    override fun checkBulletins(updateItemLabel: (() -> Unit)?) {
        viewModel.fetchBulletinsIds().subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = { response ->
                val anyNewBulletin = viewModel.anyNewBulletin(response.data.current + response.data.next)
                anyNewBulletin.observe(this, object : Observer<Boolean?> {
                    override fun onChanged(value: Boolean?) {
                        value?.let { viewModel.updateUserAnyBulletinRead(it) }
                        updateItemLabel?.invoke()
                        anyNewBulletin.removeObserver(this)
                    }
                })
            }
        ).addTo(getActivityDisposables())
    }

    // ---> Popups
    private fun fetchIncomingPopups() {
        viewModel.initIncomingPopups().subscribeBy(
            onError = { Timber.e(it) },
            onSuccess = {
                popups = it.data
                showIncomingPopup(currentFragmentTag)
            }
        ).addTo(getActivityDisposables())
    }

    /**
     * Shows the first popup for this screen that has not been shown yet; shouldShowPopup is true
     * for a popup already shown.
     */
    private fun showIncomingPopup(tag: String) {
        val popup = popups.firstOrNull { it.displayView.fragmentTag == tag && !viewModel.shouldShowPopup(it) } ?: return
        viewModel.savePopupAsShowed(popup)
        setDialogFragment(IncomingPopupDialogFragment.newInstance(popup), FragmentTag.IncomingPopupDialogFragment)
    }
    // <--- Popups

    // ---> Stories
    /**
     * A numeric value is a story id, anything else a story code.
     */
    fun fetchShowStory(id: String) {
        viewModel.fetchStoryDetails(id, byCode = id.toLongOrNull() == null).subscribeBy(
            onError = {
                Timber.e(it)
                setDialogFragment(StoryUnavailableDialogFragment.newInstance(), STORY_UNAVAILABLE_DIALOG)
            },
            onSuccess = { storyDetails ->
                val story = storyDetails.toStoryUIModel { redirectStoryToLocation(it) }
                setDialogFragment(StoryComposeDialogFragment.newInstance(listOf(story), story.id), STORY_DIALOG)
            }
        ).addTo(getActivityDisposables())
    }

    /**
     * The destination's type and value make a redirect target such as "url/<address>" or
     * "coupons", opened like the target of a push message.
     */
    fun redirectStoryToLocation(destination: StoryDestination) {
        val target = listOf(destination.type, destination.value).filter { it.isNotEmpty() }.joinToString("/")
        NotificationRedirectUtils.loadFragmentByTag(target, this, viewModel.getObservableUserStatus(), this)
    }
    // <--- Stories

    /**
     * Opens the store listing to rate the app. The dates kept for the next prompt are reset.
     */
    fun showRateDialog() {
        viewModel.saveReviewPopupDate()
        viewModel.clearScanProductDate()
        viewModel.clearActivateCouponDate()
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(InfoFragment.PLAY_STORE_URL + InfoFragment.PLAY_STORE_APP_ID)))
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    companion object {
        private const val CHECK_APP_VERSION_KEY = "CHECK_APP_VERSION"
        private const val SHOW_CARD_FRAGMENT_KEY = "SHOW_CARD_FRAGMENT"

        private const val SCAN_PRODUCT_FRAGMENT = "ScanProductFragment"
        private const val CHOOSE_LOGIN_FRAGMENT = "ChooseLoginEcommerceFragment"
        private const val STORY_DIALOG = "StoryDialog"
        private const val STORY_UNAVAILABLE_DIALOG = "StoryUnavailableDialogFragment"

        // Result codes set by the activities this one starts
        private const val ACTIVATION_SUCCESS_RESULT_CODE = 6
        private const val LOGIN_SUCCESS_RESULT_CODE = 7
        private const val REGISTRATION_SUCCESS_RESULT_CODE = 8
        private const val REGISTRATION_SAP_SUCCESS_RESULT_CODE = 9
        private const val ACCOUNT_DELETED_RESULT_CODE = 21

        /**
         * checkAppVersion = false skips the update check, for a start that follows one.
         */
        fun defaultIntent(context: Context, checkAppVersion: Boolean): Intent =
            Intent(context, MainActivity::class.java).putExtra(CHECK_APP_VERSION_KEY, checkAppVersion)

        /**
         * The push payload goes under the extra that MainViewModel.checkDirectionData reads.
         */
        fun createIntent(context: Context, payload: HashMap<String, String>): Intent =
            Intent(context, MainActivity::class.java).putExtra(MainViewModel.EXTRAS_KEY, payload)
    }
}
