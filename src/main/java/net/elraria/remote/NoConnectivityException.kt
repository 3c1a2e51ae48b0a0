package net.elraria.remote

import java.io.IOException

/**
 * Thrown by ConnectivityInterceptor when the device has no network; ErrorHandler ignores it.
 */
class NoConnectivityException : IOException("No network connection")
