/*
 * Adapts a raw halls response: each raw entry becomes a HallData, and success means the server
 * reported no errors.
 */
package net.elraria.models.dto.hall.raw

import net.elraria.models.dto.hall.HallData

data class HallsResponse(
    val response: RawHallsResponse
) {
    val data: List<HallData> = rewriteList(response.data)

    val isSuccessful: Boolean
        get() = response.errors == null

    private fun rewriteList(rawList: List<RawHallData>?): List<HallData> {
        val list = ArrayList<HallData>()
        // A null list gives an empty result.
        rawList?.forEach { data ->
            list.add(HallData(data))
        }
        return list
    }

}
