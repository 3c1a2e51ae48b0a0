/*
 * Exception carrying no message or cause, so only its type signals the failure.
 */
package net.elraria.utils.exceptions

class ReloginFailedException : Exception()
