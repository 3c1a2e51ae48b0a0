/*
 * Records story viewer events to Firebase Analytics. Every event carries a user id and a user
 * type, plus the story id, the item id and a timestamp. Opening or revisiting an item stores its
 * start time in a shared map keyed by story and item. Skip, redirection and viewer-close events
 * remove that entry and report the elapsed whole seconds. Completion removes the entry without
 * reporting a duration, so a duration is nonzero only after an earlier open or revisit of the same
 * pair. When the context is null, events are not sent, but start times are still tracked.
 */
package net.elraria.utils.fcm

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import java.time.Instant
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max

object StoryAnalytics {

    private const val STORY_ITEM_OPENED = "story_item_opened"
    private const val STORY_ITEM_SKIPPED = "story_item_skipped"
    private const val STORY_ITEM_COMPLETED = "story_item_completed"
    private const val STORY_ITEM_REDIRECTION = "story_item_redirection"
    private const val STORY_ITEM_REVISITED = "story_item_revisited"
    private const val STORY_VIEWER_CLOSED = "story_viewer_closed"

    private const val STORY_ID = "story_id"
    private const val STORY_ITEM_ID = "story_item_id"
    private const val TIMESTAMP = "timestamp"
    private const val DIRECTION = "direction"
    private const val DESTINATION_TYPE = "destination_type"
    private const val DESTINATION_VALUE = "destination_value"
    private const val DURATION_SECONDS = "duration_seconds"
    private const val USER_ID = "user_id"
    private const val USER_TYPE = "user_type"
    private const val USER_TYPE_LOGGED_IN = "logged_in"
    private const val USER_TYPE_GUEST = "guest"

    /**
     * Start time in epoch milliseconds per "storyId_itemId" key. It is concurrent because the log
     * methods may be called from different threads; each entry lives from an open or revisit until
     * the next skip, redirection, close, completion or clear.
     */
    private val itemStartTimes = ConcurrentHashMap<String, Long>()

    fun logStoryItemOpened(context: Context?, storyId: Int, storyItemId: Int, cardNumber: String?) {
        val key = keyFor(storyId, storyItemId)
        // Overwrites any earlier start time, so reopening the same item restarts its timer.
        itemStartTimes[key] = System.currentTimeMillis()

        val parameters = baseParams(context, cardNumber).apply {
            putInt(STORY_ID, storyId)
            putInt(STORY_ITEM_ID, storyItemId)
            putString(TIMESTAMP, nowIso8601())
        }

        sendEvent(context, STORY_ITEM_OPENED, parameters)
    }

    fun logStoryItemSkipped(context: Context?, storyId: Int, storyItemId: Int, direction: String, cardNumber: String?) {
        val key = keyFor(storyId, storyItemId)
        val durationSeconds = takeDurationSeconds(key)

        val parameters = baseParams(context, cardNumber).apply {
            putInt(STORY_ID, storyId)
            putInt(STORY_ITEM_ID, storyItemId)
            putString(DIRECTION, direction)
            putInt(DURATION_SECONDS, durationSeconds)
            putString(TIMESTAMP, nowIso8601())
        }

        sendEvent(context, STORY_ITEM_SKIPPED, parameters)
    }

    fun logStoryItemCompleted(context: Context?, storyId: Int, storyItemId: Int, cardNumber: String?) {
        val key = keyFor(storyId, storyItemId)
        // The entry is dropped so that a later skip or close for this item reports 0 seconds
        // rather than a stale duration.
        itemStartTimes.remove(key)

        val parameters = baseParams(context, cardNumber).apply {
            putInt(STORY_ID, storyId)
            putInt(STORY_ITEM_ID, storyItemId)
            putString(TIMESTAMP, nowIso8601())
        }

        sendEvent(context, STORY_ITEM_COMPLETED, parameters)
    }

