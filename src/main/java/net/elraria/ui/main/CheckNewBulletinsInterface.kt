/*
 * Declares a bulletin check that takes an optional callback, null by default, for refreshing a
 * label.
 */
package net.elraria.ui.main

interface CheckNewBulletinsInterface {

    fun checkBulletins(updateItemLabel: (() -> Unit)? = null)
}
