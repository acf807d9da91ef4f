/*
 * Provides navigation from the payment step to the order summary as a NavDirections that carries
 * no arguments.
 */
package com.dravitec.supplyapply.ui.checkout

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R

class PaymentMethodDirections private constructor() {
  companion object {
    fun actionNavPaymethodToNavOrderSummary(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_paymethod_to_nav_order_summary)
  }
}
