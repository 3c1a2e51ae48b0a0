/*
 * Turns the two raw profi endpoints into parsed bonus responses. Each public method reads the
 * current user, sends the stored session id as a header, and wraps the raw reply. A successful
 * reply is emitted. Otherwise its errors go to the inherited session check, along with a callback
 * that restarts the same public method from the user lookup.
 */
package net.elraria.remote.services.profi

import io.reactivex.Single

import net.elraria.models.dto.profi.brandbonus.BrandsBonusResponse
import net.elraria.models.dto.profi.brandbonus.raw.RawBrandBonusResponse
import net.elraria.models.dto.profi.retro.RetroResponse
import net.elraria.models.dto.profi.retro.raw.RawRetroResponse
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.UserRepository

class ProfiServices(
    private val apiServices: ProfiApiServices,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    private fun fetchBrandsApiService(): Single<RawBrandBonusResponse> =
        getUserFromRepository()
            .flatMapSingle {
                // Because flatMapSingle sits on the user lookup, the request runs only once a user
                // is emitted, and an empty lookup fails the Single.
                apiServices.fetchBrands(it.sessionId.getAsStringOrNull())
            }

    fun fetchBrands(): Single<BrandsBonusResponse> =
        fetchBrandsApiService()
            .flatMap {
                val response: BrandsBonusResponse = BrandsBonusResponse(it)
                if (response.isSuccessful) {
                    Single.just(response)
                } else {
                    // The retry callback calls fetchBrands again rather than reusing this
                    // response, so the user and session id are read afresh.
                    isSessionIDValid(it.errors) {
                        fetchBrands()
                    }
                }

            }

    private fun fetchBonusApiService(): Single<RawRetroResponse> =
        getUserFromRepository()
            .flatMapSingle {
                apiServices.fetchRetroBonus(it.sessionId.getAsStringOrNull())
            }

    fun fetchRetroBonus(): Single<RetroResponse> =
        fetchBonusApiService()
            .flatMap {
                val response: RetroResponse = RetroResponse(it)
                if (response.isSuccessful()) {
                    Single.just(response)
                } else {
                    isSessionIDValid(it.errors) {
                        fetchRetroBonus()
                    }
                }
            }
}
