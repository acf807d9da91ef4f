/*
 * Holds the two string navigation arguments for the cart screen and converts them to and from a
 * Bundle under the keys "finalcatid" and "finalcatname". A missing key falls back to the same
 * default as the constructor, and a key that is present with a null value throws
 * IllegalArgumentException.
 */
package com.dravitec.supplyapply.ui.cart

import android.os.Bundle

import androidx.navigation.NavArgs

data class CartFragmentArgs(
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
        fun fromBundle(bundle: Bundle): CartFragmentArgs {
            // Sets this class's loader on the bundle before any value is read.
            bundle.setClassLoader(CartFragmentArgs::class.java.classLoader)
            val finalcatid: String?
            if (bundle.containsKey("finalcatid")) {
                finalcatid = bundle.getString("finalcatid")
                if (finalcatid == null) {
                    throw IllegalArgumentException("Argument \"finalcatid\" is marked as non-null but was passed a null value.")
                }
            } else {
                finalcatid = "0"
            }
            val finalcatname: String?
            if (bundle.containsKey("finalcatname")) {
                finalcatname = bundle.getString("finalcatname")
                if (finalcatname == null) {
                    throw IllegalArgumentException("Argument \"finalcatname\" is marked as non-null but was passed a null value.")
                }
            } else {
                finalcatname = "\"\""
            }
            // Both values are non-null here, so the constructor's non-null types hold.
            return CartFragmentArgs(finalcatid, finalcatname)
        }
    }
}
