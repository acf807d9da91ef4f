/*
 * Wraps a SummaryData in the server response together with a success flag, a message and the time
 * taken. Parcelable support writes the flag, the nested data, the message and the time in that
 * order and reads them back identically.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SummaryModel(
    @SerializedName("success")
    @Expose
    val success: Boolean,

    @SerializedName("data")
    @Expose
    val data: SummaryData,

    @SerializedName("message")
    @Expose
    val message: String,

    @SerializedName("time_taken")
    @Expose
    val timeTaken: Double

) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt() != 0,
        SummaryData.createFromParcel(parcel),
        parcel.readString()!!,
        parcel.readDouble()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (success) 1 else 0)
        // The nested data is written inline, so its fields sit directly between the flag and the
        // message.
        data.writeToParcel(parcel, flags)
        parcel.writeString(message)
        parcel.writeDouble(timeTaken)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryModel> {
        override fun createFromParcel(parcel: Parcel): SummaryModel {
            return SummaryModel(parcel)
        }

        override fun newArray(size: Int): Array<SummaryModel?> {
            return arrayOfNulls(size)
        }
    }
}
