/*
 * Supplies a FlyerViewModel on demand. Each invoke resolves it from the Koin scope of the given
 * component and passes the optional qualifier and parameters producer through.
 */
package net.elraria.ui.home

import android.content.ComponentCallbacks
import net.elraria.ui.flyer.FlyerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class FlyerViewModelProvider(
	private val componentCallbacks: ComponentCallbacks,
	private val qualifier: Qualifier?,
	private val parameters: Function0<ParametersHolder>?
) : Function0<FlyerViewModel> {
	override fun invoke(): FlyerViewModel {
		return componentCallbacks.getKoinScope().get(FlyerViewModel::class, qualifier, parameters)
	}
}
