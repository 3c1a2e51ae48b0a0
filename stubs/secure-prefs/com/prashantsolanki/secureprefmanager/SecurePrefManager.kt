// Stand-in for the secure-prefs library's SecurePrefManager: values sit unencrypted in a named SharedPreferences file.
package com.prashantsolanki.secureprefmanager

import android.content.Context
import android.content.SharedPreferences

/** Use: with(context).get(key).defaultValue(d).go() and with(context).remove(key).confirm(). */
class SecurePrefManager private constructor(private val prefs: SharedPreferences) {

    fun get(key: String) = Getter(key)

    fun remove(key: String) = Remover(key)

    inner class Getter internal constructor(private val key: String) {
        fun <T> defaultValue(defaultValue: T) = Reader(key, defaultValue)
    }

    /** go() gives the stored value, or the default when none is stored or it is of another type. */
    inner class Reader<T> internal constructor(private val key: String, private val defaultValue: T) {
        @Suppress("UNCHECKED_CAST")
        fun go(): T {
            val stored = prefs.all[key] ?: return defaultValue
            return if (defaultValue == null || defaultValue!!::class.javaObjectType.isInstance(stored)) stored as T else defaultValue
        }
    }

    inner class Remover internal constructor(private val key: String) {
        fun confirm(): Boolean = prefs.edit().remove(key).commit()
    }

    companion object {
        /** The SharedPreferences file the values live in. */
        const val PREFS_NAME = "secure_pref_manager"

        @JvmStatic
        fun with(context: Context) =
            SecurePrefManager((context.applicationContext ?: context).getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE))
    }
}
