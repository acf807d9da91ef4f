/*
 * Carries an order summary: products, totals, the complete total and its currency, payment details
 * and the payment method, filled by Gson and made Parcelable so it can be handed between screens.
 * Each list is written as a count followed by its items, then the strings and the nested payment.
 * The Parcel constructor reads in exactly that order, so any change to one side must be mirrored
 * on the other.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SummaryData(
    @SerializedName("products")
    @Expose
    val products: List<SummaryProduct>,

    @SerializedName("totals")
    @Expose
    val totals: List<SummaryTotal>,

    @SerializedName("complete_total")
    @Expose
    val completetotal: String,

    @SerializedName("complete_total_currency")
    @Expose
    val completetotalcurrency: String,

    @SerializedName("payment")
    @Expose
    val payment: SummaryPayment,
    @SerializedName("payment_method")
    @Expose
    val paymentMethod: String
) : Parcelable {
    constructor(parcel: Parcel) : this(
        mutableListOf<SummaryProduct>().apply {
            // The count comes from the writeInt before the products; each createFromParcel call
            // consumes one product's fields, so a mismatch shifts every later read.
            repeat(parcel.readInt()) {
                add(SummaryProduct.createFromParcel(parcel))
            }
        },
        mutableListOf<SummaryTotal>().apply {
            repeat(parcel.readInt()) {
                add(SummaryTotal.createFromParcel(parcel))
            }
        },
        parcel.readString()!!,
        parcel.readString()!!,
        SummaryPayment.createFromParcel(parcel),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(products.size)
        products.forEach {
            // Items are written inline rather than with writeParcelable, so no class name is
            // stored and the reader must call SummaryProduct's creator directly.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeInt(totals.size)
        totals.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(completetotal)
        parcel.writeString(completetotalcurrency)
        payment.writeToParcel(parcel, flags)
        parcel.writeString(paymentMethod)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryData> {
        override fun createFromParcel(parcel: Parcel): SummaryData {
            return SummaryData(parcel)
        }

        override fun newArray(size: Int): Array<SummaryData?> {
            return arrayOfNulls(size)
        }
    }
}
