/*
 * Base dialog that disposes its subscriptions in onDestroy and turns hide and show changes into
 * the onHidden and onRestored hooks.
 */
package net.elraria.ui

import androidx.appcompat.app.AppCompatDialogFragment

import io.reactivex.disposables.CompositeDisposable

@Suppress("EmptyMethod")
abstract class BaseDialogFragment : AppCompatDialogFragment() {

    val fragmentDisposables = CompositeDisposable()

    override fun onDestroy() {
        fragmentDisposables.clear()
        super.onDestroy()
    }

    /**
     * Final so the hooks are always routed here. When shouldBeRemovedOnBackPress is true, super is
     * skipped as well and neither hook runs.
     */
    final override fun onHiddenChanged(hidden: Boolean) {
        if (shouldBeRemovedOnBackPress()) return
        super.onHiddenChanged(hidden)
        if (hidden) onHidden()
        else onRestored()
    }

    open fun onHidden() = Unit

    open fun onRestored() = Unit

    open fun shouldBeRemovedOnBackPress() = false
}
