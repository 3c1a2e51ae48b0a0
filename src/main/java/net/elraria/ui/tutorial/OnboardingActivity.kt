/*
 * Runs a six-page swipeable tutorial, followed by a terms screen that must be accepted before
 * onboarding ends. As pages change, the next button and the dot indicator swap visibility.
 * Pressing the button on any page but the first hides the pager and shows the regulations area.
 * When the default locale language is "ro", acceptance takes two rounds, rules of sale and then
 * regulations. The flag areRomaniansRulesOfSaleAccepted tracks that step, picks the fragment tag
 * and decides what back does. Each accept press disables the button, and only the scroll-to-bottom
 * callback set in onTermsLoaded enables it again.
 */
package net.elraria.ui.tutorial

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import java.util.Locale
import net.elraria.R
import net.elraria.databinding.ActivityOnboardingBinding
import net.elraria.extensions.disable
import net.elraria.extensions.enable
import net.elraria.extensions.gone
import net.elraria.extensions.invisibleAnimated
import net.elraria.extensions.scrollToTop
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.ui.BaseActivity
import net.elraria.ui.main.MainActivity
import net.elraria.ui.termsofuse.TermsLoadedListener
import net.elraria.ui.webview.SelgrosWebView
import net.elraria.ui.wrapper.WrapperActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : BaseActivity(), TermsLoadedListener {

    companion object {

        /**
         * Page indices must match the order of the six fragments in TutorialPagerAdapter; position
         * 1 has no constant but shares the FIFTH_PAGE branch.
         */
        private const val FIRST_PAGE = 0
        private const val FIFTH_PAGE = 4
        private const val LAST_PAGE = 5
        private const val LANGUAGE_KEY = "LanguageKey"

        /**
         * The language extra set here is what updateTermsAndShowHallList later saves; an intent
         * without it saves no completion flag.
         */
        fun defaultIntent(
                context: Context, language: String
        ): Intent {
            return Intent(context, OnboardingActivity::class.java).apply {
                putExtra(LANGUAGE_KEY, language)
            }
        }
    }

    private val viewModel by viewModel<OnboardingViewModel>()

    /**
     * False while the Romanian rules of sale are still pending; the first accept sets it and back
     * clears it.
     */
    private var areRomaniansRulesOfSaleAccepted = false

    /**
     * Holds the last web view passed to onTermsLoaded, so back can scroll it to the top when
     * returning to the rules of sale.
     */
    private var displayingWebView: SelgrosWebView? = null

    private lateinit var binding: ActivityOnboardingBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setupUi()
    }


    /**
     * In Romanian, after the rules of sale are accepted, back returns to them; in every other case
     * it starts the language screen, and this activity is not finished here.
     */
    override fun onBackPressed() {
        if (Locale.getDefault().language == "ro") {
            onBackPressedRomania()
        } else {
            goBackToLanguageFragment()
        }
    }

    private fun onBackPressedRomania() {
        if (areRomaniansRulesOfSaleAccepted) {
            areRomaniansRulesOfSaleAccepted = false
            displayingWebView?.scrollToTop()
            // Label and flag are reset together so the screen matches the rules-of-sale step
            // again.
            binding.acceptTermsButton.text = getString(R.string.accept_terms_of_use_button)
            showCurrentFragment()
        } else {
            goBackToLanguageFragment()
        }
    }

    private fun goBackToLanguageFragment() {
        startActivity(
                WrapperActivity.defaultIntent(
                        this,
                        "LanguageFragment",
                        true,
                        "contextScreenTutorial",
                        showToolbar = false
                )
        )
    }

    /**
     * The callback registered here is the only place that enables the accept button, so each step
     * stays locked until the text has been scrolled to its end.
     */
    override fun onTermsLoaded(webView: SelgrosWebView) {
        displayingWebView = webView
        webView.setOnScrolledToBottomCallback(object : SelgrosWebView.OnScrollToBottomCallback {
            override fun onScrolledToBottom() {
                binding.acceptTermsButton.enable()
            }
        })
    }


    private fun setupUi() {
        binding.regulationsArea.gone()
        setViewPager()
        binding.tutorialNextButton.run {
            this.text = getString(R.string.start_now)
            this.setOnClickListener {
                // Page 0 advances by one page; any other position, such as the last page where the
                // button reads skip tutorial, opens the terms.
                if (binding.tutorialViewPager.currentItem == FIRST_PAGE) {
                    binding.tutorialViewPager.arrowScroll(View.FOCUS_RIGHT)
                    showDotIndicator()
                } else {
                    setTermsOfUseFragment()
                }
            }
        }
    }

    // Terms and Regulations

    private fun showCurrentFragment() {
        currentFragmentTag = getFragmentBaseOnLanguage()
        setCurrentFragment()
    }

    /**
     * Example: locale "ro" with the flag false gives "rules-of-sale", and with it true gives
     * "regulations"; any other language always gets "regulations".
     */
    private fun getFragmentBaseOnLanguage(): String {
        return when (Locale.getDefault().language) {
            "ro" -> getFragmentForRomania()
            else -> "regulations"
        }
    }

    private fun getFragmentForRomania(): String = when (areRomaniansRulesOfSaleAccepted) {
        false -> "rules-of-sale"
        else -> "regulations"
    }

    private fun setViewPager() {
        binding.tutorialViewPager.adapter = TutorialPagerAdapter(supportFragmentManager)
        binding.tutorialViewPagerDotIndicator.setupWithViewPager(binding.tutorialViewPager, true)
        binding.tutorialViewPager.addOnPageChangeListener(SimpleOnPageChangeListener())
    }

    inner class SimpleOnPageChangeListener : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            when (position) {
                FIRST_PAGE -> {
                    showButtonWithText(R.string.start_now)
                }
                // Pages 2 and 3 have no branch, so they keep whatever state page 1 or 4 left;
                // swiping from page 5 back to 4 hides the button again.
                1, FIFTH_PAGE -> {
                    showDotIndicator()
                }
                LAST_PAGE -> {
                    showButtonWithText(R.string.skip_tutorial)
                }
            }
        }
    }

    /**
     * The button and the dots are mutually exclusive: one animates in while the other animates
     * out.
     */
    private fun showButtonWithText(text: Int) {
        binding.tutorialNextButton.run {
            this.text = getString(text)
            this.enable()
            this.visibleAnimated()
        }

        binding.tutorialViewPagerDotIndicator.invisibleAnimated()
    }

    private fun showDotIndicator() {
        binding.tutorialNextButton.run {
            this.disable()
            this.invisibleAnimated()
        }
        binding.tutorialViewPagerDotIndicator.visibleAnimated()
    }

    /**
     * Hides the pager, dots and next button; nothing shown here brings the tutorial back.
     */
    private fun setTermsOfUseFragment() {
        binding.regulationsArea.visible()
        binding.tutorialViewPager.gone()
        binding.tutorialViewPagerDotIndicator.invisibleAnimated()
        binding.tutorialNextButton.gone()
        showCurrentFragment()
        binding.acceptTermsButton.run {
            text = getString(R.string.accept_terms_of_use_button)
            setOnClickListener {
                // Disabled before handling so a second tap cannot accept twice before the next
                // step shows.
                this.disable()
                onAcceptTerms()
            }
        }
    }

    private fun onAcceptTerms() {
        when (Locale.getDefault().language == "ro") {
            true -> onAcceptTermsRomania()
            else -> updateTermsAndShowHallList()
        }
    }

    override fun onConnectionChange(connected: Boolean) {}

    /**
     * A missing language extra skips the saved flag but still moves on to the hall list.
     */
    private fun updateTermsAndShowHallList() {
        val language = intent.getStringExtra(LANGUAGE_KEY)
        language?.let {
            viewModel.updateOnboardingCompletionForLanguage(it)
        }
        showHallListActivity()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 10) {
            finishAndShowMainActivity()
        }
    }

    private fun finishAndShowMainActivity() {
        finish()
        startActivity(MainActivity.defaultIntent(this, false))
    }

    private fun onAcceptTermsRomania() {
        when (areRomaniansRulesOfSaleAccepted) {
            false -> onAcceptRulesOfSalesRomania()
            else -> updateTermsAndShowHallList()
        }
    }

    /**
     * First Romanian step: the flag is set before showCurrentFragment so the regulations tag is
     * picked, and the button is relabelled and disabled until that text is scrolled through.
     */
    private fun onAcceptRulesOfSalesRomania() {
        areRomaniansRulesOfSaleAccepted = true
        showCurrentFragment()
        binding.acceptTermsButton.run {
            text = getString(R.string.accept_terms_of_use_regulations_button)
            disable()
        }
    }
}
