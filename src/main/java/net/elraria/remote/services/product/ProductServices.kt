/*
 * Turns product API replies into checked responses for callers. Each public call reads the user
 * from the repository to build the hall and session headers, calls the API and wraps the raw
 * reply. On success it emits the wrapped reply. Otherwise it passes the errors, the original
 * arguments and a reference to the same public method to the inherited isSessionIDValid, whose
 * Single becomes the result. Successful product fetches are also stored in the product repository.
 */
package net.elraria.remote.services.product

import io.reactivex.Single
import net.elraria.models.dto.product.CompareResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.dto.product.raw.RawCompareResponse
import net.elraria.models.dto.product.raw.RawProductResponse
import net.elraria.models.entities.DisplayedProductEntity
import net.elraria.remote.services.BaseApiServices
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.ProductRepository
import net.elraria.repositories.UserRepository

class ProductServices(
    private val apiServices: ProductApiServices,
    private val productRepository: ProductRepository,
    userRepository: UserRepository,
    baseApiServices: BaseApiServices
) : BaseServices(userRepository, baseApiServices) {

    fun compareProducts(
        productCode: String
    ): Single<CompareResponse> = compareProductsApiService(productCode)
        .flatMap { result ->
            CompareResponse(result).let { response ->
                if (response.isSuccessful) Single.just(response)
                else isSessionIDValid(result.errors, productCode, ::compareProducts)
            }
        }

    /**
     * A missing hall number is sent as -1 run through asString; the user's sessionId goes through
     * asStringOrNull.
     */
    private fun compareProductsApiService(
        productCode: String
    ): Single<RawCompareResponse> = getUserFromRepository()
        .flatMapSingle { user ->
            apiServices.compareProducts(
                hallNr = (user.hallNr ?: -1).asString,
                sessionId = user.sessionId.asStringOrNull,
                productCode = productCode
            )
        }

    /**
     * On failure the arguments are packed as [productCode, promo], the order of this method's
     * parameters, next to ::fetchProduct.
     */
    fun fetchProduct(
        productCode: String,
        promo: String = ""
    ): Single<ProductResponse> = fetchProductApiService(productCode, promo)
        .flatMap { result ->
            ProductResponse(result).let { response ->
                if (response.isSuccessful()) {
                    // Runs only on success, before the response is emitted, so the stored entity
                    // is built from the same data callers receive.
                    productRepository.updateProductData(DisplayedProductEntity(response.data))
                    Single.just(response)
                } else isSessionIDValid(result.errors, arrayListOf(productCode, promo), ::fetchProduct)
            }
        }

    private fun fetchProductApiService(
        productCode: String,
        promo: String
    ): Single<RawProductResponse> = getUserFromRepository()
        .flatMapSingle { user ->
            if (promo == "") {
                // An empty promo picks product/{code}; any other value, even a blank one, picks
                // promo/product/{code} with that value in X-REST-PROMO.
                apiServices.fetchProduct(
                    hallNr = (user.hallNr ?: -1).asString,
                    sessionId = user.sessionId.asStringOrNull,
                    productCode = productCode
                )
            } else {
                apiServices.fetchPromoProduct(
                    hallNr = (user.hallNr ?: -1).asString,
                    sessionId = user.sessionId.asStringOrNull,
                    promo = promo,
                    productCode = productCode
                )
            }
        }
}
