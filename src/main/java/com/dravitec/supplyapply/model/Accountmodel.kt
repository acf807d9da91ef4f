/*
 * Top-level account response with a success flag, nested AccountInfo and Preferences objects, a
 * message, and time_taken parsed as a Double, each mapped from its JSON key.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Accountmodel(
    @Expose
    @SerializedName("success")
    val success: Boolean,
    @Expose
    @SerializedName("account_info")
    val accountInfo: AccountInfo,
    @Expose
    @SerializedName("preferences")
    val preferences: Preferences,
    @Expose
    @SerializedName("message")
    val message: String,
    @Expose
    @SerializedName("time_taken")
    val timeTaken: Double
)
