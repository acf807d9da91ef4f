/*
 * Describes one option of a wish-list product, parsed by Gson from the entries of
 * WishListModel.options, with its selectable values as a WishProductOptionValue list.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The required flag arrives as a String, not a Boolean.
 */
data class WishOption(
    @SerializedName("product_option_id")
    @Expose
    val productOptionId: String,

    @SerializedName("product_option_value")
    @Expose
    val productOptionValue: List<WishProductOptionValue>,

    @SerializedName("option_id")
    @Expose
    val optionId: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("type")
    @Expose
    val type: String,

    @SerializedName("value")
    @Expose
    val value: String,

    @SerializedName("required")
    @Expose
    val required: String
)
