/*
 * Resolves a CouponTimerManager from the Koin scope attached to the given component, passing
 * through the optional qualifier and parameters. As a Function0 it defers the lookup until it is
 * invoked, and each invoke performs a new lookup.
 */
package net.elraria.ui.home

import android.content.ComponentCallbacks
import net.elraria.managers.CouponTimerManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class CouponTimerManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CouponTimerManager> {
    override fun invoke() =
        callbacks.getKoinScope().get<CouponTimerManager>(
            qualifier = qualifier,
            parameters = parameters
        )
}
