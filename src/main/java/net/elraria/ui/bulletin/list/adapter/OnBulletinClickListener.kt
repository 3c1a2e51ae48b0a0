package net.elraria.ui.bulletin.list.adapter

import net.elraria.models.dto.bulletin.BulletinData

/**
 * Receives a tapped bulletin together with its bound adapter position.
 */
interface OnBulletinClickListener {
    fun onClick(item: BulletinData, position: Int)
}
