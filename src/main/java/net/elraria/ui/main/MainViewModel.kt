/*
 * Backs the main screen. It wraps remote calls in Single streams that run on the IO scheduler and
 * deliver on the main thread, exposes the user repository's LiveData, and keeps small flags,
 * counters and timestamps in SharedPreferences. Fire-and-forget requests such as launch analytics
 * and Firebase registration are subscribed here and tied to viewModelDisposables; every other
 * stream is returned for the caller to subscribe. Startup work flows through version-based
 * migration, the Firebase installation id and token lookup, and intent parsing that picks a target
 * screen tag. restoreUserData and clearUserData only act after wasUserLoggedIn has created the
 * RestoreUserData helper.
 */
package net.elraria.ui.main

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.addTo
import net.elraria.managers.AnalyticsManager
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.bulletin.BulletinIDsResponse
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.models.dto.notifications.NotificationResponse
import net.elraria.models.dto.popup.Popup
import net.elraria.models.dto.popup.PopupsResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.dto.stories.StoryDetails
import net.elraria.models.entities.UserEntity
import net.elraria.remote.services.bulletin.BulletinServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.remote.services.other.OtherServices
import net.elraria.remote.services.product.ProductServices
import net.elraria.remote.services.user.login.LoginServices
import net.elraria.repositories.BulletinRepository
import net.elraria.repositories.NotificationRepository
import net.elraria.repositories.UserRepository
import net.elraria.security.RestoreUserData
import net.elraria.ui.BaseViewModel
import net.elraria.utils.FirebaseMessagingManager
import net.elraria.utils.localstorage.SharedPreferencesMigrationManager
import timber.log.Timber

