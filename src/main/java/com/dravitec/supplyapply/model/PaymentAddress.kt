/*
 * Address record that Gson fills from JSON keys and that can pass between Android components as a
 * Parcelable. writeToParcel writes the seven strings in declaration order and CREATOR reads them
 * back in that same order, so both lists must change together.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentAddress(
    @Expose @SerializedName("address_id") val addressId: String,
    @Expose @SerializedName("firstname") val firstname: String,
    @Expose @SerializedName("email_id") val emailId: String,
    @Expose @SerializedName("phone") val phone: String,
    @Expose @SerializedName("address") val address: String,
    @Expose @SerializedName("zone_id") val zoneId: String,
    @Expose @SerializedName("country_id") val countryId: String
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The parcel holds only the values and no names, so reading back depends only on their
     * position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(addressId)
        writeString(firstname)
        writeString(emailId)
        writeString(phone)
        writeString(address)
        writeString(zoneId)
        writeString(countryId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentAddress> = object : Parcelable.Creator<PaymentAddress> {
            // Reads the strings in the order writeToParcel wrote them; each !! throws a
            // NullPointerException if a null string was written, since every field is non-null.
            override fun createFromParcel(source: Parcel): PaymentAddress = PaymentAddress(
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!,
                source.readString()!!
            )
            override fun newArray(size: Int): Array<PaymentAddress?> = arrayOfNulls(size)
        }
    }
}
