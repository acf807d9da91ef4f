/*
 * One product line of a past order that Gson decodes from JSON: its name, model and chosen
 * options, plus its order-product id. Quantity, price and total stay strings exactly as received.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HistoryProduct(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("model")
    val model: String,
    @Expose
    @SerializedName("option")
    val option: List<SummaryOption>,
    @Expose
    @SerializedName("quantity")
    val quantity: String,
    @Expose
    @SerializedName("price")
    val price: String,
    @Expose
    @SerializedName("total")
    val total: String,
    @Expose
    @SerializedName("order_product_id")
    val orderProductId: String
)
