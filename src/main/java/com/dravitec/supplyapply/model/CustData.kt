/*
 * Holds one customer record as Gson parses it, with each property bound to the snake_case JSON key
 * in its @SerializedName. Every value, ids and the newsletter flag included, is kept as a raw
 * string.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Gson builds instances without calling this constructor, so a key missing from the JSON leaves
 * its non-null property null.
 */
data class CustData(
    @Expose
    @SerializedName("customer_id")
    val customerId: String,
    @Expose
    @SerializedName("first_name")
    val firstName: String,
    @Expose
    @SerializedName("last_name")
    val lastName: String,
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("telephone")
    val telephone: String,
    @Expose
    @SerializedName("fax")
    val fax: String,
    @Expose
    @SerializedName("newsletter")
    val newsletter: String,
    @Expose
    @SerializedName("customer_group_id")
    val customerGroupId: String,
    @Expose
    @SerializedName("address_id")
    val addressId: String,

    ) {
}
