package net.elraria.models.entities

/**
 * Equality and hashing rest on bulletinId alone, its only field.
 */
data class BulletinEntity (
    val bulletinId: Long
)
