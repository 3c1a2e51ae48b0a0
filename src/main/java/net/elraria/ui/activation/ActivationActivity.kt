/*
 * Hosts the activation flow's fragments: it inflates its layout with view binding, points the
 * toolbar's back arrow at onBackPressed, and shows the fragment named by currentFragmentTag.
 * onBackPressed works only from that tag, so it must name the visible fragment for back navigation
 * to pick the right previous step. Form values live in one ActivationDataManager that fragments
 * reach through IActivationDataManager, so they survive fragment swaps until clearFields asks
 * fragments to wipe them.
 */
package net.elraria.ui.activation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import net.elraria.FragmentSetter
import net.elraria.databinding.ActivityActivationBinding
import net.elraria.databinding.ToolbarBinding
import net.elraria.ui.BaseActivity
import net.elraria.utils.FragmentUtils
import java.util.Locale

class ActivationActivity : BaseActivity(), FragmentSetter, IActivationDataManager {

    companion object {
        fun defaultIntent(context: Context) = Intent(context, ActivationActivity::class.java)
    }

    /**
     * Starting tag and the step most back paths return to. It is not matched in onBackPressed, so
     * back there falls through to the default behaviour.
     */
    override var currentFragmentTag: String = "ScanCardFragment"
    /**
     * One instance for the activity's lifetime, shared by every fragment that asks for the data
     * manager.
     */
    var activationDataManager: ActivationDataManager = ActivationDataManager()
    private lateinit var binding: ActivityActivationBinding
    private lateinit var toolbarBinding: ToolbarBinding

    override fun getDataManager(): ActivationDataManager {
        return activationDataManager
    }

    /**
     * Fragments read this through checkClearFieldsFlag to decide whether to empty their inputs.
     */
    override fun setClearFieldsFlag(clearFlags: Boolean) {
        activationDataManager.clearFields = clearFlags
    }

    override fun checkClearFieldsFlag(): Boolean {
        return activationDataManager.clearFields
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root binding must exist before toolbarBinding can bind to its customToolbar, and
        // setupUi runs last because it uses toolbarBinding.
        binding = ActivityActivationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        toolbarBinding = ToolbarBinding.bind(binding.customToolbar.root)
        setupUi()
    }

    private fun setupUi() {
        setCurrentFragment()
        setToolbar()

        // The toolbar arrow reuses the same tag-based back logic as the system back button.
        toolbarBinding.toolbar.setNavigationOnClickListener { onBackPressed() }
        showBackButton()
    }

    override fun onBackPressed() {
        // Maps the current tag to the previous step, e.g. "PasswordSendEcommerce" goes to
        // "LoginEcommerceFragment". Legal-document tags return to the form chosen by the device
        // language, so "de" opens the Germany form and any unlisted language opens the second
        // Poland page. Unlisted tags go to the default back handling.
        when (currentFragmentTag) {
            "ChooseLoginFragment",
            "LoginEcommerceFragment" ->
                setFragment("ScanCardFragment")
            "PasswordResetChooseLoginEcommerceFragment" ->
                setFragment("ChooseLoginEcommerceFragment")
            "ChooseLoginEcommerceFragment" ->
                setFragment("ChooseLoginFragment")
            "PasswordResetEcommerceFragment",
            "ChangePasswordEcommerceFragment",
            "PasswordSendEcommerce",
            "PasswordChangedEccomerce" ->
                setFragment("LoginEcommerceFragment")
            "PasswordSendChooseLoginEcommerce",
            "PasswordChangedChooseLoginEcommerce",
            "ChangePasswordChooseLoginEcommerceFragment" ->
                setFragment("ChooseLoginEcommerceFragment")
            "ActivationFormPolandSecondFragment" ->
                setFragment("ActivationFormPolandFragment")
            "ActivationFormPolandFragment" -> {
                // Leaving the two-page Poland form sets the clear flag and removes both of its
                // fragments from the manager, so the next visit builds them fresh and empty.
                setFragment("ScanCardFragment")
                setClearFieldsFlag(true)
                FragmentUtils.removeFragment(supportFragmentManager, "ActivationFormPolandFragment")
                FragmentUtils.removeFragment(supportFragmentManager, "ActivationFormPolandSecondFragment")
            }
            "ActivationFormGermanyFragment",
            "ActivationFormRomaniaFragment",
            "ActivationFormRussiaFragment" -> {
                // These forms have only one page, so only the clear flag is set and no fragments
                // are removed.
                setFragment("ScanCardFragment")
                setClearFieldsFlag(true)
            }
            "regulations",
            "regulations-ecommerce",
            "rules-of-sale",
            "privacy-policy",
            "personal-data" -> {
                // Return to the activation form matching the device language
                when (Locale.getDefault().language) {
                    "de" -> setFragment("ActivationFormGermanyFragment")
                    "ru" -> setFragment("ActivationFormRussiaFragment")
                    "ro" -> setFragment("ActivationFormRomaniaFragment")
                    else -> setFragment("ActivationFormPolandSecondFragment")
                }
            }
            else -> super.onBackPressed()
        }
    }
}
