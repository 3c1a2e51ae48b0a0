package net.elraria

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import net.elraria.models.dto.home.DestinationType

/**
 * The setFragmentWithData overloads differ by the data type, so the argument's static type picks
 * which one runs.
 */
interface FragmentSetter {
    fun setFragmentWithData(
        fragmentTag: String,
        data: Int,
        add: Boolean = true,
        shouldRemoveCurrentFragment: Boolean = false,
        container: Int = R.id.container
    )

    fun setFragmentWithData(
        fragmentTag: String,
        data: String,
        add: Boolean = true,
        container: Int = R.id.container
    )

    fun setDialogFragment(dialogFragment: DialogFragment, tag: String)
    /**
     * Here container comes before add, unlike setFragmentWithData, so positional calls take a
     * different argument order.
     */
    fun setFragment(
        fragmentTag: String,
        container: Int = R.id.container,
        add: Boolean = true,
        shouldRemoveCurrentFragment: Boolean = false
    )

    fun checkLastFragment(): String
    fun canSetFragment(fragmentTag: String): Boolean
    fun clearBackStack(root: String = "")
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

    fun setFragmentWithCardIdAndEmail(
        fragmentTag: String,
        cardId: String,
        email: String,
        password: String,
        shouldAddCurrentFragmentToBackStack: Boolean = false
    )

    fun setFragmentWithData(
        fragmentTag: String,
        value: Boolean,
        add: Boolean = true,
        shouldRemoveCurrentFragment: Boolean = false
    )

    /**
     * shouldRemoveCurrentFragment has no default and follows a defaulted container, so callers
     * skipping container must pass it by name.
     */
    fun setFragmentWithHomeData(
        fragmentTag: String,
        destinationType: DestinationType?,
        destinationPlace: String?,
        destinationPlaceParam1: String?,
        container: Int = R.id.container,
        shouldRemoveCurrentFragment: Boolean
    )
}
