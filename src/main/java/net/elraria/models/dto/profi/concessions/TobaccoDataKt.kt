/*
 * Emptiness checks: tobacco data counts as empty when either number is "".
 */
@file:JvmName("TobaccoDataKt")

package net.elraria.models.dto.profi.concessions

fun TobaccoData?.isEmpty() = this!!.numberFid == "" || numberEoid == ""

fun TobaccoData?.isNotEmpty() = !isEmpty()
