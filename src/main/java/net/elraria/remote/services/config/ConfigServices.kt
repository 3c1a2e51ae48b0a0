/*
 * Fetches the remote config using the stored user's session and wraps the raw reply in
 * ConfigResponse. After a successful result, it copies selected fields into SharedPreferences. A
 * failed reply goes to isSessionIDValid together with a lambda that reruns fetchConfig. Any result
 * from that rerun passes through the same save step.
 */
package net.elraria.remote.services.config

import android.content.SharedPreferences

import androidx.core.content.edit

import io.reactivex.Single

import net.elraria.models.dto.config.ConfigResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class ConfigServices(
  private val apiServices: ConfigApiServices,
  private val sharedPreferences: SharedPreferences,
  userRepository: UserRepository,
  baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

  fun fetchConfig(): Single<ConfigResponse> {
    return getUserFromRepository().flatMapSingle {
      apiServices.fetchConfig(sessionId = it.sessionId.asStringOrNull)
          .flatMap { rawConfig ->
            val config = ConfigResponse(rawConfig)
            if (config.isSuccessful) {
              Single.just(config)
            } else {
              // The retry lambda calls fetchConfig again, which reads the user from the repository
              // again before it resends.
              isSessionIDValid(rawConfig.errors) { fetchConfig() }
            }
          }
          .doOnSuccess { saveConfigResponse(it) }
    }
  }

  private fun saveConfigResponse(configResponse: ConfigResponse) {
    // The androidx edit extension applies the writes with apply() by default, so they reach disk
    // asynchronously.
    sharedPreferences.edit {
      putInt("productScanLimit", configResponse.data.productScanLimit)
      putBoolean("contactFormVisibility", configResponse.data.contactFormVisibility)
      putBoolean("bulletinTwoColumns", configResponse.data.bulletinTwoColumns)
      putString("flagStaticPage", configResponse.data.flagStaticPage)
      putString("welcomeTitle", configResponse.data.welcomeTitle)
    }
  }

}
