/*
 * Wraps the raw agreement fields as non-null strings: a null raw object or a null field becomes an
 * empty string.
 */
package net.elraria.models.dto.agreements

import net.elraria.models.dto.agreements.raw.RawAgreementsData

data class AgreementsData(val raw: RawAgreementsData?) {
    val cardNr: String = raw?.cardNr ?: ""
    val newsletter: String = raw?.newsletter ?: ""
    val newsletterByPost: String = raw?.newsletterByPost ?: ""
    val additionalSms: String = raw?.additionalSms ?: ""
    val additionalPhone: String = raw?.additionalPhone ?: ""
}
