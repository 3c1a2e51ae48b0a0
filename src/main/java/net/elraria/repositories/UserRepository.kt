/*
 * Gives one entry point to the user's data. Most calls pass straight to UserDaoManager or
 * LanguageManager. Flags, device id, tokens, widget JSON and the session TTL live in
 * SharedPreferences under fixed keys. The observable properties call the manager again on each
 * access, so observers should keep the LiveData they get. The removal methods clear the manager's
 * data and then the session TTL. Glide load failures and session errors go to Firebase Crashlytics
 * on single-use threads, tagged with card, hall and device id.
 */
package net.elraria.repositories

import android.content.SharedPreferences
import android.util.Log
import android.widget.ImageView
import androidx.lifecycle.LiveData
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import java.util.concurrent.Executors
import net.elraria.local.dao.UserDaoManager
import net.elraria.models.dto.ErrorResponse
import net.elraria.models.dto.cardwidget.WidgetData
import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.models.entities.UserEntity
import net.elraria.models.entities.UserEntity.UserStatus
import net.elraria.utils.DeviceUtils
import net.elraria.utils.LanguageManager

class UserRepository(
    private val sharedPreferences: SharedPreferences,
    private val deviceUtils: DeviceUtils,
    private val userDaoManager: UserDaoManager,
    private val languageManager: LanguageManager
) {

    /**
     * Passes card number, status and session to the manager together in one call.
     */
    fun saveLoginResult(cardNr: String, userStatus: UserStatus, session: String) {
        userDaoManager.updateLoginData(cardNr, userStatus, session)
    }

    val observableUserStatus: LiveData<UserStatus>
        get() = userDaoManager.getObservableUserStatus()

    val observableNewBulletinsLabelVisibility: LiveData<Boolean>
        get() = userDaoManager.getNewBulletinsLabelVisibility()

    val observableUserHallNr: LiveData<Int>
        get() = userDaoManager.getObservableUserHallNr()

    val observableUser: LiveData<UserEntity>
        get() = userDaoManager.getObservableUser()

    val observableShowVat: LiveData<Boolean>
        get() = userDaoManager.getObservableShowVat()

    val observableCardNr: LiveData<String>
        get() = userDaoManager.getObservableCardNr()

    val observableTopClient: LiveData<Boolean>
        get() = userDaoManager.getObservableTopClient()

    val observableConcessions: LiveData<ConcessionsData>
        get() = userDaoManager.getObservableConcessions()

    fun getUser(): UserEntity {
        return userDaoManager.getUser()
    }

    val languageFull: String?
        get() = languageManager.getLanguageFull()

    /**
     * The !! throws NullPointerException if the manager returns null.
     */
    val languageAsCountryCode: String
        get() = languageManager.getLanguageAsCountryCode()!!

    fun updateVatSelection(showVat: Boolean) {
        userDaoManager.updateVatSelection(showVat)
    }

    fun updateHallNr(hallNr: Int) {
        userDaoManager.updateHallNr(hallNr)
    }

    fun updateGroupId(groupId: Int) {
        userDaoManager.updateGroupId(groupId)
    }

    fun updateCompanyName(companyName: String) {
        userDaoManager.updateCompanyName(companyName)
    }

    fun updateName(name: String) {
        userDaoManager.updateName(name)
    }

    fun updateLastname(lastname: String) {
        userDaoManager.updateLastname(lastname)
    }

    fun updateCardNr(cardNr: String) {
        userDaoManager.updateCardNr(cardNr)
    }

    fun updateTopClient(topClient: Boolean) {
        userDaoManager.updateTopClient(topClient)
    }

    fun updateConcessions(concessions: ConcessionsData) {
        userDaoManager.updateConcessions(concessions)
    }

    fun clearUserData() {
        userDaoManager.clearUserData()
    }

    fun updateNewBulletinsLabelVisibility(anyNewBulletins: Boolean) {
        userDaoManager.updateNewBulletinsLabelVisibility(anyNewBulletins)
    }

    fun updateLanguage(language: String) {
        languageManager.updateLanguage(language)
    }

    /**
     * Removal comes first, so the logging tasks call getUser() only after
     * removeUserDataAfterReloginFailed has returned. Their card and hall keys therefore come from
     * whatever user data remains.
     */
    fun removeUserDataAfterReloginFailedAndReport(errors: List<ErrorResponse>?) {
        userDaoManager.removeUserDataAfterReloginFailed()
        logSessionExceptionToFirebase(errors)
        removeSessionTTL()
    }

    fun removeUserDataAfterLogout() {
        userDaoManager.removeUserDataAfterLogout()
        removeSessionTTL()
    }

    fun removePersonalUserDataWithCard() {
        userDaoManager.removePersonalUserDataWithCard()
        removeSessionTTL()
    }

    fun updateUserStatus(userStatus: UserStatus) {
        userDaoManager.updateUserStatus(userStatus)
    }

    fun saveCredentials(login: Pair<ByteArray, ByteArray>, pass: Pair<ByteArray, ByteArray>) {
        userDaoManager.saveCredentials(login, pass)
    }

    fun saveNewSessionId(sessionId: String) {
        userDaoManager.saveNewSessionId(sessionId)
    }

    val cameraPermissionEverAsked: Boolean
        get() = sharedPreferences.getBoolean("cameraPermissionAsked", false)

    /**
     * commit() writes synchronously and its success flag is ignored. The session TTL methods use
     * apply() instead.
     */
    fun updateCameraPermissionAsked() {
        sharedPreferences.edit().putBoolean("cameraPermissionAsked", true).commit()
    }

    /**
     * Stores the id that DeviceUtils reads now. getDeviceId returns null until this has run once.
     */
    fun updateDeviceId() {
        sharedPreferences.edit().putString("device_id", deviceUtils.readDeviceId()).commit()
    }

    fun getDeviceId(): String? {
        return sharedPreferences.getString("device_id", null)
    }

    fun updateFirebaseToken(token: String?) {
        sharedPreferences.edit().putString("firebaseToken", token).commit()
    }

    fun getFirebaseToken(): String? {
        return sharedPreferences.getString("firebaseToken", null)
    }

    fun updateFirebaseInstanceId(instanceId: String?) {
        sharedPreferences.edit().putString("firebaseInstanceId", instanceId).commit()
    }

    fun getFirebaseInstanceId(): String? {
        return sharedPreferences.getString("firebaseInstanceId", null)
    }

    fun updateNotificationEnabled() {
        sharedPreferences.edit()
            .putBoolean("notifications_enabled_flag", deviceUtils.isShowNotificationsAllowed())
            .commit()
    }

    fun saveWidgetData(widgetData: WidgetData) {
        // Serializes the widget data with a new Gson instance and stores it as a single JSON
        // string.
        sharedPreferences.edit().putString("widgetDataKey", getJsonFrom(widgetData)).commit()
    }

    private fun getJsonFrom(widgetData: WidgetData): String {
        return Gson().toJson(widgetData)
    }

    /**
     * getBoolean with a false default always yields a value, so this is false when nothing was
     * saved and is never null in practice.
     */
    val isNotificationsEnabled: Boolean?
        get() = sharedPreferences.getBoolean("notifications_enabled_flag", false)

    fun addDefaultUserBasedOnCurrentLanguage() {
        userDaoManager.addDefaultUserBasedOnCurrentLanguage()
    }

    /**
     * Returns at once when there is no exception. Otherwise a new single-thread executor gets one
     * task and is shut down right after. shutdown lets that queued task finish but accepts no
     * more, so the thread ends after logging.
     */
    fun logGlideExceptionToFirebase(e: GlideException?, model: Any?, target: DrawableImageViewTarget?) {
        if (e == null) return

        val executor = Executors.newSingleThreadExecutor()

        executor.execute {
            val firebaseCrashlytics = FirebaseCrashlytics.getInstance()

            // Joins the stack trace of every root cause into one log message, which is written
            // before the exception is recorded.
            val stringBuilder = StringBuilder()
            for (throwable: Throwable in e.rootCauses) {
                stringBuilder.append(Log.getStackTraceString(throwable))
            }

            firebaseCrashlytics.log(stringBuilder.toString())
            firebaseCrashlytics.setCustomKey(URL_KEY, model.toString())
            firebaseCrashlytics.setCustomKey(USER_CARD_KEY, getUser().cardNr)
            firebaseCrashlytics.setCustomKey(USER_HALL_ID_KEY, getUser().hallNr.toString())
            // If no device id was saved, this and the target key below record the text "null". The
            // target key is also "null" when the target is null or its view is not an ImageView.
            firebaseCrashlytics.setCustomKey(USER_DEVICE_ID_KEY, getDeviceId().toString())
            firebaseCrashlytics.setCustomKey(TARGET_VIEW_KEY, (target?.view as? ImageView).toString())
            firebaseCrashlytics.recordException(e)
        }
        executor.shutdown()
    }

    /**
     * A null list does nothing. Each error response gets its own executor and task, so two errors
     * record two exceptions, each carrying its msg, with its code logged.
     */
    fun logSessionExceptionToFirebase(errors: List<ErrorResponse>?) {
        if (errors == null) return

        for (response in errors) {

            val executor = Executors.newSingleThreadExecutor()

            executor.execute {
                FirebaseCrashlytics.getInstance().apply {
                    log(response.code.toString())
                    setCustomKey(USER_CARD_KEY, getUser().cardNr)
                    setCustomKey(USER_HALL_ID_KEY, getUser().hallNr.toString())
                    setCustomKey(USER_DEVICE_ID_KEY, getDeviceId().toString())
                    recordException(Exception(response.msg))
                }
            }
            executor.shutdown()
        }
    }

    fun saveSessionTTL(sessionTTL: Long) {
        sharedPreferences.edit().putLong("sessionTTL", sessionTTL).apply()
    }

    /**
     * Returns -1 when no TTL is stored, for example after any of the three removal methods.
     */
    fun getSessionTTL(): Long {
        return sharedPreferences.getLong("sessionTTL", -1L)
    }

    private fun removeSessionTTL() {
        sharedPreferences.edit().remove("sessionTTL").apply()
    }

    /**
     * Custom key names shared by both Crashlytics logging methods.
     */
    companion object {
        const val USER_HALL_ID_KEY = "USER_HALL_ID"
        const val USER_CARD_KEY = "USER_CARD_ID"
        const val USER_DEVICE_ID_KEY = "USER_DEVICE_ID"
        const val URL_KEY = "URL"
        const val TARGET_VIEW_KEY = "TARGET_VIEW"
    }
}
