/*
 * Places calendar days on a four-column grid, keyed by each day's pos. Without an expanded day,
 * items fill rows left to right; otherwise that day takes a 3x3 block at column 0 of its own row
 * and the rest flow around it in list order.
 */
package net.elraria.ui.calendar

import kotlin.math.ceil
import kotlin.math.max
import net.elraria.models.dto.eventcalendar.EventCalendarDay

object GridLayoutEngine {
    fun calculatePositions(
        items: List<EventCalendarDay>,
        expandedDay: Int? = null
    ): LayoutResult {
        // Index 5 lands at row 1, column 1; items sharing a pos keep only the last entry.
        if (expandedDay == null) {
            // Стандартный режим (все по 1x1)
            val positions = items.mapIndexed { index, item ->
                val row = index / 4
                val col = index % 4
                item.pos to GridPosition(row, col, 1, 1)
            }.toMap()

            // Seven items give two rows; an empty list still reports one.
            val rows = ceil(items.size / 4.0).toInt()
            return LayoutResult(positions, max(rows, 1))
        }

        // Логика Expanded
        // Проверяем, существует ли такой ID у нас
        val expandedIndex = items.indexOfFirst { it.pos == expandedDay }
        // An expandedDay matching no item's pos falls back to the plain layout.
        if (expandedIndex == -1) return calculatePositions(items, null)

        // 3x3 блок
        val expandedRow = expandedIndex / 4

        val occupied = HashSet<String>()

        // Занимаем место под гигантский блок
        for (r in expandedRow..(expandedRow + 2)) {
            // Column 3 stays free beside the block.
            for (c in 0..2) {
                occupied.add("$r,$c")
            }
        }

        val resultPositions = mutableMapOf<Int, GridPosition>()

        // Ставим развернутый блок
        resultPositions[expandedDay] = GridPosition(expandedRow, 0, 3, 3)

        // Заполняем остальные
        var currentRow = 0
        var currentCol = 0

        items.forEachIndexed { index, item ->
            if (index != expandedIndex) {
                // Ищем свободную ячейку
                var placed = false
                // The cursor moves on after every check, so a filled cell is never revisited; with
                // the block at row 1, items fill row 0, then column 3 of rows 1–3, then row 4.
                while (!placed) {
                    if (!occupied.contains("$currentRow,$currentCol")) {
                        resultPositions[item.pos] = GridPosition(currentRow, currentCol, 1, 1)
                        placed = true
                    }

                    currentCol++
                    if (currentCol >= 4) {
                        currentCol = 0
                        currentRow++
                    }
                }
            }
        }

        // Count is the lowest bottom edge plus one.
        val totalRows = (resultPositions.values.maxOfOrNull { it.row + it.rowSpan - 1 } ?: 0) + 1
        return LayoutResult(resultPositions, totalRows)
    }
}
