/*
 * Supplies a fixed default UserEntity in NEVER_LOGGED_IN status, with empty strings and byte
 * arrays and -1 placeholders.
 */
package net.elraria.utils

import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.models.entities.UserEntity

class RomaniaEntityStrategy : UserEntityStrategy {
    override fun getDefaultUser(): UserEntity {
        // This is identical to the Russia default. Only the fourth argument, true here, sets it
        // apart from the Polish one.
        return UserEntity(
            0,
            "",
            "",
            true,
            -1,
            -1,
            UserEntity.UserStatus.NEVER_LOGGED_IN,
            true,
            ByteArray(0),
            ByteArray(0),
            ByteArray(0),
            ByteArray(0),
            "",
            "",
            "",
            false,
            ConcessionsData()
        )
    }
}
