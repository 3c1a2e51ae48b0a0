/*
 * Wraps a nullable raw match result, treating a missing raw result as not valid.
 */
package net.elraria.models.dto.password.match

import net.elraria.models.dto.password.match.raw.RawPasswordMatch

/*
 *
 *  Password Match model class
 */
data class PasswordMatch(val raw: RawPasswordMatch?) {
    var valid = raw?.valid ?: false
}
