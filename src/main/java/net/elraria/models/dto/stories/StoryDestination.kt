/*
 * Parcelable wrapper around RawStoryDestination that exposes non-null type and value, defaulting
 * to empty strings, and hands all parcelling to the raw object.
 */
package net.elraria.models.dto.stories

import android.os.Parcel
import android.os.Parcelable

import net.elraria.models.dto.stories.raw.RawStoryDestination

data class StoryDestination(
    val raw: RawStoryDestination
) : Parcelable {

    val type = raw.type.orEmpty()
    val value = raw.value.orEmpty()

    /**
     * Only raw is written, so createFromParcel must read it back through
     * RawStoryDestination.CREATOR and recompute type and value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        raw.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoryDestination> {
        override fun createFromParcel(parcel: Parcel): StoryDestination {
            return StoryDestination(RawStoryDestination.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<StoryDestination?> {
            return arrayOfNulls(size)
        }
    }
}
