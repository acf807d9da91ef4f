/*
 * Form-encoded POST that sends `customer_id` from `Config.custid` and a `shipping_address_id`.
 * `Config.custid` must be non-null when Volley builds the body, or `!!` throws.
 */
package com.dravitec.supplyapply.ui.checkout

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.networking.Config

open class SelectDefaultAddressRequest constructor(
    private val addressId: String,
    url: String,
    listener: Response.Listener<String?>?,
    errorListener: Response.ErrorListener?
): StringRequest(
    Request.Method.POST,
    url,
    listener,
    errorListener
) {
    override fun getParams(): Map<String, String> {
        return mutableMapOf(
            "customer_id" to Config.custid!!,
            "shipping_address_id" to addressId
        )
    }
}
