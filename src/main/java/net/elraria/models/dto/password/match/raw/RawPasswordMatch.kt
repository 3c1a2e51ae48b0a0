package net.elraria.models.dto.password.match.raw

/*
 *
 *  RAW Password Match model class
 */
data class RawPasswordMatch(
    val valid: Boolean
)
