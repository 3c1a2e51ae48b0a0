/*
 * Holds a user's id, name and image string. They are written to a Parcel as three strings in that
 * order, and the Parcel constructor reads them back in the same order.
 */
package net.elraria.models.dto.stories.model

import android.os.Parcel
import android.os.Parcelable

data class StoryUIUser(val id: String, val name: String, val image: String) : Parcelable {
    /**
     * Each read asserts non-null, so a string written as null makes construction throw.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(image)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryUIUser> {
        override fun createFromParcel(parcel: Parcel): StoryUIUser {
            return StoryUIUser(parcel)
        }

        override fun newArray(size: Int): Array<StoryUIUser?> {
            return arrayOfNulls(size)
        }
    }
}
