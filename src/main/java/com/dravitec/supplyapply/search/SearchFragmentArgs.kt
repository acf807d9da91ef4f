/*
 * Carries the search screen's three string arguments to and from an Android Bundle under the keys
 * finalcatid, finalcatname and searchquery. toBundle writes all three, and fromBundle reads them
 * back, using each default when a key is absent.
 */
package com.dravitec.supplyapply.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchFragmentArgs(
    val finalcatid: String = "\"\"",

    val finalcatname: String = "\"\"",

    val searchquery: String = "supply"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        result.putString("searchquery", this.searchquery)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = SearchFragmentArgs::class.java.classLoader
            val __finalcatid : String
            if (bundle.containsKey("finalcatid")) {
                // A key that is present but maps to null throws IllegalArgumentException. It does
                // not fall back to the default.
                __finalcatid = bundle.getString("finalcatid") ?: throw IllegalArgumentException("Argument \"finalcatid\" is marked as non-null but was passed a null value.")
            } else {
                // The default is the two-character text of two double quotes, not an empty string,
                // and it matches the constructor default.
                __finalcatid = "\"\""
            }
            val __finalcatname : String
            if (bundle.containsKey("finalcatname")) {
                __finalcatname = bundle.getString("finalcatname") ?: throw IllegalArgumentException("Argument \"finalcatname\" is marked as non-null but was passed a null value.")
            } else {
                __finalcatname = "\"\""
            }
            val __searchquery : String
            if (bundle.containsKey("searchquery")) {
                __searchquery = bundle.getString("searchquery") ?: throw IllegalArgumentException("Argument \"searchquery\" is marked as non-null but was passed a null value.")
            } else {
                __searchquery = "supply"
            }
            return SearchFragmentArgs(__finalcatid, __finalcatname, __searchquery)
        }
    }
}
