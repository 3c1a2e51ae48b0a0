/*
 * Contact phone numbers sent with a customer in card activation.
 */
package net.elraria.models.dto.activation

class ActivationContact (
    val phone: String,
    val extraPhone: String
    )
