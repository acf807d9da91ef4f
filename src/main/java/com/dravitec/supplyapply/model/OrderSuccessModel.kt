package com.dravitec.supplyapply.model

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so the result fits in an Intent or Bundle. time_taken is read as a JSON number into a
 * Double.
 */
@Parcelize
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
):Parcelable
