/*
 * Carries a delivery address response that Gson fills from JSON and that Android can pass between
 * components as a Parcel. writeToParcel and CREATOR.createFromParcel must stay in step, because
 * fields come back in the order they went out: the success flag as an int, then each address list
 * as a count followed by its items, then message and timeTaken.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DeliveryModel(
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("shipping_address") val shippingAddress: List<ShippingAddress>,
    @Expose @SerializedName("payment_address") val paymentAddress: List<PaymentAddress>,
    @Expose @SerializedName("message") val message: String,
    @Expose @SerializedName("time_taken") val timeTaken: Double
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Booleans are stored as 1 or 0, and createFromParcel treats any nonzero int as true.
        parcel.writeInt(if (success) 1 else 0)
        // Each list is written as its size followed by the items themselves
        parcel.writeInt(shippingAddress.size)
        for (address in shippingAddress) {
            address.writeToParcel(parcel, flags)
        }
        parcel.writeInt(paymentAddress.size)
        for (address in paymentAddress) {
            address.writeToParcel(parcel, flags)
        }
        parcel.writeString(message)
        parcel.writeDouble(timeTaken)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DeliveryModel> {
        override fun createFromParcel(parcel: Parcel): DeliveryModel {
            val success = parcel.readInt() != 0
            val shippingCount = parcel.readInt()
            // The count read just before sizes the list and bounds the loop, so a count of zero
            // gives an empty list and reads no items.
            val shippingAddress = ArrayList<ShippingAddress>(shippingCount)
            repeat(shippingCount) {
                shippingAddress.add(ShippingAddress.CREATOR.createFromParcel(parcel))
            }
            val paymentCount = parcel.readInt()
            val paymentAddress = ArrayList<PaymentAddress>(paymentCount)
            repeat(paymentCount) {
                paymentAddress.add(PaymentAddress.CREATOR.createFromParcel(parcel))
            }
            // Message is read before timeTaken to match the write order, and the !! throws if
            // readString returns null.
            return DeliveryModel(
                success,
                shippingAddress,
                paymentAddress,
                parcel.readString()!!,
                parcel.readDouble())
        }

        override fun newArray(size: Int): Array<DeliveryModel?> {
            return arrayOfNulls(size)
        }
    }
}
