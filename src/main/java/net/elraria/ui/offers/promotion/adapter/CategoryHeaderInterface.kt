/*
 * Declares what CategoryHeader needs from its listener: which positions are headers, which header
 * owns an item, and how to inflate and bind it.
 */
package net.elraria.ui.offers.promotion.adapter

import android.view.View

interface CategoryHeaderInterface {
    fun getHeaderLayout(headerPosition: Int): Int
    fun bindHeaderData(header: View, headerPosition: Int)
    fun isHeader(itemPosition: Int): Boolean
    fun getHeaderPositionForItem(itemPosition: Int): Int

}
