/*
 * Holds the about-us response parsed by Gson: a success flag and message, a description, the
 * store's telephone, address, email, mobile, fax, coordinates and social links, and time_taken.
 * @SerializedName maps each snake_case JSON key to its camel-case property, while @Expose only
 * matters when the Gson instance excludes fields that lack it. The coordinates and time_taken are
 * read as strings, not numbers.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class AboutUsModel(
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("message")
    val message: String,
    @Expose
    @SerializedName("description")
    val description: String,
    @Expose
    @SerializedName("store_telephone")
    val storeTelephone: String,
    @Expose
    @SerializedName("store_address")
    val storeAddress: String,
    @Expose
    @SerializedName("store_email")
    val storeEmail: String,
    @Expose
    @SerializedName("store_mobile")
    val storeMobile: String,
    @Expose
    @SerializedName("store_fax")
    val storeFax: String,
    @Expose
    @SerializedName("store_lat")
    val storeLat: String,
    @Expose
    @SerializedName("store_long")
    val storeLong: String,
    @Expose
    @SerializedName("facebook_url")
    val facebookUrl: String,
    @Expose
    @SerializedName("instagram_url")
    val instagramUrl: String,
    @Expose
    @SerializedName("whatsapp")
    val whatsapp: String,
    @Expose
    @SerializedName("messenger")
    val messenger: String,
    @Expose
    @SerializedName("time_taken")
    val timeTaken: String
)
