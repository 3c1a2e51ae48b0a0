/*
 * Gives the language screen one-call wrappers that clear or reset stored user data, product
 * history, coupons, menu, notifications and several SharedPreferences keys, each forwarding
 * directly to its repository or preferences editor. No method reads another's results, so the
 * caller decides which resets run and in what order.
 */
package net.elraria.ui.language

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel

import net.elraria.models.entities.UserEntity
import net.elraria.repositories.CouponRepository
import net.elraria.repositories.MenuRepository
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.ProductsRepository
import net.elraria.repositories.UserRepository

class LanguageFragmentViewModel(
    private val userRepository: UserRepository,
    private val productsRepository: ProductsRepository,
    private val couponRepository: CouponRepository,
    private val sharedPreferences: SharedPreferences,
    private val menuRepository: MenuRepository,
    private val notificationRepository: NotificationRepository
) : ViewModel() {

    fun updateFirebaseInstanceIdInSharedPreferences(instanceId: String?) {
        userRepository.updateFirebaseInstanceId(instanceId)
    }

    fun updateFirebaseTokenInSharedPreferences(token: String?) {
        userRepository.updateFirebaseToken(token)
    }

    val observableUser: LiveData<UserEntity>
        get() = userRepository.observableUser

    fun removePersonalUserDataWithCard() {
        userRepository.removePersonalUserDataWithCard()
    }

    val languageFull: String? get() = userRepository.languageFull

    fun updateLanguage(language: String) {
        userRepository.updateLanguage(language)
    }

    fun clearProductHistory() {
        productsRepository.clearHistoryList()
    }

    fun deleteAllCoupons() {
        couponRepository.deleteAllCoupons()
    }

    /**
     * commit() writes synchronously, so the zeroed counter is stored before this returns.
     */
    fun resetScanCounter() {
        sharedPreferences.edit().putInt("productScanCounter", 0).commit()
    }

    fun addDefaultUserBasedOnCurrentLanguage() {
        userRepository.addDefaultUserBasedOnCurrentLanguage()
    }

    fun clearMenu() {
        menuRepository.clearMenu()
    }

    fun clearNotificationHistory() {
        notificationRepository.clearNotifications()
    }

    /**
     * Stores -1 instead of removing the key, so a getLong read returns -1 rather than the caller's
     * default value.
     */
    fun clearLastBarcodeFetchTimestamp() {
        sharedPreferences.edit().run {
            putLong("lastBarcodeFetchTimestamp", -1L)
            commit()
        }
    }

    /**
     * Unlike the resets above, apply() writes asynchronously, and the key is removed outright, so
     * reads fall back to their default.
     */
    fun clearMigrationStatus() {
        sharedPreferences.edit().remove("migrationStatus").apply()
    }
}
