/*
 * Builds the navigation actions that lead away from the cart screen. Each private data class pairs
 * one action id with a Bundle of its arguments, and the companion's factory functions are the
 * public way to create them, returned only as NavDirections. A navigation controller reads the id
 * and the Bundle to move to the destination.
 */
package com.dravitec.supplyapply.ui.cart

import android.os.Bundle
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.DeliveryModel

class CartFragmentDirections private constructor() {
    /**
     * The finalcatname default is a two-character string of quotation marks, not an empty string.
     */
    private data class NavCartToNavProducts(val finalcatid: String = "0", val finalcatname: String = "\"\"") :
            NavDirections {
        override fun getActionId(): Int = R.id.nav_cart_to_nav_products

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("finalcatid", this.finalcatid)
            result.putString("finalcatname", this.finalcatname)
            return result
        }
    }

    /**
     * This self action has the same argument shape as the products action but a different action
     * id, so it reopens the cart screen with its own arguments.
     */
    private data class ActionNavCartSelf(val finalcatid: String = "0", val finalcatname: String =
            "\"\"") : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_cart_self

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("finalcatid", this.finalcatid)
            result.putString("finalcatname", this.finalcatname)
            return result
        }
    }

    /**
     * Every string default is itself wrapped in quotation marks, and addrId defaults to the quoted
     * word Shipping while both billing fields default to quoted Billing.
     */
    private data class ActionNavCartToNavCheckout(
        val deliType: String? = "\"Billing\"",
        val addrId: String? = "\"Shipping\"",
        val addrBillId: String? = "\"Billing\"",
        val shipcall: Array<DeliveryModel>? = null
    ) :
            NavDirections {
        override fun getActionId(): Int = R.id.action_nav_cart_to_nav_checkout

        override fun getArguments(): Bundle {
            val result = Bundle()
            // Bundle keys are snake_case while the properties are camelCase, so a key renamed here
            // must also change wherever the arguments are read.
            result.putString("deli_type", this.deliType)
            result.putString("addr_id", this.addrId)
            result.putString("addr_bill_id", this.addrBillId)
            // A null shipcall is still stored under the key, as a null array.
            result.putParcelableArray("shipcall", this.shipcall)
            return result
        }

    }

    companion object {
        fun navCartToNavProducts(finalcatid: String = "0", finalcatname: String = "\"\""):
                NavDirections = NavCartToNavProducts(finalcatid, finalcatname)

        fun actionNavCartSelf(finalcatid: String = "0", finalcatname: String = "\"\""):
                NavDirections = ActionNavCartSelf(finalcatid, finalcatname)

        fun actionNavCartToNavCheckout(
            deliType: String? = "\"Billing\"",
            addrId: String? = "\"Shipping\"",
            addrBillId: String? = "\"Billing\"",
            shipcall: Array<DeliveryModel>? = null
        ):
                NavDirections = ActionNavCartToNavCheckout(deliType, addrId, addrBillId, shipcall)
    }
}
