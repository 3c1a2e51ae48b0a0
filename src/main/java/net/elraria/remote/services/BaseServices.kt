package net.elraria.remote.services

import io.reactivex.Maybe
import io.reactivex.Single
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.elraria.models.dto.ErrorResponse
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.analytics.AnalyticsBody
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.login.LoginBody
import net.elraria.models.dto.login.LoginData
import net.elraria.models.dto.login.LoginDataResponse
import net.elraria.models.dto.validation.ValidationResponse
import net.elraria.models.dto.validation.raw.RawValidationResponse
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.UserEntity
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.utils.exceptions.ReloginFailedException
import net.elraria.utils.security.EncryptData
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Shared base for service classes: wraps API calls in RxJava types, reads the stored user and,
 * when the server answers with error code SESSION_ID_ERROR, logs in again with the stored
 * credentials, saves the new session and profile, then replays the failed call. cartRepository is
 * optional; without it getCartDetails always completes empty.
 */
open class BaseServices(
    private val userRepository: UserRepository,
    private val apiServices: BaseApiServices,
    private val cartRepository: CartRepository? = null
) {

    /**
     * Cold flow: the blocking HTTP call runs on the collector's context each time the flow is
     * collected. The query value is the current time in whole seconds (e.g. 12345 ms becomes 12).
     */
    fun checkMigrationStatus(): Flow<String> = flow {
        with(OkHttpClient()) {
            newCall(
                Request.Builder()
                    .url(
                        "https://shop.example/sites/default/files/appmigration/status?timestamp=${System.currentTimeMillis() / 1000L}"
                    )
                    .build()
            ).execute()
        }.run {
            // OkHttp treats only status codes 200–299 as successful; any other status ends the
            // flow without emitting anything.
            if (this.isSuccessful) {
                emit(body!!.string())
            }
        }
    }

    /**
     * Wraps the raw reply and judges it with isSuccessful. On failure the errors go to
     * isSessionIDValid: a session error triggers relogin and then a fresh checkVersionUpdate()
     * call. Any other error fails the Single with the joined error messages.
     */
    fun checkVersionUpdate(): Single<ApiVersionResponse> {
        return apiServices.checkVersionUpdate()
            .flatMap { rawResponse ->
                val response = ApiVersionResponse(rawResponse)
                if (response.isSuccessful()) {
                    Single.just(response)
                } else {
                    isSessionIDValid(rawResponse.errors) {
                        checkVersionUpdate()
                    }
                }
            }
    }

    /**
     * It should always return an ApiVersionResponse
     * */
    fun checkApiStatus(): Single<ApiVersionResponse> {
        // Unlike checkVersionUpdate, the reply is never checked and no relogin happens, so a
        // failed API answer still arrives as a success value. Only errors from the request itself
        // fail the Single.
        return apiServices.checkVersionUpdate()
            .flatMap {
                Single.just(ApiVersionResponse(it))
            }
    }

    /**
     * Needs a stored user. If the repository has none, the Maybe completes empty and flatMapSingle
     * fails with NoSuchElementException. A blank session id is sent as null. For hallNr, -1 means
     * "use the stored one": with stored 7, passing -1 sends "7" and passing 3 sends "3"; with no
     * stored hall and -1 passed, "-1" is sent.
     */
    fun sendAnalytics(analyticsBody: AnalyticsBody, hallNr: Int): Single<ServerResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                apiServices.sendAnalytics(
                    sessionId = user.sessionId.getAsStringOrNull(),
                    hallNr = (user.hallNr ?: -1).getAsString(hallNr),
                    analyticsBody = analyticsBody
                ).flatMap {
                    // Success here means only that errors is null. checkVersionUpdate uses
                    // isSuccessful instead. A retry after relogin calls sendAnalytics again, so
                    // the user, and with it the fresh session id, is read anew.
                    if (it.errors == null) {
                        Single.just(it)
                    } else {
                        isSessionIDValid(it.errors) {
                            sendAnalytics(analyticsBody, hallNr)
                        }
                    }
                }
            }
    }

    /**
     * fromCallable defers the read until subscription and runs it on the subscribing thread. In
     * RxJava 2 a null user completes the Maybe empty rather than failing it.
     */
    fun getUserFromRepository(): Maybe<UserEntity> {
        return Maybe.fromCallable {
            userRepository.getUser()
        }
    }

    /**
     * The Click & Collect cart row, read on the subscribing thread; empty when there is none.
     */
    fun getCartDetails(): Maybe<CartDetailsEntity> {
        // A missing cartRepository yields null, which ends the same way as a missing row.
        return Maybe.fromCallable {
            cartRepository?.cartDetails
        }
    }

    /**
     * Passed straight through, with no error inspection or relogin.
     */
    fun fetchFile(url: String): Single<ResponseBody> {
        return apiServices.fetchFile(url)
    }

    /**
     * Only wraps each raw value; errors in the response are not inspected and no relogin is
     * attempted.
     */
    fun checkValidation(raw: Single<RawValidationResponse>): Single<ValidationResponse> {
        return raw.flatMap {
            Single.just(ValidationResponse(it))
        }
    }


    /**
     * Plain decimal text, e.g. 42 becomes "42".
     */
    fun Int.getAsString() = this.toString()
    /**
     * The receiver is used only when defaultValue is -1; otherwise defaultValue's own text is
     * returned. Examples: 5.getAsString(-1) gives "5", and 5.getAsString(8) gives "8".
     */
    fun Int.getAsString(defaultValue: Int) = if (defaultValue == -1) this.getAsString() else defaultValue.getAsString()
    /**
     * null becomes "", and any other string is returned unchanged.
     */
    fun String?.getAsString() = this ?: ""
    /**
     * Both null and "" become null, so callers can omit blank values.
     */
    fun String?.getAsStringOrNull() : String? = if (this.isNullOrEmpty()) null else this

    // The same helpers in the call and property forms the services use.
    @JvmName("getAsStringOf") fun getAsString(value: Int) = value.getAsString()
    @JvmName("getAsStringOfText") fun getAsString(value: String?) = value.getAsString()
    @JvmName("getAsStringOrNullOf") fun getAsStringOrNull(value: String?) = value.getAsStringOrNull()
    /**
     * Getters of extension properties compile to getAsString(int) / getAsString(String), so they
     * also need distinct JVM names.
     */
    val Int.asString: String @JvmName("intAsString") get() = getAsString()
    val String?.asString: String @JvmName("stringAsString") get() = getAsString()
    val String?.asStringOrNull: String? @JvmName("stringAsStringOrNull") get() = getAsStringOrNull()

    /**
     * Copies eight profile fields from a login answer into the repository. The session id and TTL
     * are not touched here; relogin saves them separately, before this call.
     */
    fun updateUserRepository(userData: LoginData) {
        userRepository.updateHallNr(userData.hallNr)
        userRepository.updateGroupId(userData.groupNr)
        userRepository.updateCompanyName(userData.companyName)
        userRepository.updateName(userData.name)
        userRepository.updateLastname(userData.lastname)
        userRepository.updateCardNr(userData.cardNr)
        userRepository.updateTopClient(userData.topClient)
        userRepository.updateConcessions(userData.concessions)
    }

    /**
     * Joins every msg with no separator, so messages "A" and "B" give "AB". A null list gives a
     * Throwable with an empty message.
     */
    private fun makeThrowable(errors: List<ErrorResponse>?): Throwable {
        val stringBuilder = StringBuilder()

        errors?.forEach {
            stringBuilder.append(it.msg)
        }

        return Throwable(stringBuilder.toString())
    }

    /**
     * Always fails, whatever the error codes are; no relogin is attempted.
     */
    fun <T> isSessionIDValid(errors: List<ErrorResponse>?): Single<T> {
        return Single.error(makeThrowable(errors))
    }

    /**
     * Only the first error's code is compared. If it equals SESSION_ID_ERROR, the result is
     * relogin followed by function(). Any other code, or a null list, fails with the joined
     * messages.
     */
    fun <T> isSessionIDValid(
        errors: List<ErrorResponse>?,
        function: () -> Single<T>
    ): Single<T> {
        return errors?.let {
            if (it[0].code != null && it[0].code == SESSION_ID_ERROR) {
                return relogin(function)
            } else {
                return Single.error(makeThrowable(errors))
            }
        } ?: Single.error(makeThrowable(errors))
    }

    /**
     * Same decision as above, but the single param is handed back to function after relogin.
     */
    fun <T, R> isSessionIDValid(
        errors: List<ErrorResponse>?,
        param: T,
        function: (T) -> Single<R>
    ): Single<R> {
        return errors?.let {
            if (it[0].code != null && it[0].code == SESSION_ID_ERROR) {
                return relogin(param, function)
            } else {
                return Single.error(makeThrowable(errors))
            }
        } ?: Single.error(makeThrowable(errors))
    }

    /**
     * param is unpacked only at retry time, as its first two items: listOf(a, b) becomes
     * function(a, b).
     */
    fun <T, R> isSessionIDValid(
        errors: List<ErrorResponse>?,
        param: List<T>,
        function: (T, T) -> Single<R>
    ): Single<R> {
        return errors?.let {
            if (it[0].code != null && it[0].code == SESSION_ID_ERROR) {
                return relogin(param, function)
            } else {
                return Single.error(makeThrowable(errors))
            }
        } ?: Single.error(makeThrowable(errors))
    }

    /**
     * After relogin, the first three items of param become function's three arguments.
     */
    fun <T, R> isSessionIDValid(
        errors: List<ErrorResponse>?,
        param: List<T>,
        function: (T, T, T) -> Single<R>
    ): Single<R> {
        return errors?.let {
            if (it[0].code != null && it[0].code == SESSION_ID_ERROR) {
                return relogin(param, function)
            } else {
                return Single.error(makeThrowable(errors))
            }
        } ?: Single.error(makeThrowable(errors))
    }

    /**
     * After relogin, the call is function(param1[0], param1[1], param2[0], param2[1]).
     */
    fun <T, P, R> isSessionIDValid(
        errors: List<ErrorResponse>?,
        param1: List<T>,
        param2: List<P>,
        function: (T, T, P, P) -> Single<R>
    ): Single<R> {
        return errors?.let {
            if (it[0].code != null && it[0].code == SESSION_ID_ERROR) {
                return relogin(param1, param2, function)
            } else {
                return Single.error(makeThrowable(errors))
            }
        } ?: Single.error(makeThrowable(errors))
    }

    /**
     * After relogin, the call is function(param1, param2[0], param2[1]).
     */
    fun <T, P, R> isSessionIDValid(
        errors: List<ErrorResponse>?,
        param1: T,
        param2: List<P>,
        function: (T, P, P) -> Single<R>
    ): Single<R> {
        return errors?.let {
            if (it[0].code != null && it[0].code == SESSION_ID_ERROR) {
                return relogin(param1 , param2, function)
            } else {
                return Single.error(makeThrowable(errors))
            }
        } ?: Single.error(makeThrowable(errors))
    }

    /**
     * Public form that emits the login answer itself instead of replaying a call. With no stored
     * user, it fails with NoSuchElementException from flatMapSingle.
     */
    fun relogin(): Single<LoginDataResponse> {
        return getUserFromRepository()
            .flatMapSingle { /*this lambda will only be called IF repo emits data */
                // The stored login and password are kept encrypted, each with its own IV, and are
                // decrypted just before the request.
                val decryptedLogin = EncryptData.decrypt(it.login, it.loginIV)
                val decryptedPassword = EncryptData.decrypt(it.password, it.passwordIV)
                apiServices.login(LoginBody(decryptedLogin, decryptedPassword))
                    .flatMap { rawLogin ->
                        val loginResponse = LoginDataResponse(rawLogin)
                        if (loginResponse.isSuccessful()) {
                            // The steps run in order: session id, then TTL, then profile. All of
                            // it is saved before the Single emits, so anything chained after it
                            // reads the new session.
                            userRepository.saveNewSessionId(loginResponse.data.sessionId)
                            userRepository.saveSessionTTL(loginResponse.data.validTo)
                            updateUserRepository(loginResponse.data)
                            Single.just(loginResponse)
                        } else {
                            // On a failed login, the repository cleanup runs first, and then the
                            // caller gets ReloginFailedException instead of the server's messages.
                            userRepository.removeUserDataAfterReloginFailedAndReport(loginResponse.errors)
                            Single.error(ReloginFailedException())
                        }
                    }
            }
    }

    /**
     * function() is called only after the new session is stored, so a replayed call that reads the
     * user from the repository, such as sendAnalytics, picks up the fresh session id. If the
     * replay hits another session error, it goes through isSessionIDValid again.
     */
    private fun <T> relogin(function: () -> Single<T>): Single<T> {
        return getUserFromRepository()
            .flatMapSingle { /*this lambda will only be called IF repo emits data */
                val decryptedLogin = EncryptData.decrypt(it.login, it.loginIV)
                val decryptedPassword = EncryptData.decrypt(it.password, it.passwordIV)
                apiServices.login(LoginBody(decryptedLogin, decryptedPassword))
                    .flatMap { rawLogin ->
                        val loginResponse = LoginDataResponse(rawLogin)

                        if (loginResponse.isSuccessful()) {
                            userRepository.saveNewSessionId(loginResponse.data.sessionId)
                            userRepository.saveSessionTTL(loginResponse.data.validTo)
                            updateUserRepository(loginResponse.data)
                            function()
                        } else {
                            userRepository.removeUserDataAfterReloginFailedAndReport(loginResponse.errors)
                            Single.error(ReloginFailedException())
                        }
                    }
            }
    }

    /**
     * Same sequence as the no-argument variant; param is captured and passed unchanged to the
     * replayed call.
     */
    private fun <T, R> relogin(param: T, function: (T) -> Single<R>): Single<R> {
        return getUserFromRepository()
            .flatMapSingle { /*this lambda will only be called IF repo emits data */
                val decryptedLogin = EncryptData.decrypt(it.login, it.loginIV)
                val decryptedPassword = EncryptData.decrypt(it.password, it.passwordIV)

                apiServices.login(LoginBody(decryptedLogin, decryptedPassword))
                    .flatMap { rawLogin ->
                        val loginResponse = LoginDataResponse(rawLogin)

                        if (loginResponse.isSuccessful()) {
                            userRepository.saveNewSessionId(loginResponse.data.sessionId)
                            userRepository.saveSessionTTL(loginResponse.data.validTo)
                            updateUserRepository(loginResponse.data)
                            function(param)
                        } else {
                            userRepository.removeUserDataAfterReloginFailedAndReport(loginResponse.errors)
                            Single.error(ReloginFailedException())
                        }
                    }
            }
    }

    /**
     * The first two items of param are read only when the replay happens, after the session is
     * saved.
     */
    private fun <T, R> relogin(param: List<T>, function: (T, T) -> Single<R>): Single<R> {
        return getUserFromRepository()
            .flatMapSingle { /*this lambda will only be called IF repo emits data */
                val decryptedLogin = EncryptData.decrypt(it.login, it.loginIV)
                val decryptedPassword = EncryptData.decrypt(it.password, it.passwordIV)

                apiServices.login(LoginBody(decryptedLogin, decryptedPassword))
                    .flatMap { rawLogin ->
                        val loginResponse = LoginDataResponse(rawLogin)

                        if (loginResponse.isSuccessful()) {
                            userRepository.saveNewSessionId(loginResponse.data.sessionId)
                            userRepository.saveSessionTTL(loginResponse.data.validTo)
                            updateUserRepository(loginResponse.data)
                            function(param[0], param[1])
                        } else {
                            userRepository.removeUserDataAfterReloginFailedAndReport(loginResponse.errors)
                            Single.error(ReloginFailedException())
                        }
                    }
            }
    }

    /**
     * The first three items of param become the replayed call's arguments, in list order.
     */
    private fun <T, R> relogin(param: List<T>, function: (T, T, T) -> Single<R>): Single<R> {
        return getUserFromRepository()
            .flatMapSingle { /*this lambda will only be called IF repo emits data */
                val decryptedLogin = EncryptData.decrypt(it.login, it.loginIV)
                val decryptedPassword = EncryptData.decrypt(it.password, it.passwordIV)

                apiServices.login(LoginBody(decryptedLogin, decryptedPassword))
                    .flatMap { rawLogin ->
                        val loginResponse = LoginDataResponse(rawLogin)

                        if (loginResponse.isSuccessful()) {
                            userRepository.saveNewSessionId(loginResponse.data.sessionId)
                            userRepository.saveSessionTTL(loginResponse.data.validTo)
                            updateUserRepository(loginResponse.data)
                            function(param[0], param[1], param[2])
                        } else {
                            userRepository.removeUserDataAfterReloginFailedAndReport(loginResponse.errors)
                            Single.error(ReloginFailedException())
                        }
                    }
            }
    }

    /**
     * The two lists each give their first two items, in the order param1 then param2.
     */
    private fun <T, P, R> relogin(
        param1: List<T>,
        param2: List<P>,
        function: (T, T, P, P) -> Single<R>
    ): Single<R> {
        return getUserFromRepository()
            .flatMapSingle { /*this lambda will only be called IF repo emits data */
                val decryptedLogin = EncryptData.decrypt(it.login, it.loginIV)
                val decryptedPassword = EncryptData.decrypt(it.password, it.passwordIV)

                apiServices.login(LoginBody(decryptedLogin, decryptedPassword))
                    .flatMap { rawLogin ->
                        val loginResponse = LoginDataResponse(rawLogin)

                        if (loginResponse.isSuccessful()) {
                            userRepository.saveNewSessionId(loginResponse.data.sessionId)
                            userRepository.saveSessionTTL(loginResponse.data.validTo)
                            updateUserRepository(loginResponse.data)
                            function(param1[0], param1[1], param2[0], param2[1])
                        } else {
                            userRepository.removeUserDataAfterReloginFailedAndReport(loginResponse.errors)
                            Single.error(ReloginFailedException())
                        }
                    }
            }
    }

    /**
     * param1 is passed as is, followed by the first two items of param2.
     */
    private fun <T, P, R> relogin(
        param1: T,
        param2: List<P>,
        function: (T, P, P) -> Single<R>
    ): Single<R> {
        return getUserFromRepository()
            .flatMapSingle { /*this lambda will only be called IF repo emits data */
                val decryptedLogin = EncryptData.decrypt(it.login, it.loginIV)
                val decryptedPassword = EncryptData.decrypt(it.password, it.passwordIV)

                apiServices.login(LoginBody(decryptedLogin, decryptedPassword))
                    .flatMap { rawLogin ->
                        val loginResponse = LoginDataResponse(rawLogin)

                        if (loginResponse.isSuccessful()) {
                            userRepository.saveNewSessionId(loginResponse.data.sessionId)
                            userRepository.saveSessionTTL(loginResponse.data.validTo)
                            updateUserRepository(loginResponse.data)
                            function(param1, param2[0], param2[1])
                        } else {
                            userRepository.removeUserDataAfterReloginFailedAndReport(loginResponse.errors)
                            Single.error(ReloginFailedException())
                        }
                    }
            }
    }

    companion object {
        /**
         * The server error code that isSessionIDValid treats as "session no longer valid". Only
         * the first error in a response is compared with it.
         */
        private const val SESSION_ID_ERROR = 12
    }
}
