/*
 * Pairs a popup and a thumb image string that Gson decodes from JSON, with hand-written Parcelable
 * support so the pair can travel in a Parcel.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ImageList(
    @Expose
    @SerializedName("popup")
    val popup: String,
    @Expose
    @SerializedName("thumb")
    val thumb: String
): Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(popup)
        parcel.writeString(thumb)
    }

    /**
     * createFromParcel must read the strings in the order writeToParcel writes them, popup first
     * and then thumb. Swapping either side would exchange the two values.
     */
    companion object CREATOR : Parcelable.Creator<ImageList> {
        override fun createFromParcel(parcel: Parcel): ImageList {
            // If either string read from the parcel is null, the !! operator throws a
            // NullPointerException instead of building an ImageList.
            return ImageList(
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ImageList?> {
            return arrayOfNulls(size)
        }
    }
}
