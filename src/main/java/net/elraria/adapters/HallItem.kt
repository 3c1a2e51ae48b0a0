/*
 * HallData with a mutable checked flag; hallNr and name pass straight to HallData.
 */
package net.elraria.adapters

import net.elraria.models.dto.hall.HallData
import net.elraria.utils.ItemIdentifier

class HallItem(
    hallNr: Int,
    name: String,
    var isChecked: Boolean = false)
    : HallData(name = name, hallNr = hallNr), ItemIdentifier
