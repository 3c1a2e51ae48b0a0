/*
 * Contract for building a default UserEntity; each implementation fixes its starting values.
 */
package net.elraria.utils

import net.elraria.models.entities.UserEntity

interface UserEntityStrategy {
    fun getDefaultUser(): UserEntity
}
