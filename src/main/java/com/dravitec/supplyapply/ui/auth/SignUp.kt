/*
 * Runs a customer sign-up screen: text watchers set up in onCreate show field errors while the
 * user types, and the submit button stays disabled and greyed until the confirm-password watcher
 * sees a match of at least eight characters. A submit click re-checks every field and both
 * checkboxes in a fixed order, stops at the first failure, and only then calls SPSignUp. SPSignUp
 * needs a stored FCM token and posts the form to the register endpoint through the app-wide Volley
 * queue. On a success reply it saves the returned tokens and user details to SupplyApplyPref, then
 * opens UploadLicense. showProgress swaps the form for the loading view while the request runs,
 * and both the response and error paths swap it back.
 */
package com.dravitec.supplyapply.ui.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.toolbox.StringRequest
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.ABHIWeb
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import android.widget.CheckBox
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import org.json.JSONException
import org.json.JSONObject
import java.util.HashMap

/**
 * Handles every click on this screen through one onClick, branching on the view id.
 */
class SignUp : AppCompatActivity(), View.OnClickListener {
    /**
     * Assigned in onCreate; the privacy-link click relies on it being set by then.
     */
    private lateinit var abhiWeb:ABHIWeb
    /**
     * The lazy view lookups run findViewById on first use, so they must not be read before
     * setContentView in onCreate. After that first read the result is cached for the activity's
     * lifetime.
     */
    private val namesignup by lazy { findViewById<TextInputEditText>(R.id.namesignup) }
    private val emailsignup by lazy { findViewById<TextInputEditText>(R.id.emailsignup) }
    private val phonesignup by lazy { findViewById<TextInputEditText>(R.id.phonesignup) }
    private val passwordsignup by lazy { findViewById<TextInputEditText>(R.id.passwordsignup) }
    private val cnfpasswordsignup by lazy { findViewById<TextInputEditText>(R.id.cnfpasswordsignup) }
    private val textInputLayout by lazy { findViewById<TextInputLayout>(R.id.textInputLayout) }
    private val textInputLayout2 by lazy { findViewById<TextInputLayout>(R.id.textInputLayout2) }
    private val textInputLayout3 by lazy { findViewById<TextInputLayout>(R.id.textInputLayout3) }
    private val textInputLayout4 by lazy { findViewById<TextInputLayout>(R.id.textInputLayout4) }
    private val textInputLayout5 by lazy { findViewById<TextInputLayout>(R.id.textInputLayout5) }
    private val gosignup by lazy { findViewById<MaterialButton>(R.id.gosignup) }
    private val gosignin by lazy { findViewById<View>(R.id.gosignin) }
    private val closesignup by lazy { findViewById<View>(R.id.closesignup) }
    private val privacyweburl by lazy { findViewById<View>(R.id.privacyweburl) }
    private val checkBoxPrivacy by lazy { findViewById<CheckBox>(R.id.checkBoxPrivacy) }
    private val checkBoxaccessing by lazy { findViewById<CheckBox>(R.id.checkBoxaccessing) }
    private val signupcontainer by lazy { findViewById<View>(R.id.signupcontainer) }
    private val signuploading by lazy { findViewById<View>(R.id.signuploading) }
    /**
     * Each branch matches a view registered in onCreate. checkBoxaccessing is registered too but
     * has no branch, so a click on it only toggles the box.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.gosignin -> {
                // Uses a scene transition to the login screen, then supportFinishAfterTransition
                // closes this activity once the transition ends rather than at once.
                val intent = Intent(this, LoginActivity::class.java)
                val options =
                    ActivityOptions.makeSceneTransitionAnimation(this)
                startActivity(intent, options.toBundle())
                supportFinishAfterTransition()
            }
            R.id.gosignup -> {
                // The else-if chain stops at the first failing check, so only one error shows per
                // click. For example, a filled name with an empty email marks only
                // textInputLayout2, and the password checks are not reached.
                if (TextUtils.isEmpty(namesignup.text.toString())) {
                    textInputLayout.error = "Can' be empty"
                } else if (TextUtils.isEmpty(emailsignup.text.toString())) {
                    textInputLayout2.error = "Can't be empty"
                } else if (TextUtils.isEmpty(phonesignup.text.toString())) {
                    textInputLayout3.error = "Can't be empty"
                } else if (TextUtils.isEmpty(passwordsignup.text.toString())) {
                    textInputLayout4.error = "Can't be empty"
                } else if (TextUtils.isEmpty(cnfpasswordsignup.text.toString())) {
                    textInputLayout5.error = "Can't be empty"
                } else if (passwordsignup.text.toString().length < 8) {
                    textInputLayout4.error = "min length is 8"
                } else if (cnfpasswordsignup.text.toString() != passwordsignup.text.toString()) {
                    textInputLayout5.error = "Confirm pass should be same"
                }
                else if(!checkBoxPrivacy.isChecked){
                    RootUtil.getInstance().ABHIToast("T&C can't be un accepted")
                }
                else if(!checkBoxaccessing.isChecked){
                    RootUtil.getInstance().ABHIToast("License can't be un accepted..")
                }
                else{
                    // Any exception from SPSignUp is printed and swallowed, so the click has no
                    // further visible effect.
                    try {
                        SPSignUp(namesignup.text.toString(),emailsignup.text.toString(),phonesignup.text.toString(),passwordsignup.text.toString())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            }
            R.id.closesignup -> {
                supportFinishAfterTransition()
            }
            // Runs after the CheckBox has already toggled itself, so isChecked here is the new
            // state.
            R.id.checkBoxPrivacy ->{
                if(checkBoxPrivacy.isChecked){
                    RootUtil.getInstance().ABHIToast("You just selected T&C")
                }else{
                    RootUtil.getInstance().ABHIToast("You just de-selected T&C")
                }
            }
            R.id.privacyweburl ->{
                try {
                    this.abhiWeb.redirectUsingCustomTab("https://www.vendor-portal.example/who-we-are")
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Set by the first back press and cleared 2000 ms later by a posted Runnable; only a second
     * press inside that window exits.
     */
    private var doubleBackToExitPressedOnce = false

