/*
 * Builds the navigation directions that leave the add-address screen. One goes to the delivery
 * screen and carries four arguments packed into a Bundle; the other goes to the order-address
 * screen with no arguments. Callers reach both only through the companion factories, because the
 * outer constructor is private.
 */
package com.dravitec.supplyapply.ui.checkout

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.DeliveryModel

class AddAddressFragmentDirections private constructor() {
  private data class ActionNavAddAddressToNavDelivery(
    val deliType: String? = "\"Billing\"",
    val addrId: String? = "\"Shipping\"",
    val addrBillId: String? = "\"Billing\"",
    val shipcall: Array<DeliveryModel>? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_add_address_to_nav_delivery

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("deli_type", this.deliType)
      result.putString("addr_id", this.addrId)
      result.putString("addr_bill_id", this.addrBillId)
      // These keys must match the names the delivery destination reads. The array is cast so
      // putParcelableArray accepts it, and a null array is stored as null.
      result.putParcelableArray("shipcall", this.shipcall as Array<Parcelable>?)
      return result
    }
  }

  companion object {
    fun actionNavAddAddressToNavDelivery(
      deliType: String? = "\"Billing\"",
      addrId: String? = "\"Shipping\"",
      addrBillId: String? = "\"Billing\"",
      shipcall: Array<DeliveryModel>? = null
    ): NavDirections = ActionNavAddAddressToNavDelivery(deliType, addrId, addrBillId, shipcall)

    fun actionNavAddAddressToNavOrderAddress(): NavDirections =
        ActionOnlyNavDirections(R.id.action_nav_add_address_to_nav_order_address)
  }
}
