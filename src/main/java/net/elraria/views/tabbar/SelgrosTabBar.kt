/*
 * A TabLayout that is tied to a ViewPager and shows two custom tab views, each built lazily by its
 * own factory. bindPager creates the pager's tabs, puts the two views on them and routes clicks to
 * selectFirst or selectSecond. Those methods switch which view looks selected and select the
 * matching tab.
 */
package net.elraria.views.tabbar

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import app.selgros.R
import com.google.android.material.tabs.TabLayout

class SelgrosTabBar(
        context: Context,
        attribute: AttributeSet
) : TabLayout(context, attribute) {

    /**
     * Through lazy with a Function0, the factory runs on first access, so this view starts in its
     * selected look.
     */
    private val first by lazy(FirstItemFactory(context))

    private val second by lazy(SecondItemFactory(context))

    // region Selection manage

    fun selectFirst() {
        first.showSelected()
        second.showUnselected()
        getTabAt(0)?.select()
    }

    fun selectSecond() {
        second.showSelected()
        first.showUnselected()
        getTabAt(1)?.select()
    }

    fun bindPager(viewPagerId: ViewPager, itemSelection: Int = 0) {
        first.setOnClickListener { selectFirst() }
        second.setOnClickListener { selectSecond() }
        // This call creates the tabs from the pager, so the custom views can only be attached
        // after it.
        setupWithViewPager(viewPagerId, true)
        getTabAt(0)?.customView = first
        getTabAt(1)?.customView = second
        // Any value other than 0 or 1 selects neither item explicitly.
        when (itemSelection) {
            0 -> selectFirst()
            1 -> selectSecond()
        }
    }

    // endregion


    // region Dates

    fun setValidDates(dateTo: String, dateFrom: String) {
        first.setDateText(R.string.valid_till, dateTo)
        second.setDateText(R.string.valid_from, dateFrom)

        // This resets only the look, not the selected tab, so the two can disagree if the second
        // tab was active.
        first.showSelected()
        second.showUnselected()
    }

    // endregion

    // region Factories

    /**
     * Factory for current items tab bar item
     */
    private class FirstItemFactory(private val context: Context) : Function0<SelgrosOffersTabBarItem> {
        override fun invoke(): SelgrosOffersTabBarItem {
            return SelgrosOffersTabBarItem(context).apply {
                setFirstText(R.string.offers_list_current_first)
                showSelected()
            }
        }
    }

    /**
     * Factory for next items tab bar item
     */
    private class SecondItemFactory(private val context: Context) : Function0<SelgrosOffersTabBarItem> {
        override fun invoke(): SelgrosOffersTabBarItem {
            return SelgrosOffersTabBarItem(context).apply {
                setFirstText(R.string.offers_list_next_first)
                showUnselected()
            }
        }
    }

    // endregion
}
