/*
 * First stage of a two-step widget refresh. Once a card number arrives, it starts observing the
 * view model's user status with a FetchSaveWidgetBarcodeStatusObserver that carries that number,
 * then stops observing the card number.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

internal class FetchSaveWidgetBarcodeObserver(
    private val data: LiveData<Any>,
    private val fragment: HomeFragment,
    private val model: HomeViewModel
) : Observer<Any> {
    override fun onChanged(cardNr: Any) {
        if (cardNr != null) {
            val observableUserStatus = model.observableUserStatus
            // The fragment is the lifecycle owner, so the status observer only receives values
            // while the fragment is at least started, and it is dropped when the fragment is
            // destroyed.
            observableUserStatus
                .observe(
                    fragment,
                    FetchSaveWidgetBarcodeStatusObserver(
                        data = observableUserStatus,
                        model = model,
                        cardNr = cardNr as String,
                        fragment = fragment
                    )
                )
        }
        data.removeObserver(this)
    }
}
