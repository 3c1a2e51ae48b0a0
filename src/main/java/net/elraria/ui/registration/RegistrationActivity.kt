/*
 * Runs a multi-page registration flow in a ViewPager whose page set depends on the device
 * language. The activity owns one RegistrationDataManager, saves it as a Parcelable across
 * recreation and hands it out through IRegistrationDataManager. Forward moves come from
 * nextButtonClicked, which checks the current page's fields first. The toolbar back arrow and the
 * system back button step backwards or close the activity. Polish non-B2B users skip some pages in
 * both directions. Losing the connection hides the pager behind a no-connection container until
 * the connection returns.
 */
package net.elraria.ui.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.FragmentStatePagerAdapter

import java.util.Locale

import net.elraria.R
import net.elraria.databinding.ActivityRegisterBinding
import net.elraria.databinding.ToolbarBinding
import net.elraria.extensions.gone
import net.elraria.extensions.hideSoftKeyboard
import net.elraria.extensions.showAlertDialog
import net.elraria.extensions.visible
import net.elraria.managers.RegistrationDataManager
import net.elraria.ui.BaseActivity
import net.elraria.ui.registration.poland.PolandRegistrationAdapter
import net.elraria.ui.registration.romania.RomaniaRegistrationAdapter
import net.elraria.utils.VibratorManager

class RegistrationActivity : BaseActivity(), IRegistrationDataManager {

    private lateinit var binding: ActivityRegisterBinding

    private lateinit var toolbarBinding: ToolbarBinding

    /**
     * A var so that a saved instance can replace this fresh one after recreation.
     */
    private var registrationDataManager = RegistrationDataManager()

    companion object {
        const val DATA_MANAGER_KEY = "REGISTRATION_DATA_MANAGER"

        fun defaultIntent(context: Context) = Intent(context, RegistrationActivity::class.java)
    }

    override fun getDataManager() = registrationDataManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarBinding = ToolbarBinding.bind(binding.customToolbar.root)
        setupUi()
        // Runs after setupUi has built the pager, so the restored manager replaces the field only
        // once the adapter is already in place.
        restoreDataManagerIfNeeded(savedInstanceState)
    }

    /**
     * With no saved state, or no parcel under DATA_MANAGER_KEY, the new empty manager is kept.
     */
    private fun restoreDataManagerIfNeeded(savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            savedInstanceState.getParcelable<RegistrationDataManager>(DATA_MANAGER_KEY)?.let {
                registrationDataManager = it
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(DATA_MANAGER_KEY, registrationDataManager)
    }

    private fun setupUi() {
        setToolbar()
        showBackButton()
        initViewPager()
        setBackButtonListener()
    }

    override fun onConnectionChange(connected: Boolean) {
        if (connected) {
            onConnectionResumed()
        } else {
            onConnectionLost()
        }
    }

    private fun onConnectionResumed() {
        binding.noInternetConnectionContainer.gone()
        binding.viewPager.visible()
    }

    /**
     * Hides the keyboard and the pager so no page can take input while offline. It then puts the
     * no-connection screen into its container without adding to the back stack.
     */
    private fun onConnectionLost() {
        hideSoftKeyboard()
        binding.noInternetConnectionContainer.visible()
        binding.viewPager.gone()
        setCurrentFragment("NO_CONNECTION",
            R.id.no_internet_connection_container, false)
    }

    private fun setBackButtonListener() {
        toolbarBinding.toolbar.setNavigationOnClickListener {
            hideSoftKeyboard()
            when {
                isInFirstScreen() -> {
                    onBackPressed()
                }
                // On the last page, a non-B2B flow in Polish jumps back to page 1, matching the
                // forward skip in nextButtonClicked. Other languages go back one page.
                isInLastScreen() && !isB2bSelected() -> {
                    if (Locale.getDefault().language == "pl") {
                        binding.viewPager.currentItem = 1
                    } else {
                        binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                    }
                    getCurrentRegistrationBaseFragment().fragmentChanged()
                }
                else -> {
                    binding.viewPager.currentItem = binding.viewPager.currentItem - 1
                    getCurrentRegistrationBaseFragment().fragmentChanged()
                    currentFocus?.clearFocus()
                }
            }
            currentFocus?.clearFocus()
        }
    }

    private fun isB2bSelected() = getDataManager().isB2B

    private fun isInFirstScreen() = binding.viewPager.currentItem == 0

    /**
     * Checks for a null adapter first, because unsupported languages get no adapter and the !!
     * would otherwise throw.
     */
    private fun isInLastScreen() =
        binding.viewPager.adapter != null &&
            binding.viewPager.currentItem == binding.viewPager.adapter!!.count - 1

    /**
     * Does nothing when no adapter was set. If the page's fields are invalid, the device vibrates
     * instead of moving on.
     */
    fun nextButtonClicked() {
        hideSoftKeyboard()
        if (binding.viewPager.adapter == null) return
        if (getCurrentRegistrationBaseFragment().areFieldsCorrectFilled()) {
            // For Polish non-B2B users on page 1, the pager is first set to 4 and then
            // switchToNext moves it to 5. This skips pages 2 to 4.
            if (Locale.getDefault().language == "pl") {
                if (!isB2bSelected()) {
                    if (binding.viewPager.currentItem == 1) {
                        binding.viewPager.currentItem = 4
                    }
                }
                switchToNext()
            } else {
                switchToNext()
            }
        } else {
            VibratorManager.vibrateDescending(this)
        }
    }

    private fun switchToNext() {
        binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        getCurrentRegistrationBaseFragment().fragmentChanged()
        currentFocus?.clearFocus()
    }

    /**
     * Both casts throw if the adapter is null or not a FragmentStatePagerAdapter, or if the page
     * is not a RegistrationBaseFragment. This is why the callers check the adapter first.
     */
    private fun getCurrentRegistrationBaseFragment() =
        (binding.viewPager.adapter as FragmentStatePagerAdapter)
            .getItem(binding.viewPager.currentItem) as RegistrationBaseFragment<*>

    private fun initViewPager() {
        // Only Romanian and Polish locales get pages. Any other language leaves the pager empty.
        binding.viewPager.adapter = when (Locale.getDefault().language) {
            "ro" -> RomaniaRegistrationAdapter(supportFragmentManager)
            "pl" -> PolandRegistrationAdapter(supportFragmentManager)
            else -> null
        }
        with(binding.viewPager) {
            // Keeps up to ten pages on each side of the current one alive, so pages are not
            // destroyed while the user moves through the flow.
            offscreenPageLimit = 10
        }
    }

    /**
     * Closes straight away when there are no pages or the current page allows it. Otherwise it
     * asks for confirmation first.
     */
    override fun onBackPressed() {
        if (binding.viewPager.adapter == null ||
            getCurrentRegistrationBaseFragment().canAbortRegistrationWithoutPopup()) {
            closeActivityByBackPress()
        } else {
            showCloseDialog()
        }
    }

    private fun showCloseDialog() {
        showAlertDialog(
            R.string.registration_exit_message,
            R.string.registration_exit_positive_button,
            { _, _ ->
                closeActivityByBackPress()
            }, R.string.registration_exit_negative_button, { dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        )
    }

    /**
     * Calls the superclass back handling directly, so the confirmation check in onBackPressed is
     * skipped.
     */
    private fun closeActivityByBackPress() {
        super.onBackPressed()
    }

}
