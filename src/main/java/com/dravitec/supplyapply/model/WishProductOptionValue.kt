/*
 * Holds one selectable value of a WishOption, mapped by Gson from its product_option_value list.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Price stays the raw String from the JSON.
 */
data class WishProductOptionValue(
    @SerializedName("product_option_value_id")
    @Expose
    val productOptionValueId: String,

    @SerializedName("option_value_id")
    @Expose
    val optionValueId: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("price")
    @Expose
    val price: String
)
