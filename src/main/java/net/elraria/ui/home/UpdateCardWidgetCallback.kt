/*
 * Callback passed to fetchSaveWidgetData that refreshes the card widget through the fragment's
 * updateCardWidget extension.
 */
package net.elraria.ui.home

import net.elraria.extensions.updateCardWidget

internal class UpdateCardWidgetCallback(
    private val fragment: HomeFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.updateCardWidget()
    }
}
