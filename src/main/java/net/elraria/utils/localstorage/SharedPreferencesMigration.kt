package net.elraria.utils.localstorage

import android.content.SharedPreferences

/**
 * An abstract class for SharedPreferences migrations.
 *
 * Each subclass of this class represents a migration that will be applied to the SharedPreferences.
 * The migration logic is implemented in the [migrate] method of each subclass.
 *
 * The [oldVersion] parameter is used to determine which migrations should be applied.
 * If the old version of the SharedPreferences is less than or equal to the [oldVersion] of a migration,
 * that migration will be applied.
 *
 * Example usage:
 *
 * ```
 * object MigrationOldUsers : SharedPreferencesMigration(1) {
 *     override fun migrate(sharedPreferences: SharedPreferences) {
 *         // Migration logic goes here
 *     }
 * }
 * ```
 *
 * In this example, [MigrationOldUsers] is a migration that will be applied if the old version of the SharedPreferences is less than or equal to 1.
 */
abstract class SharedPreferencesMigration(val oldVersion: Int) {
    /**
     * Implementations must write their own changes. The manager only commits the version key
     * afterwards.
     */
    abstract fun migrate(sharedPreferences: SharedPreferences)
}
