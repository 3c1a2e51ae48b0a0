/*
 * Exception whose fixed message, held in MESSAGE, says compare is full.
 */
package net.elraria.utils.exceptions

class CompareProductsFullException : Exception(MESSAGE) {
    companion object {
        const val MESSAGE = "Cannot add new product. Compare is full"
    }
}
