/*
 * Declares the Retrofit endpoints for account removal: the same user/account-remove path takes a
 * POST to request removal and a GET to read its status, both sending the session id header.
 */
package net.elraria.remote.services.user.deleteaccount

import io.reactivex.Single
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.removeaccount.raw.RawRemoveAccountStatusResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface DeleteAccountApiServices {

    @POST("user/account-remove")
    fun removeAccount(@Header("X-REST-SESSION-ID") sessionId: String): Single<ServerResponse>

    @GET("user/account-remove")
    fun fetchRemoveAccountStatus(@Header("X-REST-SESSION-ID") sessionId: String): Single<RawRemoveAccountStatusResponse>

}
