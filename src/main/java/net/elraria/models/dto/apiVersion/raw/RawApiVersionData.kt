/*
 * Mirrors the JSON version payload field by field for Gson.
 */
package net.elraria.models.dto.apiVersion.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable because any key may be absent from the JSON, and ApiVersionData maps the
 * nulls to defaults.
 */
data class RawApiVersionData(
	@SerializedName("status")
	@Expose
	val status: String?,

	@SerializedName("version")
	@Expose
	val version: String?,

	@SerializedName("support")
	@Expose
	val support: Boolean?,

	@SerializedName("contentType")
	@Expose
	val contentType: List<String>?,

	@SerializedName("update")
	@Expose
	val update: String?,

	@SerializedName("description")
	@Expose
	val description: String?)
