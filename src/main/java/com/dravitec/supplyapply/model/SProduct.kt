/*
 * Describes one product in a search response; Gson fills it from JSON, nesting SOption lists that
 * in turn nest SProductOptionValue lists. Price, quantity, special and minimum arrive as Strings,
 * so callers must parse them before any arithmetic.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The modelNo key includes a trailing dot, "model_no.", and must match the JSON exactly. Gson does
 * not enforce Kotlin non-null types, so a missing key can leave null or false here.
 */
data class SProduct(
    @Expose
    @SerializedName(value = "product_id")
    val productId: String,

    @Expose
    @SerializedName(value = "thumb")
    val thumb: String,

    @Expose
    @SerializedName(value = "orig_image")
    val origImage: String,

    @Expose
    @SerializedName(value = "name")
    val name: String,

    @Expose
    @SerializedName(value = "stock_status")
    val stockStatus: String,

    @Expose
    @SerializedName(value = "model_no.")
    val modelNo: String,

    @Expose
    @SerializedName(value = "options")
    val options: List<SOption>,

    @Expose
    @SerializedName(value = "options_available")
    val optionsAvailable: Boolean,

    @Expose
    @SerializedName(value = "wishlist")
    val wishlist: Boolean,

    @Expose
    @SerializedName(value = "price")
    val price: String,

    @Expose
    @SerializedName(value = "quantity")
    val quantity: String,

    @Expose
    @SerializedName(value = "special")
    val special: String,

    @Expose
    @SerializedName(value = "minimum")
    val minimum: String
)
