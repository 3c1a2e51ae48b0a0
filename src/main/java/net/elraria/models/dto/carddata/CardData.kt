/*
 * Flattens nullable raw card data into non-null fields: any missing text becomes an empty string,
 * and missing consents becomes false.
 */
package net.elraria.models.dto.carddata

import net.elraria.models.dto.carddata.raw.RawCardData

data class CardData(
    val cardData: RawCardData?,
) {
    val companyName: String = cardData?.company?.name ?: ""
    val nip: String = cardData?.company?.nip ?: ""
    val cardNr: String = cardData?.customer?.cardNr ?: ""
    /**
     * An absent consents value reads as false, the same as an explicit false.
     */
    val consents: Boolean = cardData?.attributes?.consents ?: false
}
