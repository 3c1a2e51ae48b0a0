/*
 * Supplies the German UserEntityStrategy default, a placeholder user in the NEVER_LOGGED_IN status
 * whose other fields hold zero, -1, empty strings, false/true flags, fresh empty byte arrays and
 * an empty ConcessionsData.
 */
package net.elraria.utils

import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.models.entities.UserEntity

class GermanEntityStrategy: UserEntityStrategy {

    /*
     This function will create a default user entity for German.
    * */
    override fun getDefaultUser(): UserEntity {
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
