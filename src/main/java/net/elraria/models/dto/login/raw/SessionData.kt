/*
 * Holds a session's id, timestamp, validTo and changePassword flag, each nullable.
 */
package net.elraria.models.dto.login.raw

data class SessionData(
    val sessionId: String?,
    val timestamp: Long?,
    val validTo: Long?,
    val changePassword: Boolean?
)