    fun logStoryItemRedirection(
        context: Context?,
        storyId: Int,
        storyItemId: Int,
        destinationType: String,
        destinationValue: String,
        cardNumber: String?
    ) {
        val key = keyFor(storyId, storyItemId)
        val durationSeconds = takeDurationSeconds(key)

        val parameters = baseParams(context, cardNumber).apply {
            putInt(STORY_ID, storyId)
            putInt(STORY_ITEM_ID, storyItemId)
            putString(DESTINATION_TYPE, destinationType)
            putString(DESTINATION_VALUE, destinationValue)
            putInt(DURATION_SECONDS, durationSeconds)
            putString(TIMESTAMP, nowIso8601())
        }

        sendEvent(context, STORY_ITEM_REDIRECTION, parameters)
    }

    fun logStoryItemRevisited(context: Context?, storyId: Int, storyItemId: Int, cardNumber: String?) {
        val key = keyFor(storyId, storyItemId)
        itemStartTimes[key] = System.currentTimeMillis()

        val parameters = baseParams(context, cardNumber).apply {
            putInt(STORY_ID, storyId)
            putInt(STORY_ITEM_ID, storyItemId)
            putString(TIMESTAMP, nowIso8601())
        }

        sendEvent(context, STORY_ITEM_REVISITED, parameters)
    }

    fun logStoryViewerClosed(context: Context?, storyId: Int, storyItemId: Int, cardNumber: String?) {
        val key = keyFor(storyId, storyItemId)
        val durationSeconds = takeDurationSeconds(key)

        val parameters = baseParams(context, cardNumber).apply {
            putInt(STORY_ID, storyId)
            putInt(STORY_ITEM_ID, storyItemId)
            putInt(DURATION_SECONDS, durationSeconds)
            putString(TIMESTAMP, nowIso8601())
        }

        sendEvent(context, STORY_VIEWER_CLOSED, parameters)
    }

    /**
     * Pending start times are discarded, so any skip, redirection or close that follows reports a
     * duration of 0.
     */
    fun clearAnalyticsData() {
        itemStartTimes.clear()
    }

    private fun sendEvent(context: Context?, eventKey: String, parameters: Bundle) {
        // With a null context the event is silently dropped.
        context?.let {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(it)
            firebaseAnalytics.logEvent(eventKey, parameters)
        }
    }

    /**
     * For example, story 3 and item 17 give "3_17"; the underscore keeps 1_23 and 12_3 distinct.
     */
    private fun keyFor(storyId: Int, storyItemId: Int) = "${storyId}_$storyItemId"

    private fun takeDurationSeconds(key: String): Int {
        // remove both reads and deletes the entry, so each start time yields at most one duration;
        // without a prior open or revisit the result is 0.
        val start = itemStartTimes.remove(key) ?: return 0
        // Clamped at zero in case the wall clock moved backwards since the item was opened.
        val durationMs = max(0L, System.currentTimeMillis() - start)
        // Integer division truncates, so 2999 ms reports 2 seconds.
        return (durationMs / 1000).toInt()
    }

    private fun nowIso8601(): String =
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Instant.now().toString()
        } else {
            System.currentTimeMillis().toString()
        }

    private fun baseParams(context: Context?, cardNumber: String?): Bundle {
        val bundle = Bundle()
        val uid = getUserIdentifier(context, cardNumber)
        // Uses the same null-or-empty test as getUserIdentifier, so "guest" always pairs with an
        // ANDROID_ID or "unknown" id.
        val type = if (cardNumber.isNullOrEmpty()) USER_TYPE_GUEST else USER_TYPE_LOGGED_IN
        bundle.putString(USER_ID, uid)
        bundle.putString(USER_TYPE, type)
        return bundle
    }

    @SuppressLint("HardwareIds")
    private fun getUserIdentifier(context: Context?, cardNumber: String?): String {
        // A non-empty card number is used directly as the user id; otherwise the device's
        // ANDROID_ID is used, and "unknown" when there is no context or no ID.
        if (!cardNumber.isNullOrEmpty()) {
            return cardNumber
        }
        val androidId = context?.let {
            Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID)
        }
        return androidId ?: "unknown"
    }
}
