/*
 * Holds this screen's two navigation arguments, `addr_id` and `deli_type`, and converts them to
 * and from a `Bundle` under the same keys the fragment passes with `bundleOf`.
 */
package com.dravitec.supplyapply.ui.checkout

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Both values are nullable and fall back to these quoted defaults when not given.
 */
data class AddAddressFragmentArgs(val addrId: String? = "\"Shipping\"", val deliType: String? = "\"Billing\"")  : NavArgs {
     fun toBundle() = Bundle().apply {
        putString("addr_id", addrId)
        putString("deli_type", deliType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AddAddressFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(AddAddressFragmentArgs::class.java.classLoader)
            val __addrId : String?
            if (bundle.containsKey("addr_id")) {
                // A key that is present but holds null yields null here, not the default; the
                // default applies only when the key is absent.
                __addrId = bundle.getString("addr_id")
            } else {
                __addrId = "\"Shipping\""
            }
            val __deliType : String?
            if (bundle.containsKey("deli_type")) {
                __deliType = bundle.getString("deli_type")
            } else {
                __deliType = "\"Billing\""
            }
            return AddAddressFragmentArgs(
                __addrId,
                __deliType
            )
        }
    }
}
