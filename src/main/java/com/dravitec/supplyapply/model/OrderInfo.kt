package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Detail of a past order (order_info): its lines, totals and status history.
 */
data class OrderInfo(
    @Expose
    @SerializedName("order_id")
    val orderId: String,
    @Expose
    @SerializedName("products")
    val products: List<HistoryProduct>,
    @Expose
    @SerializedName("totals")
    val totals: List<Total>,
    @Expose
    @SerializedName("histories")
    val histories: List<History>?
)
