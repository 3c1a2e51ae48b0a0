/*
 * Extends a TabLayout tied to a ViewPager and replaces its first two tabs with custom views for
 * the current and next offer periods. setTabLayout wires the pager and attaches the views.
 * selectFirstTab and selectSecondTab keep the views' active styling in step with the selected tab.
 */
package net.elraria.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout

class SelgrosTabBar @JvmOverloads constructor(context: Context, attribute: AttributeSet) :
    TabLayout(context, attribute) {

    /**
     * Built lazily on first use, so the item starts styled active before any tab is selected.
     */
    private val first: SelgrosOffersTabBarItem by lazy {
        SelgrosOffersTabBarItem(context).apply {
            setFirstText(R.string.offers_list_current_first)
            makeActive()
        }
    }

    private val second: SelgrosOffersTabBarItem by lazy {
        SelgrosOffersTabBarItem(context).apply {
            setFirstText(R.string.offers_list_next_first)
            makeInactive()
        }
    }

    /**
     * Resets the styling to the first item without calling select on any tab.
     */
    fun updateDates(dateTo: String, dateFrom: String) {
        first.setSecondText(R.string.valid_till, dateTo)
        second.setSecondText(R.string.valid_from, dateFrom)

        first.makeActive()
        second.makeInactive()
    }

    fun setTabLayout(viewPagerId: ViewPager, currentPage: Int = 0) {
        first.setOnClickListener {
            selectFirstTab()
        }

        second.setOnClickListener {
            selectSecondTab()
        }

        setupWithViewPager(viewPagerId, true)

        // getTabAt returns null when the adapter supplies fewer tabs, and then that custom view is
        // not attached.
        getTabAt(0)?.customView = first
        getTabAt(1)?.customView = second

        // Any other page number leaves selection and styling as they are.
        when (currentPage) {
            0 -> {
                selectFirstTab()
            }

            1 -> {
                selectSecondTab()
            }
        }
    }

    fun selectSecondTab() {
        second.makeActive()
        first.makeInactive()
        getTabAt(1)?.select()
    }

    fun selectFirstTab() {
        first.makeActive()
        second.makeInactive()
        getTabAt(0)?.select()
    }
}
