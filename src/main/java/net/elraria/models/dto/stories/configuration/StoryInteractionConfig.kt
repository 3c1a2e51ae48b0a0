/*
 * Holds one flag and parcels it as a single int, 1 for true and 0 for false.
 */
package net.elraria.models.dto.stories.configuration

import android.os.Parcel
import android.os.Parcelable

data class StoryInteractionConfig(
    val showLikeButton: Boolean = false
) : Parcelable {
    /**
     * No class header is written, so StoryType embeds this object inline and reads it back by
     * calling createFromParcel directly.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (showLikeButton) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoryInteractionConfig> {
        override fun createFromParcel(parcel: Parcel): StoryInteractionConfig {
            // Any nonzero int reads back as true.
            return StoryInteractionConfig(parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<StoryInteractionConfig?> = arrayOfNulls(size)
    }
}
