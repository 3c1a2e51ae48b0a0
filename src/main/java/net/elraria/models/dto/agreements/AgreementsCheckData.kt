/*
 * Wraps the raw check; a null raw reads as no consents declared.
 */
package net.elraria.models.dto.agreements

import net.elraria.models.dto.agreements.raw.RawAgreementsCheckData

data class AgreementsCheckData(val raw: RawAgreementsCheckData?) {
    val hasConsentsDeclared: Boolean = raw?.hasConsentsDeclared ?: false
}
