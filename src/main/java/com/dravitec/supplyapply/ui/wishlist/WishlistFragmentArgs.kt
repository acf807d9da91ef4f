/*
 * Carries the wishlist screen's two arguments through a Bundle for Navigation's NavArgs. toBundle
 * writes both keys, and fromBundle reads them back, falling back to defaults for absent keys.
 */
package com.dravitec.supplyapply.ui.wishlist

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * finalcatname defaults to a two-character string of double quotes, not an empty string.
 */
data class WishlistFragmentArgs(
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
        fun fromBundle(bundle: Bundle): WishlistFragmentArgs {
            // Setting the class loader before reading lets the Bundle unparcel with this app's
            // loader.
            bundle.classLoader = WishlistFragmentArgs::class.java.classLoader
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
            return WishlistFragmentArgs(__finalcatid, __finalcatname)
        }
    }
}
