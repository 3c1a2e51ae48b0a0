/*
 * Wraps the user DAO so callers can read user fields as LiveData and write them without blocking.
 * Getters return the DAO's result unchanged, and every setter and reset is posted to the disk-IO
 * executor, returning before the write runs. The reset methods get a default user for the current
 * language from UserEntityManager and copy its fields over the stored user. They differ in which
 * fields and status they write and in whether credentials are cleared.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import javax.inject.Inject
import javax.inject.Singleton
import net.elraria.managers.UserEntityManager
import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.models.entities.UserEntity
import net.elraria.models.entities.UserEntity.UserStatus
import net.elraria.utils.AppExecutors

/**
 * As a singleton, one instance is shared, so every caller uses the same executor, DAO and
 * default-user source.
 */
@Singleton
class UserDaoManager @Inject constructor(
    private val executor: AppExecutors,
    private val userDao: UserDao,
    private val userEntityManager: UserEntityManager
) {

    /**
     * Card number, status and session are written in one DAO call rather than three separate
     * updates.
     */
    fun updateLoginData(cardNr: String, userStatus: UserStatus, session: String) {
        executor.diskIO().execute {
            userDao.updateLoginData(cardNr, userStatus, session)
        }
    }

    /**
     * Reads go straight to the DAO with no executor hop, because the returned LiveData delivers
     * its values to observers later.
     */
    fun getObservableUserStatus(): LiveData<UserStatus> {
        return userDao.getUserStatus()
    }

    fun getNewBulletinsLabelVisibility(): LiveData<Boolean> {
        return userDao.getAnyNewBulletins()
    }

    fun getObservableUserHallNr(): LiveData<Int> {
        return userDao.getUserHallNr()
    }

    fun getObservableUser(): LiveData<UserEntity> {
        return userDao.getObservableUser()
    }

    fun getObservableCardNr(): LiveData<String> {
        return userDao.getObservableCardNr()
    }

    fun getObservableTopClient(): LiveData<Boolean> {
        return userDao.getObservableTopClient()
    }

    fun getObservableConcessions(): LiveData<ConcessionsData> {
        return userDao.getObservableConcessions()
    }

    /**
     * This getter runs the query on the caller's thread, not on the disk-IO executor.
     */
    fun getUser(): UserEntity {
        return userDao.getUser()
    }

    fun getObservableShowVat(): LiveData<Boolean> {
        return userDao.getObservableShowVat()
    }

    /**
     * This setter, like each one below, is fire-and-forget: it returns before the write, so a
     * getUser call made right after may still see the old value.
     */
    fun updateVatSelection(showVat: Boolean) {
        executor.diskIO().execute {
            userDao.updateShowVat(showVat)
        }
    }

    fun updateHallNr(hallNr: Int) {
        executor.diskIO().execute {
            userDao.updateHallNr(hallNr)
        }
    }

    fun updateGroupId(groupId: Int) {
        executor.diskIO().execute {
            userDao.updateGroupId(groupId)
        }
    }

    fun updateCompanyName(companyName: String) {
        executor.diskIO().execute {
            userDao.updateCompanyName(companyName)
        }
    }

    fun updateName(name: String) {
        executor.diskIO().execute {
            userDao.updateName(name)
        }
    }

    fun updateLastname(lastname: String) {
        executor.diskIO().execute {
            userDao.updateLastname(lastname)
        }
    }

    fun updateCardNr(cardNr: String) {
        executor.diskIO().execute {
            userDao.updateCardNr(cardNr)
        }
    }

    fun updateTopClient(topClient: Boolean) {
        executor.diskIO().execute {
            userDao.updateTopClient(topClient)
        }
    }

    fun updateConcessions(concessions: ConcessionsData) {
        executor.diskIO().execute {
            userDao.updateConcessions(concessions)
        }
    }

    fun updateNewBulletinsLabelVisibility(anyNewBulletins: Boolean) {
        executor.diskIO().execute {
            userDao.updateAnyNewBulletins(anyNewBulletins)
        }
    }

    /**
     * No hallNr or card number is passed, so those stored values are left alone. Status becomes
     * LOGOUT, and the other fields listed take the default user's values.
     */
    fun removeUserDataAfterReloginFailed() {
        executor.diskIO().execute {
            userEntityManager.getDefaultUserBasedOnCurrentLanguage()
                .run {
                    userDao.removePersonalUserData(
                        sessionId,
                        showVat,
                        companyName,
                        name,
                        lastname,
                        UserStatus.LOGOUT,
                        topClient,
                        concessions
                    )
                }
            // This call runs inside the same disk-IO task, after the profile reset, because
            // removeCredentials does not switch threads itself.
            removeCredentials()
        }
    }

    /**
     * Matches the relogin-failed reset, except that hallNr is also reset to the default user's
     * value.
     */
    fun removeUserDataAfterLogout() {
        executor.diskIO().execute {
            userEntityManager.getDefaultUserBasedOnCurrentLanguage()
                .run {
                    userDao.removePersonalUserData(
                        sessionId,
                        showVat,
                        hallNr,
                        companyName,
                        name,
                        lastname,
                        UserStatus.LOGOUT,
                        topClient,
                        concessions
                    )
                }
            removeCredentials()
        }
    }

    /**
     * Identity fields are overwritten one DAO call at a time, and status is set to
     * NEVER_LOGGED_IN. Session, VAT choice, hall number, concessions and credentials are not
     * touched.
     */
    fun clearUserData() {
        executor.diskIO().execute {
            userEntityManager.getDefaultUserBasedOnCurrentLanguage().run {
                // The name newUser keeps the default entity reachable inside userDao.apply, where
                // the unqualified calls refer to the DAO.
                val newUser = this
                // Inside apply, updateCardNr, updateUserStatus and the rest resolve to userDao's
                // methods, not this class's same-named methods, so no extra executor tasks are
                // posted.
                userDao.apply {
                    updateCardNr(newUser.cardNr)
                    // Null defaults are skipped. For example, if the default user has no
                    // companyName, the previous company name stays in the row.
                    newUser.groupId?.let {
                        updateGroupId(it)
                    }
                    newUser.companyName?.let {
                        updateCompanyName(it)
                    }
                    newUser.name?.let {
                        updateName(it)
                    }
                    newUser.lastname?.let {
                        updateLastname(it)
                    }
                    updateUserStatus(UserStatus.NEVER_LOGGED_IN)
                    updateTopClient(newUser.topClient)
                }
            }
        }
    }

    /**
     * This is the widest reset: it also overwrites the card number, sets NEVER_LOGGED_IN and
     * clears credentials.
     */
    fun removePersonalUserDataWithCard() {
        executor.diskIO().execute {
            userEntityManager.getDefaultUserBasedOnCurrentLanguage()
                .run {
                    userDao.removePersonalUserDataWithCard(
                        cardNr = cardNr,
                        sessionId = sessionId,
                        showVat = showVat,
                        hallNr = hallNr,
                        companyName = companyName,
                        username = name,
                        lastname = lastname,
                        userStatus = UserStatus.NEVER_LOGGED_IN,
                        topClient = topClient,
                        concessions = concessions
                    )
                }
            removeCredentials()
        }
    }

    /**
     * Replaces the four stored credential arrays with empty ones on the current thread. It is only
     * called from inside the diskIO tasks above.
     */
    private fun removeCredentials() {
        userDao.removeCredentials(byteArrayOf(), byteArrayOf(), byteArrayOf(), byteArrayOf())
    }

    fun updateUserStatus(userStatus: UserStatus) {
        executor.diskIO().execute {
            userDao.updateUserStatus(userStatus)
        }
    }

    /**
     * The pair halves map by position onto the DAO's four parameters (login.first, login.second,
     * pass.first, pass.second), so their order must match the DAO signature.
     */
    fun saveCredentials(login: Pair<ByteArray, ByteArray>, pass: Pair<ByteArray, ByteArray>) {
        executor.diskIO().execute {
            userDao.updateCredentials(
                login.first,
                login.second,
                pass.first,
                pass.second
            )
        }
    }

    fun saveNewSessionId(sessionId: String) {
        executor.diskIO().execute {
            userDao.updateSessionID(sessionId)
        }
    }

    /**
     * Inserts the same language-dependent default entity that the reset methods copy fields from.
     */
    fun addDefaultUserBasedOnCurrentLanguage() {
        executor.diskIO().execute {
            userDao.add(userEntityManager.getDefaultUserBasedOnCurrentLanguage())
        }
    }
}
