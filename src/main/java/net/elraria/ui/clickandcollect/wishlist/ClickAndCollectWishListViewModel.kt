/*
 * Exposes the wishlist screen's server calls and cart operations to the UI. Each wishlist request
 * is run on the IO scheduler, and its result is delivered on the Android main thread. Cart state
 * and cart writes go to the cart repository. Maximum-limit checks are passed to a private
 * product-details view model, which is built from the same services, repositories and config
 * manager. The per-product maximum comes from the config manager, and the language code comes from
 * the user repository.
 */
package net.elraria.ui.clickandcollect.wishlist

import androidx.lifecycle.LiveData
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.extensions.isLessOrEqualToZero
import net.elraria.managers.ClickAndCollectConfigManager
import net.elraria.models.dto.ServerResponse
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.clickandcollect.productdetails.ClickAndCollectListProductResponse
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.remote.services.clickandcollect.product.CnCProductServices
import net.elraria.remote.services.clickandcollect.wishlist.CnCWishlistServices
import net.elraria.repositories.CartRepository
import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel
import net.elraria.ui.clickandcollect.productsoffer.productdetails.ClickAndCollectProductDetailsViewModel

class ClickAndCollectWishListViewModel(private val wishlistServices: CnCWishlistServices,
                                       productServices: CnCProductServices,
                                       private val configManager: ClickAndCollectConfigManager,
                                       private val cartRepository: CartRepository,
                                       private val userRepository: UserRepository
) : BaseViewModel() {

    /**
     * This instance is created with this view model and is never exposed. It is used only by the
     * two private limit checks below.
     */
    private val productDetailsViewModel =
        ClickAndCollectProductDetailsViewModel(productServices, userRepository,cartRepository, configManager)

    /**
     * The network work is subscribed on Schedulers.io(), and the result is observed on the main
     * thread. Subscribers can therefore update views directly.
     */
    fun fetchProducts(): Single<ClickAndCollectListProductResponse> {
      return wishlistServices.fetchWishListProducts()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
    }


    fun addWishListProduct(productCode:Int): Single<ServerResponse> {
        return wishlistServices.saveWishListProduct(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun removeWishListProduct(productCode:Int): Single<ServerResponse> {
        return wishlistServices.removeWishListProduct(productCode)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return wishlistServices.checkVersionUpdate()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Read on every access, so callers always get the repository's current LiveData.
     */
    val observableCartDetails: LiveData<CartDetailsEntity>
        get() = cartRepository.observableCartDetails

    /**
     * The product's own quantity field is passed as the amount, so the caller must set it before
     * calling.
     */
    fun addProductToCartOrUpdateQuantity(product: CartProductEntity) {
        cartRepository.addProductToCartOrUpdateQuantity(product, product.quantity)
    }

    /**
     * The product's packWeight must be non-null, or the non-null assertion below throws. If
     * isLessOrEqualToZero reports false, the product counts as sold by weight and its pack weight
     * is checked. Otherwise the given quantity is checked.
     */
    fun isMaximumExceeded(product: CartProductEntity, quantity: Double): Maybe<Boolean> {
        val isNotWeightProduct =  product.packWeight?.isLessOrEqualToZero()
        isNotWeightProduct!!
       return if(!isNotWeightProduct)
           // A pack weight of 0.5 takes this path and checks 0.5. The quantity argument is ignored
           // here.
           addWeightProductToCart(product) ?: Maybe.just(false)
        else addProductToCart(product, quantity)
    }

    private fun addWeightProductToCart(
        product: CartProductEntity
    ): Maybe<Boolean>? {
        return product.packWeight?.let { weight ->
            productDetailsViewModel.isMaxWeightExceeded(product.productId,
                weight.toDouble()
            )
        }
    }

    private fun addProductToCart(
        product: CartProductEntity,
        quantity: Double
    ): Maybe<Boolean> {
         // The quantity is cut to an Int, so 2.7 is checked as 2.
         return productDetailsViewModel.isMaxQuantityExceeded(product.productId, quantity.toInt())
    }

    val maxQuantity: Int?
        get() {
            // This is null when the config manager has no config.
            return configManager.getConfig()?.maximumAmountPerProduct
        }

    val languageCode: String
        get() {
            return userRepository.languageAsCountryCode
        }


}
