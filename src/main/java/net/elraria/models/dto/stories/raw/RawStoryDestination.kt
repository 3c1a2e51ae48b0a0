/*
 * Holds a story destination's type and value as Gson reads them from JSON, and lets it pass
 * between Android components as a Parcelable.
 */
package net.elraria.models.dto.stories.raw

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class RawStoryDestination(
	@SerializedName("type") @Expose val type: String?,
	@SerializedName("value") @Expose val value: String?) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(type)
		dest.writeString(value)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<RawStoryDestination> = object : Parcelable.Creator<RawStoryDestination> {
			override fun createFromParcel(parcel: Parcel): RawStoryDestination {
				// Reads type and then value, in the same order writeToParcel wrote them; either
				// may come back null.
				return RawStoryDestination(parcel.readString(), parcel.readString())
			}

			override fun newArray(size: Int): Array<RawStoryDestination?> {
				return arrayOfNulls(size)
			}
		}
	}
}
