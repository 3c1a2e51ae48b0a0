/*
 * Holds the customer part of login data; cardNr, salutation, patronymic and phone are nullable,
 * while names, numbers, topClient and concessions are declared non-null.
 */
package net.elraria.models.dto.login.raw

import net.elraria.models.dto.profi.concessions.ConcessionsData

data class Customer(
    val cardNr: String?,
    val hallNr: Int,
    val groupNr: Int,
    val salutation: String?,
    val name: String,
    val patronymic: String?,
    val lastname: String,
    val phone: String?,
    val topClient: Boolean,
    val concessions: ConcessionsData
)
