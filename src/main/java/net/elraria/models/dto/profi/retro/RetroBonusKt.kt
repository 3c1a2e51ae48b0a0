/*
 * A bonus counts as empty if any amount is -1.0 or any date is "".
 */
@file:JvmName("RetroBonusKt")

package net.elraria.models.dto.profi.retro

fun RetroBonus.isEmpty() = percentValue == -1.0 || absoluteValue == -1.0 ||
    startTurnoverData == "" || endTurnoverData == ""

fun RetroBonus.isNotEmpty() = !isEmpty()
