/*
 * Stores coupons through CouponDao. Mutations are queued on the disk executor and return before
 * they run, while most reads return LiveData straight from the DAO. getCouponsToDelete and
 * deleteCoupons call the DAO directly on the caller's thread.
 */
package net.elraria.repositories

import androidx.lifecycle.LiveData
import net.elraria.local.dao.CouponDao
import net.elraria.models.dto.coupon.CouponStatus
import net.elraria.models.dto.coupon.CouponTimer
import net.elraria.models.dto.coupon.CouponType
import net.elraria.models.entities.CouponEntity
import net.elraria.utils.AppExecutors

class CouponRepository(private val couponDao: CouponDao) {

    var executor = AppExecutors()

    /**
     * Both steps run in one executor task, delete first, so the stored coupons are replaced by the
     * given list instead of being merged with it.
     */
    fun saveCoupons(coupons: List<CouponEntity>) {
        executor.diskIO().execute {
            couponDao.deleteAll()
            couponDao.insert(coupons)
        }
    }

    fun addCoupon(coupon: CouponEntity) {
        executor.diskIO().execute {
            couponDao.insert(coupon)
        }
    }

    fun getAllCoupons(): LiveData<List<CouponEntity>> = couponDao.all()

    fun getCouponsById(ids: List<Int>): LiveData<List<CouponEntity>> = couponDao.couponsById(ids)

    fun deleteAllCoupons() {
        executor.diskIO().execute {
            couponDao.deleteAll()
        }
    }

    fun activateCoupon(id: Int) {
        executor.diskIO().execute {
            couponDao.updateStatus(id, CouponStatus.ACTIVATED)
        }
    }

    /**
     * Besides setting ACTIVATED, this overload stores the timer's start, end and duration in the
     * same DAO update.
     */
    fun activateCoupon(id: Int, couponTimer: CouponTimer) {
        executor.diskIO().execute {
            couponDao.updateStatusAndTimer(
                    id = id,
                    status = CouponStatus.ACTIVATED,
                    start = couponTimer.start,
                    end = couponTimer.end,
                    duration = couponTimer.duration
            )
        }
    }

    /**
     * The current time is read once, when this method is called, so the query receives that fixed
     * moment rather than a clock that moves while the LiveData is observed.
     */
    fun getAvailableCoupons(): LiveData<List<CouponEntity>> = couponDao.allValidWithStatusOrType(
            currentTime = System.currentTimeMillis(),
            statuses = arrayOf(CouponStatus.ACTIVATED),
            typesForStatusesToExclude = arrayOf(CouponType.ACTIVATE_SIMPLE),
            explicitType = CouponType.SIMPLE_BARCODE
    )

    /**
     * Uses the same arguments as getAvailableCoupons, so the count matches the list only while
     * both keep the same statuses and types.
     */
    fun getAvailableCouponsCount(): LiveData<Int> = couponDao.countWithStatusOrType(
            currentTime = System.currentTimeMillis(),
            statuses = arrayOf(CouponStatus.ACTIVATED),
            typesForStatusesToExclude = arrayOf(CouponType.ACTIVATE_SIMPLE),
            type = CouponType.SIMPLE_BARCODE
    )

    fun getCoupon(id: Int): LiveData<CouponEntity> = couponDao.get(id)

    /**
     * Runs synchronously on the caller's thread with the current time. The caller must keep it off
     * the main thread if the DAO forbids main-thread queries.
     */
    fun getCouponsToDelete(): List<CouponEntity> = couponDao.couponsToDelete(System.currentTimeMillis())

    /**
     * The vararg ids arrive as an IntArray, which is handed to the DAO as is, on the caller's
     * thread.
     */
    fun deleteCoupons(vararg ids: Int) = couponDao.delete(ids)

    fun setInactiveState(id: Int) {
        executor.diskIO().execute {
            couponDao.updateStatus(id, CouponStatus.INACTIVE)
        }
    }
}
