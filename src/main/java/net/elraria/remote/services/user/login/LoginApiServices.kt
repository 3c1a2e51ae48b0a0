/*
 * Declares the Retrofit call that POSTs a LoginBody to user/auth and yields the unprocessed login
 * response.
 */
package net.elraria.remote.services.user.login

import io.reactivex.Single
import net.elraria.models.dto.login.LoginBody
import net.elraria.models.dto.login.raw.RawLoginDataResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface LoginApiServices {

    @POST("user/auth")
    fun login(@Body loginBody: LoginBody): Single<RawLoginDataResponse>

}
