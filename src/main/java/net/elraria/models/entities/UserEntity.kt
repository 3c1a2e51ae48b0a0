/*
 * Describes the user row in the Room table "user", keeping login and password as byte arrays with
 * their own IV columns. The data class's generated equality would compare those arrays by
 * reference, so equals and hashCode are written by hand to compare them by content. UserStatus is
 * stored as its Int code through UserStatusConverter, which Room must have registered to read and
 * write that column.
 */
package net.elraria.models.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverter
import net.elraria.models.dto.profi.concessions.ConcessionsData

@Entity(tableName = "user")
data class UserEntity(@PrimaryKey(autoGenerate = false) val id: Int = 1,
                      @ColumnInfo(name = "card_nr") val cardNr: String,
                      val sessionId: String,
                      @ColumnInfo(name = "show_vat") val showVat: Boolean,
                      @ColumnInfo(name = "hall_nr") val hallNr: Int?,
                      val groupId: Int?,
                      @ColumnInfo(name = "user_status") val userStatus: UserStatus,
                      @ColumnInfo(name = "show_new_bulletins") val anyNewBulletins: Boolean,
                      val password: ByteArray,
                      @ColumnInfo(name = "password_iv") val passwordIV: ByteArray,
                      val login: ByteArray,
                      @ColumnInfo(name = "login_iv") val loginIV: ByteArray,
                      @ColumnInfo(name = "company") val companyName: String?,
                      @ColumnInfo(name = "user_first_name") val name: String?,
                      @ColumnInfo(name = "user_last_name") val lastname: String?,
                      @ColumnInfo(name = "top_client") val topClient: Boolean,
                      val concessions: ConcessionsData
) {
	// byte arrays are compared by content
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Comparing javaClass means an instance of any subclass is never equal to a UserEntity.
		if (javaClass != other?.javaClass) return false

		other as UserEntity

		if (id != other.id) return false
		if (cardNr != other.cardNr) return false
		if (sessionId != other.sessionId) return false
		if (showVat != other.showVat) return false
		if (hallNr != other.hallNr) return false
		if (groupId != other.groupId) return false
		if (userStatus != other.userStatus) return false
		if (anyNewBulletins != other.anyNewBulletins) return false
		// contentEquals compares bytes, so two separate arrays holding the same encrypted password
		// count as equal; with != they would not.
		if (!password.contentEquals(other.password)) return false
		if (!passwordIV.contentEquals(other.passwordIV)) return false
		if (!login.contentEquals(other.login)) return false
		if (!loginIV.contentEquals(other.loginIV)) return false
		if (companyName != other.companyName) return false
		if (name != other.name) return false
		if (lastname != other.lastname) return false
		if (topClient != other.topClient) return false
		if (concessions != other.concessions) return false

		return true
	}

	/**
	 * Kept in step with equals: each array adds its contentHashCode, and each nullable field adds
	 * 0 when null. For example, hallNr null and hallNr 0 add the same term.
	 */
	override fun hashCode(): Int {
		var result = id
		result = 31 * result + cardNr.hashCode()
		result = 31 * result + sessionId.hashCode()
		result = 31 * result + showVat.hashCode()
		result = 31 * result + (hallNr ?: 0)
		result = 31 * result + (groupId ?: 0)
		result = 31 * result + userStatus.hashCode()
		result = 31 * result + anyNewBulletins.hashCode()
		result = 31 * result + password.contentHashCode()
		result = 31 * result + passwordIV.contentHashCode()
		result = 31 * result + login.contentHashCode()
		result = 31 * result + loginIV.contentHashCode()
		result = 31 * result + (companyName?.hashCode() ?: 0)
		result = 31 * result + (name?.hashCode() ?: 0)
		result = 31 * result + (lastname?.hashCode() ?: 0)
		result = 31 * result + topClient.hashCode()
		result = 31 * result + concessions.hashCode()
		return result
	}

	companion object {
		const val WRONG_GROUP = -1
		const val WRONG_HALL = -1
	}

	enum class UserStatus(val status: Int) {
	    NEVER_LOGGED_IN(0),
	    CURRENTLY_LOGGED_IN(1),
	    LOGOUT(2);
	
	    /**
	     * Only CURRENTLY_LOGGED_IN returns true, so NEVER_LOGGED_IN and LOGOUT both read as not
	     * logged in.
	     */
	    fun isUserLogged(): Boolean {
	        return status == CURRENTLY_LOGGED_IN.status
	    }
	}
	
	class UserStatusConverter {
	    @TypeConverter
	    fun toUserStatus(status: Int): UserStatus {
	        // A stored code with no match, such as 5, falls back to NEVER_LOGGED_IN instead of
	        // throwing.
	        return UserStatus.values().find { it.status == status } ?: UserStatus.NEVER_LOGGED_IN
	    }

	    @TypeConverter
	    fun toInteger(status: UserStatus): Int {
	        // Stores the explicit status code, not the ordinal, so reordering the constants keeps
	        // saved rows valid as long as each code stays the same.
	        return status.status
	    }
	}
}
