/*
 * Copies notification fields out of a string map at construction.
 */
package net.elraria.models.dto

class AppNotification(data: Map<String, String>) {

    val title = data[TITLE_KEY].orEmpty()
    val content = data[BODY_KEY].orEmpty()
    val imageUrl = data[IMAGE_KEY].orEmpty()
    /**
     * A missing key, or any value other than a case-insensitive "true", gives false.
     */
    val sound = data[SOUND_KEY].toBoolean()

    companion object {
        private const val TITLE_KEY = "TITLE"
        private const val BODY_KEY = "BODY"
        private const val IMAGE_KEY = "IMAGE"
        private const val SOUND_KEY = "SOUND"
    }
}
