/*
 * One selectable value of an SOption, read by Gson from the option's product_option_value array.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Price stays a String as received, so convert it before any arithmetic.
 */
data class SProductOptionValue(
    @Expose
    @SerializedName(value = "product_option_value_id")
    val productOptionValueId: String,

    @Expose
    @SerializedName(value = "option_value_id")
    val optionValueId: String,

    @Expose
    @SerializedName(value = "name")
    val name: String,

    @Expose
    @SerializedName(value = "price")
    val price: String
)
