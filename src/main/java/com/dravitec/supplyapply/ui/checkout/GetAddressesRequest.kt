/*
 * Form-encoded POST that fetches the customer's address list. It sends `customer_id` from
 * `Config.custid` with an empty `address_id`, plus a `cookie_id` header taken from the stored
 * preferences.
 */
package com.dravitec.supplyapply.ui.checkout

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.SupplyApplyPref

open class GetAddressesRequest constructor(
    url: String,
    listener: Response.Listener<String?>?,
    errorListener: Response.ErrorListener?
): StringRequest(
    Request.Method.POST,
    url,
    listener,
    errorListener
) {
    /**
     * An empty `address_id` is always sent with the customer id.
     */
    override fun getParams(): MutableMap<String, String> {
        return mutableMapOf(
            "customer_id" to Config.custid!!,
            "address_id" to ""
        )
    }

    /**
     * Replaces Volley's default headers with just this one entry, read from preferences each time
     * the request is sent.
     */
    override fun getHeaders(): MutableMap<String, String> {
       return mutableMapOf("cookie_id" to  SupplyApplyPref.GETJSONCOOKIEE())
    }
}
