/*
 * Payment method entry held in the list of PayMethodModel and mapped by Gson; its sort order stays
 * a string, not a number.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class PaymentMethods(
    @Expose @SerializedName("code") val code: String,
    @Expose @SerializedName("title") val title: String,
    @Expose @SerializedName("terms") val terms: String,
    @Expose @SerializedName("sort_order") val sortOrder: String

    )
