/*
 * Supplies the four pages of a registration pager. Each page fragment is first looked up in the
 * FragmentManager by tag and is created only if none is found. instantiateItem then replaces the
 * cached field with the fragment the base adapter actually returns, which may be one restored from
 * saved state, so getItem and the fields stay in step. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
 * only the visible page is resumed.
 */
package net.elraria.ui.registration.russia

import android.view.ViewGroup

class RussiaRegistrationAdapter(
    fragmentManager: androidx.fragment.app.FragmentManager
) :
    androidx.fragment.app.FragmentStatePagerAdapter(
        fragmentManager,
        androidx.fragment.app.FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

  /**
   * The safe cast yields null when the tag is missing or holds another type, and a new instance is
   * used instead.
   */
  private var firstFragment: RegistrationRussiaFirstFragment = fragmentManager
      .findFragmentByTag("RegistrationRussiaFirstFragment") as? RegistrationRussiaFirstFragment
      ?: RegistrationRussiaFirstFragment.newInstance()
  private var secondFragment: RegistrationRussiaSecondFragment = fragmentManager
      .findFragmentByTag("RegistrationRussiaSecondFragment") as? RegistrationRussiaSecondFragment
      ?: RegistrationRussiaSecondFragment.newInstance()
  private var thirdFragment: RegistrationRussiaThirdFragment = fragmentManager
      .findFragmentByTag("RegistrationRussiaThirdFragment") as? RegistrationRussiaThirdFragment
      ?: RegistrationRussiaThirdFragment.newInstance()
  private var lastFragment: RegistrationRussiaLastFragment = fragmentManager
      .findFragmentByTag("RegistrationRussiaLastFragment") as? RegistrationRussiaLastFragment
      ?: RegistrationRussiaLastFragment.newInstance()

  /**
   * Position 3 and any other position outside 0 to 2 return the last fragment.
   */
  override fun getItem(position: Int): androidx.fragment.app.Fragment =
      when (position) {
        0 -> firstFragment
        1 -> secondFragment
        2 -> thirdFragment
        else -> lastFragment
      }

  override fun instantiateItem(container: ViewGroup, position: Int): Any {
    // Each cast throws if the base adapter returns a fragment of a different type for that
    // position.
    return super.instantiateItem(container, position).also {
      when (position) {
        0 -> firstFragment = it as RegistrationRussiaFirstFragment
        1 -> secondFragment = it as RegistrationRussiaSecondFragment
        2 -> thirdFragment = it as RegistrationRussiaThirdFragment
        else -> lastFragment = it as RegistrationRussiaLastFragment
      }
    }
  }

  override fun getCount(): Int {
    // Must match the four branches of getItem and instantiateItem.
    return 4
  }
}
