/*
 * Contract for a screen that can scroll its content back to the top.
 */
package net.elraria.ui.menu

interface ScrollOnRestoredFragmentInterface {
    fun scrollToTop()
}
