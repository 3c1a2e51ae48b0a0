/*
 * Shows the four pages of the German registration flow in a pager, one fragment per page. Each
 * page field first looks for an existing fragment of its type under the class's simple name in the
 * given FragmentManager, and creates a new one only when none is found. getItem hands those cached
 * fragments to the base adapter. instantiateItem then overwrites the field with whatever fragment
 * the base adapter actually attached, so each field points at the live page even when the base
 * class restored it from saved state.
 */
package net.elraria.ui.registration.germany

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class GermanyRegistrationAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Reuses the fragment registered under this tag when it has the expected type, otherwise
     * builds a new one; the other three page fields follow the same pattern.
     */
    private var firstFragment: RegistrationGermanyFirstFragment =
        if (fragmentManager.findFragmentByTag("RegistrationGermanyFirstFragment") is RegistrationGermanyFirstFragment) {
            fragmentManager.findFragmentByTag("RegistrationGermanyFirstFragment") as RegistrationGermanyFirstFragment
        } else {
            RegistrationGermanyFirstFragment.newInstance()
        }

    private var secondFragment: RegistrationGermanySecondFragment =
        if (fragmentManager.findFragmentByTag("RegistrationGermanySecondFragment") is RegistrationGermanySecondFragment) {
            fragmentManager.findFragmentByTag("RegistrationGermanySecondFragment") as RegistrationGermanySecondFragment
        } else {
            RegistrationGermanySecondFragment.newInstance()
        }

    private var thirdFragment: RegistrationGermanyThirdFragment =
        if (fragmentManager.findFragmentByTag("RegistrationGermanyThirdFragment") is RegistrationGermanyThirdFragment) {
            fragmentManager.findFragmentByTag("RegistrationGermanyThirdFragment") as RegistrationGermanyThirdFragment
        } else {
            RegistrationGermanyThirdFragment.newInstance()
        }

    private var lastFragment: RegistrationGermanyLastFragment =
        if (fragmentManager.findFragmentByTag("RegistrationGermanyLastFragment") is RegistrationGermanyLastFragment) {
            fragmentManager.findFragmentByTag("RegistrationGermanyLastFragment") as RegistrationGermanyLastFragment
        } else {
            RegistrationGermanyLastFragment.newInstance()
        }

    /**
     * Only called by the base adapter when it has no saved fragment for the position, so the
     * returned instance may not be the one that ends up shown.
     */
    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> firstFragment
            1 -> secondFragment
            2 -> thirdFragment
            else -> lastFragment
        }
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        when (position) {
            // Each cast relies on the position-to-type mapping matching getItem; a mismatch would
            // throw ClassCastException here.
            0 -> firstFragment = fragment as RegistrationGermanyFirstFragment
            1 -> secondFragment = fragment as RegistrationGermanySecondFragment
            2 -> thirdFragment = fragment as RegistrationGermanyThirdFragment
            else -> lastFragment = fragment as RegistrationGermanyLastFragment
        }
        return fragment
    }

    override fun getCount(): Int {
        // Must stay in step with the when branches above: positions 0 to 3 map to the four
        // fragments.
        return 4
    }
}
