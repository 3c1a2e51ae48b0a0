/*
 * Gives pages access to the registration data manager their host holds.
 */
package net.elraria.ui.registration

import net.elraria.managers.RegistrationDataManager

interface IRegistrationDataManager {

    fun getDataManager(): RegistrationDataManager
}
