/*
 * Carries a title and text pair that Gson reads from the JSON keys title and text, and makes it
 * Parcelable by writing title first and then text.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SummaryTotal(
        @Expose
        @SerializedName("title") val title: String,
        @Expose
        @SerializedName("text") val text: String
): Parcelable {
    /**
     * Reads title before text, in the order writeToParcel wrote them.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(text)
    }

    /**
     * Returning zero declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryTotal> {
        override fun createFromParcel(parcel: Parcel): SummaryTotal {
            return SummaryTotal(parcel)
        }

        override fun newArray(size: Int): Array<SummaryTotal?> {
            return arrayOfNulls(size)
        }
    }

}
