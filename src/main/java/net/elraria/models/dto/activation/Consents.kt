package net.elraria.models.dto.activation

import net.elraria.managers.RegistrationDataManager

/**
 * A default Consents() with everything null is still returned by checkIfAllDefault, because a null
 * permission is not true.
 */
data class Consents(
    val regulations: Boolean? = null,
    val permission: Boolean? = null,
    val newsletter: Boolean? = null,
    val phone: Boolean? = null,
    val sms: Boolean? = null,
    val postage: Boolean? = null,
) {
    /**
     * Positional mapping: acceptTerms to regulations and isAdult to permission, so the argument
     * order must follow the primary constructor.
     */
    constructor(consents : RegistrationDataManager.ConsentData): this(
        consents.acceptTerms,
        consents.isAdult,
        consents.mailNewsletter,
        consents.phoneNewsletter,
        consents.smsNewsletter,
        consents.postNewsletter)

    // Returns this when any consent is set (permission counts when it is not granted), otherwise null
    fun checkIfAllDefault() = if(listOf(regulations, permission != true, newsletter, phone, sms, postage).any { it == true}) this else null
}
