// Stand-in for Cloud Firestore's CollectionReference, EventListener and ListenerRegistration: polls the backend.
package com.google.firebase.firestore

import android.os.Handler
import android.os.Looper
import com.google.firebase.firestore.FirebaseFirestoreException.Code
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

/**
 * The documents are GET `<backend.url>firestore/<path>`, a JSON list of {"id": ..., "data": {...}}.
 * backend.url is the Java system property (default http://localhost:8089/).
 */
class CollectionReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {

    /**
     * Fetches off the main thread right away, then every `firestore.poll.ms` (system property,
     * default 2000; 0 fetches once). A snapshot is delivered on the main looper first and then
     * whenever the backend's answer changes. An error is delivered once and ends the listener.
     */
    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        firestore.started = true
        val active = AtomicBoolean(true)
        var last: String? = null
        val poll = Runnable {
            if (!active.get()) return@Runnable
            try {
                val body = fetch()
                if (body != last) {
                    val snapshot = parse(body)
                    last = body
                    deliver(active) { listener.onEvent(snapshot, null) }
                }
            } catch (e: FirebaseFirestoreException) {
                deliver(active) { listener.onEvent(null, e) }
                throw e // a task that throws is not run again
            }
        }
        val pollMs = System.getProperty("firestore.poll.ms")?.toLongOrNull() ?: 2000L
        val future = if (pollMs > 0) executor.scheduleWithFixedDelay(poll, 0, pollMs, TimeUnit.MILLISECONDS)
        else executor.submit(poll)
        return ListenerRegistration {
            active.set(false)
            future.cancel(false)
        }
    }

    private fun deliver(active: AtomicBoolean, event: () -> Unit) {
        Handler(Looper.getMainLooper()).post { if (active.get()) event() }
    }

    private fun fetch(): String {
        val base = System.getProperty("backend.url", "http://localhost:8089/").let { if (it.endsWith("/")) it else "$it/" }
        val url = URL("${base}firestore/$path")
        try {
            val conn = url.openConnection() as HttpURLConnection
            try {
                conn.connectTimeout = 10_000
                conn.readTimeout = 10_000
                val status = conn.responseCode
                if (status !in 200..299) {
                    val code = when (status) {
                        404 -> Code.NOT_FOUND
                        401, 403 -> Code.PERMISSION_DENIED
                        else -> Code.UNAVAILABLE
                    }
                    throw FirebaseFirestoreException("GET $url answered HTTP $status", code)
                }
                return conn.inputStream.bufferedReader().use { it.readText() }
            } finally {
                conn.disconnect()
            }
        } catch (e: IOException) {
            throw FirebaseFirestoreException("GET $url failed: $e", Code.UNAVAILABLE, e)
        }
    }

    private fun parse(body: String): QuerySnapshot = try {
        QuerySnapshot.fromJson(body)
    } catch (e: RuntimeException) {
        throw FirebaseFirestoreException("Bad documents from backend for '$path': $e", Code.INTERNAL, e)
    }

    private companion object {
        val executor = Executors.newScheduledThreadPool(1) { r -> Thread(r, "firestore-stand-in").apply { isDaemon = true } }
    }
}
