/*
 * Receives the tapped hall and a nullable oldHallNr.
 */
package net.elraria.adapters

interface HallItemListener{
    fun onHallsItemClickListener(hall: HallItem, oldHallNr: Int?)
}
