/*
 * Bundles three alcohol concessions and one tobacco concession, each defaulting to empty fields.
 */
package net.elraria.models.dto.profi.concessions

data class ConcessionsData(
  val lowAlcohol: AlcoholData = AlcoholData(),
  val midAlcohol: AlcoholData = AlcoholData(),
  val highAlcohol: AlcoholData = AlcoholData(),
  val tobacco: TobaccoData = TobaccoData()
)
