/*
 * Holds one product record that Gson maps from JSON, each property bound to its snake_case key,
 * with @Expose marking every field for inclusion when Gson is set to honour that annotation.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Price, special, quantity and minimum are kept as strings, and the model number's key includes a
 * trailing dot, so incoming JSON must use "model_no." exactly.
 */
data class Product(
    @Expose
    @SerializedName("product_id")
    val productId: String,

    @Expose
    @SerializedName("thumb")
    val thumb: String,

    @Expose
    @SerializedName("orig_image")
    val origImage: String,

    @Expose
    @SerializedName("name")
    val name: String,

    @Expose
    @SerializedName("stock_status")
    val stockStatus: String,

    @Expose
    @SerializedName("quantity")
    val quantity: String,

    @Expose
    @SerializedName("model_no.")
    val modelNo: String,

    @Expose
    @SerializedName("options")
    val options: List<Option>,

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
    @SerializedName("special")
    val special: String,

    @Expose
    @SerializedName("minimum")
    val minimum: String,

    )