class MainViewModel(
    private val sharedPreferences: SharedPreferences,
    private val userRepository: UserRepository,
    private val bulletinRepository: BulletinRepository,
    private val loginServices: LoginServices,
    private val otherServices: OtherServices,
    private val bulletinServices: BulletinServices,
    private val notificationServices: NotificationServices,
    private val productServices: ProductServices,
    private val sharedPreferencesMigrationManager: SharedPreferencesMigrationManager,
    private val firebaseMessagingManager: FirebaseMessagingManager,
    private val notificationRepository: NotificationRepository
) : BaseViewModel(loginServices) {
    companion object {
        const val CART = "cart"
        const val EXTRAS_KEY = "extras"
        const val DYNAMIC_LINK_QUERY_TARGET = "target"

        /**
         * Key of the plain intent extra. DYNAMIC_LINK_QUERY_TARGET has the same text but is looked
         * up inside the extras map instead.
         */
        private const val TARGET = "target"

        /**
         * Key in the extras map whose value is handed to notificationRepository.addNewId.
         */
        private const val ID_KEY = "ID"
    }

    /**
     * Held only in memory, so it starts as false again whenever this ViewModel is recreated.
     */
    private var _isMigrationPopupShowedOnHome: Boolean = false
    /**
     * Guard for checkHostConnection. While it is true, further calls return null instead of a new
     * request.
     */
    private var isPinging = false

    fun isMigrationPopupShowedOnHome() = _isMigrationPopupShowedOnHome

    fun setMigrationPopupShowedOnHome() {
        _isMigrationPopupShowedOnHome = true
    }

    /**
     * The returned Single is cold: nothing is fetched until the caller subscribes, and the same
     * applies to the other fetch methods below.
     */
    fun initIncomingPopups(): Single<PopupsResponse> {
        return otherServices.fetchPopups()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAppMigrationStatus(): String {
        // Falls back to "standard" both when the key is missing and when the stored value is null.
        return sharedPreferences.getString("migrationStatus", "standard") ?: "standard"
    }

    // True when the popup id is already stored in the comma-separated list of shown popups
    fun shouldShowPopup(popup: Popup?): Boolean {
        // The stored text is split on commas, so an empty preference gives a list holding one
        // empty entry, and a null popup id never matches.
        val popupsShowedArray = sharedPreferences.getString("showedPopups", "")?.split(",")
        return popupsShowedArray!!.contains(popup?.id)
    }


    fun savePopupAsShowed(popup: Popup) {
        val popupsShowed = sharedPreferences.getString("showedPopups", "")
        // The id is appended on every call without checking for an existing entry. For example, ""
        // becomes "a", then saving "b" gives "a,b", and saving "a" again gives "a,b,a".
        val newPopupsShowed = if (popupsShowed.isNullOrBlank()) popup.id
        else popupsShowed.plus(",${popup.id}")

        sharedPreferences.edit().putString("showedPopups", newPopupsShowed).apply()
    }

    fun sendLaunchAnalytics() {
        // The analytics stream is subscribed here with only logging on each outcome. An empty
        // ArrayList is the second argument, and the subscription is disposed together with the
        // ViewModel.
        sendAnalytics(AnalyticsManager.buildAnalyticsBody("LAUNCH", ArrayList()))
            .subscribeBy(
                onError = {
                    Timber.e("sendLaunchAnalytics LAUNCH onError ${it.message}")
                },
                onSuccess = {
                    Timber.i("sendLaunchAnalytics LAUNCH onSuccess")
                }
            )
            .addTo(viewModelDisposables)
    }

    fun getUser(): LiveData<UserEntity> {
        return userRepository.observableUser
    }

    fun getIsOnboardingCompletedWithinCurrentLanguage(): Boolean {
        // The language country code itself is the preference key, so each language keeps its own
        // onboarding flag. A language that was never set reads as false.
        return sharedPreferences.getBoolean(getLanguageKey(), false)
    }

    fun getLanguageKey(): String {
        return userRepository.languageAsCountryCode
    }

    fun getLanguageFull(): String {
        // The !! makes this throw when the repository's full language name is null.
        return userRepository.languageFull!!
    }

    fun getObservableShowVat(): LiveData<Boolean> {
        return userRepository.observableShowVat
    }

    fun getObservableUserStatus(): LiveData<UserEntity.UserStatus> {
        return userRepository.observableUserStatus
    }

    fun addDefaultUserBasedOnCurrentLanguage() {
        userRepository.addDefaultUserBasedOnCurrentLanguage()
    }

    fun updateUserBasicInfo(vat: Boolean, hallNr: Int?) {
        // The VAT choice is always written. The hall number is written only when it is non-null.
        userRepository.updateVatSelection(vat)
        hallNr?.toInt()?.let {
            userRepository.updateHallNr(it)
        }
    }

    fun updateLanguage(language: String) {
        userRepository.updateLanguage(language)
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return bulletinServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchBulletinsIds(): Single<BulletinIDsResponse> {
        return bulletinServices.fetchBulletinIDs()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> {
        return productServices.fetchProduct(productCode = productCode, promo = promo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun anyNewBulletin(list: List<Long>): LiveData<Boolean> {
        return bulletinRepository.anyNewBulletins(list)
    }

    fun updateUserAnyBulletinRead(anyBulletinRead: Boolean) {
        userRepository.updateNewBulletinsLabelVisibility(anyBulletinRead)
    }

    fun checkDirectionData(intent: Intent): String? {
        var target = intent.getStringExtra(TARGET)
        // The cast checks only that the extra is a HashMap, not its key and value types. Any other
        // kind of extra yields null.
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        val extras: HashMap<String, String>? = intent.getSerializableExtra(EXTRAS_KEY) as? HashMap<String, String>

        // A present extras map replaces the plain target entirely, even when the map has no target
        // entry. For example, target "home" plus extras {ID: "42"} returns null and records "42".
        if (extras != null) {
            target = extras[DYNAMIC_LINK_QUERY_TARGET] as? String

            (extras[ID_KEY] as? String)?.let {
                notificationRepository.addNewId(it)
            }
        }

        return target
    }

    /**
     * Branches are tested from top to bottom, and prefix cases such as "product/" match any
     * suffix. An unknown value such as "xyz" falls through to the user status: BarcodeFragment for
     * a logged-in user, otherwise CardFragment.
     */
    fun getCurrentFragmentTag(value: String, userStatus: UserEntity.UserStatus): String {
        return when {
            value == "home" -> "HomeFragment"
            value.startsWith("product/") -> "ScanProductFragment"
            value == "super-smart" -> "HomeFragment"
            value == "settings" -> "SettingsFragment"
            value == "self-scan" -> "SettingsFragment"
            value == "bulletins" -> "HomeFragment"
            value == "notifications" -> "HomeFragment"
            value == "myHall" -> "MyHallFragment"
            value == "offers" -> "HomeFragment"
            value == CART -> "SettingsFragment"
            value == "coupons" -> "CouponsFragment"
            value == "promo" -> "SettingsFragment"
            value.startsWith("url/") -> "HomeFragment"
            value.startsWith("static/") -> "HomeFragment"
            value.startsWith("url-ext/") -> "HomeFragment"
            value.startsWith("banner/") -> "HomeFragment"
            userStatus.isUserLogged() -> "BarcodeFragment"
            else -> "CardFragment"
        }
    }

    fun appConfigurationAfterUpdate(versionCode: Int) {
        // A missing value counts as 1. Stored 5 with versionCode 7 runs the migrations; missing
        // with versionCode 7 only records the current preferences version. Equal or higher stored
        // values skip everything, including Firebase setup.
        val lastKnownVersion = sharedPreferences.getInt("lastKnownVersion", 1)

        if (lastKnownVersion < versionCode) {

            if (lastKnownVersion == 1) {
                sharedPreferencesMigrationManager.setCurrentSharedPreferencesVersion()
            } else {
                sharedPreferencesMigrationManager.runMigrations()
            }

            // commit writes synchronously, so the new version is saved before Firebase setup runs.
            sharedPreferences.edit().putInt("lastKnownVersion", versionCode).commit()
            firebaseMessagingManager.setupFirebase()
        }
    }

    fun validateFirebaseInstanceIDAndDeviceData() {
        // The calls are nested: first the installation id, then the messaging token, and only when
        // both succeed are the values stored and sent.
        FirebaseInstallations.getInstance().id.addOnCompleteListener { task ->
            if (!task.isSuccessful) {
                Timber.e("New Firebase ID failed")
                return@addOnCompleteListener
            }

            // result is read only after the success check, because reading it on a failed task
            // throws.
            val newInstanceId: String = task.result

            FirebaseMessaging.getInstance().token.addOnCompleteListener { newToken ->
                if (!newToken.isSuccessful) {
                    Timber.e("New Firebase Token failed")
                    return@addOnCompleteListener
                }

                // Order of steps: store the token and installation id, mark notifications as
                // enabled, then send the registration data.
                storeFirebaseAnalysisInstanceIDData(newToken.result, newInstanceId)
                storeFirebaseAnalysisNotificationsEnabled()
                sendFirebaseAnalysisDataToServer()

            }.addOnSuccessListener {
                Timber.i("FirebaseMessaging.getInstance() SUCCESS \ntoken:$it ")
            }.addOnFailureListener {
                Timber.e("FirebaseMessaging.getInstance() FAILURE ${it.message}")
                // A token failure restarts the whole sequence, beginning again with the
                // installation id lookup.
                this.validateFirebaseInstanceIDAndDeviceData()
            }

        }.addOnSuccessListener {
            Timber.i("FirebaseInstallations.getInstance() SUCCESS \ninstanceId: $it")
        }.addOnFailureListener {
            Timber.e("FirebaseInstallations.getInstance() FAILURE ${it.message}")
            // An installation id failure also restarts the sequence from the beginning.
            this.validateFirebaseInstanceIDAndDeviceData()
        }
    }

    /**
     * Called both from the Firebase chain and from subscribeForNotifications. The result is only
     * logged, and the subscription is disposed with the ViewModel.
     */
    private fun sendFirebaseAnalysisDataToServer() {
        notificationServices.saveFirebaseRegistrationData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.d("sendFirebaseAnalysisDataToServer onError ${it.message}")
                },
                onSuccess = {
                    Timber.i("sendFirebaseAnalysisDataToServer onSuccess")
                }
            )
            .addTo(viewModelDisposables)
    }

    fun subscribeForNotifications(user: UserEntity?) {
        // The hall is saved and registration data is resent only when hallNr is present. A null
        // user changes nothing.
        user?.hallNr?.toInt()?.let {
            sharedPreferences.edit().putInt("lastHallSubscribed", it).commit()
            sendFirebaseAnalysisDataToServer()
        }

        when (user?.userStatus) {
            // The group is saved only for a currently logged-in user whose groupId is non-null.
            // Every other status is ignored.
            UserEntity.UserStatus.CURRENTLY_LOGGED_IN -> {
                user?.groupId?.toInt()?.let {
                    sharedPreferences.edit().putInt("lastGroupSubscribed", it).commit()
                }
            }
            else -> {}
        }
    }

    private fun storeFirebaseAnalysisInstanceIDData(token: String, instanceId: String) {
        userRepository.updateFirebaseToken(token)
        userRepository.updateFirebaseInstanceId(instanceId)
    }

    private fun storeFirebaseAnalysisNotificationsEnabled() {
        userRepository.updateNotificationEnabled()
    }

    /**
     * Created by wasUserLoggedIn. Until then, restoreUserData returns null and clearUserData does
     * nothing.
     */
    private var restoreUserData: RestoreUserData? = null

    fun restoreUserData(): Single<LoginDataResponse>? = restoreUserData?.restoreUserData()

    fun wasUserLoggedIn(context: Context): Boolean {
        restoreUserData = RestoreUserData(context, userRepository, loginServices)
        // Each call replaces the helper with a new instance built from the given context.
        return restoreUserData!!.checkIfUserWasLoggedIn()
    }

    fun getObservableCardNr(): LiveData<String> {
        return userRepository.observableCardNr
    }

    fun getObservableHallNr(): LiveData<Int> {
        return userRepository.observableUserHallNr
    }

    fun clearUserData() {
        restoreUserData?.clearAllData()
    }

    /**
     * Reads false when the flag was never written.
     */
    fun isDeleteCouponsJobScheduled(): Boolean =
        sharedPreferences.getBoolean("deleteCouponsJob", false)

    fun setDeleteCouponsJobScheduled(value: Boolean) =
        sharedPreferences.edit().putBoolean("deleteCouponsJob", value).apply()

    fun resetScanCounter() {
        // commit writes the reset synchronously instead of queueing it like apply.
        sharedPreferences.edit().putInt("productScanCounter", 0).commit()
    }

    // Returns null while a previous check is still running
    fun checkHostConnection(): Single<ApiVersionResponse>? {
        if (isPinging) return null

        // The flag is set before any subscription and cleared only in doFinally, on success, error
        // or disposal. If the caller never subscribes, every later call keeps returning null.
        isPinging = true
        return loginServices.checkApiStatus()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally {
                isPinging = false
            }
    }

    fun updateHallNr(hallNr: Int) {
        userRepository.updateHallNr(hallNr)
    }

    fun fetchNotifications(): Single<NotificationResponse> {
        return notificationServices.fetchNotifications()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Stores the current epoch time in milliseconds and returns commit's success flag.
     */
    fun saveReviewPopupDate() =
        sharedPreferences
            .edit()
            .putLong("reviewDisplayDate", System.currentTimeMillis())
            .commit()

    /**
     * Removes the key rather than zeroing it, so later reads fall back to their defaults.
     */
    fun clearScanProductDate() =
        sharedPreferences
            .edit()
            .remove("productScanDate")
            .commit()


    fun clearActivateCouponDate() =
        sharedPreferences
            .edit()
            .remove("couponActivationDate")
            .commit()

    fun fetchStoryDetails(storyId: String, byCode: Boolean): Single<StoryDetails> {
        // byCode chooses between the two story endpoints. Both branches use the same schedulers.
        return if (byCode) {
            otherServices.fetchStoryDetailsByCode(storyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        } else {
            otherServices.fetchStoryDetails(storyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }
}
