/*
 * Reads and writes the two navigation arguments, finalcatid and finalcatname, to and from a
 * Bundle. Both have the same default, a string of two double-quote characters.
 */
package com.dravitec.supplyapply.ui.scan

import android.os.Bundle
import androidx.navigation.NavArgs

data class ScanFragmentArgs(
    val finalcatid: String = "\"\"",
    val finalcatname: String = "\"\""
) : NavArgs {
    
    /**
     * Uses the same keys that fromBundle reads, so a Bundle produced here rebuilds an equal
     * object.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("finalcatid", this.finalcatid)
        result.putString("finalcatname", this.finalcatname)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanFragmentArgs {
            // The class loader is set before any value is read from the bundle.
            bundle.classLoader = ScanFragmentArgs::class.java.classLoader
            val finalcatid : String
            if (bundle.containsKey("finalcatid")) {
                // A missing key falls back to the default. A key that is present but holds null
                // throws, because the field is non-null.
                finalcatid = bundle.getString("finalcatid") ?: throw IllegalArgumentException("Argument \"finalcatid\" is marked as non-null but was passed a null value.")
            } else {
                finalcatid = "\"\""
            }
            val finalcatname : String
            if (bundle.containsKey("finalcatname")) {
                finalcatname = bundle.getString("finalcatname") ?: throw IllegalArgumentException("Argument \"finalcatname\" is marked as non-null but was passed a null value.")
            } else {
                finalcatname = "\"\""
            }
            return ScanFragmentArgs(finalcatid, finalcatname)
        }
    }
}