    override fun onBackPressed() {
        // Second press within the window: hand off to the normal back behaviour and skip
        // re-arming.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed()
            return
        }
        doubleBackToExitPressedOnce = true
        RootUtil.getInstance().ABHIToast("Please upload license to continue or press again to exit..")
        // Handler() with no argument binds to the current thread's looper, which is the main
        // thread here.
        Handler().postDelayed(Runnable { doubleBackToExitPressedOnce = false }, 2000)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_signup_sp)
        abhiWeb = ABHIWeb(this)
        gosignin.setOnClickListener(this)
        closesignup.setOnClickListener(this)
        // The button starts disabled and in the disabled tint. Only the confirm-password watcher
        // enables it, and once enabled none of the watchers disables it again.
        gosignup.isEnabled = false
        gosignup.backgroundTintList = ContextCompat.getColorStateList(applicationContext, R.color.colorTabsDisable)
        gosignup.setOnClickListener(this@SignUp)
        checkBoxPrivacy.setOnClickListener(this)
        privacyweburl.setOnClickListener(this)
        checkBoxaccessing.setOnClickListener(this)
        checkBoxaccessing.isEnabled = true
        namesignup.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {

                // Compares against the layout's counterMaxLength. With a max of 30, typing a 31st
                // character shows the error, and deleting back to 30 clears it.
                if (s.length > textInputLayout.counterMaxLength) {
                    textInputLayout.error =
                        "Max character length is " + textInputLayout.counterMaxLength
                } else {
                    textInputLayout.error = null
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        emailsignup.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                if (!Patterns.EMAIL_ADDRESS.matcher(editable.toString()).matches()) {
                    if (!editable.isNullOrEmpty()) {
                        textInputLayout2.error = "enter full email address with @"
                        return
                    }
                }
                textInputLayout2.error = null
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        passwordsignup.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Empty text clears the error rather than flagging it; emptiness is caught only by
                // the click checks.
                if ((!editable.isNullOrEmpty() && editable.length < 8)){
                    textInputLayout4.error = "min length is 8"
                }  else {
                    textInputLayout4.error =null
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        cnfpasswordsignup.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Checks length first, then equality with the password field. When both pass, it
                // clears the error and turns on the submit button with the active tint.
                if ((!editable.isNullOrEmpty() && editable.length < 8)){
                    textInputLayout5.error = "min length is 8"
                } else if(cnfpasswordsignup.text.toString() != passwordsignup.text.toString()){
                    textInputLayout5.error = "Confirm pass should be same"
                }else {
                    textInputLayout5.error = null
                    gosignup.isEnabled = true
                    gosignup.backgroundTintList = ContextCompat.getColorStateList(applicationContext, R.color.colorTabs)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // registers the customer on the server and continues to the license upload
    private fun SPSignUp(
        username: String,
        useremail: String,
        userphone: String,
        userpass: String
    ) {

        // Shows the spinner before the token check, so the else branch must hide it again.
        showProgress(true)
        var fcmtoken: String? = null
        // The request is built and sent only when an FCM token is stored; fcmtoken holds that
        // value for getParams.
        if (SupplyApplyPref.GETFCMTOKEN() != null) {
            fcmtoken = SupplyApplyPref.GETFCMTOKEN()

            val registerURL: String = Config.END_POINTS + "customer/register"
            val stringabhi: StringRequest = object : StringRequest(
                Method.POST,
                registerURL,
                Response.Listener { response ->
                    try {
                        // hiding the progress bar
                        showProgress(false)
                        Log.d("SignUp", "Register response received")
                        val jsonObject = JSONObject(response)
                        // Compares the "success" value as a string with "true"; any other value
                        // shows the server's message and stays on this screen.
                        if ("true" == jsonObject.getString("success")) {

                            //parsing the json data
                            val objectdata: JSONObject = jsonObject.getJSONObject("data")
                            // Stores each value as soon as it is read. If a later key such as
                            // cookie_id is missing, the JSONException leaves the earlier pref
                            // writes in place and UploadLicense is not opened.
                            SupplyApplyPref.PUTAPPTOKEN(objectdata.getString("app_token"))

                            //the customer object inside data
                            val objectcustomer: JSONObject = objectdata.getJSONObject("customer")
                             //storing SP id in shared pref
                            SupplyApplyPref.PUTUSERID(objectcustomer.getString("customer_id"))
                            //storing username in shared pref
                            SupplyApplyPref.PUTUSERNAME(username)
                            //storing useremail in shared pref
                            SupplyApplyPref.PUTUSEREMAIL(useremail)
                            //storing phone in shared pref
                            SupplyApplyPref.PUTUSERPHONE(userphone)
                            //storing password in shared pref
                            SupplyApplyPref.PUTUSERPASS(userpass)
                            //storing SP sign-up status in shared pref
                            SupplyApplyPref.PUTSIGNUP_STATUS()
                            SupplyApplyPref.PUTJSONCOOKIEE(objectdata.getString("cookie_id"))
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                            RootUtil.getInstance().ABHIToast("License Upload initiated...")
                            //storing sp id in Config
                            Config.custid = objectcustomer.getString("customer_id")
                            val myintent = Intent(this@SignUp, UploadLicense::class.java)
                            myintent.putExtra("userid", Config.custid!!)
                            startActivity(myintent)

                        }else {RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))}
                    } catch (e: JSONException) {
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }

                },
                Response.ErrorListener { error ->
                    //hiding the progress bar
                    showProgress(false)
                    // Only the five listed VolleyError subclasses get a message; any other type
                    // leaves this null, and null is passed to the toast as is.
                    var errorMessageToDisplay: String? = null
                    //picking the message for the error type
                    if (error is NetworkError) {
                        errorMessageToDisplay =
                            "Cannot connect to Internet...Please check your connection!"
                    } else if (error is ServerError) {
                        errorMessageToDisplay =
                            "The server could not be found. Please try again after some time!!"
                    } else if (error is AuthFailureError) {
                        errorMessageToDisplay =
                            "Cannot connect to Internet...Please check your connection!"
                    } else if (error is ParseError) {
                        errorMessageToDisplay =
                            "Parsing error! Please try again after some time!!"
                    } else if (error is TimeoutError) {
                        errorMessageToDisplay =
                            "Connection TimeOut! Please check your internet connection."
                    }
                    RootUtil.getInstance().ABHIToast(errorMessageToDisplay)
               }
            )
            {
                //the form params sent to the server
                override fun getParams(): Map<String, String> {
                    // Sent as form fields. "confirm" reuses the password, because the click
                    // handler has already checked that the two fields match.
                    val params: MutableMap<String, String> = HashMap()
                    params["firstname"] = username
                    params["email"] = useremail
                    params["telephone"] = userphone
                    params["password"] = userpass
                    params["confirm"] = userpass
                    params["device_type"] = "Android"
                    params["device_model"] = Build.MODEL
                    // fcmtoken was assigned from the token call checked just above, which the !!
                    // relies on.
                    params["fcm_token"] = fcmtoken!!
                    return params

                }
            }
            //adding the string request to request queue
            stringabhi.retryPolicy = DefaultRetryPolicy(
                9000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // Enqueues on the app-wide Volley queue, so the listeners above run later on the main
            // thread, after SPSignUp has returned.
            SupplyApply.getInstance().addToRequestQueue(stringabhi)
            // Hides the soft keyboard only if a view has focus, because the window token comes
            // from that view.
            val view: View? = currentFocus
            view?.let {
                // hide the keyboard from the focused view
                val imm: InputMethodManager? =
                    this.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                imm?.hideSoftInputFromWindow(view.windowToken, 0)
            }
        } else {
            RootUtil.getInstance().ABHIToast("Device token found null! please try after some time...")
            showProgress(false)
        }
    }
    /**
     * On API 21 and later, fades the form and loading views over the platform's short animation
     * time. Each end listener sets the final visibility to match the flag. On older APIs it flips
     * visibility with no animation.
     */
    private fun showProgress(show: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // config_shortAnimTime is the system's short animation duration in ms, converted to
            // long for setDuration.
            val shortAnimTime = this.resources.getInteger(android.R.integer.config_shortAnimTime)
            signupcontainer.visibility = if (show) View.GONE else View.VISIBLE
            signupcontainer.animate()
                .setDuration(shortAnimTime.toLong()).alpha(
                    (if (show) 0 else 1).toFloat()
                ).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        signupcontainer.visibility = if (show) View.GONE else View.VISIBLE
                    }
                })
            signupcontainer.visibility = if (show) View.VISIBLE else View.GONE
            signuploading.animate()
                .setDuration(shortAnimTime.toLong()).alpha(
                    (if (show) 1 else 0).toFloat()
                ).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        signuploading.visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
        } else {
            // Pre-Lollipop path: the two views are set to opposite visibilities, so exactly one of
            // them shows.
            signuploading.visibility = if (show) View.VISIBLE else View.GONE
            signupcontainer.visibility = if (show) View.GONE else View.VISIBLE
        }
    }
}
