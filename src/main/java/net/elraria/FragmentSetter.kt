/*
 * Declares navigation calls that show a fragment by tag. The overloads differ in the data passed
 * along: an Int, a String, a Bundle, a Boolean, product and promo strings, card and login strings,
 * or home destination fields.
 */
package net.elraria

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import net.elraria.models.dto.home.DestinationType

interface FragmentSetter {
    /**
     * The Int, String, Bundle and Boolean overloads share this name, so Kotlin chooses one by the
     * static type of the second argument.
     */
    fun setFragmentWithData(
        fragmentTag: String,
        data: Int,
        add: Boolean = true,
        shouldRemoveCurrentFragment: Boolean = false,
        container: Int = R.id.container
    )

    /**
     * Unlike the Int and Boolean overloads, this one has no shouldRemoveCurrentFragment parameter.
     */
    fun setFragmentWithData(
        tag: String,
        data: String,
        add: Boolean = true,
        container: Int = R.id.container
    )

    fun setDialogFragment(fragment: DialogFragment, parentName: String)
    /**
     * Here container comes before addToBackStack, unlike add in setFragmentWithData, so positional
     * calls take a different argument order.
     */
    fun setFragment(
        tag: String,
        container: Int = R.id.container,
        addToBackStack: Boolean = true,
        shouldRemoveCurrentFragment: Boolean = false,
        isShouldClearBackStack: Boolean = false,
        isSelectedByBtnMenu: Boolean = false
    )

    fun checkLastFragment(): String
    fun canSetFragment(fragmentTag: String): Boolean
    fun clearBackStack(root: String = "")
    /**
     * Two String arguments after the tag select this overload rather than the single-String one,
     * whose third parameter is a Boolean.
     */
    fun setFragmentWithData(
        fragmentTag: String,
        productId: String,
        promoType: String,
        container: Int = R.id.container
    )

    fun setFragmentWithData(
        fragmentTag: String,
        data: Bundle,
        container: Int = R.id.container
    )

    /**
     * Takes no container, and unlike the other calls its back-stack flag defaults to false.
     */
    fun setFragmentWithCardIdAndEmail(
        fragmentTag: String,
        cardId: String,
        email: String,
        password: String,
        shouldAddCurrentFragmentToBackStack: Boolean = false
    )

    /**
     * This overload takes no container parameter.
     */
    fun setFragmentWithData(
        fragmentTag: String,
        value: Boolean,
        add: Boolean = true,
        shouldRemoveCurrentFragment: Boolean = false
    )

    /**
     * All three destination fields are nullable, so callers may pass null for any of them.
     */
    fun setFragmentWithHomeData(
        fragmentTag: String,
        destinationType: DestinationType?,
        destinationPlace: String?,
        destinationPlaceParam1: String?,
        container: Int = R.id.container,
        shouldRemoveCurrentFragment: Boolean = false,
        addToBackStack: Boolean = true
    )
}
