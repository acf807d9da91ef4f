/*
 * Price range with a currency title, filled by Gson and passable between Android components as a
 * Parcelable; both bounds stay strings as received.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PriceOption(
    @Expose @SerializedName("minprice") val minprice: String,
    @Expose @SerializedName("maxprice") val maxprice: String,
    @Expose @SerializedName("currency_title") val currencyTitle: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The three strings go in declaration order, and createFromParcel reads them back by position
     * in that same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(minprice)
        writeString(maxprice)
        writeString(currencyTitle)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PriceOption> = object : Parcelable.Creator<PriceOption> {
            // Each !! throws if a null string was written, because all three fields are non-null.
            override fun createFromParcel(source: Parcel): PriceOption = PriceOption(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<PriceOption?> = arrayOfNulls(size)
        }
    }
}
