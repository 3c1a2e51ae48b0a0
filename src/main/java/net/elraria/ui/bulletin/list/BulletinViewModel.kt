/*
 * Backs the bulletin list screen. Server calls go through bulletinServices, with subscription on
 * the IO scheduler and results delivered on the Android main thread, so callers can touch views in
 * their subscribers. Read-bulletin ids are saved and observed through bulletinRepository. The card
 * number and language come from userRepository. The two-column layout flag is read from
 * SharedPreferences.
 */
package net.elraria.ui.bulletin.list

import android.content.SharedPreferences

import androidx.lifecycle.LiveData

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.analytics.AnalyticsParamData
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.bulletin.BulletinResponse
import net.elraria.remote.services.bulletin.BulletinServices
import net.elraria.repositories.BulletinRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class BulletinViewModel(
    private val bulletinServices: BulletinServices,
    private val bulletinRepository: BulletinRepository,
    private val userRepository: UserRepository,
    private val sharedPreferences: SharedPreferences
) : BaseViewModel(bulletinServices) {

    var itemPosition: Int = 0

    val observableCardNr: LiveData<String> = userRepository.observableCardNr

    /**
     * Builds a "BULLETIN_LIST" analytics body with one "TYPE" parameter, derived by
     * AnalyticsManager from currentPage. It hands the body to the inherited sendAnalytics and
     * returns that Single unchanged.
     */
    fun sendBulletinListAnalytics(
        currentPage: Int
    ): Single<ServerResponse> {
        return sendAnalytics(
            AnalyticsManager.buildAnalyticsBody(
                "BULLETIN_LIST",
                arrayListOf(
                    AnalyticsParamData(
                        "TYPE",
                        AnalyticsManager.getBulletinTypeBasedOnCurrentPage(currentPage)
                    )
                )
            )
        )
    }

    fun fetchBulletin(): Single<BulletinResponse> {
        // subscribeOn moves the network call onto the IO scheduler. observeOn returns the result
        // or error on the main thread.
        return bulletinServices.fetchBulletin()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return bulletinServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun saveReadBulletin(id: Long) {
        // Stores the id through the repository. The LiveData from fetchAllReadBulletinsIds is
        // where the change shows up.
        bulletinRepository.saveReadBulletin(id)
    }

    fun fetchAllReadBulletinsIds(): LiveData<List<Long>> = bulletinRepository.fetchAllReadBulletinsIds()

    fun getLanguageCode(): String = userRepository.languageAsCountryCode

    /**
     * Reads the "bulletinTwoColumns" key and falls back to false when it was never written.
     */
    fun isTwoColumnsEnabled(): Boolean = sharedPreferences.getBoolean("bulletinTwoColumns", false)
}
