/*
 * Fetches barcodes and stores widget data in the user repository: the card number and one barcode
 * string, together with the user status. clearWidgetData stores a LOGOUT entry with empty strings.
 */
package net.elraria.utils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.barcodes.BarcodesResponse
import net.elraria.models.dto.cardwidget.WidgetData
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.user.barcodes.BarcodesServices
import net.elraria.repositories.UserRepository
import timber.log.Timber

class WidgetDataManager(
    val services: BarcodesServices,
    val userRepository: UserRepository
) {
    /**
     * The request runs on the IO scheduler, and results arrive on the main thread. An error is
     * only logged, so onSuccess runs only after data has been saved. The caller owns the returned
     * Disposable.
     */
    fun fetchSaveWidgetData(
        cardNr: String,
        userStatus: UserEntity.UserStatus,
        onSuccess: () -> Unit
    ): Disposable {
        return services
            .fetchBarcodes()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                },
                onSuccess = {
                    fetchWidgetBarcodeSuccess(cardNr, userStatus, it)
                    onSuccess()
                }
            )
    }

    /**
     * Empty card and data strings are saved when the card is reported missing or fewer than two
     * barcodes arrive; otherwise the second entry's data is kept. For example, a one-entry list
     * stores empty strings, but the status is still saved.
     */
    fun fetchWidgetBarcodeSuccess(
        cardNr: String,
        userStatus: UserEntity.UserStatus,
        widgetBarcode: BarcodesResponse
    ) {
        if (widgetBarcode.cardNumberNotExist) {
            saveWidgetData(userStatus, "", "")
        } else {
            if (widgetBarcode.data.isEmpty() || widgetBarcode.data.size < 2) {
                saveWidgetData(userStatus, "", "")
            } else saveWidgetData(userStatus, cardNr, widgetBarcode.data[1].data)
        }
    }

    fun saveWidgetData(userStatus: UserEntity.UserStatus, cardNr: String, widgetData: String) {
        userRepository.saveWidgetData(
            WidgetData(
                userStatus,
                cardNr,
                widgetData
            )
        )
    }

    fun clearWidgetData() {
        userRepository.saveWidgetData(
            WidgetData(
                UserEntity.UserStatus.LOGOUT,
                "",
                ""
            )
        )
    }
}
