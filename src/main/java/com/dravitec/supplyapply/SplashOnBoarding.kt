/*
 * Reads launch extras for a base URL, outlet id and email, then uses Volley to fetch the app theme
 * and, when an email is present, to sign the user in. With no email, the theme request itself
 * opens Home. With an email, the theme request only stores the theme, and the sign-in chain picks
 * the next screen. That chain is a GET for a payment public key followed by a POST check. The
 * check's response fills SupplyApplyPref and routes to UploadLicense, to Home, or to closing.
 * Every request goes through requestQueue, so onCreate must create the queue before either method
 * runs.
 */
package com.dravitec.supplyapply

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stripe.Settings
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.ui.auth.UploadLicense
import com.stripe.android.PaymentConfiguration
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

class SplashOnBoarding : BaseActivity() {
    /**
     * Created in onCreate. While it is null, the guards before each add skip the request.
     */
    private var requestQueue: RequestQueue? = null
    private var mmEmail: String? = null
    private var mmLivechat: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash_on_boarding)
        val intent = intent
        val extras = intent.extras
        // Without extras there is nothing to sign in with, so the splash closes.
        if (extras == null) {
            RootUtil.getInstance().ABHIToast("User info null or empty..please try after some time.....")
            supportFinishAfterTransition()
        } else {
            // The base URL is the only required extra, and it is saved before any request is
            // built.
            if (!extras.getString("mm_baseurl").isNullOrEmpty()) {
                SupplyApplyPref.PUTCENTRALIZE_BASEURL(extras.getString("mm_baseurl"))
            } else {
                RootUtil.getInstance()
                    .ABHIToast("Base Url Found Empty! try after some time..." + SupplyApplyPref.GETCENTRALIZE_BASEURL())
                finishAfterTransition()
                // finishAfterTransition does not stop onCreate, so this return keeps the queue and
                // the requests from being created.
                return
            }
            // The outlet id is optional here, but getParams later needs Config.outletIDMM to be
            // non-null.
            if (!extras.getString("mm_outlet").isNullOrEmpty()) {
                Config.outletIDMM = extras.getString("mm_outlet")
            }
            // No email: only the theme request runs, with navigate true, so its callbacks open
            // Home.
            if (extras.getString("mm_email").isNullOrEmpty()) {
                // The queue uses the application context, so it is not tied to this activity.
                requestQueue = Volley.newRequestQueue(ApplicationContext.get())
                requestQueue?.start()
                SPAppTheme(true)
            } else {
                mmEmail = extras.getString("mm_email")
                if (!extras.getString("mm_livechat").isNullOrEmpty()) {
                    mmLivechat = extras.getString("mm_livechat")
                }
                Log.d(
                    "splash", "mm data : " + extras.getString("mm_email")
                            + extras.getString("mm_outlet")
                            + extras.getString("mm_livechat")
                            + extras.getString("mm_baseurl")
                )
                // Both requests share one queue and may finish in either order. navigate false
                // leaves navigation to the sign-in chain.
                try {
                    requestQueue = Volley.newRequestQueue(ApplicationContext.get())
                    requestQueue?.start()
                    // The check is for null only.
                    if (SupplyApplyPref.GETCENTRALIZE_BASEURL() != null) {
                        SPAppTheme(false)
                        SPMobileSignIn(mmEmail!!)
                    } else {
                        RootUtil.getInstance()
                            .ABHIToast("App preference base url found empty! try after some time...")
                        finishAfterTransition()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * On API 21 and above, the splashloading view fades over 200 ms and its visibility is set when
     * the fade ends. Older versions switch visibility at once.
     */
    private fun showProgress(show: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            findViewById<View>(R.id.splashloading).animate().setDuration(200)
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        findViewById<View>(R.id.splashloading).visibility =
                            if (show) View.VISIBLE else View.GONE
                    }
                })
        } else {
            findViewById<View>(R.id.splashloading).visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Fetches current_theme and stores it through ApplyUSERAppTheme. A missing or null key leaves
     * the stored theme unchanged. Any unrecognized value, parse failure or network error stores
     * THEME_ONE. When navigate is true, each response or error ends in openNavigate.
     */
    protected fun SPAppTheme(navigate: Boolean) {
        val stringRequest: JsonObjectRequest = object : JsonObjectRequest(
            Request.Method.GET, Config.END_POINTS + "customer/supplyapplytheme",
            null,
            Response.Listener { response ->
                val TAG = "SplashSupplyApply"
                try {
                    Log.d(TAG, "response app theme: $response")
                    if (response.has("current_theme") && !response.isNull("current_theme")) {
                        val currentTheme = response.getString("current_theme")
                        // The literals equal the THEME_ constants, so a known name is stored
                        // unchanged; for example, "ThemeThree" stores THEME_THREE.
                        when (currentTheme) {
                            "ThemeOne" -> {
                                SupplyApplyPref.ApplyUSERAppTheme(THEME_ONE)
                            }

                            "ThemeTwo" -> {
                                SupplyApplyPref.ApplyUSERAppTheme(THEME_TWO)
                            }

                            "ThemeThree" -> {
                                SupplyApplyPref.ApplyUSERAppTheme(THEME_THREE)
                            }

                            "ThemeFour" -> {
                                SupplyApplyPref.ApplyUSERAppTheme(THEME_FOUR)
                            }

                            else -> {
                                SupplyApplyPref.ApplyUSERAppTheme(THEME_ONE)
                            }
                        }
                    }

                    // Home opens 200 ms after the theme is stored, through a Handler on the thread
                    // that delivers the response.
                    Handler().postDelayed({
                        if (navigate) {
                            openNavigate()
                        }
                    }, 200)
                } catch (e: Exception) {
                    showProgress(false)
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    Log.d(TAG, "public url error: " + e.localizedMessage)
                    // A parse failure still falls back to the default theme and continues
                    // navigation.
                    SupplyApplyPref.ApplyUSERAppTheme(THEME_ONE)
                    if (navigate) {
                        openNavigate()
                    }
                }
            }, Response.ErrorListener { volleyError ->
                showProgress(false)
                // Network errors also fall back to THEME_ONE, after the progress view is hidden.
                RootUtil.getInstance().ABHIToast(volleyError.toString())
                SupplyApplyPref.ApplyUSERAppTheme(THEME_ONE)
                if (navigate) {
                    openNavigate()
                }
            }) {
        }
        // Volley grows the timeout by the backoff on each retry. With one default retry and
        // multiplier 1, the attempts wait 4000 ms and then 8000 ms.
        stringRequest.retryPolicy = DefaultRetryPolicy(
            4000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )

        // If the queue was never created, the theme is not fetched and no navigation happens.
        if (requestQueue != null) {
            requestQueue!!.add(stringRequest)
        }

    }

    /**
     * Signs in by email. The first request fetches a payment public key. The check POST is built
     * and queued only inside that request's success listener, so the two calls run in that order.
     */
    protected fun SPMobileSignIn(useremail: String) {
        // Shown before the token check, so the early return below hides it again.
        showProgress(true)
        var fcmtoken: String? = null
        // The POST body needs a device token. Without one, the splash closes before any request is
        // queued.
        if (SupplyApplyPref.GETFCMTOKEN() != null) {
            fcmtoken = SupplyApplyPref.GETFCMTOKEN()
        } else {
            RootUtil.getInstance().ABHIToast("Device token found null! Please try after some time..")
            showProgress(false)
            finishAfterTransition()
            return
        }
        val strJSR = JsonObjectRequest(
            Request.Method.GET,
            Config.END_POINTS + "checkout/getStripePublicKey",
            null,
            Response.Listener { response ->
                val TAG = "SplashSupplyApply"
                try {
                    // getString throws if the key is missing, which lands in the outer catch and
                    // closes the splash.
                    val strStripeKey = response.getString("payment_stripepro_public_key")
                    if (strStripeKey.isNotEmpty()) {
                        // The key is saved in Settings and passed to PaymentConfiguration before
                        // the check request is queued.
                        val settings = Settings(applicationContext)
                        settings.publishableKey = strStripeKey
                        PaymentConfiguration.init(ApplicationContext.get(), strStripeKey)
                        val strURL = Config.END_POINTS + "customer/supplyapplycheck"
                        val stringRequest: StringRequest =
                            object : StringRequest(Request.Method.POST, strURL,
                                Response.Listener { response ->
                                    Log.d(
                                        TAG,
                                        "Supply Apply check response: $response"
                                    )
                                    try {
                                        showProgress(false)
                                        val jsonObject = JSONObject(response)
                                        // Android's JSONObject.getString turns a boolean into
                                        // text, so both true and "true" pass. Any other value
                                        // shows message and closes.
                                        if (jsonObject.getString("success") == "true") {
                                            val data = jsonObject.getJSONObject("data")
                                            val appToken = data.getString("app_token")
                                            // Without a customer object, nothing is stored and the
                                            // splash stays open with the progress view hidden.
                                            if (data.has("customer") && !data.isNull("customer")) {
                                                val customer =
                                                    data.getJSONObject("customer")
                                                // Every user field is written before routing, so
                                                // each route below starts with the session stored.
                                                SupplyApplyPref.PUTAPPTOKEN(appToken)
                                                SupplyApplyPref.PUTUSERID(
                                                    customer.getString(
                                                        "customer_id"
                                                    )
                                                )
                                                SupplyApplyPref.PUTUSERNAME(
                                                    customer.getString(
                                                        "first_name"
                                                    )
                                                )
                                                SupplyApplyPref.PUTUSEREMAIL(useremail)
                                                SupplyApplyPref.PUTUSERPHONE(
                                                    customer.getString(
                                                        "telephone"
                                                    )
                                                )
                                                SupplyApplyPref.PUTJSONCOOKIEE(data.getString("cookie_id"))
                                                // Routing order: license_upload false opens
                                                // UploadLicense with the customer id; otherwise
                                                // license_verify false closes the splash; otherwise
                                                // Home opens. Both flags are read from the top-level
                                                // object, and a missing flag throws into the
                                                // JSONException catch.
                                                if (!jsonObject.getBoolean("license_upload")) {
                                                    RootUtil.getInstance()
                                                        .ABHIToast(jsonObject.getString("message"))
                                                    // Config.custid is set just before the !! read in
                                                    // the extra below.
                                                    Config.custid = customer.getString("customer_id")
                                                    val upintent =
                                                        Intent(
                                                            this@SplashOnBoarding,
                                                            UploadLicense::class.java
                                                        )
                                                    upintent.putExtra(
                                                        "userid",
                                                        Config.custid!!
                                                    )
                                                    // The splash is not finished on this route, so it
                                                    // stays in the back stack under UploadLicense.
                                                    startActivity(upintent)
                                                } else if (!jsonObject.getBoolean("license_verify")) {
                                                    RootUtil.getInstance()
                                                        .ABHIToast(jsonObject.getString("message"))
                                                    // An unverified license shows the server message and
                                                    // closes without opening Home.
                                                    finishAfterTransition()
                                                } else if (SupplyApplyPref.GETSIGNIN_STATUS()) {
                                                    openNavigate()
                                                } else {
                                                    SupplyApplyPref.PUTSIGNIN_STATUS()
                                                    openNavigate()
                                                }
                                            } else {
                                                RootUtil.getInstance()
                                                    .ABHIToast("Customer object is null or empty: " + data.getString("customer"))
                                            }
                                        } else {
                                            RootUtil.getInstance()
                                                .ABHIToast(jsonObject.getString("message"))
                                            finishAfterTransition()
                                        }
                                    } catch (ex: JSONException) {
                                        // Malformed JSON or a missing field closes the splash.
                                        showProgress(false)
                                        RootUtil.getInstance()
                                            .ABHIToast(ex.localizedMessage)
                                        finishAfterTransition()
                                    }
                                }, Response.ErrorListener { error: VolleyError ->
                                    showProgress(false)
                                    // Maps the Volley error type to a message. Types not listed
                                    // here leave abhiError null when it is passed to ABHIToast.
                                    var abhiError: String? = null
                                    if (error is NetworkError) {
                                        abhiError =
                                            "Cannot connect to Internet...Please check your connection!"
                                    } else if (error is ServerError) {
                                        abhiError =
                                            "The server could not be found. Please try again after some time!!"
                                    } else if (error is AuthFailureError) {
                                        abhiError =
                                            "Cannot connect to Internet...Please check your connection!"
                                    } else if (error is ParseError) {
                                        abhiError =
                                            "Parsing error! Please try again after some time!!"
                                    } else if (error is TimeoutError) {
                                        abhiError =
                                            "Connection TimeOut! Please check your internet connection."
                                    }
                                    // Every error path closes the splash after the message.
                                    RootUtil.getInstance().ABHIToast(abhiError)
                                    finishAfterTransition()
                                }) {
                                // Sent as the form body of the POST. Both !! reads need
                                // Config.outletIDMM and the token read earlier to be non-null;
                                // otherwise building the body throws.
                                @Throws(AuthFailureError::class)
                                override fun getParams(): Map<String, String> {
                                    val params: MutableMap<String, String> =
                                        HashMap()
                                    params["mm_email"] = useremail
                                    params["mm_outletid"] = Config.outletIDMM!!
                                    params["mm_device_token"] =
                                        fcmtoken!!
                                    params["mm_device_type"] = "Android"
                                    return params
                                }
                            }
                        // The first attempt waits 9000 ms, and the single default retry waits
                        // 18000 ms.
                        stringRequest.retryPolicy = DefaultRetryPolicy(
                            9000,
                            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                        )
                        if (requestQueue != null) {
                            requestQueue!!.add(stringRequest)
                        }
                    } else {
                        // An empty key stops the chain; the raw response is shown and logged.
                        RootUtil.getInstance()
                            .ABHIToast("Something not right! please try after some time $response")
                        Log.d(TAG, "public url error: $response")
                        finishAfterTransition()
                    }
                } catch (e: Exception) {
                    // Any other failure in this listener, including the key lookup, closes the
                    // splash.
                    showProgress(false)
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    Log.d(TAG, "public url error: " + e.localizedMessage)
                    finishAfterTransition()
                }
            }, Response.ErrorListener { volleyError ->
                val TAG = "SplashSupplyApply"
                // If the key request fails, the splash closes without trying the check.
                showProgress(false)
                RootUtil.getInstance().ABHIToast(volleyError.localizedMessage)
                Log.d(TAG, "public url error: " + volleyError.localizedMessage)
                finishAfterTransition()
            }
        )
        strJSR.retryPolicy = DefaultRetryPolicy(
            9000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // Only the key request is queued here; the check is queued from its listener.
        if (requestQueue != null) {
            requestQueue!!.add(strJSR)
        }
        // Hides the keyboard while the requests run, if a view has focus.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    /**
     * Starts Home with a scene transition and closes the splash once the transition ends. Both the
     * theme callbacks and the sign-in callbacks call this.
     */
    protected fun openNavigate() {
        val areadyyintent = Intent(this, Home::class.java)
        startActivity(
            areadyyintent,
            ActivityOptions.makeSceneTransitionAnimation(this)
                .toBundle()
        )
        finishAfterTransition()
    }
}
