/*
 * Flattens a nullable RawLoginData into non-null session, customer and company values, each
 * computed once when the object is built; companyName and nip come from company, not customer.
 */
package net.elraria.models.dto.login

import net.elraria.models.dto.login.raw.RawLoginData
import net.elraria.models.dto.profi.concessions.ConcessionsData

data class LoginData(
    val raw: RawLoginData?
) {

    /**
     * A null raw, session or field falls back to a default, so a null raw gives empty strings,
     * zeros and false throughout.
     */
    val sessionId: String = raw?.session?.sessionId ?: ""
    val timestamp: Long = raw?.session?.timestamp ?: 0
    val validTo: Long = raw?.session?.validTo ?: 0
    val changePassword: Boolean = raw?.session?.changePassword ?: false

    /** Client data */
    val cardNr: String = raw?.customer?.cardNr ?: ""
    val hallNr: Int = raw?.customer?.hallNr ?: 0
    val groupNr: Int = raw?.customer?.groupNr ?: 0
    val salutation: String = raw?.customer?.salutation ?: ""
    val name: String = raw?.customer?.name ?: ""
    val patronymic: String = raw?.customer?.patronymic ?: ""
    val lastname: String = raw?.customer?.lastname ?: ""
    val phone: String = raw?.customer?.phone ?: ""
    val companyName: String = raw?.company?.name ?: ""
    val nip: String = raw?.company?.nip ?: ""
    val topClient: Boolean = raw?.customer?.topClient ?: false
    /**
     * Missing concessions are replaced by a fresh ConcessionsData().
     */
    val concessions: ConcessionsData = raw?.customer?.concessions ?: ConcessionsData()
}
