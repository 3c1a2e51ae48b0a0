// Stand-in for the secure-prefs library's SecurePrefManagerInit: records the set-up; the stand-in encrypts nothing.
package com.prashantsolanki.secureprefmanager

import android.content.Context

object SecurePrefManagerInit {
    @Volatile
    var isInitialized = false
        private set

    /** What the app asked for; values are stored as plain text either way. */
    @Volatile
    var isEncryptionRequested = false
        private set

    class Initializer(@Suppress("UNUSED_PARAMETER") context: Context) {
        private var encryption = false

        fun useEncryption(useEncryption: Boolean) = apply { encryption = useEncryption }

        fun initialize() {
            isEncryptionRequested = encryption
            isInitialized = true
        }
    }
}
