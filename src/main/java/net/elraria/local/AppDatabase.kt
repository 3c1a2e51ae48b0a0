/*
 * Declares a Room database over ten entity tables, with nine DAO accessors that Room implements in
 * a generated subclass. The listed type converters turn enum, date, price and list fields into
 * storable columns. Callers share one instance from getInstance, built on first use and kept for
 * the life of the process. No migration is registered in the builder, so changing version from 27
 * requires adding one.
 */
package net.elraria.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import net.elraria.local.converter.ConcessionsConverter
import net.elraria.local.converter.CouponStatusConverter
import net.elraria.local.converter.CouponTypeConverter
import net.elraria.local.converter.DateConverter
import net.elraria.local.converter.EnergyClassConverter
import net.elraria.local.converter.ListAttrGroupConverter
import net.elraria.local.converter.ListPriceConverter
import net.elraria.local.converter.ListStringConverter
import net.elraria.local.converter.OmnibusPriceConverter
import net.elraria.local.converter.PriceConverter
import net.elraria.local.converter.UnitPricePriceConverter
import net.elraria.local.dao.BulletinDao
import net.elraria.local.dao.CartDetailsDao
import net.elraria.local.dao.CartProductsDao
import net.elraria.local.dao.CouponDao
import net.elraria.local.dao.DisplayedProductDao
import net.elraria.local.dao.MenuDao
import net.elraria.local.dao.NotificationsDao
import net.elraria.local.dao.ProductsDao
import net.elraria.local.dao.UserDao
import net.elraria.models.entities.BulletinEntity
import net.elraria.models.entities.CartDetailsEntity
import net.elraria.models.entities.CartProductEntity
import net.elraria.models.entities.CouponEntity
import net.elraria.models.entities.DisplayedProductEntity
import net.elraria.models.entities.MenuItemEntity
import net.elraria.models.entities.NotificationEntity
import net.elraria.models.entities.ScannedProductEntity
import net.elraria.models.entities.TermsItemEntity
import net.elraria.models.entities.UserEntity

/**
 * The app's one database. The migrations of the older schema (database/AppDatabase.kt) name other
 * tables and columns, so none applies to these entities.
 */
@Database(
    entities = [
        UserEntity::class,
        DisplayedProductEntity::class,
        ScannedProductEntity::class,
        BulletinEntity::class,
        CouponEntity::class,
        NotificationEntity::class,
        CartDetailsEntity::class,
        CartProductEntity::class,
        MenuItemEntity::class,
        TermsItemEntity::class
    ],
    version = 27,
    exportSchema = false
)
/**
 * Room applies these converters to every entity and DAO of this database, so a field type without
 * a converter here fails at build time.
 */
@TypeConverters(
    UserEntity.UserStatusConverter::class,
    ConcessionsConverter::class,
    CouponStatusConverter::class,
    CouponTypeConverter::class,
    DateConverter::class,
    EnergyClassConverter::class,
    ListAttrGroupConverter::class,
    ListPriceConverter::class,
    ListStringConverter::class,
    OmnibusPriceConverter::class,
    PriceConverter::class,
    UnitPricePriceConverter::class
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each accessor is implemented by Room; productDao returns DisplayedProductDao, while
     * productsDao returns ProductsDao.
     */
    abstract fun userDao(): UserDao

    abstract fun productsDao(): ProductsDao

    abstract fun bulletinDao(): BulletinDao

    abstract fun productDao(): DisplayedProductDao

    abstract fun couponDao(): CouponDao

    abstract fun menuDao(): MenuDao

    abstract fun notificationsDao(): NotificationsDao

    abstract fun cartDetailsDao(): CartDetailsDao

    abstract fun cartProductsDao(): CartProductsDao

    companion object {

        /**
         * This is the file name on disk; changing it makes Room create a new, empty database and
         * leaves the old file in place.
         */
        private const val DATABASE_NAME = "shop.db"

        /**
         * Volatile makes an instance written inside the lock visible to threads that read it
         * without taking the lock.
         */
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * The first check skips the lock once the instance exists; the second, inside the lock,
         * makes sure that two threads racing past the first check build only one database.
         */
        fun getInstance(context: Context): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: buildDatabase(context).also { INSTANCE = it }
            }

        /**
         * The application context is used so that the shared instance never holds on to an
         * Activity passed in by a caller.
         */
        private fun buildDatabase(context: Context): AppDatabase =
            // Some DAO reads run on the calling thread, the main thread included.
            Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
                .allowMainThreadQueries()
                .build()
    }
}
