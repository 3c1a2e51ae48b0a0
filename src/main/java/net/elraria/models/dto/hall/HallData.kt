/*
 * Hall name and numbers, built directly or from a nullable raw record.
 */
package net.elraria.models.dto.hall

import net.elraria.models.dto.hall.raw.RawHallData

open class HallData(
    val name: String,
    val hallNr: Int,
    val sapHallNr: String = ""
) {
    /**
     * A null raw record or null field becomes an empty string or 0.
     */
    constructor(raw: RawHallData?) : this(raw?.name ?: "", raw?.hallNr ?: 0, raw?.sapHallNr ?: "")
}
