/*
 * Second stage of the widget refresh. From the first non-null user status it decides whether to
 * fetch fresh widget data, reuse the existing data, or clear it, and then unregisters.
 */
package net.elraria.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import net.elraria.extensions.updateCardWidget
import net.elraria.models.entities.UserEntity

internal class FetchSaveWidgetBarcodeStatusObserver(
    private val data: LiveData<*>,
    private val model: HomeViewModel,
    private val cardNr: String,
    private val fragment: HomeFragment
) : Observer<Any> {
    override fun onChanged(status: Any) {
        if (status != null) {
            status as UserEntity.UserStatus
            if (status.isUserLogged()) {
                // A logged-in user gets a new fetch only when twelve hours have passed since the
                // last barcode fetch, and the widget update is passed to that fetch as its
                // callback. Otherwise the widget is updated immediately.
                if (model.twelveHoursHasPassedSinceLastFetchBarcode())
                    model.fetchSaveWidgetData(
                        cardNr = cardNr,
                        status = status,
                        callback = UpdateCardWidgetCallback(fragment = fragment)
                    )
                else fragment.updateCardWidget()
            } else {
                // For a logged-out user the stored widget data is cleared first, so the widget
                // update that follows runs after the clearing.
                model.clearWidgetData()
                fragment.updateCardWidget()
            }
        }
        data.removeObserver(this)
    }
}
