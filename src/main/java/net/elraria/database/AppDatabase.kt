/*
 * Defines the app's Room database (version 27, ten entity tables) and hands out one shared
 * instance of it. getDatabase builds the instance lazily through buildDatabase with double-checked
 * locking on a volatile field. buildDatabase registers the chain of Migration objects that carry
 * an on-device file from schema 12 up to 27. Some migrations are composites that call the
 * single-step ones in order, and each migration also has a public accessor that returns the same
 * object. A device with no database file gets the version 27 schema straight from the entities,
 * and none of these migrations runs.
 */
package net.elraria.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import net.elraria.database.b.BulletinDao
import net.elraria.database.b.CartDao
import net.elraria.database.b.CartDao2
import net.elraria.database.b.CartProductDao
import net.elraria.database.b.CartProductDao2
import net.elraria.database.b.CouponDao
import net.elraria.database.b.CouponDao2
import net.elraria.database.b.DisplayedProductDao
import net.elraria.database.b.DisplayedProductDao2

/**
 * Room compares this version with the version stored in the file when the database is opened. If
 * no chain of registered migrations connects the two, Room throws instead of opening. The tables
 * left by the migrations must match these entities column for column, or Room's schema check fails
 * on open.
 */
@Database(
	entities = [
		User::class,
		DisplayedProduct::class,
		Bulletin::class,
		Company::class,
		Coupon::class,
        Notification::class,
        CartDb::class,
        CartProductDb::class,
        MenuItemDb::class,
        TermsItemDb::class,],
	version = 27
)

/**
 * Room generates the concrete subclass, so every abstract member here becomes a generated
 * implementation.
 */
abstract class AppDatabase : RoomDatabase() {

    /**
     * Each abstract property is implemented by Room and returns a DAO of the declared type.
     * Callers get that type whatever the property is called.
     */
    abstract val userDao: CartProductDao
    abstract val displayedProductDao: DisplayedProductDao2
    abstract val productDao: BulletinDao
    abstract val notificationDao: CartDao2
    abstract val displayDao: DisplayedProductDao
    abstract val cartDao: CartDao
    abstract val cartProductDao: CartProductDao2
    abstract val couponDao: CouponDao
    abstract val termsDao: CouponDao2

