package net.elraria.ui.myhall.maps

import android.content.pm.ApplicationInfo
import net.elraria.models.dto.hall.Gps

class YandexMap : Map() {
    private val YANDEX_LANG_VALUE = "ru_RU"
    private val GEOLOCATION_FORMAT_RUSSIA = "yandexmaps://maps.yandex.ru/?pt=%s,%s&z=15&l=map"
    private val YANDEX_API_KEY = "com.google.android.geo.API_KEY_YANDEX"

    override fun getUri(gps: Gps, hallName: String): String {
        // %s prints each Double as text. For example, longitude 37.6 and latitude 55.7 give
        // pt=37.6,55.7. The zoom is fixed at 15 here, unlike MAP_ZOOM.
        return String.format(GEOLOCATION_FORMAT_RUSSIA, gps.longitude, gps.latitude)
    }

    override fun getUriForStaticMap(gps: Gps, ai: ApplicationInfo): String{
        val bundle = ai.metaData
        val apiKey = bundle.getString(YANDEX_API_KEY)

        return StringBuilder("https://static-maps.yandex.ru/1.x/").apply {
            append("?ll=${gps.longitude},${gps.latitude}&")
            append("z=$MAP_ZOOM&size=$MAP_WIDTH,$MAP_HEIGHT&")
            // The pm2rdl marker sits on the same point as the map centre. Size uses a comma
            // between width and height, where Google uses x.
            append("lang=$YANDEX_LANG_VALUE&l=map&pt=${gps.longitude},${gps.latitude},pm2rdl&")
            append("key=$apiKey")
        }.toString()
    }
}
