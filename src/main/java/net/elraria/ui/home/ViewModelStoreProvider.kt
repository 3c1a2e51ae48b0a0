/*
 * Supplies the view-model store of whichever owner the producer returns, resolved at each invoke.
 */
package net.elraria.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: Function0<ViewModelStoreOwner>) : Function0<ViewModelStore> {
	override fun invoke(): ViewModelStore {
		return ownerProducer.invoke().viewModelStore
	}
}
