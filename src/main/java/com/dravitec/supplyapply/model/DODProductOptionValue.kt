/*
 * Holds one product option value that Gson reads from JSON, with each field bound to its
 * snake_case key and the price kept as text.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class DODProductOptionValue(
    @Expose @SerializedName("product_option_value_id") val productOptionValueId: String,
    @Expose @SerializedName("option_value_id") val optionValueId: String,
    @Expose @SerializedName("name") val name: String,
    @Expose @SerializedName("price") val price: String
)
