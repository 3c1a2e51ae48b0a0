/*
 * Declares shared Retrofit endpoints for login, analytics upload, file download and an API version
 * check; each returns an RxJava Single that sends nothing until it is subscribed.
 */
package net.elraria.remote.services

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.analytics.AnalyticsBody
import net.elraria.models.dto.apiVersion.raw.RawApiVersionResponse
import net.elraria.models.dto.login.LoginBody
import net.elraria.models.dto.login.raw.RawLoginDataResponse
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

@Suppress("unused")
interface BaseApiServices {

    @POST("user/auth")
    fun login(@Body loginBody: LoginBody): Single<RawLoginDataResponse>

    @POST("analytics")
    fun sendAnalytics(
        @Header("X-REST-SESSION-ID") sessionId: String? = null,
        @Header("X-REST-HALL") hallNr: String,
        @Body analyticsBody: AnalyticsBody
    ): Single<ServerResponse>

    @GET
    @Streaming
    fun fetchFile(@Url url: String): Single<ResponseBody>

    /**
     * The "." path targets the base URL itself.
     */
    @GET(".")
    fun checkVersionUpdate(): Single<RawApiVersionResponse>

}
