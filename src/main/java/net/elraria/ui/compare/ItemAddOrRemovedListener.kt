/*
 * Callbacks a comparison slot sends when it is added, removed or its product is clicked.
 */
package net.elraria.ui.compare

interface ItemAddOrRemovedListener {
    fun onItemAdded(id: Int)
    fun onItemRemoved(id: Int)
    fun onItemClicked(productId: Int)
}
