/*
 * Passes a tapped language row to whoever owns the adapter.
 */
package net.elraria.adapters

interface LanguageItemListener {
    fun onLanguageItemClickListener(item: LanguageItem)
}
