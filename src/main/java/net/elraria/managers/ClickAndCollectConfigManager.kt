/*
 * Keeps the click-and-collect configuration in SharedPreferences as a JSON string under one fixed
 * key. getConfig returns null until something has been stored.
 */
package net.elraria.managers

import android.content.SharedPreferences
import com.google.gson.Gson
import net.elraria.models.dto.clickandcollect.config.ClickAndCollectConfig

class ClickAndCollectConfigManager(
    private val sharedPreferences: SharedPreferences,
) {

    fun getConfig(): ClickAndCollectConfig? {
        val json = sharedPreferences.getString("clickAndCollectCartConfig", null)
        return if (json != null) {
            Gson().fromJson(json, ClickAndCollectConfig::class.java)
        } else {
            null
        }
    }

    fun setConfig(config: ClickAndCollectConfig?) {
        with (sharedPreferences.edit()) {
            // Gson turns a null config into the text "null", which fromJson reads back as null.
            // apply writes to storage asynchronously.
            val json = Gson().toJson(config, ClickAndCollectConfig::class.java)
            putString("clickAndCollectCartConfig", json)
            apply()
        }
    }
}
