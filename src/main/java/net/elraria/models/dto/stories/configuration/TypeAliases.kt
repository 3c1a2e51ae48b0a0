/*
 * Aliases for plain string and list types; SnapList nests lists of URLs.
 */
package net.elraria.models.dto.stories.configuration

typealias Url = String
typealias EmojiList = List<String>
typealias StoryMessage = String
typealias AutoDismissWithValue = Long
typealias SnapList = List<List<Url>>
