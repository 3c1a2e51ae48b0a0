/*
 * Keeps up to MAXIMUM_ELEMENTS product codes in memory for comparison, in insertion order. FIRST,
 * SECOND and THIRD name positions in that list.
 */
package net.elraria.repositories

import net.elraria.extensions.toArrayList
import net.elraria.utils.exceptions.CompareProductsFullException

class CompareRepository {

    private var codes = ArrayList<String>()

    companion object {
        const val FIRST = 0
        const val SECOND = 1
        const val THIRD = 2
        const val MAXIMUM_ELEMENTS = 3
    }

    fun getCodes(): List<String> = codes

    /**
     * Adding a fourth code throws CompareProductsFullException. Duplicates are accepted here and
     * can be dropped afterwards with removeDuplicates.
     */
    fun addCode(code: String) {
        if (codes.size == MAXIMUM_ELEMENTS)
            throw CompareProductsFullException()
        else
            codes.add(code)
    }

    /**
     * removeAt shifts later codes down, so clearing FIRST out of three codes makes the old SECOND
     * code the new FIRST.
     */
    fun clearCode(slot: Int) {
        codes.removeAt(slot)
    }

    fun isDataToDownload() = codes.isNotEmpty()

    fun removeDuplicates() {
        val list = codes.distinct()
        codes = list.toArrayList()
    }

    /**
     * Example: [a, b, a] has size 3 but only 2 distinct codes, so this returns true.
     */
    fun isContainingDuplicates() = codes.isNotEmpty() && codes.size > codes.distinct().size
}
