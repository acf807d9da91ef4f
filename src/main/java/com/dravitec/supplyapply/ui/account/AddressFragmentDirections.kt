/*
 * Builds the navigation action from the order address screen to the delivery screen. The companion
 * factory is the only entry point, because both the class constructor and the data class are
 * private. It wraps its four arguments in a NavDirections object whose getArguments packs them
 * into a Bundle under the keys deli_type, addr_id, addr_bill_id and shipcall, with shipcall null
 * unless an array is passed.
 */
package com.dravitec.supplyapply.ui.account

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.DeliveryModel

class AddressFragmentDirections private constructor() {
  private data class ActionNavOrderAddressToNavDelivery(
    val deliType: String? = "\"Billing\"",
    val addrId: String? = "\"Shipping\"",
    val addrBillId: String? = "\"Billing\"",
    val shipcall: Array<DeliveryModel>? = null
  ) : NavDirections {
    override fun getActionId(): Int = R.id.action_nav_order_address_to_nav_delivery

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putString("deli_type", this.deliType)
      result.putString("addr_id", this.addrId)
      result.putString("addr_bill_id", this.addrBillId)
      result.putParcelableArray("shipcall", this.shipcall)
      return result
    }
  }

  companion object {
    fun actionNavOrderAddressToNavDelivery(
      deliType: String? = "\"Billing\"",
      addrId: String? = "\"Shipping\"",
      addrBillId: String? = "\"Billing\"",
      shipcall: Array<DeliveryModel>? = null
    ): NavDirections = ActionNavOrderAddressToNavDelivery(deliType, addrId, addrBillId,
        shipcall)
  }
}
