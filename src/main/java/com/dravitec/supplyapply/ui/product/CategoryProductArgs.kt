/*
 * Holds the three string arguments for the category product screen and converts them to and from a
 * Bundle under the keys finalcatid, finalcatname and filtercall. A missing key falls back to the
 * same default as the constructor, so a Bundle built by toBundle reads back to an equal object.
 */
package com.dravitec.supplyapply.ui.product

import android.os.Bundle
import androidx.navigation.NavArgs

data class CategoryProductArgs(
    val finalcatid: String = "0",
    val finalcatname: String = "\"\"",
    val filtercall: String = "1"
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        result.putString("filtercall", this.filtercall)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryProductArgs {
            // Sets the class loader the Bundle uses to unparcel its values, so it is done before
            // any key is read.
            bundle.classLoader = CategoryProductArgs::class.java.classLoader
            val __finalcatid : String?
            if (bundle.containsKey("finalcatid")) {
                __finalcatid = bundle.getString("finalcatid")
                // A key that is present but holds null is rejected, not defaulted, so only an
                // absent key gets the default.
                if (__finalcatid == null) {
                    throw IllegalArgumentException("Argument \"finalcatid\" is marked as non-null but was passed a null value.")
                }
            } else {
                __finalcatid = "0"
            }
            val __finalcatname : String?
            if (bundle.containsKey("finalcatname")) {
                __finalcatname = bundle.getString("finalcatname")
                if (__finalcatname == null) {
                    throw IllegalArgumentException("Argument \"finalcatname\" is marked as non-null but was passed a null value.")
                }
            } else {
                __finalcatname = "\"\""
            }
            val __filtercall : String?
            if (bundle.containsKey("filtercall")) {
                __filtercall = bundle.getString("filtercall")
                if (__filtercall == null) {
                    throw IllegalArgumentException("Argument \"filtercall\" is marked as non-null but was passed a null value.")
                }
            } else {
                __filtercall = "1"
            }
            // Example: a Bundle holding only filtercall "2" yields finalcatid "0", the
            // two-quote-character default name and filtercall "2".
            return CategoryProductArgs(__finalcatid, __finalcatname, __filtercall)
        }
    }
}
