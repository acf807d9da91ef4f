/*
 * Stripe calls createEphemeralKey when it needs a key. The provider posts the API version, the
 * signed-in user id and the account id through RetrofitClient, and passes the raw reply text to
 * the listener. The pending call is kept so destroy() can cancel it.
 */
package com.dravitec.supplyapply.stripe

import android.content.Context
import com.dravitec.supplyapply.networking.RetrofitClient
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.EphemeralKeyUpdateListener
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the shop for a Stripe ephemeral key for the signed-in customer and hands Stripe the raw key
 * JSON; any failure is reported to Stripe's listener.
 */
class SPEphemeralKeyProvider(context: Context, private val stripeAccountId: String) : EphemeralKeyProvider {

    private var call: Call<ResponseBody>? = null

    override fun createEphemeralKey(apiVersion: String, keyUpdateListener: EphemeralKeyUpdateListener) {
        // With no stored user id, an empty customer id is sent rather than failing here.
        call = RetrofitClient.getInstance().api.createEphemeralKey(apiVersion, SupplyApplyPref.GETUSERID() ?: "", stripeAccountId)
        call!!.enqueue(object : Callback<ResponseBody> {
            override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                // string() reads the body once. An error status or empty body goes to
                // onKeyUpdateFailure with the HTTP code.
                val body = response.body()?.string()
                if (response.isSuccessful && body != null) {
                    keyUpdateListener.onKeyUpdate(body)
                } else {
                    keyUpdateListener.onKeyUpdateFailure(response.code(), response.message())
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // A call cancelled by destroy() also ends here and is not reported. Other failures
                // carry code 0, since there is no HTTP status.
                if (!call.isCanceled) {
                    keyUpdateListener.onKeyUpdateFailure(0, t.message ?: "")
                }
            }
        })
    }

    fun destroy() {
        call?.cancel()
    }
}
