/*
 * A video lesson that Android can pass between components as a Parcelable, written field by field
 * and rebuilt by CREATOR.
 */
package com.solrilin.fitbitandroid.data.remote.entities

import android.os.Parcel
import android.os.Parcelable

data class VideoLessonItem(
    val duration: String,
    val id: String,
    val title: String,
    val url: String,
    val isHot: Boolean = false
) : Parcelable {

    /**
     * The write order must match the read order in createFromParcel; isHot goes in as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(duration)
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(url)
        parcel.writeInt(if (isHot) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<VideoLessonItem> {
            // Reads follow the write order, and any null string throws at the !! assertion.
            override fun createFromParcel(parcel: Parcel): VideoLessonItem {
                return VideoLessonItem(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<VideoLessonItem?> {
                return arrayOfNulls(size)
            }
        }
    }
}
