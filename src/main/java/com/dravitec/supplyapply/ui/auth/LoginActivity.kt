/*
 * Serves the login screen: checks the email and password as they are typed, posts them with the
 * push token to the customer/login endpoint, stores the returned session and profile in
 * SupplyApplyPref, then routes the user by license state. The login button and the keyboard Done
 * action both run the same empty-field checks before calling SPMobileSignIn. showProgress hides
 * the form and shows the loading view while the Volley request runs, and both response listeners
 * switch it back. The view fields are looked up lazily, so they must not be read before
 * setContentView in onCreate.
 */
package com.dravitec.supplyapply.ui.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions.makeSceneTransitionAnimation
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.json.JSONException
import org.json.JSONObject

class LoginActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Each view is found on first read and cached from then on, so reading any of these before
     * setContentView would cache null and fail at that read.
     */
    private val username by lazy { findViewById<TextInputEditText>(R.id.username) }
    private val password by lazy { findViewById<TextInputEditText>(R.id.password) }
    private val inputusername by lazy { findViewById<TextInputLayout>(R.id.inputusername) }
    private val inputuserpass by lazy { findViewById<TextInputLayout>(R.id.inputuserpass) }
    private val login by lazy { findViewById<Button>(R.id.login) }
    private val gosignup by lazy { findViewById<View>(R.id.gosignup) }
    private val goresetpass by lazy { findViewById<View>(R.id.goresetpass) }
    private val closelogin by lazy { findViewById<View>(R.id.closelogin) }
    private val loginconstraint by lazy { findViewById<View>(R.id.loginconstraint) }
    private val loginloading by lazy { findViewById<View>(R.id.loginloading) }

    override fun onClick(v: View?) {
        // All four clickable views share this listener and are told apart by view id; a null view
        // matches no branch and does nothing.
        when (v?.id) {

            R.id.gosignup -> {
                startActivity(Intent(this, SignUp::class.java), makeSceneTransitionAnimation(this).toBundle())
            }
            R.id.goresetpass -> {
                startActivity(Intent(this, ForgotPass::class.java), makeSceneTransitionAnimation(this).toBundle())

            }
            R.id.closelogin -> {
                // Finishes with the shared-element transition on return, matching the scene
                // transitions used to open the other screens.
                supportFinishAfterTransition()
            }
            R.id.login -> {
                // Only one error is shown per tap: an empty username stops the check, so the
                // password is not checked until the username has text.
                try {
                            if(TextUtils.isEmpty(username.text!!.toString()))
                            {
                                inputusername.error="Can't be empty"
                            }
                            else if(TextUtils.isEmpty(password.text!!.toString()))
                            {
                                inputuserpass.error="Can't be empty"
                            }
                            else
                            {
                                SPMobileSignIn(username.text!!.toString(),password.text!!.toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        gosignup.setOnClickListener(this)
        login.setOnClickListener(this)
        goresetpass.setOnClickListener(this)

        // Gives feedback on the email as it is typed but never blocks submission; the click path
        // only checks that the field is not empty.
        username.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {

                if (!TextUtils.isEmpty(s.toString())) {

                    if (!s.toString().matches("[a-zA-Z0-9._-]+@[a-z]+\\.+[a-z]+".toRegex()))
                    {
                        inputusername.error="enter full email address with @"
                    }
                    else
                    {
                        inputusername.error=null
                    }
                }
                else
                {
                    // Clearing the field removes the format error, leaving the empty case to the
                    // "Can't be empty" check on submit.
                    inputusername.error=null
                }

            }
        })

        password.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // A length from 1 to 7 shows the error and disables the login button; for example
                // 5 characters disables it and 8 enables it again. An empty field re-enables the
                // button, so a tap then reaches the empty check in onClick.
                if (!TextUtils.isEmpty(s.toString())&&s.toString().length<8) {
                    inputuserpass.error = "min length is 8"
                    login.isEnabled=false

                }
                else
                {
                    inputuserpass.error = null
                    login.isEnabled=true

                }
            }
        })

        // Lets the keyboard Done key submit with the same checks as the login button.
        password.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    if(TextUtils.isEmpty(username.text!!.toString()))
                    {
                        inputusername.error="Can't be empty"
                    }
                    else if(TextUtils.isEmpty(password.text!!.toString()))
                    {
                        inputuserpass.error="Can't be empty"
                    }
                    else
                    {
                        SPMobileSignIn(username.text!!.toString(),password.text!!.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returning false leaves the action unconsumed, so the system's default handling for
            // it, such as closing the keyboard, still runs.
            return@setOnEditorActionListener false
        }
        closelogin.setOnClickListener(this);
    }
    /**
     * Builds and queues a form-encoded POST and returns at once; the result arrives later on the
     * listeners below, which hide the progress view and act on the reply.
     */
    private fun SPMobileSignIn(useremail: String, userpass: String) {

        showProgress(true)
        var fcmtoken: String?=null
        // The push token is required: without it the request is never sent, and the progress view
        // shown above is hidden again.
        if (SupplyApplyPref.GETFCMTOKEN() != null) {
            fcmtoken = SupplyApplyPref.GETFCMTOKEN()
        } else {

            RootUtil.getInstance().ABHIToast("Please try again")
            showProgress(false)
            return
        }
        val url = Config.END_POINTS +"customer/login"

        // Despite its name this is the success listener, not a queue; Volley calls it with the raw
        // response body.
        val requestQueue = Response.Listener<String> { response ->

            Log.d("Login", "Login response received")
            try {
                showProgress(false)
                val jsonObject = JSONObject(response)
                val status = jsonObject.getString("success")
                // Android's org.json getString turns a JSON boolean into text, so a boolean true
                // and the string "true" both pass this check.
                if (status == "true") {
                    val data = jsonObject.getJSONObject("data")
                    val app_token = data.getString("app_token")
                    // A missing or null customer object skips every preference write and every
                    // navigation below.
                    if (data.has("customer") && !data.isNull("customer")) {
                        val customer = data.getJSONObject("customer")

                        // Session and profile values are saved before the license fields are read,
                        // so they stay saved even when the flow stops at upload or verification.
                        SupplyApplyPref.PUTAPPTOKEN(app_token)
                        SupplyApplyPref.PUTUSERID(customer.getString("customer_id"))
                        SupplyApplyPref.PUTUSERNAME(customer.getString("first_name"))
                        SupplyApplyPref.PUTUSEREMAIL(useremail)
                        SupplyApplyPref.PUTUSERPHONE(customer.getString("telephone"))
                        SupplyApplyPref.PUTUSERPASS(userpass)
                        SupplyApplyPref.PUTJSONCOOKIEE(data.getString("cookie_id"))

                            // getBoolean throws JSONException if the key is absent, which lands in
                            // the catch below as a toast.
                            val license_upload=jsonObject.getBoolean("license_upload")
                            if(!license_upload)
                            {
                                RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                                RootUtil.getInstance().ABHIToast("License Upload initiated...")
                                // The customer id is also kept in the shared Config object as well
                                // as passed as the "userid" extra; this screen is not finished, so
                                // back returns here.
                                Config.custid=customer.getString("customer_id")
                                val i= Intent(this@LoginActivity, UploadLicense::class.java)
                                i.putExtra("userid", Config.custid!!)
                                startActivity(i)
                            }
                            else
                            {
                                // Upload done but not yet verified only shows the server message
                                // and leaves the user on this screen.
                                val license_verify=jsonObject.getBoolean("license_verify")
                                if(!license_verify)
                                {
                                    RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))

                                }
                                else
                                {
                                    RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                                    // Both branches open Home and finish this screen; the only
                                    // difference is that the first successful login also records
                                    // the signed-in flag.
                                    if (SupplyApplyPref.GETSIGNIN_STATUS()) {


                                        val loginIntent = Intent(this@LoginActivity, Home::class.java)
                                        startActivity(loginIntent, makeSceneTransitionAnimation(this@LoginActivity).toBundle())
                                        finishAfterTransition()
                                    } else {
                                        SupplyApplyPref.PUTSIGNIN_STATUS()


                                        val loginIntent = Intent(this@LoginActivity, Home::class.java)
                                        startActivity(loginIntent, makeSceneTransitionAnimation(this@LoginActivity).toBundle())
                                        finishAfterTransition()

                                    }
                                }
                            }

                    }
                    else
                    {
                        RootUtil.getInstance().ABHIToast("Customer object is null or empty: "+data.getString("customer"))
                    }

                } else {
                    RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))

                }
            } catch (e: JSONException) {
                // Any missing key or malformed body surfaces as a toast of the exception text; the
                // progress view was already hidden at the start of this listener.
                RootUtil.getInstance().ABHIToast(e.localizedMessage)

                e.printStackTrace()

            }
        }

        val errorListener = Response.ErrorListener { error ->

            showProgress(false)
            // Error types not listed below leave the message null, and the toast is shown with
            // that null value.
            var message: String? = null
            when (error) {
                is NetworkError -> {
                    message = "Cannot connect to Internet...Please check your connection!"
                }
                is ServerError -> {
                    message = "The server could not be found. Please try again after some time!!"
                }
                is AuthFailureError -> {
                    // An authentication failure shows the same text as a network failure.
                    message = "Cannot connect to Internet...Please check your connection!"
                }
                is ParseError -> {
                    message = "Parsing error! Please try again after some time!!"
                }
                is TimeoutError -> {
                    message = "Connection TimeOut! Please check your internet connection."
                }
            }
            RootUtil.getInstance().ABHIToast(message)

        }

        // Volley calls getParams when it encodes the body, so the values captured here are sent as
        // form fields.
        val signinrequest = object : StringRequest(Request.Method.POST, url, requestQueue,errorListener) {
            override fun getParams(): Map<String, String> {
                val params = HashMap<String, String>()
                params["email"] = useremail
                params["password"] = userpass
                // The early return above means fcmtoken is set to a non-null value before this
                // request is built.
                params["fcm_token"] = fcmtoken!!
                params["device_type"]="Android"

                return params
            }
        }

        // With Volley's DefaultRetryPolicy this allows a 9000 ms first attempt and one retry; the
        // multiplier of 1.0 grows the timeout by 9000 ms, so the retry waits 18000 ms.
        signinrequest.setRetryPolicy(DefaultRetryPolicy(9000, 1, 1.0f))

        SupplyApply.getInstance().addToRequestQueue(signinrequest)


        // Hides the keyboard from whichever view has focus, then calls the helper on the password
        // field as well.
        val view = this.currentFocus
        if (view != null) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(view.getWindowToken(), 0)
        }
        RootUtil.getInstance().hideKeyboard(findViewById(R.id.password))

    }
    private fun showProgress(show: Boolean)
    {
        // Both views get their visibility set at once and again when their fade ends, so they
        // finish in the right state even if a new fade starts before the last one ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

            loginconstraint.visibility = if (show) View.GONE else View.VISIBLE
            loginconstraint.animate().setDuration(shortAnimTime.toLong()).alpha((if (show) 0 else 1).toFloat()).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    loginconstraint?.visibility = if (show) View.GONE else View.VISIBLE
                }
            })

            loginloading?.visibility = if (show) View.VISIBLE else View.GONE
            loginloading.animate().setDuration(shortAnimTime.toLong()).alpha((if (show) 1 else 0).toFloat()).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    loginloading?.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
        } else {
            // Below Lollipop the views switch visibility at once with no fade.
            loginloading?.visibility = if (show) View.VISIBLE else View.GONE
            loginconstraint?.visibility = if (show) View.GONE else View.VISIBLE
        }
    }

}
