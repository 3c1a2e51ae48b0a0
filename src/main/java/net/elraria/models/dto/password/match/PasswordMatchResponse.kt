/*
 * Wraps the raw reply, converting its data into a PasswordMatch; success means the errors field is
 * null.
 */
package net.elraria.models.dto.password.match

import net.elraria.models.dto.password.match.raw.RawPasswordMatchResponse

/*
 *
 *  Password Match Response model class
 */
data class PasswordMatchResponse(val response: RawPasswordMatchResponse) {
    val data = PasswordMatch(response.data)
    val isSuccessful: Boolean
        get() = response.errors == null
}
