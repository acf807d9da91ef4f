/*
 * Builds the NavDirections for actions that leave the checkout and delivery screens. Three actions
 * carry no arguments and use ActionOnlyNavDirections. The add-address action packs its two strings
 * into a private data class, which reports the action id and writes them into a bundle. It uses
 * the same addr_id and deli_type keys that DeliveryMethodArgs reads.
 */
package com.dravitec.supplyapply.ui.checkout

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

/**
 * The private constructor leaves the companion factories as the only way in.
 */
class DeliveryMethodDirections private constructor() {
    private data class ActionNavCheckoutToNavAddAddress(
        val addrId: String? = "\"Shipping\"",
        val deliType: String? = "\"Billing\""
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_nav_checkout_to_nav_add_address

        override fun getArguments(): Bundle {
            val result = Bundle()
            result.putString("addr_id", this.addrId)
            result.putString("deli_type", this.deliType)
            return result
        }
    }

    companion object {
        fun actionNavCheckoutToNavOrderAddress(): NavDirections =
                ActionOnlyNavDirections(R.id.action_nav_checkout_to_nav_order_address)

        /**
         * The defaults equal those of DeliveryMethodArgs, so omitting an argument here matches
         * omitting it on the receiving side.
         */
        fun actionNavCheckoutToNavAddAddress(
            addrId: String? = "\"Shipping\"",
            deliType: String? = "\"Billing\""
        ): NavDirections = ActionNavCheckoutToNavAddAddress(addrId, deliType)

        fun actionNavDeliveryToNavShipping(): NavDirections =
                ActionOnlyNavDirections(R.id.action_nav_delivery_to_nav_shipping)

        fun actionNavDeliveryToNavPayment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_nav_delivery_to_nav_payment)
    }
}
