/*
 * Backs the user's hall screen. It fetches hall details, the hall list and the API version check
 * from the hall service as Singles that run on the IO scheduler and deliver on the main thread.
 * The user's hall number and status come straight from the repository as LiveData, and a
 * contact-form flag is read from shared preferences. It also formats opening hours for display and
 * opens the phone dialer.
 */
package net.elraria.ui.myhall

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.lifecycle.LiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.hall.HallDetailsResponse
import net.elraria.models.dto.hall.raw.HallsResponse
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.hall.HallServices
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class MyHallViewModel(private val services: HallServices, private val userRepository: UserRepository, private val sharedPreferences: SharedPreferences) : BaseViewModel() {

    companion object {
        private const val TEL_PREFIX = "tel: "
    }



    /**
     * Opens the dialer prefilled with TEL_PREFIX plus the number, e.g. "123" becomes the URI "tel:
     * 123"; ACTION_DIAL only fills in the number and places no call. The result of resolveActivity
     * is not used, and if no app handles the intent the ActivityNotFoundException is caught, so
     * the method returns without effect.
     */
    fun makeCall(number: String, context: Context) {
        Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("$TEL_PREFIX$number")
            resolveActivity(context.packageManager)
            try { context.startActivity(this) } catch (e: ActivityNotFoundException) { }
        }
    }

    /**
     * hallNr is passed to the service unchanged, and nothing is requested until a subscriber
     * attaches.
     */
    fun fetchMyHall(hallNr: String): Single<HallDetailsResponse> {
        return services.fetchHallDetails(hallNr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchHallList(): Single<HallsResponse> {
        return services.fetchHalls()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Joins the entries with newlines, e.g. ["Mon 9-17", "Sat 10-14"] gives "Mon 9-17\nSat 10-14";
     * both null and an empty list give an empty string.
     */
    fun prepareOpeningHours(data: List<String>?): String {
        return data?.asSequence()?.joinToString(separator = "\n") ?: ""
    }



    fun checkApiVersion(): Single<ApiVersionResponse> {
        return services.checkVersionUpdate()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getObservableUserHallNr(): LiveData<Int> = userRepository.observableUserHallNr

    fun getObservableUserStatus(): LiveData<UserEntity.UserStatus> = userRepository.observableUserStatus

    /**
     * Returns false when the "contactFormVisibility" key has never been written.
     */
    fun getContactFormVisibility(): Boolean {
        return sharedPreferences.getBoolean("contactFormVisibility", false)
    }
}
