package net.elraria.ui.bulletin.list.adapter

import android.view.ViewGroup

/**
 * Queries the decoration makes against the adapter, by adapter position, to find, test and bind
 * headers.
 */
interface HeaderStateListener {
    fun getHeaderPositionForItem(itemPosition: Int): Int
    fun getHeaderLayout(headerPosition: Int): Int
    fun bindHeaderData(header: ViewGroup?, headerPosition: Int)
    fun isHeader(itemPosition: Int): Boolean
}
