/*
 * Top-level registration payload bundling hall, company, customer, employees and account into one
 * request body.
 */
package net.elraria.models.dto.registration

import net.elraria.models.dto.activation.Account

/**
 * version and source default to 7 and "mobile", so callers supply only the remaining fields.
 */
data class UserRegistrationBody(
    val version: Int = 7,
    val source: String = "mobile",
    val type: Int,
    val hall: Hall,
    val deliveryCard: Int,
    val company: RegistrationCompany?,
    val customer: RegistrationCustomer,
    val employees: List<Employer>?,
    val account: Account,
)
