/*
 * A scheduled job that deletes the coupons the repository marks for removal. It runs at most once
 * per formatted date, which is stored under "lastCouponJobRun". The work runs on the disk IO
 * executor: each coupon's barcode file is removed first, then the coupon rows are deleted by id,
 * and then the date is recorded.
 */
package net.elraria.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.content.SharedPreferences

import net.elraria.extensions.getPathForCouponBarcode
import net.elraria.models.entities.CouponEntity
import net.elraria.repositories.CouponRepository
import net.elraria.utils.AppExecutors
import net.elraria.utils.Constants
import net.elraria.utils.localstorage.StorageUtils

import org.koin.android.ext.android.inject

class DeleteCouponsJobService : JobService() {
    companion object {
        const val JOB_ID = 1
    }

    val couponRepository: CouponRepository by inject()
    val executors: AppExecutors by inject()
    val sharedPreferences: SharedPreferences by inject()

    override fun onStartJob(params: JobParameters?): Boolean {
        // Returning false tells the system nothing is left running, so the job ends at once.
        if (hasAlreadyRunToday()) return false
        executors.diskIO().execute {
            val couponsToDelete = couponRepository.getCouponsToDelete()
            couponsToDelete.forEach {
                StorageUtils.removeBarcode(applicationContext?.getPathForCouponBarcode(it.barcode))
            }
            // The ids are spread into the vararg, so an empty list still makes one call with no
            // ids.
            couponRepository.deleteCoupons(*couponsToDelete.map(CouponEntity::couponId).toIntArray())
            updateLastRunDate()
            // Passing false means the job is not rescheduled.
            jobFinished(params, false)
        }
        // True keeps the job alive until jobFinished is called from the executor.
        return true
    }

    /**
     * If the system stops the job early, false asks it not to retry.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        return false
    }

    /**
     * On the first run the stored value is an empty string, which never equals a formatted date.
     */
    private fun hasAlreadyRunToday(): Boolean = sharedPreferences.getString("lastCouponJobRun", "") == Constants.DateConstants.formatMilis(System.currentTimeMillis())

    private fun updateLastRunDate() = sharedPreferences.edit().putString("lastCouponJobRun", Constants.DateConstants.formatMilis(System.currentTimeMillis())).apply()
}
