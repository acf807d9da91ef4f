/*
 * Describes one cart line item, together with its chosen options, as Gson reads it from the JSON
 * keys named in each SerializedName, and makes it Parcelable. The option list is stored as a count
 * followed by each SummaryOption's own parcel data, placed between the model and recurring
 * strings. The reading constructor must mirror that exact layout.
 */
package com.dravitec.supplyapply.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class SummaryProduct(
        @Expose
        @SerializedName("cart_id") val cartId: String,
        @Expose
        @SerializedName("product_id") val productId: String,
        @Expose
        @SerializedName("name") val name: String,
        @Expose
        @SerializedName("model") val model: String,
        @Expose
        @SerializedName("option") val option: List<SummaryOption>,
        @Expose
        @SerializedName("recurring") val recurring: String,
        @Expose
        @SerializedName("quantity") val quantity: String,
        @Expose
        @SerializedName("subtract") val subtract: String,
        @Expose
        @SerializedName("price") val price: String,
        @Expose
        @SerializedName("total") val total: String,
        @Expose
        @SerializedName("href") val href: String
): Parcelable {
    /**
     * Reads strings and the option list in the same order that writeToParcel uses. If one step is
     * out of order, every later field is read from the wrong position.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            mutableListOf<SummaryOption>().apply {
                // The leading int is the option count. For example, 2 means two SummaryOption
                // records come before the recurring string, and 0 gives an empty list.
                parcel.readInt().let { size ->
                    for (i in 0 until size) {
                        add(SummaryOption.CREATOR.createFromParcel(parcel))
                                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {

    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cartId)
        parcel.writeString(productId)
        parcel.writeString(name)
        parcel.writeString(model)
        // Writing the size first tells the reader how many option records to read.
        parcel.writeInt(option.size)
        option.forEach {
            // Each option writes itself inline into the same parcel, so SummaryOption's layout
            // becomes part of this one.
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(recurring)
        parcel.writeString(quantity)
        parcel.writeString(subtract)
        parcel.writeString(price)
        parcel.writeString(total)
        parcel.writeString(href)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SummaryProduct> {
        override fun createFromParcel(parcel: Parcel): SummaryProduct {
            return SummaryProduct(parcel)
        }

        override fun newArray(size: Int): Array<SummaryProduct?> {
            return arrayOfNulls(size)
        }
    }

}
