/*
 * Forwards story-viewer events to StoryAnalytics, attaching the repository's current card number
 * to each one. Every log method reads observableCardNr's value at call time and replaces a null
 * story or item id with 0. It passes the context and any extra fields through unchanged, then
 * writes a debug line under the Analytics tag. clearAnalyticsData simply delegates.
 */
package net.elraria.utils

import android.content.Context
import net.elraria.repositories.UserRepository
import net.elraria.utils.fcm.StoryAnalytics
import timber.log.Timber

class StoryAnalyticsProvider(
    private val userRepository: UserRepository
) {

    fun logStoryItemOpened(
        context: Context?,
        storyId: Int?,
        storyItemId: Int?
    ) {
        // The card number is whatever value the repository holds at this moment, and it is passed
        // on with no check here.
        val cardNumber = userRepository.observableCardNr.value
        // A missing storyId or storyItemId becomes 0, so the event is still sent; a substituted 0
        // cannot then be told apart from a real id of 0.
        StoryAnalytics.logStoryItemOpened(
            context = context,
            storyId = storyId ?: 0,
            storyItemId = storyItemId ?: 0,
            cardNumber = cardNumber
        )

        Timber.tag("Analytics").d("user opened a story item")
    }

    /**
     * direction is forwarded verbatim, and its values are not checked here.
     */
    fun logStoryItemSkipped(
        context: Context?,
        storyId: Int?,
        storyItemId: Int?,
        direction: String
    ) {
        val cardNumber = userRepository.observableCardNr.value
        StoryAnalytics.logStoryItemSkipped(
            context = context,
            storyId = storyId ?: 0,
            storyItemId = storyItemId ?: 0,
            direction = direction,
            cardNumber = cardNumber
        )

        Timber.tag("Analytics").d("user skipped a story item")
    }

    fun logStoryItemCompleted(
        context: Context?,
        storyId: Int?,
        storyItemId: Int?
    ) {
        val cardNumber = userRepository.observableCardNr.value
        StoryAnalytics.logStoryItemCompleted(
            context = context,
            storyId = storyId ?: 0,
            storyItemId = storyItemId ?: 0,
            cardNumber = cardNumber
        )

        Timber.tag("Analytics").d("user completed a story item")
    }

    /**
     * destinationType and destinationValue describe where the user was sent. They are forwarded
     * unchanged alongside the ids.
     */
    fun logStoryItemRedirection(
        context: Context?,
        storyId: Int?,
        storyItemId: Int?,
        destinationType: String,
        destinationValue: String,
    ) {
        val cardNumber = userRepository.observableCardNr.value
        StoryAnalytics.logStoryItemRedirection(
            context = context,
            storyId = storyId ?: 0,
            storyItemId = storyItemId ?: 0,
            destinationType = destinationType,
            destinationValue = destinationValue,
            cardNumber = cardNumber
        )

        Timber.tag("Analytics").d("user redirected out of a story item")
    }

    fun logStoryItemRevisited(
        context: Context?,
        storyId: Int?,
        storyItemId: Int?
    ) {
        val cardNumber = userRepository.observableCardNr.value
        StoryAnalytics.logStoryItemRevisited(
            context = context,
            storyId = storyId ?: 0,
            storyItemId = storyItemId ?: 0,
            cardNumber = cardNumber
        )

        Timber.tag("Analytics").d("user revisited a story item")
    }

    fun logStoryViewerClosed(
        context: Context?,
        storyId: Int?,
        storyItemId: Int?
    ) {
        val cardNumber = userRepository.observableCardNr.value
        StoryAnalytics.logStoryViewerClosed(
            context = context,
            storyId = storyId ?: 0,
            storyItemId = storyItemId ?: 0,
            cardNumber = cardNumber
        )

        Timber.tag("Analytics").d("user revisited a story item")
    }

    /**
     * Delegates to StoryAnalytics without touching the repository, since this provider keeps no
     * state of its own to reset.
     */
    fun clearAnalyticsData() {
        StoryAnalytics.clearAnalyticsData()
    }

}
