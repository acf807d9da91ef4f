/*
 * One status entry that Gson decodes from JSON: the date it was added, a status and a comment, all
 * kept as strings.
 */
package com.dravitec.supplyapply.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class History(
    @Expose
    @SerializedName("date_added")
    val dateAdded: String,
    @Expose
    @SerializedName("status")
    val status: String,
    @Expose
    @SerializedName("comment")
    val comment: String
)
