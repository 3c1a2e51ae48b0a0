/*
 * Screen checks, app-private paths for barcode and coupon images, locale-specific strings and
 * content URI reading for a Context. Barcode files share one private directory: a single
 * fixed-name file, plus per-coupon files whose names embed an id taken from the URL, which the
 * listing helper later finds again by a name pattern. Screen helpers read the current window
 * bounds on Android R and later, and the real display metrics before that.
 */
package net.elraria.extensions

import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import android.util.DisplayMetrics
import android.view.WindowManager

import androidx.annotation.StringRes

import java.io.File
import java.util.Locale
import java.util.regex.Pattern

import kotlin.math.abs

private const val BARCODE_FILE_NAME = "barcode.png"
private const val COUPON_BARCODE_FILE_NAME = "coupon%s.png"
private const val EVENT_CALENDAR_BARCODE_FILE_NAME = "event_calendar%s.png"
/**
 * Matches whole names such as coupon42.png or event_calendarA1.png, but not barcode.png, so the
 * fixed barcode file is never listed with coupon ones.
 */
private const val COUPON_BARCODE_FILE_PATTERN = "(?:coupon|event_calendar)([^/]+)\\.png"
private const val COUPON_IMAGE_DIR = "image"
private const val BARCODE_IMAGE_DIR = "barcode"

@Suppress("DEPRECATION")
fun Context.isScreenRatio16by9(): Boolean
{
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
  {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val bounds = windowManager.currentWindowMetrics.bounds
    val ratio = bounds.width().toFloat() / bounds.height()
    // Width over height is compared with 0.5625; 1080x1920 gives exactly 0.5625 and passes, while
    // 1920x1080 gives about 1.78 and fails.
    abs(ratio - (9.0 / 16.0)) < 0.01
  }
  else
  {
    val displayMetrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    val ratio = displayMetrics.widthPixels.toFloat() / displayMetrics.heightPixels
    abs(ratio - (9.0 / 16.0)) < 0.01
  }
}

@Suppress("DEPRECATION")
fun Context.getScreenResolution(): Pair<Int, Int>
{
  return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
  {
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val bounds = windowManager.currentWindowMetrics.bounds
    Pair(bounds.width(), bounds.height())
  }
  else
  {
    val displayMetrics = DisplayMetrics()
    val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.defaultDisplay.getRealMetrics(displayMetrics)
    Pair(displayMetrics.widthPixels, displayMetrics.heightPixels)
  }
}

fun Context.isScreenResolution480x960(): Boolean
{
  val (width, height) = getScreenResolution()
  // Matches either orientation.
  return (width == 480 && height == 960) || (width == 960 && height == 480)
}

fun Context.getPathForBarcode(): String
{
  val contextWrapper = ContextWrapper(applicationContext)
  // getDir creates the directory when missing, so the returned path's parent exists even before a
  // file is written.
  val directory = contextWrapper.getDir(BARCODE_IMAGE_DIR, Context.MODE_PRIVATE)

  return File(directory, BARCODE_FILE_NAME).absolutePath
}

fun Context.getPathForCouponBarcode(barcodeUrl: String): String
{
  val contextWrapper = ContextWrapper(applicationContext)
  val directory = contextWrapper.getDir(BARCODE_IMAGE_DIR, Context.MODE_PRIVATE)
  val externalBarcodeId = barcodeUrl.extractBarcodeIdFromUrl()
  val fileName =
    if (barcodeUrl.isEventCalendarUrl()) EVENT_CALENDAR_BARCODE_FILE_NAME else COUPON_BARCODE_FILE_NAME
  return File(directory, String.format(fileName, externalBarcodeId)).absolutePath
}

fun Context.getPathForCouponImage(imageUrl: String): String
{
  val contextWrapper = ContextWrapper(applicationContext)
  val directory = contextWrapper.getDir(COUPON_IMAGE_DIR, Context.MODE_PRIVATE)
  val externalImageId = imageUrl.extractImageIdFromUrl()
  val fileName = COUPON_BARCODE_FILE_NAME
  return File(directory, String.format(fileName, externalImageId)).absolutePath
}

fun Context.getStringByLocale(@StringRes resId: Int, locale: String): String
{
  // Works on a copy so this context's own configuration is left unchanged.
  val configuration = Configuration(this.resources.configuration)
  configuration.setLocale(Locale(locale))

  return createConfigurationContext(configuration).resources.getString(resId)
}

fun Context.getAllCouponBarcodePaths(): List<String>
{
  val contextWrapper = ContextWrapper(applicationContext)
  val directory = contextWrapper.getDir(BARCODE_IMAGE_DIR, Context.MODE_PRIVATE)

  return if (directory.exists() && directory.isDirectory)
  {
    val pattern = Pattern.compile(COUPON_BARCODE_FILE_PATTERN)
    val couponFiles = directory.listFiles { file ->
      pattern.matcher(file.name).matches()
    }

    couponFiles.map { it.absolutePath }.toList()
  }
  else
  {
    emptyList()
  }
}

fun Context.getFilename(uri: Uri): String
{
  // A null cursor or one with no rows falls back to the localized error text instead of a name.
  return contentResolver.query(uri, null, null, null, null)?.let { cursor ->
    return if (cursor.count <= 0)
    {
      cursor.close()
      getString(R.string.contact_form_error_when_picking_file)
    }
    else
    {
      cursor.moveToFirst()
      // Reads the display name from the first row; a provider without that column makes this
      // throw.
      val displayName = cursor.getString(cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME))
      cursor.close()
      displayName
    }
  } ?: getString(R.string.contact_form_error_when_picking_file)
}

fun Context.getBase64(uri: Uri): String
{
  val inputStream = contentResolver.openInputStream(uri)
  // Reads the whole stream into memory and encodes it as one line without wrapping.
  return  android.util.Base64.encodeToString(inputStream?.use { it.readBytes() }, android.util.Base64.NO_WRAP)
}
