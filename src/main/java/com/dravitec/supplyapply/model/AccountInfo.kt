/*
 * Account details nested in Accountmodel, mapping the JSON name, address, email, phone, password
 * and license keys to properties, with address read as a nested Address object.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AccountInfo(
    @Expose
    @SerializedName("name")
    val name: String,
    @Expose
    @SerializedName("address")
    val address: Address,
    @Expose
    @SerializedName("email")
    val email: String,
    @Expose
    @SerializedName("phone")
    val phone: String,
    @Expose
    @SerializedName("password")
    val password: String,
    @Expose
    @SerializedName("license")
    val license: String
)
