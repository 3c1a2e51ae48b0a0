/*
 * Receives the product id of a tapped scan history row.
 */
package net.elraria.adapters

interface ScanHistoryItemListener {
	fun onSettingItemClickListener(productId: Int)
}