    companion object {

        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * File name inside the app's databases directory. Changing it makes Room open a new, empty
         * database instead of migrating the old one.
         */
        private val DATABASE_NAME = "shop.db"

        /**
         * Adding a column without a default leaves groupId NULL for every existing user row.
         */
        private val MIGRATION_12_13 = object : Migration(12, 13) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user " + "ADD COLUMN groupId INTEGER")
            }
        }

        val migration12To13: Migration
            get() = MIGRATION_12_13

        /**
         * Adds three nullable text columns, one statement each, because SQLite's ALTER TABLE adds
         * only one column at a time.
         */
        private val MIGRATION_13_14 = object : Migration(13, 14) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE user " + "ADD COLUMN companyName TEXT")
                database.execSQL("ALTER TABLE user " + "ADD COLUMN name TEXT")
                database.execSQL("ALTER TABLE user " + "ADD COLUMN lastname TEXT")
            }
        }

        val migration13To14: Migration
            get() = MIGRATION_13_14

        /**
         * IF NOT EXISTS lets this step succeed when the table is already there. It does not check
         * whether an existing table's columns match.
         */
        private val MIGRATION_14_15 = object : Migration(14, 15) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS displayed_product " +
                        "(" +
                        "id TEXT NOT NULL, " +
                        "name TEXT NOT NULL, " +
                        "description TEXT NOT NULL, " +
                        "packType TEXT NOT NULL, " +
                        "packWeight TEXT NOT NULL, " +
                        "marketingSign TEXT NOT NULL, " +
                        "marketingSignUrl TEXT NOT NULL, " +
                        "bestPrice TEXT NOT NULL, " +
                        "features TEXT NOT NULL, " +
                        "prices TEXT NOT NULL, " +
                        "taxValue INTEGER NOT NULL, " +
                        "images TEXT NOT NULL, " +
                        "attrGroups TEXT NOT NULL, " +
                        "PRIMARY KEY(id)" +
                        ")")
            }
        }

        val migration14To15 = MIGRATION_14_15


        /**
         * Runs 14→15 and then 15→16 in one step, so a file at 14 reaches 16 with both tables
         * created. Room prefers the registered migration that jumps furthest, so from 14 it takes
         * this one rather than the two single steps.
         */
        private val MIGRATION_14_16 = object : Migration(14, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                MIGRATION_14_15.migrate(database)
                migration15To16.migrate(database)
            }
        }

        val migration14To16 = MIGRATION_14_16

        /**
         * The timer, display and valid start/end columns are nullable INTEGERs, while the
         * durations, flags and text fields are NOT NULL.
         */
        private val MIGRATION_15_16 = object : Migration(15, 16) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS coupon " +
                        "(" +
                        "couponId INTEGER NOT NULL, " +
                        "priority INTEGER NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        "image TEXT NOT NULL, " +
                        "barcode TEXT NOT NULL, " +
                        "marketingId TEXT NOT NULL, " +
                        "status TEXT NOT NULL, " +
                        "type TEXT NOT NULL, " +
                        "timerStart INTEGER, " +
                        "timerEnd INTEGER, " +
                        "timerDuration INTEGER NOT NULL, " +
                        "displayStart INTEGER, " +
                        "displayEnd INTEGER, " +
                        "displayDates INTEGER NOT NULL, " +
                        "validStart INTEGER, " +
                        "validEnd INTEGER, " +
                        "singleUse INTEGER NOT NULL, " +
                        "termsUrl TEXT, " +
                        "text TEXT NOT NULL, " +
                        "PRIMARY KEY(couponId)" +
                        ")")
            }
        }

        val migration15To16: Migration
            get() = MIGRATION_15_16

        /**
         * Creates the cart header table (cartDetails) and the cart line table (cartProducts).
         * packing is the only column here with a default (0).
         */
        private val MIGRATION_16_17 = object : Migration(16, 17) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS cartDetails " +
                        "(" +
                        "id INTEGER NOT NULL, " +
                        "packing INTEGER DEFAULT 0 NOT NULL, " +
                        "hallNr INTEGER NOT NULL, " +
                        "slotDay TEXT NOT NULL, " +
                        "slotHours TEXT NOT NULL, " +
                        "slotId INTEGER NOT NULL, " +
                        "hallName TEXT NOT NULL, " +
                        "hallStreet TEXT NOT NULL, " +
                        "hallPostcode TEXT NOT NULL, " +
                        " hallCity TEXT NOT NULL, " +
                        "PRIMARY KEY(id)" +
                        ")")
                database.execSQL("CREATE TABLE IF NOT EXISTS cartProducts " +
                        "(" +
                        "productId INTEGER NOT NULL, " +
                        "thumbnailUrl TEXT NOT NULL, " +
                        " quantity REAL NOT NULL, " +
                        "price REAL NOT NULL, " +
                        "packType TEXT NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        "PRIMARY KEY(productId)" +
                        ")")
            }
        }

        val migration16To17: Migration
            get() = MIGRATION_16_17

        /**
         * Creates the two tables backing MenuItemDb and TermsItemDb. Only icon may be NULL.
         */
        private val MIGRATION_17_18 = object : Migration(17, 18) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS menuItems " +
                        "(" +
                        "id INTEGER NOT NULL, " +
                        "type TEXT NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        "icon TEXT, " +
                        "priority INTEGER NOT NULL, " +
                        "destinationType TEXT NOT NULL, " +
                        "destinationPlace TEXT NOT NULL, " +
                        "destinationPlaceParam1 TEXT NOT NULL, " +
                        "PRIMARY KEY(id)" +
                        ")")
                database.execSQL("CREATE TABLE IF NOT EXISTS termsItems " +
                        "(" +
                        "id INTEGER NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        "url TEXT NOT NULL, " +
                        "priority INTEGER NOT NULL, " +
                        "PRIMARY KEY(id)" +
                        ")")
            }
        }

        val migration17To18: Migration
            get() = MIGRATION_17_18

        /**
         * Adds additionalImages as nullable TEXT. Migration 20→21 later rebuilds the table with
         * this column as NOT NULL.
         */
        private val MIGRATION_18_19 = object : Migration(18, 19) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE coupon " + "ADD COLUMN additionalImages TEXT")
            }
        }

        val migration18To19: Migration
            get() = MIGRATION_18_19

        /**
         * All three new cart product columns are nullable, so existing rows get NULL in each.
         */
        private val MIGRATION_19_20 = object : Migration(19, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE cartProducts " + "ADD COLUMN packWeight REAL")
                database.execSQL("ALTER TABLE cartProducts " + "ADD COLUMN packWeightUm TEXT")
                database.execSQL("ALTER TABLE cartProducts " + "ADD COLUMN unitTotalPrice REAL")
            }
        }

        val migration19To20: Migration
            get() = MIGRATION_19_20

        /**
         * Composite of 18→19 then 19→20. The order matters because each step assumes the columns
         * added by the steps before it.
         */
        private val MIGRATION_18_20 = object : Migration(18, 20) {
            override fun migrate(database: SupportSQLiteDatabase) {
                migration18To19.migrate(database)
                migration19To20.migrate(database)
            }
        }

        val migration18To20 = MIGRATION_18_20

        /**
         * From 18, Room picks this migration to reach 21 and then continues 21→22 and onward. Its
         * body reuses the 18→20 composite and then runs 20→21, so coupon.additionalImages is added
         * and then rebuilt in the same upgrade.
         */
        private val MIGRATION_18_21 = object : Migration(18, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                migration18To20.migrate(database)
                migration20To21.migrate(database)
            }
        }

        val migration18To21: Migration
            get() = MIGRATION_18_21

        private val MIGRATION_20_21 = object : Migration(20, 21) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot change an existing column to NOT NULL in place, so the coupon
                // table is rebuilt under a temporary name with additionalImages declared NOT NULL
                // DEFAULT ''.
                database.execSQL("CREATE TABLE new_coupons " +
                        "(" +
                        "couponId INTEGER NOT NULL, " +
                        "priority INTEGER NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        "image TEXT NOT NULL, " +
                        "additionalImages TEXT NOT NULL DEFAULT '', " +
                        "barcode TEXT NOT NULL, " +
                        "marketingId TEXT NOT NULL, " +
                        "status TEXT NOT NULL, " +
                        "type TEXT NOT NULL, " +
                        "timerStart INTEGER, " +
                        "timerEnd INTEGER, " +
                        "timerDuration INTEGER NOT NULL, " +
                        "displayStart INTEGER, " +
                        "displayEnd INTEGER, " +
                        "displayDates INTEGER NOT NULL, " +
                        "validStart INTEGER, " +
                        "validEnd INTEGER, " +
                        "singleUse INTEGER NOT NULL, " +
                        "termsUrl TEXT, " +
                        "text TEXT NOT NULL, " +
                        "PRIMARY KEY(couponId)" +
                        ")")
                // The SELECT supplies the literal '' for additionalImages, so every copied row
                // holds an empty string in that column. All other columns are copied by name.
                database.execSQL("INSERT INTO new_coupons (couponId, priority, title, image, additionalImages, barcode, marketingId, status, type, timerStart, timerEnd, timerDuration, displayStart, displayEnd, displayDates, validStart, validEnd, singleUse, termsUrl, text) " +
                        "SELECT couponId, priority, title, image, '', barcode, marketingId, status, type, timerStart, timerEnd, timerDuration, displayStart, displayEnd, displayDates, validStart, validEnd, singleUse, termsUrl, text FROM coupon");
                // The drop must come after the copy and before the rename. Otherwise the rename
                // would collide with the old table name, or the rows would be lost.
                database.execSQL("DROP TABLE coupon")
                database.execSQL("ALTER TABLE new_coupons RENAME TO coupon")
            }
        }

        val migration20To21 = MIGRATION_20_21

        private val MIGRATION_21_22 = object : Migration(21, 22) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Unlike the earlier CREATE statements this one has no IF NOT EXISTS, so it throws
                // if a notifications table already exists.
                database.execSQL("CREATE TABLE notifications " +
                        "(" +
                        "id INTEGER NOT NULL, " +
                        "date TEXT NOT NULL, " +
                        "title TEXT NOT NULL, " +
                        " description TEXT NOT NULL, " +
                        "image TEXT, " +
                        "PRIMARY KEY(id)" +
                        ")");
            }
        }

        val migration21To22: Migration
            get() = MIGRATION_21_22

        private val MIGRATION_22_23 = object : Migration(22, 23) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite requires a non-null default when adding a NOT NULL column, so existing
                // products get '' for energyClass.
                database.execSQL("ALTER TABLE displayed_product " + "ADD COLUMN energyClass TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration22To23: Migration
            get() = MIGRATION_22_23

        private val MIGRATION_23_24 = object : Migration(23, 24) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Same pattern as 22→23: existing rows receive '' for unitPrice.
                database.execSQL("ALTER TABLE displayed_product " + "ADD COLUMN unitPrice TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration23To24: Migration
            get() = MIGRATION_23_24

        private val MIGRATION_24_25 = object : Migration(24, 25) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing cart lines get available = 1, which is SQLite's integer form of true
                // when read through Room.
                database.execSQL("ALTER TABLE cartProducts " + "ADD COLUMN available INTEGER NOT NULL DEFAULT 1")
            }
        }

        val migration24To25: Migration
            get() = MIGRATION_24_25

        private val MIGRATION_25_26 = object : Migration(25, 26) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing notifications get an empty redirect string.
                database.execSQL("ALTER TABLE notifications " + "ADD COLUMN redirect TEXT NOT NULL DEFAULT ''")
            }
        }

        val migration25To26: Migration
            get() = MIGRATION_25_26

        /**
         * Copies the user rows into a fresh table with the same column list, swaps it in for the
         * old one, and then adds topClient with default 0 for every row.
         */
        private val MIGRATION_26_27 = object : Migration(26, 27) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Recreate the user table with the same columns
                database.execSQL("CREATE TABLE user_new (id INTEGER NOT NULL, cardNr TEXT NOT NULL, sessionId TEXT NOT NULL, showVat INTEGER NOT NULL, hallNr INTEGER, groupId INTEGER, userStatus INTEGER NOT NULL, anyNewBulletins INTEGER NOT NULL, password BLOB NOT NULL, passwordIV BLOB NOT NULL, login BLOB NOT NULL, loginIV BLOB NOT NULL, companyName TEXT, name TEXT, lastname TEXT, PRIMARY KEY(id))")
                // The INSERT…SELECT names each column explicitly, so it fails if the old user
                // table lacks any of them. The earlier migrations shown supply groupId,
                // companyName, name and lastname.
                database.execSQL("INSERT INTO user_new (id, cardNr, sessionId, showVat, hallNr, groupId, userStatus, anyNewBulletins, password, passwordIV, login, loginIV, companyName, name, lastname) SELECT id, cardNr, sessionId, showVat, hallNr, groupId, userStatus, anyNewBulletins, password, passwordIV, login, loginIV, companyName, name, lastname FROM user")
                database.execSQL("DROP TABLE user")
                database.execSQL("ALTER TABLE user_new RENAME TO user")
                // Now add topClient
                database.execSQL("ALTER TABLE user ADD COLUMN topClient INTEGER NOT NULL DEFAULT 0")
            }
        }

        val migration26To27: Migration
            get() = MIGRATION_26_27

        /**
         * Returns the shared database. The first caller builds it, and later calls return the same
         * object regardless of which Context they pass.
         */
        fun getDatabase(context: Context): AppDatabase {

            // The first check skips locking once the instance exists. The second check inside the
            // lock stops two threads that both saw null from building two databases.
            if(INSTANCE == null) {
                synchronized(this) {
                    if(INSTANCE == null) {
                        INSTANCE = buildDatabase(context)
                    }
                }
            }

            // By this point INSTANCE has been set, either earlier or just above, so the non-null
            // assertion holds.
            return INSTANCE!!
        }

        /**
         * Uses the application context so the database does not keep a reference to a
         * shorter-lived Context such as an Activity.
         */
        private fun buildDatabase(context: Context): AppDatabase {
            val databaseBuilder = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, DATABASE_NAME)
            // Without this call Room throws when a DAO query runs on the main thread. With it, DAO
            // calls from the UI thread run synchronously.
            databaseBuilder.allowMainThreadQueries()
            // Add a migration whenever a database schema change is introduced.
            databaseBuilder.addMigrations(MIGRATION_12_13,
                    MIGRATION_13_14,
                    MIGRATION_14_15,
                    MIGRATION_15_16,
                    MIGRATION_14_16,
                    MIGRATION_16_17,
                    MIGRATION_17_18,
                    MIGRATION_18_19,
                    MIGRATION_19_20,
                    MIGRATION_18_20,
                    MIGRATION_18_21,
                    MIGRATION_20_21,
                    MIGRATION_21_22,
                    MIGRATION_22_23,
                    MIGRATION_23_24,
                    MIGRATION_24_25,
                    MIGRATION_25_26,
                    MIGRATION_26_27)
            // build() does not open the file. The migrations run when the database is first
            // accessed, so a migration error surfaces at the first DAO call rather than here.
            return  databaseBuilder.build()

        }
    }
}
