/*
 * Wraps a decoded order history response: the HistoryOrder list plus the success flag, message and
 * time_taken value from the JSON.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class OrderHistoryModel(

	@field:Expose
	@field:SerializedName("orders")
	val orders: List<HistoryOrder>,

	@field:Expose
	@field:SerializedName("success")
	val success: Boolean,

	@field:Expose
	@field:SerializedName("message")
	val message: String,

	@field:Expose
	@field:SerializedName("time_taken")
	val timeTaken: Double
)
