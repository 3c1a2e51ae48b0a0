/*
 * Declares the bulletin endpoints, one for full bulletins and one for their id list; both send the
 * hall number and, when present, the session id as headers.
 */
package net.elraria.remote.services.bulletin

import io.reactivex.Single
import net.elraria.models.dto.bulletin.raw.RawBulletinIDsResponse
import net.elraria.models.dto.bulletin.raw.RawBulletinResponse
import retrofit2.http.GET
import retrofit2.http.Header

@Suppress("unused")
interface BulletinApiServices {

    @GET("bulletin")
    fun fetchBulletins(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawBulletinResponse>

    @GET("bulletin/ids")
    fun fetchBulletinIDs(
        @Header("X-REST-HALL") hallNr: String,
        @Header("X-REST-SESSION-ID") sessionId: String? = null
    ): Single<RawBulletinIDsResponse>

}
