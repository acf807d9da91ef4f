/*
 * Response body that Gson maps by the serialized names: a success flag, a list of PaymentMethods,
 * a message and a time taken.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PayMethodModel(
    @Expose @SerializedName("success") val success: Boolean,
    @Expose @SerializedName("payment_methods") val paymentMethods: List<PaymentMethods>,
    @Expose @SerializedName("message") val message: String,
    @Expose @SerializedName("time_taken") val timeTaken: Double
)
