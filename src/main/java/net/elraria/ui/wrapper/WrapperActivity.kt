/*
 * Hosts one screen, chosen by intent extras, inside a single activity that has a shared toolbar.
 * defaultIntent packs a fragment tag, several flags and one string payload into extras. The lazy
 * properties read those extras back and fall back to defaults when a key is missing or holds
 * another type. onCreate inflates the layout and binds the toolbar, then setupUi loads the
 * fragment before it configures the toolbar.
 */
package net.elraria.ui.wrapper

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import kotlin.text.isBlank
import net.elraria.databinding.ActivityWrapperBinding
import net.elraria.databinding.ToolbarBinding
import net.elraria.ui.BaseActivity

class WrapperActivity : BaseActivity() {

    /**
     * Empty when the extra is missing or not a String; loadFragment treats a blank tag as nothing
     * to show and finishes.
     */
    private val tagFragmentToLoad: String by lazy {
        intent?.extras?.get(FRAGMENT_TO_LOAD) as? String ?: ""
    }
    /**
     * When true, back presses are ignored, and so are toolbar navigation clicks, because setupUi
     * routes those through onBackPressed.
     */
    private val disableBackButton: Boolean by lazy {
        intent?.extras?.get(DISABLE_BACK_BUTTON) as? Boolean ?: false
    }
    private val extraString: String by lazy {
        intent?.extras?.get(EXTRA_STRING) as? String ?: ""
    }
    private val isDynamicFragment: Boolean by lazy {
        intent?.extras?.get(IS_DYNAMIC_FRAGMENT) as? Boolean ?: false
    }
    // Stored under the HIDE_BACK_BUTTON key, but holds whether the back button is shown
    private val showBackButton: Boolean by lazy {
        // Defaults to true, so an intent without this extra still shows the back button.
        intent?.extras?.get(HIDE_BACK_BUTTON) as? Boolean ?: true
    }
    private val hideTopBar: Boolean by lazy {
        // defaultIntent stores the negation of showToolbar here, so the default leaves the toolbar
        // visible.
        intent?.extras?.get(HIDE_TOP_BAR) as? Boolean ?: false
    }

    private lateinit var binding: ActivityWrapperBinding
    private lateinit var toolbarBinding: ToolbarBinding
    // Result code 13 asks for the login page; it is passed on to the caller
    val startResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == 13) {
                goToLoginPage()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWrapperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The toolbar is an included layout, so it gets its own binding from the root view of
        // customToolbar.
        toolbarBinding = ToolbarBinding.bind(binding.customToolbar.root)
        setupUi()
    }

    private fun setupUi() {
        // If the tag is blank, loadFragment calls finish(), but setupUi still goes on to set up
        // the toolbar.
        loadFragment()
        if (!hideTopBar) {
            setToolbar()
        }
        // setToolbarNavigationClickListener can later replace this listener.
        toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        if (showBackButton) showBackButton()
    }

    private fun loadFragment() {
        // Copies the extras into currentFragmentTag and dynamicFragment before choosing how to
        // show the fragment.
        currentFragmentTag = tagFragmentToLoad
        dynamicFragment = isDynamicFragment
        if (currentFragmentTag.isBlank()) {
            finish()
        } else {
            setFragment(extraString, dynamicFragment)
        }
    }

    private fun setFragment(extraString: String, dynamicFragment: Boolean) {
        // A non-empty payload takes priority: with extraString "5" and dynamicFragment true,
        // setCurrentFragmentWithData("5") is called.
        when {
            extraString != "" -> setCurrentFragmentWithData(extraString)
            dynamicFragment -> setCurrentDynamicFragment()
            else -> setCurrentFragment()
        }
    }

    private fun goToLoginPage() {
        setResult(13)
        finish()
    }

    override fun onBackPressed() {
        // When disableBackButton is true the press is swallowed, so the activity stays open.
        if (!disableBackButton) super.onBackPressed()
    }
    fun setToolbarIcon(iconRes: Int) {
        toolbarBinding.toolbar.setNavigationIcon(iconRes)
    }

    /**
     * Replaces the onBackPressed listener, so disableBackButton no longer blocks toolbar clicks.
     */
    fun setToolbarNavigationClickListener(listener: View.OnClickListener) {
        toolbarBinding.toolbar.setNavigationOnClickListener(listener)
    }

    companion object {
        private const val FRAGMENT_TO_LOAD = "FragmentToLoadKey"
        private const val DISABLE_BACK_BUTTON = "DisableBackButton"
        private const val HIDE_BACK_BUTTON = "HideBackButton"
        private const val EXTRA_STRING = "extraString"
        private const val IS_DYNAMIC_FRAGMENT = "dynamicFragment"
        private const val HIDE_TOP_BAR = "hideTopBar"

        /**
         * Only one string reaches the activity: the first non-empty one of extraString,
         * contextScreen and hallNumber. For example, "", "" and "7" give "7", and all empty gives
         * "".
         */
        fun defaultIntent(
            context: Context, fragmentName: String,
            disableBackButton: Boolean = false,
            extraString: String = "",
            dynamicFragment: Boolean = false,
            showBackButton: Boolean = true,
            showToolbar: Boolean = true,
            contextScreen: String = "",
            hallNumber: String = ""
        ): Intent {
            val intent = Intent(context, WrapperActivity::class.java)
            intent.putExtra(FRAGMENT_TO_LOAD, fragmentName)
            intent.putExtra(DISABLE_BACK_BUTTON, disableBackButton)
            // contextScreen and hallNumber are the data of the language and hall screens
            intent.putExtra(EXTRA_STRING, extraString.ifEmpty { contextScreen.ifEmpty { hallNumber } })
            intent.putExtra(HIDE_BACK_BUTTON, showBackButton)
            intent.putExtra(IS_DYNAMIC_FRAGMENT, dynamicFragment)
            intent.putExtra(HIDE_TOP_BAR, !showToolbar)
            return intent
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // Returning false keeps the options menu from being shown.
        return false
    }
}
