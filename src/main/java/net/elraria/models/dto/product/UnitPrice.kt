/*
 * Holds unit price fields that Gson fills from the JSON keys named in @SerializedName. The four
 * computed properties format the netto, brutto and total amounts through Constants.PriceFormat
 * each time they are read.
 */
package net.elraria.models.dto.product

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import net.elraria.utils.Constants

data class UnitPrice(
	@Expose
	@SerializedName("available")
	val available: Boolean,
	@Expose
	@SerializedName("userPrice")
	val userPrice: Boolean,
	@Expose
	@SerializedName("netto")
	val netto: Double,
	@Expose
	@SerializedName("brutto")
	val brutto: Double,
	@Expose
	@SerializedName("packCount")
	val packCount: Int,
	@Expose
	@SerializedName("nettoTotal")
	val nettoTotal: Double,
	@Expose
	@SerializedName("bruttoTotal")
	val bruttoTotal: Double,
	@Expose
	@SerializedName("showTotal")
	val showTotal: Boolean,
	@Expose
	@SerializedName("title")
	val title: String?,
	@Expose
	@SerializedName("singlePackType")
	val singlePackType: String,
	@Expose
	@SerializedName("totalPackType")
	val totalPackType: String
) {
	/**
	 * ProductData uses this constructor for its zeroed fallback, so only the four amounts are
	 * given. Both flags default to false, packCount to 0, title to null and both pack types to
	 * empty strings.
	 */
	constructor(
		netto: Double,
		brutto: Double,
		nettoTotal: Double,
		bruttoTotal: Double
	) : this(
		false, false, netto, brutto, 0, nettoTotal, bruttoTotal, false, null, "", ""
	)

	val nettoPrice: String
		get() = Constants.PriceFormat.getFormatted(netto)

	val bruttoPrice: String
		get() = Constants.PriceFormat.getFormatted(brutto)

	val nettoTotalPrice: String
		get() = Constants.PriceFormat.getFormatted(nettoTotal)

	val bruttoTotalPrice: String
		get() = Constants.PriceFormat.getFormatted(bruttoTotal)
}
