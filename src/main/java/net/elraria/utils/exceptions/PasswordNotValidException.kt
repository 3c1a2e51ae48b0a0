/*
 * Runtime exception whose message is supplied by the caller and exposed as message.
 */
package net.elraria.utils.exceptions

class PasswordNotValidException(override val message: String) : RuntimeException(message)
