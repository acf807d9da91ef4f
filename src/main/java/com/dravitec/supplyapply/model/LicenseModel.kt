/*
 * Holds a license response that Gson decodes from JSON: a success flag, a message, the license URL
 * as a string and a time value.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class LicenseModel(
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("message")
    val message: String,
    @Expose
    @SerializedName("license_url")
    val licenseUrl: String,
    @Expose
    @SerializedName("time_taken")
    val timeTaken: Double
)
