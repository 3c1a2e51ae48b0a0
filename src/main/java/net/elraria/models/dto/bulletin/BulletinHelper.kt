/*
 * Maps each raw bulletin, in order, to a BulletinData wrapper.
 */
package net.elraria.models.dto.bulletin

import net.elraria.models.dto.bulletin.raw.RawBulletinData

fun mapBulletinDataList(rawList: List<RawBulletinData>): List<BulletinData> {
    return rawList.map { BulletinData(it) } }
