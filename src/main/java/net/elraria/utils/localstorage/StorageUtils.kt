/*
 * Writes bitmaps to the given paths as PNG files and deletes such files. The barcode helpers log
 * failures through Timber instead of throwing, while saveBitmap lets exceptions reach the caller.
 */
package net.elraria.utils.localstorage

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import timber.log.Timber
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream

object StorageUtils {

    fun saveBitmap(bitmap: Bitmap, filePath: String): Boolean {
        // Returns the result of compress; use closes the stream even if compress throws. PNG is
        // lossless, so the quality of 100 has no effect.
        return FileOutputStream(filePath).use { fos ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)
        }
    }

    fun saveBarcode(path: String?, inputStream: InputStream) {
        // If the stream cannot be decoded, the failure is logged and nothing is returned to the
        // caller.
        try {
            FileOutputStream(path).use { fos ->
                BitmapFactory.decodeStream(inputStream)
                    .compress(Bitmap.CompressFormat.PNG, 100, fos)
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    fun removeBarcode(path: String?) {
        try {
            val barcodeFile = File(path)
            if (barcodeFile.exists()) {
                barcodeFile.delete()
            }
        } catch (e: FileNotFoundException) {
            Timber.e(e)
        }
    }

    fun removeAllCouponBarcodes(paths: List<String>) {
        // Each path is removed independently of the others.
        paths.forEach {
            removeBarcode(it)
        }
    }
}
