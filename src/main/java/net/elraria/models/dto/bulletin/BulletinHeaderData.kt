/*
 * Header entry for a bulletin list, carrying a title and tag.
 */
package net.elraria.models.dto.bulletin

data class BulletinHeaderData(val title: String, val tag: String): BulletinItem() {

}
