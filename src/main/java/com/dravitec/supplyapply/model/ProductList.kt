/*
 * Describes one line of a shopping cart as Gson reads it from JSON, with each property bound to
 * its snake_case key by SerializedName. Quantity, price and total arrive as text, so any
 * arithmetic on them needs parsing first.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Expose marks every field, so all of them take part even when Gson is built to skip fields
 * without that annotation.
 */
data class ProductList(
    @Expose
    @SerializedName("cart_id")         val  cartId: String,
    @Expose
    @SerializedName("product_id")    val   productId: String,
    @Expose
    @SerializedName("thumb")   val  thumb: String,
    @Expose
    @SerializedName("name")    val  name: String,
    @Expose
    @SerializedName("model")    val  model: String,
    @Expose
    @SerializedName("option")    val  option: List<SummaryOption>,
    @Expose
    @SerializedName("recurring")    val  recurring: String,
    @Expose
    @SerializedName("quantity")    val  quantity: String,
    @Expose
    @SerializedName("stock")    val  stock: Boolean,
    @Expose
    @SerializedName("reward")    val  reward: String,
    @Expose
    @SerializedName("price")    val  price: String,
    @Expose
    @SerializedName("total")    val  total: String
)
