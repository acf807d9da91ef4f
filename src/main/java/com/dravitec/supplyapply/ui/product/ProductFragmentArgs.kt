/*
 * Holds the two string arguments for the product screen and converts them to and from a Bundle
 * under the keys finalcatid and finalcatname.
 */
package com.dravitec.supplyapply.ui.product

import android.os.Bundle
import androidx.navigation.NavArgs

data class ProductFragmentArgs(
        val finalcatid: String = "0",

        val finalcatname: String = "\"\""
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ProductFragmentArgs {
            // Sets the bundle's class loader to this class's loader before any values are read
            // from it.
            bundle.classLoader = ProductFragmentArgs::class.java.classLoader
            val __finalcatid : String?
            if (bundle.containsKey("finalcatid")) {
                __finalcatid = bundle.getString("finalcatid")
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
            return ProductFragmentArgs(__finalcatid, __finalcatname)
        }
    }
}
