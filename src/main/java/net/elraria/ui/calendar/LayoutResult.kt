/*
 * Grid positions keyed by day pos, plus total row count.
 */
package net.elraria.ui.calendar

data class LayoutResult(
    val positions: Map<Int, GridPosition>,
    val totalRows: Int
)
