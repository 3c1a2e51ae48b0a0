/*
 * Builds Google map links for a hall: a geo: URI for an external map app, and a static map image
 * URL. The static URL uses the API key read from the app's manifest meta-data.
 */
package net.elraria.ui.myhall.maps

import android.content.pm.ApplicationInfo
import net.elraria.models.dto.hall.Gps
import java.util.Locale

class GoogleMap : Map() {
    private val SELGROS_NAME = "Examplemart"
    private val GEOLOCATION_FORMAT =  "geo:%f,%f?q="
    private val GOO_API_KEY = "com.google.android.geo.API_KEY"

    override fun getUri(gps: Gps, hallName: String): String{
         // Locale.ENGLISH keeps a dot as the decimal separator. For example, 52.5 and 13.4 give
         // "geo:52.500000,13.400000?q=", followed by the fixed name and the hall name as the
         // search query.
         return String.format(Locale.ENGLISH, GEOLOCATION_FORMAT, gps.latitude, gps.longitude) +
                 " " + SELGROS_NAME + " " + hallName
    }

    override fun getUriForStaticMap(gps: Gps, ai: ApplicationInfo): String {
        val bundle = ai.metaData
        // The key is looked up under the meta-data name held in GOO_API_KEY.
        val apiKey = bundle.getString(GOO_API_KEY)

        return "https://maps.googleapis.com/maps/api/staticmap?" +
                "center=${gps.latitude},${gps.longitude}&" +
                "zoom=$MAP_ZOOM&size=${MAP_WIDTH}x$MAP_HEIGHT&maptype=roadmap&" +
                "&markers=color:red%7C${gps.latitude},${gps.longitude}&key=$apiKey"
    }
}
