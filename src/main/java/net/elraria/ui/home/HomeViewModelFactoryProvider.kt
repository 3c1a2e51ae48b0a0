/*
 * Produces a Koin view-model factory for HomeViewModel, created anew on each invoke from the
 * fragment's Koin scope. The qualifier and parameters producer are handed to that factory
 * unchanged, and either may be null.
 */
package net.elraria.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.factory.KoinViewModelFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class HomeViewModelFactoryProvider(
	private val owner: Function0<ViewModelStoreOwner>,
	private val qualifier: Qualifier?,
	private val parameters: Function0<ParametersHolder>?,
	private val fragment: Fragment
) : Function0<ViewModelProvider.Factory> {
	override fun invoke(): ViewModelProvider.Factory {
		owner.invoke()
		return KoinViewModelFactory(HomeViewModel::class, fragment.getKoinScope(), qualifier, parameters)
	}
}
