/*
 * Holds one quantity and price pair, both as strings, that Gson reads from JSON and Android can
 * parcel.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Discount(
    @Expose @SerializedName("quantity") val quantity: String,
    @Expose @SerializedName("price") val price: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(quantity)
        parcel.writeString(price)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Discount> {
        /**
         * The strings are read back in the order writeToParcel wrote them, quantity then price,
         * and the !! throws on a null string.
         */
        override fun createFromParcel(parcel: Parcel): Discount {
            return Discount(
                parcel.readString()!!,
                parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<Discount?> {
            return arrayOfNulls(size)
        }
    }
}
