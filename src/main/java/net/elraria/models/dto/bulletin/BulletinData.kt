/*
 * Turns a possibly null raw bulletin into a list item, defaulting missing text to empty strings
 * and the id to Long.MIN_VALUE.
 */
package net.elraria.models.dto.bulletin

import net.elraria.models.dto.bulletin.raw.RawBulletinData

data class BulletinData(val raw: RawBulletinData?): BulletinItem() {

    val id          : Long    = raw?.id          ?: Long.MIN_VALUE
    val title       : String  = raw?.title       ?: ""
    val image       : String  = raw?.image       ?: ""
    val url         : String  = raw?.url         ?: ""
    val downloadUrl : String  = raw?.downloadUrl ?: ""
    val dateFrom    : String  = raw?.dateFrom    ?: ""
    val dateTo      : String  = raw?.dateTo      ?: ""
    /**
     * Starts true and is left out of equals, which compares only raw.
     */
    var isNew       : Boolean = true
}
