/*
 * Wraps the category payload under the JSON "data" key of a ServerResponse, so Gson can
 * deserialize the whole response.
 */
package net.elraria.models.dto.clickandcollect.productsoffer.categories.raw

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import net.elraria.models.dto.ServerResponse

data class RawClickAndCollectProductCategoriesResponse(
        @Expose @SerializedName("data") var data: RawClickAndCollectProductCategoriesData
) : ServerResponse()
