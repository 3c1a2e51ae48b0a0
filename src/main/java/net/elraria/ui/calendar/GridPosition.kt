/*
 * Cell origin plus the number of rows and columns it spans.
 */
package net.elraria.ui.calendar

data class GridPosition(
    val row: Int,
    val col: Int,
    val rowSpan: Int,
    val colSpan: Int
)
