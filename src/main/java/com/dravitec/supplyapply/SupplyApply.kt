/*
 * Application subclass that keeps the process-wide instance and one shared Volley request queue,
 * and wraps two server calls. onCreate must run first: it stores the instance, initialises
 * preferences and installs a cookie manager. The queue and image loader are built lazily on first
 * use. The search and logout methods build POST form requests against Config.END_POINTS and send
 * them through addToRequestQueue, which tags them so cancelPendingRequests can drop them as a
 * group.
 */
package com.dravitec.supplyapply

import android.app.Application
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.util.LruCache

import androidx.appcompat.app.AppCompatDelegate

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.ImageLoader
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import java.net.CookieHandler
import java.net.CookieManager
import java.net.CookiePolicy

import org.json.JSONException
import org.json.JSONObject

open class SupplyApply : Application() {

    /**
     * Default tag, "SupplyApply", for requests queued without one; passing it to
     * cancelPendingRequests cancels all of them.
     */
    val TAG: String? = SupplyApply::class.java.simpleName


    companion object {

        @Volatile
        private var sharedInstance: SupplyApply? = null

        /**
         * Returns the instance stored by onCreate; only if called before that does it construct
         * one, under a double-checked lock so concurrent callers get the same object.
         */
        fun getInstance(): SupplyApply {
            if (sharedInstance == null) {
                synchronized(this) {
                    if (sharedInstance == null) {
                        sharedInstance = SupplyApply()
                    }
                }
            }
            return sharedInstance!!
        }

        /**
         * On the JVM this getter would also be named getInstance() and clash with the function
         * above, so Java sees it as instance().
         */
        @get:JvmName("instance")
        val instance: SupplyApply
            get() = getInstance()

        /**
         * Set only in onCreate; reading appContext before that throws
         * UninitializedPropertyAccessException.
         */
        @Volatile
        lateinit var mInstance:SupplyApply
        val appContext: Context?
            get() = mInstance.applicationContext


    }


    override fun onCreate() {
        super.onCreate()
        sharedInstance = this
        mInstance = this

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)



        // Done here so preferences are ready before any activity reads them.
        SupplyApplyPref.InitSupplyApplyPref(applicationContext)

        // In-memory store accepting every cookie, so cookies the server sets are sent back on
        // later HttpURLConnection requests in this process.
        CookieHandler.setDefault(CookieManager(null, CookiePolicy.ACCEPT_ALL))
    }

    val requestQueue: RequestQueue by lazy {
        Volley.newRequestQueue(ApplicationContext.get())
    }

    val imageLoader: ImageLoader by lazy {
        ImageLoader(requestQueue, object : ImageLoader.ImageCache {
            // With the default entry size, this holds at most 20 bitmaps keyed by URL, evicting
            // the least recently used.
            private val cache = LruCache<String, Bitmap>(20)

            override fun getBitmap(url: String): Bitmap? {
                return cache.get(url)
            }

            override fun putBitmap(url: String, bitmap: Bitmap) {
                cache.put(url, bitmap)
            }
        })
    }

    /**
     * Keeps a caller-chosen tag so that group can be cancelled separately from TAG.
     */
    fun <T> addToRequestQueue(req: Request<T>, tag: String) {
        // set the default tag if tag is empty
        req.tag = if (TextUtils.isEmpty(tag)) TAG else tag
        requestQueue.add(req)
    }

    fun <T> addToRequestQueue(req: Request<T>) {
        req.tag = TAG
        requestQueue.add(req)
    }

    /**
     * Volley cancels every queued or running request whose tag equals this value; their listeners
     * are not called.
     */
    fun cancelPendingRequests(tag: Any) {
        requestQueue.cancelAll(tag)
    }

    /**
     * Sends the query as form field filter_name; the caller's listeners get the raw response
     * string or the error.
     */
    fun make(query: String, listener: Response.Listener<String>,
             errorListener: Response.ErrorListener) {

        val URL = Config.END_POINTS + "search/autocomplete"

        val strReq = object : StringRequest(Method.POST, URL, listener, errorListener) {

            override fun getParams(): Map<String, String> {
                val params = HashMap< String, String>()
                params.put("filter_name", query)
                return params

            }
        }

        SupplyApply.getInstance().addToRequestQueue(strReq)

    }

    /**
     * Posts the stored FCM token to the logout endpoint; preferences are cleared only on a
     * confirmed success.
     */
    fun SIGNOUTSupplyApply() {


        if (SupplyApplyPref.GETFCMTOKEN() != null) {

            val _token = SupplyApplyPref.GETFCMTOKEN()

            val URL = Config.END_POINTS + "customer/logout"

            val strReq = object : StringRequest(Method.POST, URL,
                Response.Listener { response ->
                    try {
                        Log.d(TAG, "logout response: " + response)
                        val `object` = JSONObject(response)

                        // getString also turns a JSON boolean true into "true"; a missing key or
                        // non-JSON body throws JSONException, which is caught below, and
                        // preferences stay unchanged.
                        if (`object`.getString("success") == "true") {
                            SupplyApplyPref.SHAREDPREF_Clear()
                        }

                    } catch (e: JSONException) {

                        Log.d(TAG, "logout exception:")
                    }

                }, Response.ErrorListener { error ->
                    Log.d(TAG, error.message.toString())
                }) {
                override fun getParams(): Map<String, String> {
                    val params = HashMap<String, String>()
                    params.put("fcm_token", _token!!)
                    return params
                }
            }

            // 9000 ms initial timeout, with Volley's default retry count and backoff multiplier.
            strReq.retryPolicy = DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            strReq.tag = "Setting"
            SupplyApply.getInstance().addToRequestQueue(strReq)
        } else {
            // Without a token nothing is sent or cleared; only a toast is shown.
            RootUtil.getInstance().ABHIToast("Device token found null! Please try again..")
        }


    }
}
