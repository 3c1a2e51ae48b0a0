/*
 * Holds the raw offer-list payload; data stays null when the JSON omits it.
 */
package net.elraria.models.dto.offer.raw

import net.elraria.models.dto.ServerResponse

data class RawOfferResponse(
    val data: List<RawOfferData>?
): ServerResponse()
