/*
 * Carries an order response decoded by Gson from JSON, with a success flag, message, tracking text
 * and link, and time_taken. It is Parcelable, and the writer and reader must handle the five
 * fields in one fixed order.
 */
package com.dravitec.supplyapply.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import android.os.Parcel

data class OrderSuccessModel(

	@field:Expose
	@field:SerializedName("success")
	val success: Boolean,

	@field:Expose
	@field:SerializedName("message")
	val message: String,

	@field:Expose
	@field:SerializedName("track_text")
	val trackText: String,

	@field:Expose
	@field:SerializedName("tracking_link")
	val trackingLink: String,

	@field:Expose
	@field:SerializedName("time_taken")
	val timeTaken: Double
):Parcelable {
	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// success is stored as an int, 1 for true and 0 for false, and is read back as true for
		// any nonzero value.
		parcel.writeInt(if (success) 1 else 0)
		parcel.writeString(message)
		parcel.writeString(trackText)
		parcel.writeString(trackingLink)
		parcel.writeDouble(timeTaken)
	}

	override fun describeContents(): Int = 0

	companion object CREATOR : Parcelable.Creator<OrderSuccessModel> {
		/**
		 * Reads in write order: the int flag, three strings, then the double.
		 */
		override fun createFromParcel(parcel: Parcel): OrderSuccessModel = OrderSuccessModel(parcel.readInt() != 0,
			parcel.readString()!!, parcel.readString()!!, parcel.readString()!!, parcel.readDouble())

		override fun newArray(size: Int): Array<OrderSuccessModel?> = arrayOfNulls(size)
	}
}
