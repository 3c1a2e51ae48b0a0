/*
 * Base class for map providers: it holds the shared static-map zoom and pixel size, and declares
 * the two URL builders each provider implements.
 */
package net.elraria.ui.myhall.maps

import android.content.pm.ApplicationInfo
import net.elraria.models.dto.hall.Gps

abstract class Map {
    protected val MAP_ZOOM = 16
    protected val MAP_WIDTH = 600
    protected val MAP_HEIGHT = 450
    /**
     * hallName defaults to an empty string, so callers can pass only coordinates.
     */
    abstract fun getUri(gps: Gps, hallName: String = ""): String
    abstract fun getUriForStaticMap(gps: Gps, ai: ApplicationInfo): String
}
