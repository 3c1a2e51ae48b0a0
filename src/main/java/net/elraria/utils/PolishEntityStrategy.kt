/*
 * Supplies a fixed default UserEntity in NEVER_LOGGED_IN status, with empty strings and byte
 * arrays and -1 placeholders.
 */
package net.elraria.utils

import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.models.entities.UserEntity

class PolishEntityStrategy : UserEntityStrategy {
    override fun getDefaultUser(): UserEntity {
        // This differs from the Romania and Russia defaults only in the fourth argument, which is
        // false here instead of true.
        return UserEntity(
            0,
            "",
            "",
            false,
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
