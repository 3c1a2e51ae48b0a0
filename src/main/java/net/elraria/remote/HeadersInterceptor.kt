/*
 * An OkHttp interceptor that rebuilds each outgoing request with one fixed header and passes it on
 * down the chain. header replaces any existing value under that name instead of adding a second
 * one.
 */
package net.elraria.remote

import net.elraria.repositories.UserRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the app version header to every call.
 */
class HeadersInterceptor(private val userRepository: UserRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header(HEADER_VERSION_NAME, HEADER_VERSION_VALUE)
            .build()
        return chain.proceed(request)
    }

    companion object {
        const val HEADER_VERSION_NAME = "X-REST-VERSION"
    }
}
