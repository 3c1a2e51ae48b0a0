/*
 * Encrypts and decrypts strings with an AES key kept in the Android Keystore under a fixed alias,
 * using AES/GCM with no padding. generateKey must have run, on API 23 or later, before encrypt or
 * decrypt, because both fetch the entry by alias and cast it to a secret key entry. encrypt
 * returns the ciphertext together with the IV the cipher chose, and decrypt rebuilds the GCM
 * parameters from that same IV with a 128-bit tag. Decryption failures are reported to Crashlytics
 * on a background thread and then rethrown.
 */
package net.elraria.utils.security

import android.content.Context
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.annotation.RequiresApi
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.security.Key
import java.security.KeyStore
import java.util.concurrent.Executors
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec

class EncryptData {

    companion object {
        private const val ANDROID_KEY_STORE = "AndroidKeyStore"
        private const val KEY_ALGORITHM_RSA = "RSA"
        private const val KEY_ALIAS = "selgrosapp"
        private const val AES_MODE = "RSA/ECB/PKCS1Padding"
        private const val AES_MODE_ANDROID_M = "AES/GCM/NoPadding"
        private const val PARAM_LENGTH = 128

        /**
         * A single thread runs the Crashlytics calls off the caller's thread and in the order they
         * were submitted.
         */
        private val logExecutor by lazy {
            Executors.newSingleThreadExecutor()
        }

        /**
         * Opened once, on first use; the Android Keystore is loaded with no input stream.
         */
        private val keyStore by lazy {
            KeyStore.getInstance(ANDROID_KEY_STORE).apply {
                load(null)
            }
        }

        /**
         * Each read builds a new Cipher, so no cipher state carries over between calls.
         */
        private val cipher: Cipher
            @RequiresApi(Build.VERSION_CODES.M)
            get() = Cipher.getInstance(AES_MODE_ANDROID_M)

        /**
         * Init without parameters lets the provider pick the IV, so the returned IV must be kept
         * with the ciphertext. For example, 5 ASCII characters give 5 bytes of ciphertext plus the
         * 16-byte tag, 21 bytes in all.
         */
        @Synchronized
        fun encrypt(data: String): Pair<ByteArray, ByteArray> {
            cipher.run {
                init(Cipher.ENCRYPT_MODE, secretKey)
                val bytes = data.toByteArray()
                val encryption: ByteArray = doFinal(bytes)
                // A missing IV is returned as an empty array
                val encryptionIv: ByteArray = iv ?: ByteArray(0)
                return encryption to encryptionIv
            }
        }

        /**
         * A wrong IV, altered data or a missing key makes init or doFinal throw. The exception is
         * logged and still thrown, so callers must handle it.
         */
        @Synchronized
        fun decrypt(data: ByteArray, encryptionIv: ByteArray): String {
            return try {
                cipher.run {
                    //Decryption
                    init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(PARAM_LENGTH, encryptionIv))
                    String(doFinal(data))
                }
            } catch (e: Exception) {
                logDecryptExceptionToFirebase(e)
                throw(e)
            }
        }

        /**
         * A null exception is ignored. Recording is queued, so this returns before Crashlytics has
         * handled it.
         */
        fun logDecryptExceptionToFirebase(e: Exception?) {
            e?.let {
                logExecutor.execute {
                    FirebaseCrashlytics.getInstance().recordException(it)
                }
            }
        }

        /**
         * If no entry exists under the alias, the cast fails, so generateKey has to come first.
         */
        private val secretKey: Key
            @RequiresApi(Build.VERSION_CODES.M)
            get() = (keyStore.getEntry(KEY_ALIAS, null) as KeyStore.SecretKeyEntry).secretKey

        @RequiresApi(Build.VERSION_CODES.M)
        @Synchronized
        fun generateKey(
            context: Context
        ) {
            // Keeps an existing key, because a new key under the same alias could not decrypt data
            // stored earlier.
            if (keyStore.containsAlias(KEY_ALIAS)) return

            val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, ANDROID_KEY_STORE)
            keyGenerator.run {
                val secGenParameterSpec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setRandomizedEncryptionRequired(false)
                    .build()
                init(secGenParameterSpec)
                generateKey()
            }
        }

        @Suppress("NestedBlockDepth")
        private val secretKeyForDecryption: Key
            @RequiresApi(Build.VERSION_CODES.M)
            get() {
                return (keyStore.getEntry(KEY_ALIAS, null) as KeyStore.PrivateKeyEntry).privateKey
            }
    }
}
