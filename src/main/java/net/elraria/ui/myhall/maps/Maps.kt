/*
 * Chooses a map provider by device language for both the app URI and the static image URL. Yandex
 * is used when the default locale's language is "ru", and Google otherwise.
 */
package net.elraria.ui.myhall.maps

import android.content.pm.ApplicationInfo
import net.elraria.models.dto.hall.Gps
import java.util.Locale

class Maps(private val googleMap: GoogleMap,
           private val yandexMap: YandexMap) {

    fun getStaticUriBaseOnCountry(gps: Gps, ai: ApplicationInfo): String{
        return if(Locale.getDefault().language == "ru")
            yandexMap.getUriForStaticMap(gps, ai)
        else
            googleMap.getUriForStaticMap(gps, ai)
    }

    fun getUriBaseOnCountry(gps: Gps, hallName: String = ""): String{
        return if(Locale.getDefault().language == "ru")
            // The hall name is not passed on here, and YandexMap.getUri does not use it anyway.
            yandexMap.getUri(gps)
        else
            googleMap.getUri(gps, hallName)
    }
}
