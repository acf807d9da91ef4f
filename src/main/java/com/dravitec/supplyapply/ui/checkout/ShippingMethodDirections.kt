/*
 * Defines the argument-free navigation action from the shipping screen to the payment method
 * screen as NavDirections.
 */
package com.dravitec.supplyapply.ui.checkout

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class ShippingMethodDirections private constructor() {
    companion object {
        fun actionNavShippingToNavPaymethod(): NavDirections = ActionOnlyNavDirections(R.id.action_nav_shipping_to_nav_paymethod)
    }
}
