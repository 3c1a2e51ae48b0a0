/*
 * A bottom bar that inflates its layout, collects every BottomNavigationBarItem child of the
 * container and tracks one selected item by view ID. In onClick, accent-style items only notify
 * the listener. Other items become selected, all items are redrawn, and then the listener is told.
 * selectPosition maps a fragment name to a list index and selects that item, ignoring card
 * screens. Clipping is turned off on the bar and the container so items can draw outside their
 * bounds.
 */
package net.elraria.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

class BottomNavigationBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Filled once in init, in child order. The position constants index into this list, so the
     * order of items in the layout must match them.
     */
    private lateinit var navigationViewItems: MutableList<BottomNavigationBarItem>

    /**
     * Stays 0 if no item starts out selected and none has been chosen yet. In that case,
     * updateSelectedItem passes false to every item.
     */
    private var selectedItemId: Int = 0

    var listener: BottomNavigationViewListener? = null

    init {
        init(context)
    }

    interface BottomNavigationViewListener {
        fun onItemSelected(itemId: Int)
    }

    /**
     * For example, "ScanProductFragment" maps to 3, so the fourth collected item is selected. Card
     * and barcode tags return with no change. An unknown tag maps to -1, which matches no index,
     * so the selection stays the same and the items are only redrawn.
     */
    fun selectPosition(tag: String) {
        val position = getPosition(tag)
        if (position == CARD_POSITION) return
        navigationViewItems.forEachIndexed { index, item ->
            if (index == position) selectedItemId = item.id
        }
        updateSelectedItem()
    }

    private fun init(context: Context) {
        clipChildren = false
        clipToPadding = false
        val v = LayoutInflater.from(context).inflate(R.layout.bottom_navigation_bar, this, true)
        val container = v.findViewById<ViewGroup>(R.id.bottom_navigation_bar_container)
        container.clipChildren = false
        container.clipToPadding = false
        navigationViewItems = ArrayList(container.childCount)
        for (index in 0 until container.childCount) {
            val view = container.getChildAt(index)
            if (view is BottomNavigationBarItem) {
                if (view.isItemSelected) selectedItemId = view.id
                view.registerOnClickListener(this)
                navigationViewItems.add(view)
            }
        }
    }

    override fun onClick(v: View?) {
        // Clicks from any view other than a BottomNavigationBarItem are ignored.
        val view = v as? BottomNavigationBarItem ?: return
        // Accent items notify the listener but never change which item is highlighted.
        if (view.isAccentStyle) {
            listener?.onItemSelected(view.id)
        } else {
            selectedItemId = view.id
            updateSelectedItem()
            listener?.onItemSelected(selectedItemId)
        }
    }

    /**
     * Only the item whose ID matches selectedItemId is drawn as selected.
     */
    private fun updateSelectedItem() {
        navigationViewItems.forEach { item ->
            item.updateItemView(selectedItemId == item.id)
        }
    }

    /**
     * Several menu sub-screens share MENU_POSITION, so the menu item stays highlighted while they
     * are shown.
     */
    private fun getPosition(tag: String) = when (tag) {
        "HomeFragment" -> HOME_POSITION
        "CouponsFragment" -> COUPONS_POSITION
        "CardFragment" -> CARD_POSITION
        "BarcodeFragment" -> CARD_POSITION
        "ScanProductFragment" -> SCAN_POSITION
        "MenuFragment" -> MENU_POSITION
        "MyHallFragment" -> MENU_POSITION
        "NotificationsFragment" -> MENU_POSITION
        "SettingsFragment" -> MENU_POSITION
        else -> MISSING_POSITION
    }

    companion object {
        private const val MISSING_POSITION = -1
        const val HOME_POSITION = 0
        const val COUPONS_POSITION = 1
        const val CARD_POSITION = 2
        const val SCAN_POSITION = 3
        const val MENU_POSITION = 4
    }
}
