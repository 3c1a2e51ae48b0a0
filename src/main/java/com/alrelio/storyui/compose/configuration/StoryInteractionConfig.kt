/*
 * Holds the like-button switch and parcels it as a single int.
 */
package com.alrelio.storyui.compose.configuration

import android.os.Parcel
import android.os.Parcelable

data class StoryInteractionConfig(
    val showLikeButton: Boolean = false
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // True is written as 1 and false as 0; the reader treats any nonzero int as true.
        // StoryType calls these methods directly.
        writeInt(if (showLikeButton) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<StoryInteractionConfig> {
        override fun createFromParcel(parcel: Parcel) = with(parcel) {
            StoryInteractionConfig(
                showLikeButton = readInt() != 0
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<StoryInteractionConfig>(size)
    }
}
