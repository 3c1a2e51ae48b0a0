/*
 * Room access to the user table, which is treated as holding one user. Writes and the
 * single-column observers target the row with the highest rowid, while getObservableUser and
 * getUser take whichever row LIMIT 1 returns; these agree while the table holds one row.
 * Logout-style calls rewrite many profile fields in one UPDATE, and credentials are stored as byte
 * arrays next to their _iv columns.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import net.elraria.models.dto.profi.concessions.ConcessionsData
import net.elraria.models.entities.UserEntity

@Dao
abstract class UserDao {
    /**
     * REPLACE overwrites a row with the same key. A row with a new key is added and normally gets
     * the highest rowid, so it becomes the target of later updates.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun add(user: UserEntity)

    @Query("SELECT * FROM user LIMIT 1")
    abstract fun getObservableUser(): LiveData<UserEntity>

    /**
     * Like each update here, the subquery selects the largest rowid; on an empty table it yields
     * NULL, the WHERE matches nothing and no row changes.
     */
    @Query("UPDATE user SET card_nr = :cardNr " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateCardNr(cardNr: String)

    @Query("UPDATE user SET company = :company " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateCompanyName(company: String)

    /**
     * Card number, status and session change in one statement, so observers never see only part of
     * a login written.
     */
    @Query("UPDATE user SET card_nr = :cardNr, user_status = :userStatus, sessionId = :session " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateLoginData(cardNr: String, userStatus: UserEntity.UserStatus, session: String)

    @Query("UPDATE user SET show_vat = :showVat " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateShowVat(showVat: Boolean)

    /**
     * ConcessionsData reaches the column through a Room type converter, as a single value.
     */
    @Query("UPDATE user SET concessions = :concessions " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateConcessions(concessions: ConcessionsData)

    @Query("UPDATE user SET top_client = :topClient " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateTopClient(topClient: Boolean)

    @Query("UPDATE user SET groupId = :groupId " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateGroupId(groupId: Int)

    @Query("UPDATE user SET user_first_name = :name " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateName(name: String)

    @Query("UPDATE user SET user_last_name = :lastname " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateLastname(lastname: String)

    @Query("UPDATE user SET sessionId = :sessionId " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateSessionID(sessionId: String)

    @Query("UPDATE user SET hall_nr = :hallNr " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateHallNr(hallNr: Int)

    @Query("UPDATE user SET user_status = :userStatus " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateUserStatus(userStatus: UserEntity.UserStatus)

    /**
     * The parameter fills the show_new_bulletins column that getAnyNewBulletins reads.
     */
    @Query("UPDATE user SET show_new_bulletins = :anyNewBulletins " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateAnyNewBulletins(anyNewBulletins: Boolean)

    /**
     * Rewrites the session, card, hall, VAT flag, company, names, status, top-client flag and
     * concessions in one UPDATE; a null hall, company or name stores NULL.
     */
    @Transaction
    @Query("UPDATE user SET sessionId = :sessionId, card_nr = :cardNr, hall_nr = :hallNr, show_vat = :showVat, company = :companyName, " +
            "user_first_name = :username, user_last_name = :lastname, user_status = :userStatus, top_client = :topClient, concessions = :concessions " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun removePersonalUserDataWithCard(cardNr: String, sessionId: String, showVat: Boolean, hallNr: Int?,
                                                companyName: String?, username: String?, lastname: String?,
                                                userStatus: UserEntity.UserStatus, topClient: Boolean,
                                                concessions: ConcessionsData)

    /**
     * Same as removePersonalUserDataWithCard, but card_nr is cleared to an empty string instead of
     * taking a card number.
     */
    @Transaction
    @Query("UPDATE user SET sessionId = :sessionId, card_nr = '', hall_nr = :hallNr, show_vat = :showVat, company = :companyName, " +
            "user_first_name = :username, user_last_name = :lastname, user_status = :userStatus, top_client = :topClient, concessions = :concessions " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun removePersonalUserData(sessionId: String, showVat: Boolean, hallNr: Int?,
                                        companyName: String?, username: String?, lastname: String?,
                                        userStatus: UserEntity.UserStatus, topClient: Boolean,
                                        concessions: ConcessionsData)

    /**
     * This overload has no hall parameter and sets hall_nr to NULL, so observers of getUserHallNr
     * then receive null.
     */
    @Transaction
    @Query("UPDATE user SET sessionId = :sessionId, card_nr = '', hall_nr = NULL, show_vat = :showVat, company = :companyName, " +
            "user_first_name = :username, user_last_name = :lastname, user_status = :userStatus, top_client = :topClient, concessions = :concessions " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun removePersonalUserData(sessionId: String, showVat: Boolean,
                                        companyName: String?, username: String?, lastname: String?,
                                        userStatus: UserEntity.UserStatus, topClient: Boolean,
                                        concessions: ConcessionsData)

    /**
     * Login and password bytes are stored with their matching _iv values, and all four columns
     * change in the same statement.
     */
    @Query("UPDATE user SET password = :pass, password_iv = :passwordIV, login = :login, login_iv = :loginIV " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun updateCredentials(login: ByteArray, loginIV: ByteArray, pass: ByteArray, passwordIV: ByteArray)

    /**
     * Both credential pairs are overwritten with the given values in one update.
     */
    @Query("UPDATE user SET login = :login, login_iv = :loginIV, password = :pass, password_iv = :passwordIV " +
            "WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun removeCredentials(login: ByteArray, loginIV: ByteArray, pass: ByteArray, passwordIV: ByteArray)

    /**
     * Blocking read that returns the entity directly; Room rejects it on the main thread unless
     * main-thread queries are allowed.
     */
    @Query("SELECT * FROM user LIMIT 1")
    abstract fun getUser(): UserEntity

    /**
     * Room re-runs each observed query below whenever the user table changes, so any update above
     * notifies every observer, even if its own column did not change.
     */
    @Query("SELECT card_nr FROM user WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun getObservableCardNr(): LiveData<String>

    @Query("SELECT show_new_bulletins FROM user WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun getAnyNewBulletins(): LiveData<Boolean>

    @Query("SELECT user_status FROM user WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun getUserStatus(): LiveData<UserEntity.UserStatus>

    /**
     * Emits null after the removePersonalUserData overload that clears hall_nr.
     */
    @Query("SELECT hall_nr FROM user WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun getUserHallNr(): LiveData<Int>

    /**
     * The stored column is turned back into ConcessionsData by the same kind of type converter
     * that wrote it.
     */
    @Query("SELECT concessions FROM user WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun getObservableConcessions(): LiveData<ConcessionsData>

    @Query("SELECT show_vat FROM user WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun getObservableShowVat(): LiveData<Boolean>

    @Query("SELECT top_client FROM user WHERE rowid = (SELECT MAX(rowid) FROM user)")
    abstract fun getObservableTopClient(): LiveData<Boolean>
}
