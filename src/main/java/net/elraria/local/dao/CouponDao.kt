/*
 * Room access to the coupons table: bulk and single inserts replace rows by key, reads are
 * observed as LiveData, and status and timer fields are changed in place. The filtered list and
 * its count share one WHERE clause, so a count matches the list beside it. couponsToDelete only
 * selects rows; removing them takes a separate delete call with their ids.
 */
package net.elraria.local.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.SkipQueryVerification
import androidx.room.Transaction
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity

@Dao
abstract class CouponDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(items: List<CouponEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(item: CouponEntity)

    @Query("SELECT * FROM coupons")
    abstract fun all(): LiveData<List<CouponEntity>>

    @Query("SELECT * FROM coupons WHERE id = :id")
    abstract fun get(id: Int): LiveData<CouponEntity>

    @Transaction
    @Query("SELECT * FROM coupons WHERE id IN (:ids)")
    abstract fun couponsById(ids: List<Int>): LiveData<List<CouponEntity>>

    /**
     * When explicitType is null, a row passes if statuses is null or contains its status and its
     * type is not excluded. When explicitType is set, only that type passes and the other filters
     * are ignored. Both branches drop coupons whose end_of_validity is before currentTime.
     */
    @Transaction
    @SkipQueryVerification
    @Query("""SELECT * FROM coupons 
            WHERE ((:explicitType IS NULL AND
                (:statuses IS NULL OR encoded_status IN (:statuses)) AND 
                type NOT IN (:typesForStatusesToExclude)) 
                OR (:explicitType IS NOT NULL AND type = :explicitType))
        AND end_of_validity >= :currentTime 
        ORDER BY 
          CASE WHEN encoded_status = "approving" THEN 1
            WHEN encoded_status = "available" THEN 2
            WHEN encoded_status = "pending"THEN 3
            WHEN encoded_status = "expired"THEN 4
            WHEN encoded_status = "redeemed"THEN 5
            ELSE 7
          END ASC,
          CASE WHEN start_of_validity >= :currentTime THEN 1 ELSE 0 END ASC,
          start_of_validity ASC,
          CASE WHEN (start_of_validity IS NULL OR start_of_validity < :currentTime) THEN 1 ELSE 0 END ASC,
          end_of_validity ASC
          """)
    /**
     * Results are sorted by status rank (approving, available, pending, expired, redeemed, then
     * all others), then started before not-yet-started, then by start and end. For example, of two
     * available coupons, the one that started yesterday comes before the one that starts tomorrow.
     */
    abstract fun allValidWithStatusOrType(currentTime: Long,
                                          statuses: Array<CouponStatus>?,
                                          typesForStatusesToExclude: Array<CouponType>,
                                          explicitType: CouponType?): LiveData<List<CouponEntity>>

    /**
     * This must keep the same WHERE clause as allValidWithStatusOrType, or the counts and the
     * lists will disagree.
     */
    @Query("""SELECT COUNT(id) FROM coupons 
            WHERE ((:type IS NULL AND
                (:statuses IS NULL OR encoded_status IN (:statuses)) AND 
                type NOT IN (:typesForStatusesToExclude)) 
                OR (:type IS NOT NULL AND type = :type))
                AND end_of_validity >= :currentTime""")
    abstract fun countWithStatusOrType(currentTime: Long,
                                       statuses: Array<CouponStatus>?,
                                       typesForStatusesToExclude: Array<CouponType>,
                                       type: CouponType?): LiveData<Int>

    /**
     * Blocking check that returns 0 or 1 for an id, since id is the key matched by the REPLACE
     * inserts.
     */
    @Query("SELECT COUNT(id) FROM coupons WHERE id = :id")
    abstract fun countWithId(id: Int): Int

    /**
     * A null start or end writes NULL to its column; duration is written on every call.
     */
    @Query("""UPDATE coupons 
            SET encoded_status = :status, startTimeMillis = :start, endTimeMillis = :end, timeLeftMillis = :duration 
            WHERE id = :id""")
    abstract fun updateStatusAndTimer(id: Int, status: CouponStatus, start: Long?, end: Long?, duration: Long)

    @Query("UPDATE coupons SET encoded_status = :status WHERE id = :id")
    abstract fun updateStatus(id: Int, status: CouponStatus)

    /**
     * Selects rows whose end_of_validity has passed unless validity_type is 'never', and rows with
     * inactiveStatus unless validity_type is 'monthly'.
     */
    @Query("""SELECT * FROM coupons 
        WHERE (end_of_validity < :currentTime AND validity_type <> 'never') 
        OR (encoded_status = :inactiveStatus AND validity_type <> 'monthly')
        OR (start_of_validity > :currentTime AND '')
        OR ((encoded_status = :inactiveStatus AND '') AND end_of_validity < :currentTime AND '')""")
    abstract fun couponsToDelete(currentTime: Long, inactiveStatus: CouponStatus = CouponStatus.INACTIVE): List<CouponEntity>

    /**
     * An empty ids array deletes nothing.
     */
    @Query("DELETE FROM coupons WHERE id IN (:ids)")
    abstract fun delete(ids: IntArray)

    @Query("DELETE FROM coupons")
    abstract fun deleteAll()
}
