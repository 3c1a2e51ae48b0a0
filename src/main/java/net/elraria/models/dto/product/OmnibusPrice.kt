/*
 * Gson-mapped pair of Double amounts read from the netto and brutto JSON keys.
 */
package net.elraria.models.dto.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OmnibusPrice(
	@Expose
	@SerializedName("netto")
	val netto : Double,

	@Expose
	@SerializedName("brutto")
	val brutto : Double
)
