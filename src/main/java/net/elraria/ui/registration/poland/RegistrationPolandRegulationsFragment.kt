/*
 * Shared base for the Polish registration screens that embed the regulations layout: it adds links
 * to the consent texts, reacts to checkbox changes and validates the consents on submit. A
 * subclass must call `bindRegulationsView` before any other member, because every method reads
 * `regulationsBinding`, which throws while the backing field is null. Two rules are enforced:
 * checkbox 1 must be checked, and checkbox 3 must be checked whenever any of the marketing
 * checkboxes 4, 5 or 6 is checked. Listeners give live feedback on the second rule, while
 * `areCheckboxesCorrect` applies both. Marketing changes are passed to subclasses through the
 * abstract hooks.
 */
package net.elraria.ui.registration.poland

import android.content.Context
import androidx.viewbinding.ViewBinding
import net.elraria.R
import net.elraria.databinding.PolandRegulationsLayoutBinding
import net.elraria.extensions.gone
import net.elraria.extensions.goneAnimated
import net.elraria.extensions.isVisible
import net.elraria.extensions.visible
import net.elraria.extensions.visibleAnimated
import net.elraria.ui.registration.RegistrationBaseFragment
import net.elraria.ui.wrapper.WrapperActivity
import net.elraria.utils.ClickableTextUtils.makeSingleCharRed
import net.elraria.utils.ClickableTextUtils.makeTextBlack
import net.elraria.utils.ClickableTextUtils.makeTextRed
import net.elraria.utils.ClickableTextUtils.setTextClickable

abstract class RegistrationPolandRegulationsFragment<VB : ViewBinding> : RegistrationBaseFragment<VB>() {

    companion object {
        /**
         * Index passed to `makeSingleCharRed`, so the first character of the checkbox 1 label is
         * colored.
         */
        const val POSITION_OF_ASTERISK = 0
    }

    private var _regulationsBinding: PolandRegulationsLayoutBinding? = null
    /**
     * Non-null view of the binding. Reading it before `bindRegulationsView` throws a
     * NullPointerException.
     */
    protected val regulationsBinding: PolandRegulationsLayoutBinding
        get() = _regulationsBinding!!

    protected fun bindRegulationsView(view: PolandRegulationsLayoutBinding) {
        this._regulationsBinding = view
    }

    /**
     * Does nothing when the fragment has no context. For checkbox 1, `makeAsteriskRed` runs after
     * `setTextClickable` on the same view, so the asterisk coloring is applied to the label that
     * `setTextClickable` produced.
     */
    internal fun addLinksToRegulationsCheckboxes() {
        context?.let { context ->
            setTextClickable(R.string.poland_rules_1, R.string.poland_rules_underline, regulationsBinding.polandRule1Tv,
                WrapperActivity.defaultIntent(context, "personal-data"), context)

            setTextClickable(R.string.poland_rules_2, R.string.poland_rules_underline, regulationsBinding.polandRule2Tv,
                WrapperActivity.defaultIntent(context, "rules-of-sale"), context)

            setTextClickable(R.string.poland_rules_4, R.string.poland_rules_underline, regulationsBinding.polandRule4Tv,
                WrapperActivity.defaultIntent(context, "regulations"), context)

            setTextClickable(R.string.poland_checkbox_1, R.string.registration_poland_checkbox_1_underline, regulationsBinding.polandCheckbox1,
                WrapperActivity.defaultIntent(context, "rules-of-sale"), context)
            makeAsteriskRed(context)
        }
    }

    private fun makeAsteriskRed(context: Context) {
        makeSingleCharRed(regulationsBinding.polandCheckbox1, POSITION_OF_ASTERISK, context)
    }

