/*
 * Wraps a raw halls response, converting its raw hall entries into HallData once at construction
 * and treating a null errors field as success.
 */
package net.elraria.models.dto.registration.responses

import net.elraria.models.dto.hall.HallData
import net.elraria.models.dto.hall.raw.RawHallData
import net.elraria.models.dto.hall.raw.RawHallsResponse

data class RegistrationHallsResponse(
        val response: RawHallsResponse
) {

    val data: List<HallData> = rewriteList(response.data)

    fun isSuccessful() = response.errors == null

    private fun rewriteList(rawList: List<RawHallData>?) : List<HallData> {
        val list = mutableListOf<HallData>()
        // A null raw list gives an empty list rather than null.
        rawList?.forEach { temp ->
            list.add(HallData(temp))
        }
        return list
    }
}
