/*
 * Form-encoded POST that removes one address. It sends `customer_id` from `Config.custid` and the
 * given `address_id`. Callers must set `Config.custid` before Volley asks for the params, since
 * `!!` throws on null.
 */
package com.dravitec.supplyapply.ui.checkout

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.networking.Config

open class DeleteAddressRequest constructor(
    private val addressId: String,
    url: String,
    listener: Response.Listener<String?>?,
    errorListener: Response.ErrorListener?
):
    StringRequest(
        Request.Method.POST,
        url,
        listener,
        errorListener
    ) {
    /**
     * Volley calls this when it builds the request body, not when the object is created, so
     * `Config.custid` is read at send time.
     */
    override fun getParams(): Map<String, String> {
        return mutableMapOf(
            "customer_id" to Config.custid!!,
            "address_id" to addressId
            )
    }
}
