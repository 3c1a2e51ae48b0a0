/*
 * Groups one user's stories with a seen flag and a thumbnail address, and makes the group
 * parcelable. The story list is written as its count followed by each Story in turn. The
 * constructor reads that count, rebuilds that many stories through Story.CREATOR, and only then
 * reads the thumbnail, which keeps both sides in step.
 */
package net.elraria.models.dto.stories.model

import android.os.Parcel
import android.os.Parcelable

data class StoryUIModel(
    val id: String,
    val user: StoryUIUser,
    var isSeen: Boolean = false,
    val stories: List<Story>,
    val thumbnailUrl: String = "",
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        StoryUIUser.CREATOR.createFromParcel(parcel),
        parcel.readInt() != 0,
        ArrayList<Story>().apply {
            val size = parcel.readInt()
            for (i in 0 until size) {
                add(Story.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        user.writeToParcel(parcel, flags)
        // isSeen is written as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (isSeen) 1 else 0)
        parcel.writeInt(stories.size)
        stories.forEach { story ->
            story.writeToParcel(parcel, flags)
        }
        parcel.writeString(thumbnailUrl)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<StoryUIModel> {
        override fun createFromParcel(parcel: Parcel): StoryUIModel {
            return StoryUIModel(parcel)
        }

        override fun newArray(size: Int): Array<StoryUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
