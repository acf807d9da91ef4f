/*
 * Holds a product option decoded from JSON, with ProductOptionValuedesc entries and an is_color
 * string, and makes it Parcelable so it can be written to a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, or reads will land on the
 * wrong values.
 */
package com.dravitec.supplyapply.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel

data class Options(

	@field:Expose
	@field:SerializedName("product_option_id")
	val productOptionId: String,

	@field:Expose
	@field:SerializedName("product_option_value")
	val productOptionValue: List<ProductOptionValuedesc>,

	@field:Expose
	@field:SerializedName("option_id")
	val optionId: String,

	@field:Expose
	@field:SerializedName("name")
	val name: String,

	@field:Expose
	@field:SerializedName("type")
	val type: String,

	@field:Expose
	@field:SerializedName("value")
	val value: String,

	@field:Expose
	@field:SerializedName("required")
	val required: String,

	@field:Expose
	@field:SerializedName("is_color")
	val isColor: String
): Parcelable {
	/**
	 * The list is written as a count followed by each encoded element, so the reader knows how
	 * many entries to read back; for example, two values give 2 and then two entries.
	 */
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		parcel.writeString(productOptionId)
		parcel.writeInt(productOptionValue.size)
		productOptionValue.forEach { it.writeToParcel(parcel, flags) }
		parcel.writeString(optionId)
		parcel.writeString(name)
		parcel.writeString(type)
		parcel.writeString(value)
		parcel.writeString(required)
		parcel.writeString(isColor)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<Options> {
		override fun createFromParcel(parcel: Parcel): Options {
			val productOptionId = parcel.readString()!!
			val values = mutableListOf<ProductOptionValuedesc>()
			// Reads the count that was written first and decodes that many entries in order; a
			// count of zero gives an empty list.
			repeat(parcel.readInt()) { values.add(ProductOptionValuedesc.createFromParcel(parcel)) }
			// The arguments follow the write order after the list: optionId, name, type, value,
			// required, isColor. Each !! throws if the parcel yields a null string.
			return Options(productOptionId, values, parcel.readString()!!, parcel.readString()!!,
				parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readString()!!)
		}

		override fun newArray(size: Int): Array<Options?> = arrayOfNulls(size)
	}
}
