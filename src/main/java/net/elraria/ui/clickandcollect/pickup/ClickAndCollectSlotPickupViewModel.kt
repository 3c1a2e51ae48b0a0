/*
 * Backs the click-and-collect pickup screen: hall lookups, version checks, free-slot loading and
 * slot reservation run on the io scheduler and deliver results on the main thread. The selection
 * is built up in the shared slot manager through updateDate, updateHallDetails and
 * updateSlotHours, and reserveSlot reads it at call time, so those setters must run before
 * reserving. Only after a successful reservation is that selection, with the returned slot id,
 * written to the cart repository; a failed reservation leaves the cart untouched.
 */
package net.elraria.ui.clickandcollect.pickup

import androidx.lifecycle.LiveData
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.slots.ClickAndCollectSlotReservation
import net.elraria.models.dto.clickandcollect.slots.ClickAndResponseReservationResponse
import net.elraria.models.dto.clickandcollect.slots.DataSlot
import net.elraria.models.dto.hall.CartHallDetails
import net.elraria.models.dto.hall.HallDetailsResponse
import net.elraria.remote.services.clickandcollect.pickup.CnCPickupServices
import net.elraria.remote.services.hall.HallServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ClickAndCollectSlotPickupViewModel(
    private val cncPickupServices: CnCPickupServices,
    private val hallServices: HallServices,
    private val userRepository: UserRepository,
    private val cartRepository: CartRepository,
    private val configManager: ClickAndCollectConfigManager,
    private val slotManager: ClickAndCollectSlotManager
) : BaseViewModel() {

    val languageCode: String get() = userRepository.languageAsCountryCode

    fun fetchMyHall(hallNr: String): Single<HallDetailsResponse> = hallServices
        .fetchHallDetails(hallNr)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun getObservableCardNr(): LiveData<String> = userRepository.observableCardNr

    fun getObservableUserHallNr(): LiveData<Int> = userRepository.observableUserHallNr

    // No cart hall is assigned while the cart's hall number is -1
    fun getObservableCartHallNr(): LiveData<Int>? {
        val liveData = cartRepository.observableHallNr
        // Checks only the value at call time: an unset (null) value still returns the LiveData,
        // and a later change to -1 reaches observers unchanged.
        return if (liveData.value == -1) null else liveData
    }

    /**
     * nextDay is sent as the service's offset, so a caller can load onward from a DateSlotItem's
     * getNextFullDay(); each DataSlot in the response is wrapped as a DateSlotItem.
     */
    fun fetchFreeSlots(limit: Int? = null, nextDay: String? = null): Single<List<DateSlotItem>> = cncPickupServices
        .fetchClickAndCollectFreeSlots(limit = limit, offset = nextDay)
        .map { it.data }
        .flatMap { mapToDataSlotItems(it) }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Keeps the service's order; an empty list yields a Single of an empty list, not an error.
     */
    private fun mapToDataSlotItems(dataSlots: List<DataSlot>): Single<List<DateSlotItem>> = Observable
        .fromIterable(dataSlots)
        .map { DateSlotItem(it) }
        .toList()

    fun checkApiVersion(): Single<ApiVersionResponse> = hallServices
        .checkVersionUpdate()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())

    fun initCartIfEmpty(hallNr: Int) {
        cartRepository.initCartIfEmpty(hallNr)
    }

    /**
     * The request uses the slot manager's fields as they are now; if updateDate or updateSlotHours
     * were never called, their default values are sent.
     */
    fun reserveSlot(): Single<ClickAndResponseReservationResponse> {
        val request = ClickAndCollectSlotReservation(day = slotManager.fullDate, hours = slotManager.hours)
        return cncPickupServices
                .reserveClickAndCollectSlot(reservation = request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterSuccess {
                    cartRepository.updateHallNr(slotManager.hallNr)
                    cartRepository.updateDate(slotManager.fullDate)
                    cartRepository.updateHallDetails(slotManager.hallDetails)
                    cartRepository.updateSlotHours(slotManager.hours)
                    cartRepository.updateSlotId(it.data.slotId)
                }
    }

    fun updateDate(fullDate: String) {
        slotManager.fullDate = fullDate
    }

    /**
     * Null when the config manager has no config.
     */
    fun getSlotDurationTime(): Int? = configManager.getConfig()?.slotDurationTime

    /**
     * Sets the details and number together so the stored hall name and number stay matched.
     */
    fun updateHallDetails(name: String, street: String, postcode: String, city: String, hallNr: Int) =
        slotManager.let {
            it.hallDetails = CartHallDetails(name = name, street = street, postcode = postcode, city = city)
            it.hallNr = hallNr
        }

    fun updateSlotHours(hours: String) {
        slotManager.hours = hours
    }
}
