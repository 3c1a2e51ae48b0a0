/*
 * Hashes the UTF-8 bytes of a string with MessageDigest, SHA-256 by default, into lowercase hex.
 * The result is a one-way digest. An unknown algorithm name throws NoSuchAlgorithmException.
 */
package net.elraria.utils

import java.security.MessageDigest

class EncryptorUtil {

  companion object {
    private const val ALGORITHM_SHA_256 = "SHA-256"
    private const val HEX_MASK = 0xff
    private const val CHAR_ZERO = '0'
    private const val LENGTH_ONE = 1
  }

  fun encryptString(string: String,
    algorithm: String = ALGORITHM_SHA_256): String {
    val bytes = MessageDigest.getInstance(algorithm).digest(string.toByteArray(Charsets.UTF_8))
    return createHexStringFrom(bytes)
  }

  private fun createHexStringFrom(bytes: ByteArray): String {
    var hexString = ""
    for (b in bytes) {
      // The mask turns a signed byte into 0 to 255, e.g. -1 becomes "ff". Single digits get a
      // leading zero, so 0x0a gives "0a" and SHA-256 yields 64 characters.
      val hex = Integer.toHexString(HEX_MASK and b.toInt())
      if (hex.length == LENGTH_ONE) hexString += CHAR_ZERO
      hexString += hex
    }
    return hexString
  }
}
