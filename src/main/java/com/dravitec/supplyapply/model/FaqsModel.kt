/*
 * Holds a FAQ response read by Gson from JSON: a success flag, a message, the description text and
 * the time_taken value.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class FaqsModel(
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("message") val message: String,
    @Expose @SerializedName("description") val description: String,
    @Expose @SerializedName("time_taken") val timeTaken: Double
)