    internal fun addRegulationsCheckboxesListeners() {
        // Checking only hides the required hint. Unchecking does not show it again; that happens
        // only in `areCheckboxesCorrect`.
        regulationsBinding.polandCheckbox1.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked && regulationsBinding.polandCheckbox1RequiredTv.root.isVisible()) {
                regulationsBinding.polandCheckbox1RequiredTv.root.goneAnimated()
            }
        }

        // Each marketing listener first re-evaluates whether checkbox 3 is required, then notifies
        // the subclass. Checkbox 4 also toggles the newsletter confirmation text.
        regulationsBinding.polandCheckbox4.setOnCheckedChangeListener { _, isChecked ->
            makeNewsletterCheckboxMandatory()
            if (isChecked) {
                onEmailCheckboxChecked()
                regulationsBinding.polandCheckbox3ConfirmNewsletterTv.root.visible()
            } else {
                onEmailCheckboxUnchecked()
                regulationsBinding.polandCheckbox3ConfirmNewsletterTv.root.gone()
            }
        }

        regulationsBinding.polandCheckbox5.setOnCheckedChangeListener { _, isChecked ->
            makeNewsletterCheckboxMandatory()
            if (isChecked) onSmsCheckboxChecked() else onSmsCheckboxUnchecked()
        }

        regulationsBinding.polandCheckbox6.setOnCheckedChangeListener { _, isChecked ->
            makeNewsletterCheckboxMandatory()
            if (isChecked) onPhoneCheckboxChecked() else onPhoneCheckboxUnchecked()
        }

        // Unchecking goes through `makeNewsletterCheckboxMandatory`, so the label turns red only
        // if a marketing checkbox is still checked.
        regulationsBinding.polandCheckbox3.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                makeTextBlack(regulationsBinding.polandCheckbox3, context)
                if (regulationsBinding.polandCheckbox3RequiredTv.root.isVisible()) {
                    regulationsBinding.polandCheckbox3RequiredTv.root.goneAnimated()
                }
            } else {
                makeNewsletterCheckboxMandatory()
            }
        }
    }

    /**
     * Example: with 5 checked and 3 unchecked, the label turns red and the hint appears. Checking
     * 3 or unchecking 5 turns the label black and hides the hint.
     */
    private fun makeNewsletterCheckboxMandatory() {
        if (marketingCheckboxNotSelected()) {
            // making checkbox 3 red
            makeTextRed(regulationsBinding.polandCheckbox3, context)

            regulationsBinding.polandCheckbox3RequiredTv.root.visibleAnimated()
        } else {
            // making checkbox 3 black
            makeTextBlack(regulationsBinding.polandCheckbox3, context)

            regulationsBinding.polandCheckbox3RequiredTv.root.goneAnimated()
        }
    }

    /**
     * Both rules are evaluated and their hints updated, so all errors show at once. Example: 1
     * checked, 4 checked and 3 unchecked shows the checkbox 3 hint and returns false. With 1
     * unchecked and none of 4 to 6 checked, the checkbox 1 hint appears, its label turns red and
     * the result is false.
     */
    internal fun areCheckboxesCorrect(): Boolean {
        val checkbox1Selected: Boolean
        if (regulationsBinding.polandCheckbox1.isChecked) {
            checkbox1Selected = true
            regulationsBinding.polandCheckbox1RequiredTv.root.goneAnimated()
            // The label turned red on an earlier failed check is reset to black, and its link and
            // red asterisk are applied again.
            prepareSelectedCheckbox1()
        } else {
            checkbox1Selected = false
            regulationsBinding.polandCheckbox1RequiredTv.root.visibleAnimated()

            context?.let { context ->
                // making label 1 red
                makeTextRed(regulationsBinding.polandCheckbox1, context)
            }
        }

        val newsletterNotSelected = marketingCheckboxNotSelected()
        return when {
            newsletterNotSelected -> {
                regulationsBinding.polandCheckbox3RequiredTv.root.visibleAnimated()
                false
            }
            else -> {
                regulationsBinding.polandCheckbox3RequiredTv.root.goneAnimated()
                // The marketing rule is met here, so the result depends only on checkbox 1.
                checkbox1Selected
            }
        }
    }

    private fun prepareSelectedCheckbox1() {
        context?.also { context ->
            makeTextBlack(regulationsBinding.polandCheckbox1, context)
            setTextClickable(R.string.poland_checkbox_1, R.string.registration_poland_checkbox_1_underline, regulationsBinding.polandCheckbox1,
                WrapperActivity.defaultIntent(context, "rules-of-sale"), context)
            makeAsteriskRed(context)
        }
    }

    /**
     * True means the newsletter consent is missing. When none of 4, 5 or 6 is checked, the result
     * is false even if 3 is unchecked.
     */
    private fun marketingCheckboxNotSelected(): Boolean {
        return (regulationsBinding.polandCheckbox4.isChecked || regulationsBinding.polandCheckbox5.isChecked || regulationsBinding.polandCheckbox6.isChecked)
                && !regulationsBinding.polandCheckbox3.isChecked
    }

    /**
     * Checkboxes 5 and 6 are the ones that call the SMS and phone hooks.
     */
    internal fun isPhoneRelatedCheckboxSelected() = regulationsBinding.polandCheckbox5.isChecked || regulationsBinding.polandCheckbox6.isChecked

    /**
     * Only checkbox 3 counts here, whatever the state of the other checkboxes.
     */
    internal fun isAddressRelatedCheckboxSelected() = regulationsBinding.polandCheckbox3.isChecked

    // fragments that extend RegistrationPolandRegulationsFragment, should  know, which checkbox was checked/unchecked
    abstract fun onEmailCheckboxChecked()

    abstract fun onEmailCheckboxUnchecked()

    /**
     * Called from checkbox 5's listener after the checkbox 3 requirement has been updated.
     * Checkbox 6 drives the phone pair below in the same way.
     */
    abstract fun onSmsCheckboxChecked()

    abstract fun onSmsCheckboxUnchecked()

    abstract fun onPhoneCheckboxChecked()

    abstract fun onPhoneCheckboxUnchecked()
}
