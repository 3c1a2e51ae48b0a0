/*
 * Holds a card number as the only field of a card data body.
 */
package net.elraria.models.dto.carddata

data class CardDataBody(val cardNr: String)
