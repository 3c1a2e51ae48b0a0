/*
 * Open class giving defaulted bulletin fields: id 0L and empty strings; isNew is mutable and
 * starts true for every instance.
 */
package net.elraria.models.dto.home

import net.elraria.models.dto.home.raw.RawHomeBulletinsListItem

open class HomeBulletinsListItem(val raw: RawHomeBulletinsListItem) {
    val id: Long = raw.id ?: 0L
    val title = raw.title ?: ""
    val image = raw.image ?: ""
    val url = raw.url ?: ""
    val downloadUrl = raw.downloadUrl ?: ""
    var isNew = true
}
