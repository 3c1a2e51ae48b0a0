/*
 * Reduces raw barcode text to the value the scan screen uses, and reads or records through
 * UserRepository whether camera permission was ever requested.
 */
package net.elraria.ui.scan

import net.elraria.repositories.UserRepository
import net.elraria.ui.BaseViewModel

class ScanViewModel(private val userRepository: UserRepository) : BaseViewModel() {

    companion object {
        private const val NOT_DIGITS_REGEX = "[^\\d]"

        private const val KEY_WORD_ONE = "selgr.pl"
        private const val KEY_WORD_TWO = "selgr.ro"
    }

    fun workWithBarcodeData(rawBarcodeValue: String): String {
        return if (rawBarcodeValue.contains(KEY_WORD_ONE, true) ||
            rawBarcodeValue.contains(KEY_WORD_TWO, true)) {
            getProductNumber(rawBarcodeValue)
        } else rawBarcodeValue
    }

    @Suppress("REGEXP_REDUNDANT_ESCAPE")
    private fun getProductNumber(rawBarcodeValue: String): String {
        // Removes every non-digit character, so a marked value with no digits becomes an empty
        // string.
        return rawBarcodeValue.replace(NOT_DIGITS_REGEX.toRegex(), "")
    }

    fun hasEverAskedForCameraPermission(): Boolean {
        return userRepository.cameraPermissionEverAsked
    }

    fun updateAskedForCameraPermission() {
        return userRepository.updateCameraPermissionAsked()
    }
}
