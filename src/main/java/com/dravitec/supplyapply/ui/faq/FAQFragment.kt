/*
 * Loads the FAQ text from the server and shows it in one TextView. onViewCreated first binds the
 * view to FaqViewModel's text LiveData. It then queues a Volley GET whose success and error
 * listeners both write into that LiveData, so every outcome reaches the screen through the same
 * observer. The request stores the body in the cache for fixed times, whatever the server's cache
 * headers say, and the options menu hides the search and scan items.
 */
package com.dravitec.supplyapply.ui.faq

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.android.volley.AuthFailureError
import com.android.volley.Cache
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.FaqsModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class FAQFragment : Fragment() {

    private lateinit var viewModel: FaqViewModel
    private lateinit var faqsmodel: FaqsModel

    companion object {
        fun newInstance() = FAQFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the host never calls onPrepareOptionsMenu here, so the search and scan
        // items would stay visible.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.faq_fragment, container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same FaqViewModel and its last text survive a
        // configuration change; the request below is still sent each time the view is created.
        viewModel = ViewModelProvider(this).get(FaqViewModel::class.java)

        // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed; it fires
        // at once with the current value, which starts as "Faqs".
        viewModel.text.observe(
            viewLifecycleOwner,
            androidx.lifecycle.Observer {
                view.findViewById<TextView>(R.id.faqsdata).text = it
            })

        try {

            val url = Config.END_POINTS + "information/faq"
            val getRequest = object : JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                { response ->
                    Log.d("FAQ", "Faqs response:" + response)

                    try {
                        val gson = GsonBuilder().serializeNulls().create()
                        // Maps the JSON onto FaqsModel; a body that does not fit the model raises
                        // JsonParseException, which is caught below.
                        faqsmodel = gson.fromJson(
                            response.toString(),
                            FaqsModel::class.java
                        )
                        // success picks what is shown: the description, with its HTML turned to
                        // text by RootUtil's fromHtml, or else the server's message.
                        if (faqsmodel.success) {
                            // Setting value directly works because Volley runs listener callbacks
                            // on the main thread.
                            viewModel._text.value = RootUtil.getInstance().fromHtml(faqsmodel.description).toString()
                        } else {
                            viewModel._text.value = faqsmodel.message
                        }
                    } catch (e: JsonParseException) {
                        viewModel._text.value = e.localizedMessage
                    } catch (e: JSONException) {
                        viewModel._text.value = e.localizedMessage
                    }
                },
                { error ->

                    var errorMessage: String? = null

                    // Checked in this order; NoConnectionError extends NetworkError, so a missing
                    // connection lands in the first branch. Any other VolleyError subtype leaves
                    // errorMessage null.
                    if (error is NetworkError) {
                        errorMessage = "Cannot connect to Internet...Please check your connection!"
                    } else if (error is ServerError) {
                        errorMessage =
                            "The server could not be found. Please try again after some time!!"
                    } else if (error is AuthFailureError) {
                        errorMessage = "Cannot connect to Internet...Please check your connection!"
                    } else if (error is ParseError) {
                        errorMessage = "Parsing error! Please try again after some time!!"
                    } else if (error is TimeoutError) {
                        errorMessage =
                            "Connection TimeOut! Please check your internet connection."
                    }

                    viewModel._text.value = errorMessage
                }) {

                @Throws(ParseError::class)
                override fun parseNetworkResponse(response: NetworkResponse): Response<JSONObject> {
                    // Replaces Volley's header-driven caching: whatever Cache-Control says, the
                    // body is stored with fixed soft and hard expiry times.
                    return try {
                        val cacheEntry =
                            HttpHeaderParser.parseCacheHeaders(response) ?: Cache.Entry()
                        // 3*60*1000 = 180000 ms and 24*60*60*1000 = 86400000 ms. For a response
                        // parsed at time T, the cache alone answers until T+180000. Until
                        // T+86400000 the cached copy is delivered and a network refresh follows,
                        // so the success listener can run twice. After that the request goes to
                        // the network.
                        val cacheHitButRefreshed = (3 * 60 * 1000).toLong() // in 3 minutes cache will be hit, but also refreshed on background
                        val cacheExpired = (24 * 60 * 60 * 1000).toLong() // in 24 hours this cache entry expires completely
                        val now = System.currentTimeMillis()
                        val softExpire = now + cacheHitButRefreshed
                        val ttl = now + cacheExpired
                        cacheEntry.data = response.data
                        cacheEntry.softTtl = softExpire
                        cacheEntry.ttl = ttl
                        // Date and Last-Modified are kept for the cache entry; a missing header
                        // leaves that field at its default.
                        var headerValue: String? = response.headers?.get("Date")
                        if (headerValue != null) {
                            cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue)
                        }
                        headerValue = response.headers?.get("Last-Modified")
                        if (headerValue != null) {
                            cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue)
                        }
                        cacheEntry.responseHeaders = response.headers
                        // Decodes with the charset from Content-Type and falls back to UTF-8; a
                        // null body becomes an empty string, which JSONObject rejects with
                        // JSONException.
                        val jsonString = String(
                            response.data ?: ByteArray(0),
                            Charset.forName(
                                HttpHeaderParser.parseCharset(
                                    response.headers,
                                    "UTF-8"
                                )
                            )
                        )
                        Response.success(JSONObject(jsonString), cacheEntry)
                    } catch (e: UnsupportedEncodingException) {
                        Response.error(ParseError(e))
                    } catch (je: JSONException) {
                        Response.error(ParseError(je))
                    }
                }

            }

            // Each attempt waits up to 9000 ms, with Volley's default retry count and backoff
            // multiplier.
            getRequest.retryPolicy = DefaultRetryPolicy(
                9000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            // The tag lets RequestQueue.cancelAll with the same tag drop this request.
            getRequest.tag = "FAQFragment"

            SupplyApply.instance.addToRequestQueue(getRequest)

        } catch (e: Exception) {

            e.printStackTrace()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // findItem returns null when the menu has no such item, so each item is hidden only if it
        // is present.
        val item = menu.findItem(R.id.nav_search)
        if (item != null) {
            item.isVisible = false
        }
        val item1 = menu.findItem(R.id.nav_scan)
        if (item1 != null) {
            item1.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }
}
