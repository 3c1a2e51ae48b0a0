/*
 * Base fragment for the Poland regulations checkbox block. It turns the rule texts into links and
 * keeps the error styling of the required checkboxes in step with their state. It also gives
 * subclasses areCheckboxesValid for gating submission. The subclass must call bindRegulationsView
 * before onViewCreated reaches setCheckboxesListeners, because every member reads the binding
 * through a non-null assertion. onDestroyView clears the binding, so views are not held past their
 * lifetime.
 */
package net.elraria.ui.activation.poland.activationform

import android.content.Context
import android.os.Bundle
import android.view.View
import io.reactivex.Single
import net.elraria.R
import net.elraria.databinding.PolandRegulationsLayoutBinding
import net.elraria.extensions.visibleAnimated
import net.elraria.extensions.visibleOrGone
import net.elraria.extensions.visibleOrGoneAnimated
import net.elraria.ui.activation.BaseActivationFragment
import net.elraria.utils.ClickableTextUtils

abstract class ActivationPolandRegulationsFragment :  BaseActivationFragment() {

    private var _regulationsBinding: PolandRegulationsLayoutBinding? = null
    /**
     * Throws NullPointerException if read before bindRegulationsView or after onDestroyView.
     */
    protected val regulationsBinding get() = _regulationsBinding!!


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setCheckboxesListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _regulationsBinding = null
    }

    protected fun bindRegulationsView(view: PolandRegulationsLayoutBinding) {
        _regulationsBinding = view
    }

    /**
     * Does nothing while the fragment has no context. Otherwise it links the underlined part of
     * each text to a key that is passed with fragmentSetter.
     */
    internal fun makeTermsOfUseClickable() {
        context?.let { context ->
            ClickableTextUtils.setTextClickable(
                R.string.poland_rules_1,
                R.string.poland_rules_underline,
                regulationsBinding.polandRule1Tv,
                "personal-data",
                fragmentSetter,
                context
            )

            ClickableTextUtils.setTextClickable(
                R.string.poland_rules_2,
                R.string.poland_rules_underline,
                regulationsBinding.polandRule2Tv,
                "rules-of-sale",
                fragmentSetter,
                context
            )

            ClickableTextUtils.setTextClickable(
                R.string.poland_rules_4,
                R.string.poland_rules_underline,
                regulationsBinding.polandRule4Tv,
                "regulations",
                fragmentSetter,
                context
            )

            // The checkbox 1 label reuses the "rules-of-sale" key that rule 2 also uses.
            ClickableTextUtils.setTextClickable(
                R.string.poland_checkbox_1,
                R.string.registration_poland_checkbox_1_underline,
                regulationsBinding.polandCheckbox1,
                "rules-of-sale",
                fragmentSetter,
                context
            )
            makeAsteriskRed(context)
        }
    }

    private fun makeAsteriskRed(context: Context) {
        // With POSITION_OF_ASTERISK at 0, only the first character of the checkbox 1 text is
        // coloured.
        ClickableTextUtils.makeSingleCharRed(regulationsBinding.polandCheckbox1, POSITION_OF_ASTERISK, context)
    }

    /**
     * As a side effect, it shows the checkbox 1 error when that box is unchecked. It wraps the
     * current result in Single.just. For example, with 1 and 4 checked and 3 unchecked, it returns
     * false.
     */
    protected fun areCheckboxesValid(): Single<Boolean> {
        if (!regulationsBinding.polandCheckbox1.isChecked) {
            showCheckbox1Error()
        }

        return Single.just(regulationsBinding.polandCheckbox1.isChecked && isMarketingCheckboxesValid())
    }

    /**
     * Pairs each checkbox with its open handler, so subclasses can override one reaction without
     * rewiring its listener.
     */
    private fun setCheckboxesListeners() {
        with(regulationsBinding) {
            listOf(
                polandCheckbox1 to ::onPolandCheckbox1Checked,
                polandCheckbox3 to ::onPolandCheckbox3Checked,
                polandCheckbox4 to ::onPolandCheckbox4Checked,
                polandCheckbox5 to ::onPolandCheckbox5Checked,
                polandCheckbox6 to ::onPolandCheckbox6Checked
            ).forEach { (checkbox, listener) ->
                checkbox.setOnCheckedChangeListener { _, isChecked ->
                    listener(isChecked)
                }
            }
        }
    }

    /**
     * Checking the box clears the red text and hides the required label, and unchecking it
     * restores both.
     */
    protected open fun onPolandCheckbox1Checked(isChecked: Boolean) {
        ClickableTextUtils.makeTextBlackOrRed(regulationsBinding.polandCheckbox1 ,context, isChecked)
        regulationsBinding.polandCheckbox1RequiredTv.root.visibleOrGoneAnimated(!isChecked)
    }

    private fun showCheckbox1Error() {
        ClickableTextUtils.makeTextRed(regulationsBinding.polandCheckbox1, context)
        regulationsBinding.polandCheckbox1RequiredTv.root.visibleAnimated()
    }

    /**
     * The isChecked value is not used. The handler re-evaluates the whole marketing rule, because
     * checkbox 3's validity depends on the channel boxes.
     */
    protected open fun onPolandCheckbox3Checked(isChecked: Boolean) {
        onNewsletterCheckboxChecked()
    }

    protected open fun onPolandCheckbox4Checked(isChecked: Boolean) {
        onNewsletterCheckboxChecked()
        // The newsletter confirmation text is shown only while checkbox 4 is checked, with no
        // animation.
        regulationsBinding.polandCheckbox3ConfirmNewsletterTv.root.visibleOrGone(isChecked)
    }

    protected open fun onPolandCheckbox5Checked(isChecked: Boolean) {
        onNewsletterCheckboxChecked()
    }

    protected open fun onPolandCheckbox6Checked(isChecked: Boolean) {
        onNewsletterCheckboxChecked()
    }

    protected fun isPhoneOrSmsNewsletterSelected() = regulationsBinding.polandCheckbox5.isChecked || regulationsBinding.polandCheckbox6.isChecked

    private fun isPhoneOrSmsOrMailNewsletterSelected() = regulationsBinding.polandCheckbox4.isChecked || isPhoneOrSmsNewsletterSelected()

    // Checkbox 3 is required only when at least one newsletter channel is selected
    private fun isMarketingCheckboxesValid() = (isPhoneOrSmsOrMailNewsletterSelected() && regulationsBinding.polandCheckbox3.isChecked) || !isPhoneOrSmsOrMailNewsletterSelected()

    /**
     * If checkbox 5 is checked and checkbox 3 is not, validity is false, so the required label
     * appears and checkbox 3 turns red. Unchecking 5 again makes validity true and clears both.
     */
    private fun onNewsletterCheckboxChecked() {
        val isChecked: Boolean = isMarketingCheckboxesValid()
        regulationsBinding.polandCheckbox3RequiredTv.root.visibleOrGoneAnimated(!isChecked)
        ClickableTextUtils.makeTextBlackOrRed(regulationsBinding.polandCheckbox3,context, isChecked)
    }


    companion object {
        const val POSITION_OF_ASTERISK = 0
    }
}
