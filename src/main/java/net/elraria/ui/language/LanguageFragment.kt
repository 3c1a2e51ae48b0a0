/*
 * Lets the user pick the app's language from a fixed list of flag-labelled options, then resets
 * local data and hands the choice to a Firebase handler. The list is built once per instance and
 * filtered by build config. The first checked option comes from the language stored in the view
 * model, or else from the device locale. Taps go through onLanguageItemClickListener, which
 * unchecks every option, checks the tapped one and toggles the save button. Save either calls
 * changeLanguage directly or first shows a logout dialog, which is given this fragment as its
 * LogoutLanguageInterface; selectedLanguage carries the choice between the two steps.
 */
package net.elraria.ui.language

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import java.util.Locale
import net.elraria.BuildConfig
import net.elraria.R
import net.elraria.adapters.LanguageItem
import net.elraria.adapters.LanguageItemListener
import net.elraria.adapters.LanguagesAdapter
import net.elraria.databinding.FragmentLanguageBinding
import net.elraria.extensions.getAllCouponBarcodePaths
import net.elraria.extensions.getPathForBarcode
import net.elraria.models.entities.UserEntity
import net.elraria.ui.BaseFragment
import net.elraria.ui.language.logout.LogoutLanguageDialogFragment
import net.elraria.ui.language.logout.LogoutLanguageInterface
import net.elraria.utils.localstorage.StorageUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LanguageFragment : BaseFragment(), LanguageItemListener, LogoutLanguageInterface {

    companion object {
        private const val CONTEXT_SCREEN = "contextScreen"
        const val CONTEXT_SCREEN_SETTINGS = "contextScreenSettings"
        const val CONTEXT_SCREEN_TUTORIAL = "contextScreenTutorial"
        /**
         * contextScreen defaults to empty, which matches neither CONTEXT_SCREEN_SETTINGS nor
         * CONTEXT_SCREEN_TUTORIAL.
         */
        fun newInstance(contextScreen: String = "") = LanguageFragment().apply {
            arguments = Bundle().apply {
                putString(CONTEXT_SCREEN, contextScreen)
            }
        }
    }

    /**
     * Read from arguments in setupUi before setCurrentLanguage runs, because the starting state of
     * the save button depends on it.
     */
    private var contextScreen: String = ""

    private var _binding: FragmentLanguageBinding? = null
    /**
     * Throws if used outside the span between onCreateView and onDestroyView, which is why
     * showFailure checks _binding first.
     */
    private val binding get() = _binding!!

    /**
     * Lazy, so it is created in setRecyclerView from languagesList as init left it, with this
     * fragment as the click listener.
     */
    private val viewPagerAdapter: LanguagesAdapter by lazy { LanguagesAdapter(languagesList, this) }

    private val viewModel: LanguageFragmentViewModel by viewModel()

    /**
     * Fixed after init; later code changes only each item's isChecked.
     */
    private val languagesList: List<LanguageItem>

    init {
        // Of the eleven entries, only those with isTest and isUat both false and a countryCode not
        // in BuildConfig.HIDE_LANGUAGE pass the three filters.
        languagesList = arrayListOf(
            LanguageItem(
                "pl",
                R.string.change_language_option_poland,
                R.drawable.flag_pl,
                false, false, false, false,
                "pl"
            ),
            LanguageItem(
                "pl",
                R.string.change_language_option_poland,
                R.drawable.flag_pl,
                false,true , true,false,
                "pl-test-DEV"
                ),
            LanguageItem(
                "pl",
                R.string.change_language_option_poland,
                R.drawable.flag_pl,
                false,false , false,true,
                "pl-test-UAT"
            ),
            LanguageItem(
                "de",
                R.string.change_language_option_germany,
                R.drawable.flag_de,
                false, false, false, false,
                "de"
            ),
            LanguageItem(
                "de",
                R.string.change_language_option_germany,
                R.drawable.flag_de,
                false,true , true,false,
                "de-test-DEV"
            ),
            LanguageItem(
                "de",
                R.string.change_language_option_germany,
                R.drawable.flag_de,
                false,false , false,true,
                "de-test-UAT"
            ),
            LanguageItem(
                "ro",
                R.string.change_language_option_romania,
                R.drawable.flag_ro,
                false, false, false, false,
                "ro"
            ),
            LanguageItem(
                "ro",
                R.string.change_language_option_romania,
                R.drawable.flag_ro,
                false,true , true,false,
                "ro-test-DEV"
            ),
            LanguageItem(
                "ro",
                R.string.change_language_option_romania,
                R.drawable.flag_ro,
                false,false , false,true,
                "ro-test-UAT"
            ),

            LanguageItem(
                "ru",
                R.string.change_language_option_russia,
                R.drawable.flag_ru,
                false, false, false, false,
                "ru"),

            LanguageItem(
                "ru",
                R.string.change_language_option_russia,
                R.drawable.flag_ru,
                false,true , false,false,
                "ru-test"
            )
        ).filter { checkServers(it.isTest) }
            .filter { checkUATServers(it.isUat) }
            .filter { checkLanguages(it.countryCode) }
    }

    /**
     * Called last in changeLanguage; it reports a failure through a callback that gives the
     * exception and a retry function.
     */
    private val firebaseLanguageChangeHandler: FirebaseLanguageChangeHandler by inject()
    /**
     * Filled by the observer in getCurrentUser; while it is null, the save button skips the logout
     * dialog.
     */
    private var user: UserEntity? = null
    /**
     * Set when save is pressed and read later by changeLanguage, which takes no arguments and may
     * run only after the logout dialog.
     */
    private var selectedLanguage: LanguageItem? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUi()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupUi(){
        contextScreen = arguments?.getString(CONTEXT_SCREEN) ?: ""
        getCurrentUser()
        setCurrentLanguage()
        setSaveButtonListener()
        setEnglishTextsIfNeeded()
    }

    private fun getCurrentUser() {
        // Null emissions are ignored, so user keeps the last non-null value; the observer is tied
        // to the view's lifecycle.
        viewModel.observableUser.observe(viewLifecycleOwner) {
            it?.let { user = it }
        }
    }

    private fun setEnglishTextsIfNeeded(){
        val deviceLanguage = getDeviceLanguage()
        // The whole Locale string, such as en_US, is looked up in ENABLED_LANGUAGES, not just its
        // language part; if it is absent, the title and button switch to English strings.
        if (!BuildConfig.ENABLED_LANGUAGES.contains(deviceLanguage.toString())) {
            binding.termsOfUseTitle.text = getString(R.string.change_language_title_english)
            binding.saveButton.text = getString(R.string.go_next_english)
        }
    }

    private fun getDeviceLanguage(): Locale? = resources.configuration.locales[0]

    private fun setCurrentLanguage(){
        // A stored language wins over the device locale; the recycler view is attached only after
        // the first item is checked, so the first draw already shows it.
        if (isAnyLanguageSet()){
            setCurrentUserLanguage()
        }else{
            setCurrentDeviceLanguage()
        }
        setRecyclerView()
    }

    private fun setCurrentUserLanguage(){
        uncheckAllItems(languagesList)
        // Matches on fullLanguageCode, so a stored code whose entry was filtered out checks
        // nothing, and the save button keeps its layout state.
        languagesList.firstOrNull { item -> isTheSameAsCurrentLanguage(item) }?.apply {
            isChecked = true
            // On the settings screen saving starts disabled; elsewhere it starts enabled so the
            // preselected language can be confirmed as is.
            binding.saveButton.isEnabled = contextScreen != CONTEXT_SCREEN_SETTINGS
        }
    }

    private fun setCurrentDeviceLanguage(){
        val countryCode = getDeviceLanguage()?.language
        // Only the language part of the device locale is compared, so de_AT gives de, and the
        // first entry left with that countryCode is checked.
        languagesList.firstOrNull { item -> item.countryCode == countryCode }?.apply {
            isChecked = true
            binding.saveButton.isEnabled = contextScreen != CONTEXT_SCREEN_SETTINGS
        }
    }

    private fun setSaveButtonListener(){
        binding.saveButton.setOnClickListener {
            // With nothing checked, the click does nothing.
            selectedLanguage = languagesList.firstOrNull { item -> item.isChecked } ?: return@setOnClickListener

            user?.let {
                // A user whose status is currently logged in gets the logout dialog instead, and
                // changeLanguage is not called from here.
                if(it.userStatus?.status == UserEntity.UserStatus.CURRENTLY_LOGGED_IN.status){
                    showAlertDialog()
                    return@setOnClickListener
                }
            }
            changeLanguage()
        }
    }

    private fun showAlertDialog(){
        val logoutDialog = LogoutLanguageDialogFragment.newInstance(this)
        fragmentSetter.setDialogFragment(logoutDialog, "LogoutLanguageDialogFragment")
    }

    override fun changeLanguage() {
        selectedLanguage?.let {
            viewModel.clearProductHistory()
            viewModel.resetScanCounter()
            // Only a switch to the pl country code also clears the migration status.
            if (it.countryCode == "pl") {
                viewModel.clearMigrationStatus()
            }
            // If the fragment has no context, a null path and an empty list are passed.
            StorageUtils.removeBarcode(context?.getPathForBarcode())
            StorageUtils.removeAllCouponBarcodes(context?.getAllCouponBarcodePaths() ?: emptyList())
            viewModel.updateLanguage(it.fullLanguageCode)
            viewModel.removePersonalUserDataWithCard()
            viewModel.deleteAllCoupons()
            viewModel.addDefaultUserBasedOnCurrentLanguage()
            viewModel.clearMenu()
            viewModel.clearNotificationHistory()
            viewModel.clearLastBarcodeFetchTimestamp()
            // The failure callback hands the handler's retry function to showFailure, which offers
            // it as the Snackbar action.
            firebaseLanguageChangeHandler.finalizeLanguageChange(it.countryCode, requireContext()) { exception, retryFun -> showFailure(exception, it.countryCode, retryFun) }
        }
    }

    private fun showFailure(exception: Exception, countryCode: String, function: () -> Unit){
        Timber.e("Removing FAILURE ${exception.message}")
        // The error is logged even when the view is gone; the Snackbar is skipped then because
        // binding would throw.
        if (_binding == null || !isAdded) return
        Snackbar.make(
            binding.fragmentLanguageRoot,
            getString(R.string.server_unknown_error_message),
            Snackbar.LENGTH_LONG
        ).setAction(getString(R.string.retry)) {
            // The retry function handed back by finalizeLanguageChange.
            function()
        }.show()
    }

    private fun setRecyclerView() {
        binding.languagesRv.also { rv ->
            rv.layoutManager = LinearLayoutManager(rv.context)
            rv.adapter = viewPagerAdapter
        }
    }

    override fun onLanguageItemClickListener(item: LanguageItem) {
        uncheckAllItems(languagesList)
        languagesList.firstOrNull { isTheSameLanguage(it, item) }?.apply {
            isChecked = true
        }
        // Saving is disabled only when the tapped item is the stored language and this is not the
        // tutorial. For example, in settings with de stored, tapping de disables it, while in the
        // tutorial the same tap keeps it enabled.
        binding.saveButton.isEnabled = !(isTheSameAsCurrentLanguage(item) && contextScreen != CONTEXT_SCREEN_TUTORIAL)
        // Redraws every row, since both the old and the new checked items change.
        binding.languagesRv.adapter?.notifyDataSetChanged()
    }

    /**
     * False when no language is stored.
     */
    private fun isTheSameAsCurrentLanguage(language: LanguageItem) = viewModel.languageFull?.let { current ->
        current == language.fullLanguageCode
    } ?: false

    /**
     * Uses LanguageItem's equals.
     */
    private fun isTheSameLanguage(a: LanguageItem, b:LanguageItem) = a == b

    private fun isAnyLanguageSet() = viewModel.languageFull != null

    /**
     * Takes the list as a parameter; every caller passes languagesList.
     */
    private fun uncheckAllItems(languagesList: List<LanguageItem>) {
        languagesList.filter { it.isChecked }.forEach { it.isChecked = false }
    }

    private fun checkLanguages (countryCode: String): Boolean {
        // Keeps an entry only if its countryCode is not found in BuildConfig.HIDE_LANGUAGE.
        return !BuildConfig.HIDE_LANGUAGE.contains(countryCode)
    }

    private fun checkServers (test : Boolean): Boolean {
        // Keeps an entry only if its isTest flag is false.
        return !test
    }

    private fun checkUATServers (test : Boolean): Boolean {
        // Keeps an entry only if its isUat flag is false.
        return !test
    }
}
