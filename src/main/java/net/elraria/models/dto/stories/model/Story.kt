/*
 * Holds one story item (media address, date, ready and liked flags, display duration,
 * configuration, optional redirection data and a redirect callback) and flattens it into an
 * Android Parcel and rebuilds it. A Parcel is read in sequence, so writeToParcel and the Parcel
 * constructor must handle the fields in the same order. The nested configuration and the optional
 * destination write themselves, and they are read back through their own CREATOR objects.
 */
package net.elraria.models.dto.stories.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable
import java.util.UUID
import net.elraria.models.dto.stories.StoryDestination
import net.elraria.models.dto.stories.configuration.StoryConfiguration

/**
 * id defaults to a freshly generated random UUID string, so stories built without an explicit id
 * get distinct ids.
 */
data class Story (
    val id: String = UUID.randomUUID().toString(),
    val mediaURL: String,
    val date: String,
    var isReady: Boolean = false,
    var isLiked: Boolean = false,
    var duration: Double = 5.0,
    val config: StoryConfiguration,
    val redirectionUrl: String? = null,
    val redirectToDestination: ()-> Unit,
    val redirectionButtonText: String? = null,
    val destination: StoryDestination? = null
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The non-null assertions on the
     * first three strings throw if any of them was written as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readDouble(),
        StoryConfiguration.CREATOR.createFromParcel(parcel),
        parcel.readString(),
        parcel.readSerializable() as ()-> Unit,
        parcel.readString(),
        if (parcel.readInt() == 0) null else StoryDestination.CREATOR.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(mediaURL)
        parcel.writeString(date)
        // Booleans are stored as 1 or 0, and the reader treats any non-zero int as true.
        parcel.writeInt(if (isReady) 1 else 0)
        parcel.writeInt(if (isLiked) 1 else 0)
        parcel.writeDouble(duration)
        config.writeToParcel(parcel, flags)
        parcel.writeString(redirectionUrl)
        parcel.writeSerializable(redirectToDestination as Serializable)
        parcel.writeString(redirectionButtonText)
        // A leading 0 or 1 marker tells the reader whether a destination follows. The reader
        // checks this marker before calling StoryDestination.CREATOR.
        if (destination == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            destination.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Story> {
        override fun createFromParcel(parcel: Parcel): Story {
            return Story(parcel)
        }

        override fun newArray(size: Int): Array<Story?> {
            return arrayOfNulls(size)
        }
    }
}
