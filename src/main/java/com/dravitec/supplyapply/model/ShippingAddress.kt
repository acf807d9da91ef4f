/*
 * Shipping address record that Gson fills from JSON and that can travel in an Android Parcel.
 * writeToParcel writes the seven strings in declaration order and CREATOR reads them back in that
 * order, so both sides must change together.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ShippingAddress(
        @Expose @SerializedName("address_id") val addressId: String,
        @Expose @SerializedName("firstname") val firstname: String,
        @Expose @SerializedName("email_id") val emailId: String,
        @Expose @SerializedName("phone") val phone: String,
        @Expose @SerializedName("address") val address: String,
        @Expose @SerializedName("zone_id") val zoneId: String,
        @Expose @SerializedName("country_id") val countryId: String
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This sequence is the parcel layout; reordering it without changing CREATOR swaps fields
        // on read.
        parcel.writeString(addressId)
        parcel.writeString(firstname)
        parcel.writeString(emailId)
        parcel.writeString(phone)
        parcel.writeString(address)
        parcel.writeString(zoneId)
        parcel.writeString(countryId)
    }

    companion object CREATOR : Parcelable.Creator<ShippingAddress> {
        override fun createFromParcel(parcel: Parcel): ShippingAddress {
            // Each positional readString fills the constructor parameter matching the
            // same-numbered writeString.
            return ShippingAddress(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<ShippingAddress?> {
            return arrayOfNulls(size)
        }
    }
}
