/*
 * Describes one past order that Gson decodes from JSON, with its id, name, status, date, product
 * count, total and nested order info.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class HistoryOrder(
    @Expose
    @SerializedName("order_id")
    val orderId: String,
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("date_added")
    val dateAdded: String,
    @Expose
    @SerializedName("products")
    val products: Int,
    @Expose
    @SerializedName("total")
    val total: String,
    @Expose
    @SerializedName("order_info")
    val orderInfo: OrderInfo
) {
    /**
     * Sits in the class body, so the generated equals, hashCode, copy and toString ignore it. A
     * copy starts unselected, and changing it leaves equality unchanged.
     */
    private var isSelected: Boolean = false
    private var orderid: String? = null

    fun getOrderid(): String? {
        return orderid
    }

    fun isSelected(): Boolean {
        return isSelected
    }

    fun setSelected(selected: Boolean) {
        isSelected = selected
    }
}
