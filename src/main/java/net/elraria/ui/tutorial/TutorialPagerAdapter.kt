/*
 * Supplies the tutorial's six TutorialFragment pages to a ViewPager, building the list once when
 * the adapter is constructed. For each page it first asks the fragment manager for a fragment with
 * that page's tag. Only when none is found does it create a new instance with the page's image,
 * title and text. getItem and getCount then read straight from that fixed list.
 */
package net.elraria.ui.tutorial

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import net.elraria.R
import net.elraria.ui.tutorial.fragment.TutorialFragment

class TutorialPagerAdapter(private val fragmentManager: FragmentManager) :
        FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    companion object {
        private const val TUTORIAL_FRAGMENT_FIRST_TAG = "TutorialFirstFragment"
        private const val TUTORIAL_FRAGMENT_SECOND_TAG = "TutorialSecondFragment"
        private const val TUTORIAL_FRAGMENT_THIRD_TAG = "TutorialThirdFragment"
        private const val TUTORIAL_FRAGMENT_FOURTH_TAG = "TutorialFourthFragment"
        private const val TUTORIAL_FRAGMENT_FIFTH_TAG = "TutorialFifthFragment"
        private const val TUTORIAL_FRAGMENT_SIXTH_TAG = "TutorialSixthFragment"
    }

    /**
     * List order is page order, so indices 0 to 5 must match FIRST_PAGE to LAST_PAGE in
     * OnboardingActivity. This initializer runs after the constructor property fragmentManager is
     * set, so the lookups in getFragment can use it.
     */
    private val tutorialPagesList: ArrayList<Fragment> = arrayListOf(
            getFragment(TUTORIAL_FRAGMENT_FIRST_TAG),
            getFragment(TUTORIAL_FRAGMENT_SECOND_TAG),
            getFragment(TUTORIAL_FRAGMENT_THIRD_TAG),
            getFragment(TUTORIAL_FRAGMENT_FOURTH_TAG),
            getFragment(TUTORIAL_FRAGMENT_FIFTH_TAG),
            getFragment(TUTORIAL_FRAGMENT_SIXTH_TAG)
    )

    override fun getItem(position: Int): Fragment {
        // Positions outside 0 to 5 throw IndexOutOfBoundsException.
        return tutorialPagesList[position]
    }

    /**
     * The else branch covers the sixth tag and any unknown tag, so every call returns a fragment.
     * A tagged fragment that is not a TutorialFragment fails the safe cast and is replaced by a
     * new instance.
     */
    private fun getFragment(tag: String): Fragment {
        return when (tag) {
            TUTORIAL_FRAGMENT_FIRST_TAG -> {
                restoreFragment(tag) as? TutorialFragment
                        ?: TutorialFragment.newInstance(R.drawable.onboarding1, R.string.tutorial_1_title, R.string.tutorial_1_text)
            }
            TUTORIAL_FRAGMENT_SECOND_TAG -> {
                restoreFragment(tag) as? TutorialFragment
                        ?: TutorialFragment.newInstance(R.drawable.ic_coupons_large, R.string.tutorial_2_title, R.string.tutorial_2_text)
            }
            TUTORIAL_FRAGMENT_THIRD_TAG -> {
                restoreFragment(tag) as? TutorialFragment
                        ?: TutorialFragment.newInstance(R.drawable.onboarding3, R.string.tutorial_3_title, R.string.tutorial_3_text)
            }
            TUTORIAL_FRAGMENT_FOURTH_TAG -> {
                restoreFragment(tag) as? TutorialFragment
                        ?: TutorialFragment.newInstance(R.drawable.onboarding4, R.string.tutorial_4_title, R.string.tutorial_4_text)
            }
            TUTORIAL_FRAGMENT_FIFTH_TAG -> {
                restoreFragment(tag) as? TutorialFragment
                        ?: TutorialFragment.newInstance(R.drawable.onboarding5, R.string.tutorial_5_title, R.string.tutorial_5_text)
            }
            else -> {
                restoreFragment(tag) as? TutorialFragment
                        ?: TutorialFragment.newInstance(R.drawable.onboarding6, R.string.tutorial_6_title, R.string.tutorial_6_text)
            }

        }
    }

    private fun restoreFragment(tag: String): Fragment? {
        return fragmentManager.findFragmentByTag(tag)
    }


    override fun getCount() = tutorialPagesList.size

}
