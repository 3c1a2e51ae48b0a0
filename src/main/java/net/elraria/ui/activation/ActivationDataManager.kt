package net.elraria.ui.activation

/**
This is helper class used for avoiding data clearing on fragment changing
 */
class ActivationDataManager(
    var cardNr: Long = 0L,
    var person0Name: String = "",
    var person0LastName: String = "",
    var person0Email: String = "",
    var password: String = "",
    var regulations: Boolean = false,
    var newsletter: Boolean = false,
    var newsletterByPost: Boolean = false,
    var additionalSms: Boolean = false,
    var additionalPhone: Boolean = false,
    var person0Phone: String = "",
    var person0ExtraPhone: String = "",
    var person0Street: String = "",
    var person0Postcode: String = "",
    var person0City: String = "",
    var clearFields: Boolean = false
)
