/*
 * Callback types: one receives an interaction message, one signals story completion.
 */
package com.alrelio.storyui.compose.configuration

typealias OnInteraction = (message: String) -> Unit
typealias StoryCompletedAction = () -> Unit
