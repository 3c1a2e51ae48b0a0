/*
 * Pairs a story type with a media type and makes the pair Parcelable. Fields are written as the
 * type, then the media type's enum name, and createFromParcel reads them in that same order.
 */
package net.elraria.models.dto.stories.configuration

import android.os.Parcel
import android.os.Parcelable

data class StoryConfiguration(
    val storyType: StoryType = StoryType.Plain(),
    val mediaType: StoryUIMediaType,
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeParcelable records the concrete class, so reading back finds the CREATOR of Plain
        // or Message.
        parcel.writeParcelable(storyType, flags)
        parcel.writeString(mediaType.name)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<StoryConfiguration> {
        override fun createFromParcel(parcel: Parcel): StoryConfiguration = StoryConfiguration(
            storyType =  parcel.readParcelable(StoryConfiguration::class.java.classLoader),
            mediaType =  StoryUIMediaType.valueOf(parcel.readString()!!)
        )

        override fun newArray(size: Int): Array<StoryConfiguration?> = arrayOfNulls(size)
    }
}
