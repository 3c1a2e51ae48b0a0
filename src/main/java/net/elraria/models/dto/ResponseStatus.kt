/*
 * Two-valued outcome of a response: success or error.
 */
package net.elraria.models.dto

enum class ResponseStatus {
    OK,
    ERROR
}
