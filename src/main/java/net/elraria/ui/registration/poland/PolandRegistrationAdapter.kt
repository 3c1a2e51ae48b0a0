/*
 * Serves the six pages of the Polish registration pager, one fragment per step. Each page is held
 * in a field that starts as the fragment already registered under that class's name, or else a new
 * instance, and getItem hands out those fields. instantiateItem then replaces the matching field
 * with the fragment the pager actually attaches. Positions 0 to 4 are the first to fifth steps,
 * and any other position is the last step.
 */
package net.elraria.ui.registration.poland

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Only the visible page is resumed, and the other attached pages are held at most at started.
 */
class PolandRegistrationAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Checking the tag first reuses an instance the fragment manager already holds instead of
     * creating a duplicate, and the field is a var so that instantiateItem can replace it.
     */
    private var firstFragment: RegistrationPolandFirstFragment =
            fragmentManager.findFragmentByTag("RegistrationPolandFirstFragment") as? RegistrationPolandFirstFragment
                    ?: RegistrationPolandFirstFragment.newInstance()
    private var secondFragment: RegistrationPolandSecondFragment =
            fragmentManager.findFragmentByTag("RegistrationPolandSecondFragment") as? RegistrationPolandSecondFragment
                    ?: RegistrationPolandSecondFragment.newInstance()
    private var thirdFragment: RegistrationPolandThirdFragment =
            fragmentManager.findFragmentByTag("RegistrationPolandThirdFragment") as? RegistrationPolandThirdFragment
                    ?: RegistrationPolandThirdFragment.newInstance()
    private var fourthFragment: RegistrationPolandFourthFragment =
            fragmentManager.findFragmentByTag("RegistrationPolandFourthFragment") as? RegistrationPolandFourthFragment
                    ?: RegistrationPolandFourthFragment.newInstance()
    private var fifthFragment: RegistrationPolandFifthFragment =
            fragmentManager.findFragmentByTag("RegistrationPolandFifthFragment") as? RegistrationPolandFifthFragment
                    ?: RegistrationPolandFifthFragment.newInstance()
    private var lastFragment: RegistrationPolandLastFragment =
            fragmentManager.findFragmentByTag("RegistrationPolandLastFragment") as? RegistrationPolandLastFragment
                    ?: RegistrationPolandLastFragment.newInstance()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> firstFragment
            1 -> secondFragment
            2 -> thirdFragment
            3 -> fourthFragment
            4 -> fifthFragment
            else -> lastFragment
        }
    }

    /**
     * Super can return a fragment restored from saved state instead of the one in the field, so
     * the field is pointed at it. A cast throws if the page type does not match the position.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        when (position) {
            0 -> firstFragment = fragment as RegistrationPolandFirstFragment
            1 -> secondFragment = fragment as RegistrationPolandSecondFragment
            2 -> thirdFragment = fragment as RegistrationPolandThirdFragment
            3 -> fourthFragment = fragment as RegistrationPolandFourthFragment
            4 -> fifthFragment = fragment as RegistrationPolandFifthFragment
            else -> lastFragment = fragment as RegistrationPolandLastFragment
        }
        return fragment
    }

    override fun getCount(): Int {
        // This count must match getItem's branches, with position 5 as the last step.
        return 6
    }
}
