/*
 * Retrofit declaration for the config endpoint; Retrofit leaves the session header out when it is
 * null.
 */
package net.elraria.remote.services.config

import io.reactivex.Single

import net.elraria.models.dto.config.raw.RawConfigResponse

import retrofit2.http.GET
import retrofit2.http.Header

interface ConfigApiServices {

  @GET("config")
  fun fetchConfig(@Header("X-REST-SESSION-ID") sessionId: String? = null): Single<RawConfigResponse>

}
