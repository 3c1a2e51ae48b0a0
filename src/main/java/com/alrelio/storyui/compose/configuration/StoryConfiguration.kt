/*
 * Pairs a story type with a media type and carries both through a Parcel.
 */
package com.alrelio.storyui.compose.configuration

import android.os.Parcel
import android.os.Parcelable

data class StoryConfiguration(
    val storyType: StoryType = StoryType.Plain(),
    val mediaType: StoryUIMediaType
) : Parcelable {

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel must read in this order: story type first, then the media type's
        // constant name, which valueOf turns back and which throws if the name is unknown.
        dest.writeParcelable(storyType, flags)
        dest.writeString(mediaType.name)
    }

    companion object CREATOR : Parcelable.Creator<StoryConfiguration> {
        override fun createFromParcel(parcel: Parcel): StoryConfiguration = with(parcel) {
            StoryConfiguration(
                storyType = readParcelable(StoryConfiguration::class.java.classLoader)!!,
                mediaType = StoryUIMediaType.valueOf(readString()!!)
            )
        }

        override fun newArray(size: Int) = arrayOfNulls<StoryConfiguration>(size)
    }
}
