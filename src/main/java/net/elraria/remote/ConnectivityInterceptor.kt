package net.elraria.remote

import android.content.Context
import android.net.ConnectivityManager
import net.elraria.extensions.hasConnection
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Fails a call with NoConnectivityException before it is sent when the device is offline.
 */
class ConnectivityInterceptor(context: Context) : Interceptor {

    private val appContext = context.applicationContext

    override fun intercept(chain: Interceptor.Chain): Response {
        val connectivityManager =
            appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (!connectivityManager.hasConnection()) {
            throw NoConnectivityException()
        }
        return chain.proceed(chain.request())
    }
}
