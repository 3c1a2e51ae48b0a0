package net.elraria.ui.registration.romania

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager over the three Romanian registration steps. Only the page on screen is resumed.
 */
class RomaniaRegistrationAdapter(fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Each page reuses a fragment already registered under its tag in this manager and only
     * creates a new instance when none is found.
     */
    private var firstFragment: RegistrationRomaniaFirstFragment =
            fragmentManager.findFragmentByTag("RegistrationRomaniaFirstFragment") as? RegistrationRomaniaFirstFragment
                    ?: RegistrationRomaniaFirstFragment.newInstance()
    private var secondFragment: RegistrationRomaniaSecondFragment =
            fragmentManager.findFragmentByTag("RegistrationRomaniaSecondFragment") as? RegistrationRomaniaSecondFragment
                    ?: RegistrationRomaniaSecondFragment.newInstance()
    private var lastFragment: RegistrationRomaniaLastFragment =
            fragmentManager.findFragmentByTag("RegistrationRomaniaLastFragment") as? RegistrationRomaniaLastFragment
                    ?: RegistrationRomaniaLastFragment.newInstance()

    override fun getItem(position: Int): Fragment {
        return when (position) {
            0 -> firstFragment
            1 -> secondFragment
            else -> lastFragment
        }
    }

    /**
     * Keeps the fields pointing at the instance the base class actually shows, which may be one
     * restored from saved state.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        when (position) {
            0 -> firstFragment = fragment as RegistrationRomaniaFirstFragment
            1 -> secondFragment = fragment as RegistrationRomaniaSecondFragment
            else -> lastFragment = fragment as RegistrationRomaniaLastFragment
        }
        return fragment
    }

    /**
     * This must match the branches in getItem: two explicit positions plus the else branch.
     */
    override fun getCount(): Int {
        return 3
    }
}
