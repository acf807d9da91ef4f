/*
 * Wraps one API response: a success flag and message, the list of DODProduct entries, and the time
 * taken as a decimal number.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DODModel(
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("message")
    val message: String,
    @Expose
    @SerializedName("products")
    val products: List<DODProduct>,
    @Expose
    @SerializedName("time_taken")
    val timeTaken: Double
)
