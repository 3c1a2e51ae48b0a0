/*
 * Backs the menu screen by wrapping three remote services and a repository: every network call is
 * returned as a Single that runs on the IO scheduler and delivers on the Android main thread, so
 * nothing is fetched until the caller subscribes. Stored menu and terms items come from the
 * repository as LiveData, while default items are built locally from the current language code.
 * Fetched notifications are also pushed into the notifications LiveData.
 */
package net.elraria.ui.menu

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.elraria.R
import net.elraria.extensions.getStringByLocale
import net.elraria.extensions.toArrayList
import net.elraria.models.dto.apiVersion.ApiVersionResponse
import net.elraria.models.dto.menu.MenuResponse
import net.elraria.models.dto.notifications.NotificationResponse
import net.elraria.models.dto.product.ProductResponse
import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.NotificationEntity
import net.elraria.models.entities.TermsItemEntity
import net.elraria.remote.services.menu.MenuServices
import net.elraria.remote.services.notification.NotificationServices
import net.elraria.remote.services.product.ProductServices
import net.elraria.repositories.MenuRepository
import net.elraria.ui.BaseViewModel
import net.elraria.utils.LanguageManager

class MenuViewModel(private val services: MenuServices, private val notificationServices: NotificationServices, private val productServices: ProductServices, private val context: Context, private val menuRepository: MenuRepository, private val languageManager: LanguageManager) : BaseViewModel() {

    /**
     * Because results arrive on the main thread, subscribers can update views directly; the same
     * pairing of schedulers is used by each fetch in this class.
     */
    fun fetchMenu(): Single<MenuResponse> {
        return services.fetchMenu()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
    }

    fun checkApiVersion(): Single<ApiVersionResponse> {
        return notificationServices.checkVersionUpdate()
               .subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
    }

    fun getAllMenuItems(): LiveData<List<MenuItemEntity>> = menuRepository.getAllMenuItems()

    fun getAllTermsItems(): LiveData<List<TermsItemEntity>> = menuRepository.getAllTermsItems()

    /**
     * Created on first access with a null value, and it stays null until a subscribed
     * fetchNotifications succeeds, so observers must handle null.
     */
    val notifications: MutableLiveData<List<NotificationEntity>> by lazy {
        MutableLiveData<List<NotificationEntity>>().apply { value = null }
    }

    fun fetchProductDetails(productCode: String, promo: String): Single<ProductResponse> {
        return productServices.fetchProduct(productCode, promo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Returns the settings and store items with titles localized to the current language code,
     * e.g. "de" resolves both labels through getStringByLocale with "de". If the language manager
     * returns null, an empty list is returned instead.
     */
    fun prepareDefaultMenuItems(): List<MenuItemEntity> {
        return languageManager.getLanguageAsCountryCode()?.let {
            arrayListOf(
                MenuItemEntity.DEFAULT_SETTINGS_ITEM.apply { title = context.getStringByLocale(R.string.settings_label, it) },
                MenuItemEntity.DEFAULT_HALL_ITEM.apply { title = context.getStringByLocale(R.string.store_label, it) }
            )
        } ?: emptyList()
    }

    /**
     * Picks the built-in terms by language code: "ru" has none, "pl" yields five entries, and "ro"
     * and "de" three each. Any other code, including null, throws UnsupportedOperationException,
     * so callers may only use this for those four languages.
     */
    fun prepareDefaultTermsItems(): List<TermsItemEntity> {
        return when(languageManager.getLanguageAsCountryCode()) {
            "ru" -> emptyList()
            "ro" -> arrayListOf(TermsItemEntity.ROMANIA_DEFAULT_TERM_RULES_OF_SALE, TermsItemEntity.ROMANIA_DEFAULT_TERM_REGULATIONS, TermsItemEntity.ROMANIA_DEFAULT_TERM_REGULATIONS_ECOMMERCE)
            "pl" -> arrayListOf(TermsItemEntity.POLAND_DEFAULT_TERM_REGULATIONS, TermsItemEntity.POLAND_DEFAULT_TERM_PRIVACY_POLICY, TermsItemEntity.POLAND_DEFAULT_TERM_RULES_OF_SALE, TermsItemEntity.POLAND_DEFAULT_TERM_REGULATIONS_ECOMMERCE, TermsItemEntity.POLAND_DEFAULT_TERM_PERSONAL_DATA)
            "de" -> arrayListOf(TermsItemEntity.GERMANY_DEFAULT_TERM_REGULATIONS, TermsItemEntity.GERMANY_DEFAULT_TERM_PRIVACY_POLICY, TermsItemEntity.GERMANY_DEFAULT_TERM_RULES_OF_SALE)
            else -> throw UnsupportedOperationException()
        }
    }



    /**
     * The doOnSuccess step comes after observeOn, so the notifications LiveData is set on the main
     * thread, as setting its value directly requires; the response data goes through toArrayList
     * before it is published.
     */
    fun fetchNotifications(): Single<NotificationResponse> {
        return notificationServices.fetchNotifications()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess { it.data.toArrayList().let { notifications.value = it } }
    }
}
