/*
 * Loads the menu for the stored user's hall from the API and caches it locally. The user comes
 * from BaseServices, and its hall number and session id become the request headers. A successful
 * response has its menu and terms items mapped to entities and saved before it is emitted. An
 * unsuccessful response is passed to isSessionIDValid together with a retry of the whole fetch.
 */
package net.elraria.remote.services.menu

import io.reactivex.Single
import net.elraria.models.dto.menu.MenuResponse
import net.elraria.models.dto.menu.raw.RawMenuResponse
import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.TermsItemEntity
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.MenuRepository
import net.elraria.repositories.UserRepository

class MenuServices(
    private val apiServices: MenuApiServices,
    private val menuRepository: MenuRepository,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun fetchMenu() : Single<MenuResponse> {
        return fetchMenuApiService()
            .flatMap { rawMenuResponse ->
                val menuResponse = MenuResponse(rawMenuResponse)
                if (menuResponse.isSuccessful()) {
                    menuRepository.saveMenuItems(menuResponse.data.menu.map { MenuItemEntity(it) })
                    menuRepository.saveTermsItems(menuResponse.data.terms.map { TermsItemEntity(it) })
                    Single.just(menuResponse)
                } else {
                    isSessionIDValid(rawMenuResponse.errors) { fetchMenu() }
                }
            }
    }

    /**
     * A missing hall number is sent as -1.
     */
    private fun fetchMenuApiService() : Single<RawMenuResponse> {
        return getUserFromRepository()
            .flatMapSingle { user ->
                apiServices.fetchMenu(getAsString(user.hallNr ?: -1), getAsStringOrNull(user.sessionId))
            }
    }

}
