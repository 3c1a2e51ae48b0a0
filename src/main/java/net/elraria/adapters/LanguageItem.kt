/*
 * Describes one language row: flag and name resource ids, a mutable checked flag, environment
 * flags and language code.
 */
package net.elraria.adapters

import net.elraria.utils.ItemIdentifier

data class LanguageItem(
    val countryCode: String,
    val title: Int,
    val icon: Int,
    var isChecked: Boolean = false,
    val isTest: Boolean = false,
    val isDev: Boolean = false,
    val isUat: Boolean = false,
    val fullLanguageCode: String,
) : ItemIdentifier
