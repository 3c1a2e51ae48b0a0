/*
 * Emptiness checks: alcohol data counts as empty when either field is "".
 */
@file:JvmName("AlcoholDataKt")

package net.elraria.models.dto.profi.concessions

fun AlcoholData?.isEmpty() = this!!.number == "" || validTo == ""

fun AlcoholData?.isNotEmpty() = !isEmpty()
