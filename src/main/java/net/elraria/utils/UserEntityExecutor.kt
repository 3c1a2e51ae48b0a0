/*
 * Returns whichever default user the injected strategy builds.
 */
package net.elraria.utils

import net.elraria.models.entities.UserEntity

class UserEntityExecutor(private val strategy: UserEntityStrategy) {
    fun getDefaultUser(): UserEntity {
        return strategy.getDefaultUser()
    }
}
