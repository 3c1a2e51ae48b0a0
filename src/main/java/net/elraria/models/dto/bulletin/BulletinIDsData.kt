/*
 * Holds the current and next id lists from a raw reply, each empty when raw or that list is null.
 */
package net.elraria.models.dto.bulletin

import net.elraria.models.dto.bulletin.raw.RawBulletinIDsData
import net.elraria.utils.ItemIdentifier

open class BulletinIDsData(val raw: RawBulletinIDsData?) : ItemIdentifier {
    val current: List<Long> = raw?.current ?: emptyList()
    val next: List<Long> = raw?.next ?: emptyList()
}
