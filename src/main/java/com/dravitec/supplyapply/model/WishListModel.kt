/*
 * Holds one wish-list product read from JSON by Gson, each property bound to the key in its
 * SerializedName; options nest WishOption objects, which in turn nest WishProductOptionValue
 * objects.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Numeric-looking values such as price, minimum and quantity stay Strings; the key "model_no."
 * keeps its trailing dot and must match exactly.
 */
data class WishListModel(

    @SerializedName("product_id")
    @Expose
    val productId: String,

    @SerializedName("thumb")
    @Expose
    val thumb: String,

    @SerializedName("name")
    @Expose
    val name: String,

    @SerializedName("model")
    @Expose
    val model: String,

    @SerializedName("model_no.")
    @Expose
    val modelNo: String,

    @SerializedName("options")
    @Expose
    val options: List<WishOption>,

    @SerializedName("options_available")
    @Expose
    val optionsAvailable: Boolean,

    @SerializedName("wishlist")
    @Expose
    val wishlist: Boolean,

    @SerializedName("price")
    @Expose
    val price: String,

    @SerializedName("special")
    @Expose
    val special: String,

    @SerializedName("minimum")
    @Expose
    val minimum: String,

    @SerializedName("quantity")
    @Expose
    val quantity: String,

    @SerializedName("stock_status")
    @Expose
    val stockStatus: String
)
