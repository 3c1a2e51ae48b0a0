// Stand-in for Firebase Analytics' FirebaseAnalytics: records events and user properties in memory, sends nothing.
package com.google.firebase.analytics

import android.app.Activity
import android.content.Context
import android.os.Bundle
import java.util.Collections

class FirebaseAnalytics private constructor() {
    /** One logged event; params is a copy taken when it was logged. */
    class LoggedEvent(val name: String, val params: Bundle?) {
        override fun toString() = "$name $params"
    }

    /** Everything logged, oldest first (tests read or clear it). */
    val events: MutableList<LoggedEvent> = Collections.synchronizedList(mutableListOf())

    /** Current user properties; setting null removes one. */
    val userProperties: MutableMap<String, String> = Collections.synchronizedMap(linkedMapOf())

    fun logEvent(name: String, params: Bundle?) {
        events.add(LoggedEvent(name, params?.let { Bundle(it) }))
    }

    fun setUserProperty(name: String, value: String?) {
        if (value == null) userProperties.remove(name) else userProperties[name] = value
    }

    /** Recorded as a "screen_view" event. */
    fun setCurrentScreen(activity: Activity, screenName: String?, screenClassOverride: String?) {
        logEvent("screen_view", Bundle().apply {
            putString("screen_name", screenName)
            putString("screen_class", screenClassOverride ?: activity.javaClass.simpleName)
        })
    }

    companion object {
        private val shared by lazy { FirebaseAnalytics() }

        /** One instance per process, as in the real library. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = shared
    }
}
