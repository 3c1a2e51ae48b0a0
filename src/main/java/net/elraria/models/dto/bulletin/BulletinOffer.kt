/*
 * Maps the current and next raw bulletin lists into BulletinData lists, giving an empty list where
 * a raw list is null.
 */
package net.elraria.models.dto.bulletin

import net.elraria.models.dto.bulletin.raw.RawBulletinOffer

data class BulletinOffer(private val raw: RawBulletinOffer) {
    val current = raw.current?.map { BulletinData(it) } ?: emptyList()
    val next = raw.next?.map { BulletinData(it) } ?: emptyList()
}
