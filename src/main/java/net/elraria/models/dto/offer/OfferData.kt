/*
 * Flattens a nullable raw offer into non-null string fields for display code.
 */
package net.elraria.models.dto.offer

import net.elraria.models.dto.offer.raw.RawOfferData

data class OfferData(val raw: RawOfferData?) {

    /**
     * A null raw object and a null field both yield an empty string.
     */
    val type: String = raw?.type ?: ""
    val title: String = raw?.title ?: ""
    val image: String = raw?.image ?: ""
    val destinationPlace: String = raw?.destinationPlace ?: ""
    val destinationPlaceParam1: String = raw?.destinationPlaceParam1 ?: ""
    val destinationType: String = raw?.destinationType ?: ""

}
