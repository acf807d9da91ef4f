/*
 * Carries the search result screen's three string navigation arguments and converts them to and
 * from a Bundle. toBundle always writes all three keys. fromBundle falls back to the constructor
 * default for any missing key, but throws when a key is present with a null value.
 */
package com.dravitec.supplyapply.search

import android.os.Bundle
import androidx.navigation.NavArgs

data class SearchResultArgs(
        val finalcatid: String = "\"\"",
        val finalcatname: String = "\"\"",
        val filtercall: String = "\"\""
) : NavArgs {
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        result.putString("filtercall", this.filtercall)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchResultArgs {
            // Sets the bundle's class loader to this class's own loader before any values are
            // read.
            bundle.classLoader = SearchResultArgs::class.java.classLoader
            val __finalcatid : String
            if (bundle.containsKey("finalcatid")) {
                    // A key that is present but null throws instead of falling back to the
                    // default, which only applies when the key is absent.
                    __finalcatid = bundle.getString("finalcatid") ?:
                            throw IllegalArgumentException("Argument \"finalcatid\" is marked as non-null but was passed a null value.")
            } else {
                __finalcatid = "\"\""
            }
            val __finalcatname : String
            if (bundle.containsKey("finalcatname")) {
                __finalcatname = bundle.getString("finalcatname") ?:
                        throw IllegalArgumentException("Argument \"finalcatname\" is marked as non-null but was passed a null value.")
            } else {
                __finalcatname = "\"\""
            }
            val __filtercall : String
            if (bundle.containsKey("filtercall")) {
                    __filtercall = bundle.getString("filtercall") ?:
                            throw IllegalArgumentException("Argument \"filtercall\" is marked as non-null but was passed a null value.")
            } else {
                __filtercall = "\"\""
            }
            return SearchResultArgs(__finalcatid, __finalcatname, __filtercall)
        }
    }
}
