/*
 * Fetches the store category list from the server and publishes it through a LiveData that callers
 * observe. Each call to getMutableLiveData builds a fresh Volley GET request, queues it on the
 * app-wide request queue and returns the shared LiveData at once, before any response arrives. On
 * success the listener turns the "category" array into StoreModel objects with Gson and replaces
 * the LiveData value. On failure the error is only logged, so observers keep whatever list they
 * last had. The overridden network parsing keeps responses in Volley's cache for fixed times,
 * whatever the server's cache headers say.
 */
package com.dravitec.supplyapply.ui.store

import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.android.volley.Cache
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.StoreModel
import com.dravitec.supplyapply.networking.Config
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

class HomeRepository {
    /**
     * One LiveData per repository instance, reused by every call, so repeated fetches all feed the
     * same observers.
     */
    private val mutableLiveData = MutableLiveData<List<StoreModel>>()

    fun getMutableLiveData(): MutableLiveData<List<StoreModel>> {
        val fetchUrl: String = Config.END_POINTS + "category/categories"

        val jsonObjectRequest: JsonObjectRequest =
            object : JsonObjectRequest(

                Method.GET, fetchUrl, null,
                Response.Listener { response ->
                    try {
                        Log.d("homerepo", "store response:" + response)
                        // Expects the body to be an object with a "category" array; if that key is
                        // missing, getJSONArray throws JSONException, which is caught below and
                        // leaves the LiveData unchanged.
                        val jsonArray = response.getJSONArray("category")

                        val builder = GsonBuilder()
                        val gson = builder.serializeNulls().create()
                        val categoryModel =
                            gson.fromJson(
                                jsonArray.toString(),
                                Array<StoreModel>::class.java
                            )
                        // Replaces the whole list rather than merging, so observers always get the
                        // latest full response.
                        mutableLiveData.value = categoryModel.toMutableList()

                    }catch (e: JsonParseException) {
                        e.printStackTrace()
                    }  catch (e: JSONException) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener {
                    Log.d("homerepo", "repo response error: " + it.message)
                }) {

                // Builds the cache entry by hand. Soft and hard expiry are measured from the
                // moment of parsing: a response parsed at time T gets softTtl T+180000 ms and ttl
                // T+86400000 ms. Volley then serves it from cache alone for 3 minutes, serves it
                // and refreshes in the background until 24 hours, and fetches again after that.
                override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject>? {
                    return try {

                        val cacheEntry: Cache.Entry =
                            HttpHeaderParser.parseCacheHeaders(response) ?: Cache.Entry()
                        val cacheHitButRefreshed =
                            (3 * 60 * 1000).toLong() // in 3 minutes cache will be hit, but also refreshed on background
                        val cacheExpired =
                            (24 * 60 * 60 * 1000).toLong() // in 24 hours this cache entry expires completely
                        val now = System.currentTimeMillis()
                        cacheEntry.data = response!!.data
                        cacheEntry.softTtl = now + cacheHitButRefreshed
                        cacheEntry.ttl = now + cacheExpired
                        // Server date and last-modified are kept only when the headers carry them;
                        // otherwise the values from parseCacheHeaders or the empty entry stay.
                        val serverDate = response.headers!!["Date"]
                        if (serverDate != null) {
                            cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(serverDate)
                        }
                        val lastModified = response.headers!!["Last-Modified"]
                        if (lastModified != null) {
                            cacheEntry.lastModified =
                                HttpHeaderParser.parseDateAsEpoch(lastModified)
                        }
                        cacheEntry.responseHeaders = response.headers
                        // Decodes the body with the charset from the Content-Type header, falling
                        // back to UTF-8 when none is given.
                        val jsonString = String(
                            response.data ?: ByteArray(0),
                            Charset.forName(
                                HttpHeaderParser.parseCharset(
                                    response.headers,
                                    "UTF-8"
                                )
                            )
                        )
                        // A body that is not a JSON object makes the JSONObject constructor throw,
                        // which becomes a ParseError and reaches the ErrorListener instead of the
                        // success listener.
                        Response.success(JSONObject(jsonString), cacheEntry)
                    } catch (e: UnsupportedEncodingException) {
                        Response.error(ParseError(e))
                    } catch (e: JSONException) {
                        Response.error(ParseError(e))
                    }
                }

                override fun deliverResponse(response: JSONObject) {
                    super.deliverResponse(response)
                }

                override fun deliverError(error: VolleyError) {
                    super.deliverError(error)
                }

                @Throws(VolleyError::class)
                override fun parseNetworkError(volleyError: VolleyError): VolleyError {
                    return super.parseNetworkError(volleyError)
                }
            }
        // 9000 ms initial timeout per attempt, with Volley's default retry count and backoff
        // multiplier.
        jsonObjectRequest.retryPolicy =
            DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        // Tags the request so the queue can cancel it together with others sharing this tag.
        jsonObjectRequest.tag = "StoreFragment"
        SupplyApply.getInstance().addToRequestQueue(jsonObjectRequest);
        return mutableLiveData
    }

}
