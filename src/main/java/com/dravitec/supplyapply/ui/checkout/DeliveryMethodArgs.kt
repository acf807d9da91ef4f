/*
 * Carries four navigation arguments for a checkout destination and turns them into and out of a
 * Bundle. toBundle writes each field under a fixed key. fromBundle reads each key back and falls
 * back to the same defaults as the constructor when a key is absent. An empty bundle therefore
 * yields an object equal to the no-argument constructor, apart from array identity.
 */
package com.dravitec.supplyapply.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dravitec.supplyapply.model.DeliveryModel

data class DeliveryMethodArgs(
    val deliType: String? = "\"Billing\"",
    val addrId: String? = "\"Shipping\"",
    val addrBillId: String? = "\"Billing\"",
    val shipcall: Array<DeliveryModel>? = null
) : NavArgs {
    /**
     * The suppression covers the cast of the DeliveryModel array to a Parcelable array in the
     * putParcelableArray call.
     */
    @Suppress("CAST_NEVER_SUCCEEDS")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("deli_type", this.deliType)
        result.putString("addr_id", this.addrId)
        result.putString("addr_bill_id", this.addrBillId)
        result.putParcelableArray("shipcall", this.shipcall as Array<Parcelable>?)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeliveryMethodArgs {
            // Setting the class loader lets the Bundle unparcel DeliveryModel entries with the
            // app's classes rather than the framework's.
            bundle.classLoader = DeliveryMethodArgs::class.java.classLoader
            // containsKey separates an absent key, which gets the default, from a key stored with
            // null, which stays null.
            val __deliType : String?
            if (bundle.containsKey("deli_type")) {
                __deliType = bundle.getString("deli_type")
            } else {
                __deliType = "\"Billing\""
            }
            val __addrId : String?
            if (bundle.containsKey("addr_id")) {
                __addrId = bundle.getString("addr_id")
            } else {
                __addrId = "\"Shipping\""
            }
            val __addrBillId : String?
            if (bundle.containsKey("addr_bill_id")) {
                __addrBillId = bundle.getString("addr_bill_id")
            } else {
                __addrBillId = "\"Billing\""
            }
            val __shipcall : Array<DeliveryModel>?
            if (bundle.containsKey("shipcall")) {
                // getParcelableArray returns an untyped Parcelable array, so each element is cast
                // one by one; an element of another type throws ClassCastException.
                val __array = bundle.getParcelableArray("shipcall")
                if (__array != null) {
                    val __shipcall1 = __array.map {
                        it as DeliveryModel
                    }
                    __shipcall = __shipcall1.toTypedArray()
                } else {
                    // A key that is present but holds a null array gives a null shipcall, the same
                    // as a missing key.
                    __shipcall = null
                }
            } else {
                __shipcall = null
            }
            return DeliveryMethodArgs(deliType = __deliType, addrId = __addrId, addrBillId =
                    __addrBillId, shipcall = __shipcall)
        }
    }
}
