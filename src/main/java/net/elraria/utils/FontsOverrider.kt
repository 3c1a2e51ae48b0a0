/*
 * Loads the app's regular and bold fonts from assets and writes them, by reflection, into
 * Typeface's static default fields. Anything reading those fields afterwards gets the app fonts.
 * Typefaces already read keep the old ones. Each field is replaced independently, so one failure
 * leaves the rest applied.
 */
package net.elraria.utils

import android.content.Context
import android.graphics.Typeface

object FontsOverrider {
  private const val REGULAR_FONT_PATH = "font/alrelio_rg.ttf"
  private const val BOLD_FONT_PATH = "font/alrelio_bd.ttf"

  fun overrideAll(context: Context) {
    setDefaultFont(context, "DEFAULT", REGULAR_FONT_PATH)
    setDefaultFont(context, "SERIF", REGULAR_FONT_PATH)
    setDefaultFont(context, "SANS_SERIF", REGULAR_FONT_PATH)
    setDefaultFont(context, "MONOSPACE", REGULAR_FONT_PATH)
    setDefaultFont(context, "DEFAULT_BOLD", BOLD_FONT_PATH)
  }

  private fun setDefaultFont(context: Context, staticTypefaceFieldName: String, fontAssetName: String) {
    try {
      val regular = Typeface.createFromAsset(context.assets, fontAssetName)
      replaceFont(staticTypefaceFieldName, regular)
    } catch (e: Exception) {
      e.printStackTrace()
    }

  }

  private fun replaceFont(
    staticTypefaceFieldName: String,
    newTypeface: Typeface
  ) {
    val staticField = Typeface::class.java.getDeclaredField(staticTypefaceFieldName)
    staticField.isAccessible = true
    // Passes a null receiver because the field is static, which changes it process-wide.
    staticField.set(null, newTypeface)
  }
}
