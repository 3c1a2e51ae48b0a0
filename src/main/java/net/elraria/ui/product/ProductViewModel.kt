package net.elraria.ui.product

import android.content.Context
import androidx.lifecycle.LiveData
import kotlin.math.roundToInt
import net.elraria.models.dto.product.Price
import net.elraria.models.entities.DisplayedProductEntity
import net.elraria.models.entities.UserEntity
import net.elraria.remote.RestApi
import net.elraria.remote.services.BaseServices
import net.elraria.repositories.CompareRepository
import net.elraria.repositories.ProductRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ProductViewModel(
    private val userRepository: UserRepository,
    services: BaseServices,
    private val compareRepository: CompareRepository,
    private val productRepository: ProductRepository
) : BaseViewModel(services) {

    val observableCardNr: LiveData<String>
        get() = userRepository.observableCardNr

    val observableUser: LiveData<UserEntity>
        get() = userRepository.observableUser

    /**
     * The product saved by the last lookup of this code; null until one is stored.
     */
    fun getProductDetails(productCode: String): LiveData<DisplayedProductEntity?> =
        productRepository.getProductDetails(productCode)

    fun getLanguageCode(): String = userRepository.languageAsCountryCode

    /**
     * Queues the code for the compare screen; the repository throws once three codes are held.
     */
    fun addCompareCode(code: String) {
        compareRepository.addCode(code)
    }

    /**
     * For example, a discount of 15.4 gives "-15%".
     */
    fun preparePercentageSavingsLabel(bestPrice: Price): String =
        "-${bestPrice.discount.roundToInt()}%"

    /**
     * The product's rich content page on the API server of the selected country.
     */
    fun prepareRichContentUrl(context: Context, productId: Int): String =
        "${RestApi.getBaseUrl(context)}product/$productId/rich-content"

    /**
     * The hall and session headers the API expects; an empty session is sent as empty.
     */
    fun prepareRichContentHeaders(hallNr: Int, sessionId: String?): Map<String, String> =
        mapOf(
            HEADER_HALL to hallNr.toString(),
            HEADER_SESSION_ID to sessionId.orEmpty()
        )

    companion object {
        private const val HEADER_HALL = "X-REST-HALL"
        private const val HEADER_SESSION_ID = "X-REST-SESSION-ID"
    }
}
