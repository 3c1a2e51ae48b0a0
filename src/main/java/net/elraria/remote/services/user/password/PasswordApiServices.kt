/*
 * Declares the Retrofit password endpoints. Changing and resetting a password send only a request
 * body, while checking a password against the current user also needs the session id header. Each
 * reply is returned unprocessed.
 */
package net.elraria.remote.services.user.password

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.password.NewUserPasswordBody
import net.elraria.models.dto.password.ResetUserPasswordBody
import net.elraria.models.dto.password.match.MatchUserPasswordBody
import net.elraria.models.dto.password.match.raw.RawPasswordMatchResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface PasswordApiServices {

    @POST("user/changepassword")
    fun setNewUserPassword(@Body newUserPasswordBody: NewUserPasswordBody): Single<ServerResponse>

    @POST("user/resetpassword")
    fun resetUserPassword(@Body resetUserPasswordBody: ResetUserPasswordBody): Single<ServerResponse>

    /**
     * Returns a raw match response, which PasswordServices wraps to judge success.
     */
    @POST("user/validate-auth")
    fun checkPassword(
        @Header("X-REST-SESSION-ID") sessionId: String,
        @Body password: MatchUserPasswordBody
    ): Single<RawPasswordMatchResponse>

}
