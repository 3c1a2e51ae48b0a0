/*
 * Supplies a two-page pager: page 0 shows current promotions and page 1 shows next promotions.
 * init reuses fragments that the FragmentManager already holds under the given tags, or else
 * creates new ones. instantiateItem then swaps in whichever instance the superclass attached, so
 * getItem refers to the fragment on screen.
 */
package net.elraria.ui.offers.promotion.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import net.elraria.ui.offers.promotion.root.CurrentPromotionsFragment
import net.elraria.ui.offers.promotion.root.NextPromotionsFragment

class PromotionsPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var currentPromotionsFragment: CurrentPromotionsFragment
    private var nextRootFragment: NextPromotionsFragment

    override fun getItem(position: Int): Fragment =
        if (position == 0) currentPromotionsFragment else nextRootFragment

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val f = super.instantiateItem(container, position)
        // The cast relies on page 0 always holding a CurrentPromotionsFragment and page 1 always
        // holding a NextPromotionsFragment.
        if (position == 0) currentPromotionsFragment = f as CurrentPromotionsFragment
        else nextRootFragment = f as NextPromotionsFragment
        return f
    }

    override fun getCount(): Int {
        return 2
    }

    init {
        currentPromotionsFragment =
            fragmentManager.findFragmentByTag("CurrentPromotionsFragment") as? CurrentPromotionsFragment
                ?: CurrentPromotionsFragment.newInstance()
        nextRootFragment =
            fragmentManager.findFragmentByTag("NextPromotionsFragment") as? NextPromotionsFragment
                ?: NextPromotionsFragment.newInstance()

    }
}
