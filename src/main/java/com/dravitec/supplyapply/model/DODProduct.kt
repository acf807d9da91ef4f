/*
 * Carries one product entry of a DODModel response as Gson parses it: its identity, thumbnail,
 * stock and pricing fields, and the options that can be chosen for it. Only the options-available
 * and wishlist flags are booleans, while price, minimum, special and count_down stay strings as
 * received.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The model number comes from the key "model_no.", trailing period included, so the mapping only
 * holds while the JSON spells it that way.
 */
data class DODProduct(
    @Expose
    @SerializedName("product_id")
    val productId: String,
    @Expose
    @SerializedName("thumb")
    val thumb: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("stock_status")
    val stockStatus: String,
    @Expose
    @SerializedName("model_no.")
    val modelNo: String,
    @Expose
    @SerializedName("options")
    val options: List<DODOption>,
    @Expose
    @SerializedName("options_available")
    val optionsAvailable: Boolean,
    @Expose
    @SerializedName("wishlist")
    val wishlist: Boolean,
    @Expose
    @SerializedName("price")
    val price: String,
    @Expose
    @SerializedName("minimum")
    val minimum: String,
    @Expose
    @SerializedName("special")
    val special: String,
    @Expose
    @SerializedName("count_down")
    val countDown: String
)
