/*
 * Plain holder for a tobacco concession's two identification numbers.
 */
package net.elraria.models.dto.profi.concessions

data class TobaccoData(val numberFid: String = "", val numberEoid: String = "")
