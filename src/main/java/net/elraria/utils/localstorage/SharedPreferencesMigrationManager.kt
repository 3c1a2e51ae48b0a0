package net.elraria.utils.localstorage

import android.content.SharedPreferences
import net.elraria.utils.Constants

/**
 * Manager for applying SharedPreferences migrations.
 *
 * This class is responsible for applying all the necessary migrations to a given SharedPreferences instance.
 * It keeps track of the current version of the SharedPreferences and applies all the migrations that are needed to reach the next version.
 * The version is stored in the SharedPreferences itself.
 *
 * Usage:
 *
 * ```
 * val sharedPreferences = context.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
 * val manager = SharedPreferencesMigrationManager(sharedPreferences)
 * manager.runMigrations()
 * ```
 *
 */
class SharedPreferencesMigrationManager(private val sharedPreferences: SharedPreferences) {
    companion object {
        /**
         * This value is used when needed to identify SharedPreferences that have no version set.
         */
        private const val DEFAULT_VERSION = 0

        /**
         * This number should be incremented after each update.
         */
        private const val VERSION = 1

        /**
         * Migration from version 0.
         * Migrations are applied in the order in which they are listed in [runMigrations].
         */
        private val MIGRATION_0 = object : SharedPreferencesMigration(0) {
            override fun migrate(sharedPreferences: SharedPreferences) {
                val termsOfUseAcceptedKey = "firstLaunchTermsOfUseAcceptedKey"
                val tutorialCompletedKey = "firstLaunchTutorialCompletedKey"

                // The flag key is the country code derived from the stored language.
                val calculatedKey =
                    getLanguageFull(sharedPreferences)?.let { Constants.AppType.getCountryCode(it) }

                // Only users who both accepted the terms and completed the tutorial get the
                // per-country flag.
                if (calculatedKey != null && sharedPreferences.getBoolean(
                        termsOfUseAcceptedKey,
                        false
                    ) && sharedPreferences.getBoolean(tutorialCompletedKey, false)
                ) {
                    // commit() writes synchronously, so the flag is stored before the version is
                    // bumped.
                    sharedPreferences.edit().putBoolean(calculatedKey, true).commit()
                }
            }

            private fun getLanguageFull(sharedPreferences: SharedPreferences): String? {
                return sharedPreferences.getString("languageSelected", null)
            }
        }
    }

    /**
     * This method runs all the necessary migrations for the current SharedPreferences.
     * It checks the current version of the SharedPreferences and applies all migrations needed to reach the next version.
     * After all the migrations are applied, it sets the current version of the SharedPreferences to the next version.
     */
    fun runMigrations() {
        // A missing key reads as 0, so data from before versioning runs MIGRATION_0.
        val oldVersion = sharedPreferences.getInt("oldSharedPreferencesVersion", DEFAULT_VERSION)

        // All migrations in order
        listOf(MIGRATION_0)
            .takeWhile { oldVersion <= it.oldVersion && it.oldVersion < VERSION }
            .forEach { it.migrate(sharedPreferences) }

        // Written even when no migration ran, so each migration runs at most once per install.
        setCurrentSharedPreferencesVersion()
    }

    /**
     * This method sets the current version of the SharedPreferences to the next version.
     * This method is called after all the migrations have been applied.
     */
    fun setCurrentSharedPreferencesVersion() {
        // Synchronous write that blocks the caller until it is on disk.
        sharedPreferences.edit().putInt("oldSharedPreferencesVersion", VERSION).commit()
    }
}
