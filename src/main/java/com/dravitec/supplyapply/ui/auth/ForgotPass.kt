/*
 * Runs a two-step password reset screen. The first step POSTs the typed email to the
 * forgotpassword endpoint; on success it hides the request button and fades in the
 * verification-code field. The second step POSTs the email, the code and a new password to
 * checkPasswordOtp, and closes the screen when the server reports success. Text watchers decide
 * which buttons are shown as the user types, and showProgress swaps the form for a progress view
 * while a request is in flight. Both steps read the same email field, so the code can only be
 * confirmed for the address still held there.
 */
package com.dravitec.supplyapply.ui.auth

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the single click listener for the request, confirm and close buttons. All view lookups
 * go through findViewById on each use, so no view references are stored as fields.
 */
class ForgotPass : AppCompatActivity(), View.OnClickListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgotpass)
        findViewById<MaterialButton>(R.id.goreset).setOnClickListener(this)
        findViewById<MaterialButton>(R.id.goresetConfirm).setOnClickListener(this)
        findViewById<FloatingActionButton>(R.id.forgotclose).setOnClickListener(this)

        //validation
        findViewById<TextInputEditText>(R.id.resetemail).addTextChangedListener(object :
            TextWatcher {
            // Only a non-empty text that fails the email pattern hides the request button. For
            // example "ab" hides it and shows the error, while an empty field falls into the else
            // branch, which shows the button again and clears the error. The empty case is left to
            // the click and IME checks to report.
            override fun afterTextChanged(s: Editable?) {
                if (!Patterns.EMAIL_ADDRESS.matcher(s.toString())
                        .matches() && (s != null && s.isNotEmpty())
                ) {
                    findViewById<MaterialButton>(R.id.goreset).visibility = View.GONE
                    findViewById<TextInputLayout>(R.id.textresetpass).error =
                        "Please input correct email address"
                } else {
                    findViewById<MaterialButton>(R.id.goreset).visibility = View.VISIBLE
                    findViewById<TextInputLayout>(R.id.textresetpass).error = null
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
        // Lets the keyboard's Done key start the first step without pressing the button.
        findViewById<TextInputEditText>(R.id.resetemail).setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                try {
                    // The text!! throws NullPointerException if the editable is null; the catch
                    // below prints that and any other exception rather than letting it escape the
                    // listener.
                    if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.resetemail).text!!.toString())) {
                        findViewById<TextInputLayout>(R.id.textresetpass).error =
                            "Can't be empty"
                    } else if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.resetemail).text!!.toString())) {
                        findViewById<TextInputLayout>(R.id.textresetpass).error =
                            "Can't be empty"
                    } else {
                        forgotPassword(findViewById<TextInputEditText>(R.id.resetemail).text!!.toString())
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling for
            // Done still runs.
            false
        }
        findViewById<TextInputEditText>(R.id.confirmOtp).addTextChangedListener(object :
            TextWatcher {
            // Compares the code's length with the layout's counterMaxLength. For example, if that
            // limit were 6, a 7-character entry sets the error and hides the new-password layout,
            // while 6 or fewer characters, or an empty field, clears the error and shows it again.
            override fun afterTextChanged(s: Editable?) {
                if (s != null && (!s.isEmpty() && s != null && s.length >
                            findViewById<TextInputLayout>(R.id.textinputotp).counterMaxLength)
                ) {
                    findViewById<TextInputLayout>(R.id.textinputotp).error =
                        "Verification code length is 6"
                    Toggle(false, findViewById(R.id.Confirmresetpass))
                } else {
                    findViewById<TextInputLayout>(R.id.textinputotp).error = null
                    Toggle(true, findViewById(R.id.Confirmresetpass))
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
        findViewById<TextInputEditText>(R.id.resetNewPassword).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {

                // Same length rule as the code field, but checked against the new-password
                // layout's counterMaxLength. The else branch is the only place in this watcher
                // that reveals the confirm button.
                if (s != null && (!s.isEmpty() && s != null && s!!.length >
                            findViewById<TextInputLayout>(R.id.Confirmresetpass).counterMaxLength)
                ) {
                    findViewById<TextInputLayout>(R.id.Confirmresetpass).error =
                        "max length is 12"
                } else {
                    findViewById<TextInputLayout>(R.id.Confirmresetpass).error = null
                    Toggle(true, findViewById(R.id.goresetConfirm))
                }
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {

            }

        })
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so the click is ignored.
        when (v?.id) {
            R.id.forgotclose -> {
                // Finishes the activity, running the reverse of any shared-element transition
                // first.
                supportFinishAfterTransition()
            }
            R.id.goreset -> {
                if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.resetemail).text.toString())) {
                    findViewById<TextInputLayout>(R.id.textresetpass).error =
                        "Can't be empty"
                    // Leaves the field editable after the empty-input error so the user can type
                    // an address.
                    findViewById<TextInputEditText>(R.id.resetemail).isEnabled = true
                } else {
                    findViewById<TextInputLayout>(R.id.textresetpass).error = null
                    // The email field is locked once a code is requested, and unlocked again if the
                    // request fails. The confirm step rereads
                    // this field, so it must still hold the address the code was sent to.
                    findViewById<TextInputEditText>(R.id.resetemail).isEnabled = false
                    forgotPassword(findViewById<TextInputEditText>(R.id.resetemail).text.toString())
                }
            }
            R.id.goresetConfirm -> {
                // The code is checked before the new password, so an input with both fields empty
                // only reports the code error.
                if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.confirmOtp).text.toString())) {
                    findViewById<TextInputLayout>(R.id.textinputotp).error =
                        "Can't be empty"
                } else if (TextUtils.isEmpty(findViewById<TextInputEditText>(R.id.resetNewPassword).text.toString())) {
                    findViewById<TextInputLayout>(R.id.Confirmresetpass).error =
                        "Can' be empty"
                } else {
                    // The email comes from the field locked in the first step, not from a stored
                    // copy.
                    confirmForgotPassword(
                        findViewById<TextInputEditText>(R.id.resetemail).text.toString(),
                        findViewById<TextInputEditText>(R.id.confirmOtp).text.toString(),
                        findViewById<TextInputEditText>(R.id.resetNewPassword).text.toString()
                    )
                }
            }
        }
    }

    /**
     * ForgotPassword
     */
    private fun forgotPassword(
        useremail: String
    ) {
        // Shows the spinner before the request is queued; every response and error path below
        // turns it off again.
        showProgress(true)
        // The path is appended straight to Config.END_POINTS, so that prefix must end with a
        // separator.
        val baseUrl = Config.END_POINTS + "customer/forgotpassword"
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            baseUrl,
            Response.Listener<String> { response: String ->
                try {
                    val objectResponse = JSONObject(response)
                    // getBoolean and getString throw JSONException if the key is missing or of the
                    // wrong type; that lands in the catch below, which re-enables the email field.
                    if (objectResponse.getBoolean("success")) {
                        RootUtil.getInstance().ABHIToast(objectResponse.getString("message"))
                        // Swaps the request button for the code field, moving the user to the
                        // second step.
                        Toggle(false, findViewById(R.id.goreset))
                        Toggle(true, findViewById(R.id.textinputotp))
                    } else {
                        RootUtil.getInstance().ABHIToast(objectResponse.getString("message"))
                        // Unlocks the email field on a server-side failure so another address can
                        // be tried.
                        findViewById<TextInputEditText>(R.id.resetemail).isEnabled = true
                    }
                    showProgress(false)
                } catch (e: JSONException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    findViewById<TextInputEditText>(R.id.resetemail).isEnabled = true
                    e.printStackTrace()
                    showProgress(false)
                }
            },
            Response.ErrorListener { error: VolleyError ->
                showProgress(false)
                // Volley errors such as timeouts or HTTP failures arrive here; the message may be
                // null depending on the error type.
                RootUtil.getInstance().ABHIToast(error.message)
                findViewById<TextInputEditText>(R.id.resetemail).isEnabled = true
            }) {
            // Volley sends this map form-encoded as the POST body.
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["email"] = useremail
                return params
            }
        }
        SupplyApply.instance.addToRequestQueue(stringRequest)
        // The keyboard is hidden as soon as the request is queued, before any response arrives.
        RootUtil.getInstance().hideKeyboard(findViewById(R.id.resetemail))
    }

    /**
     * ConfirmForgotpassword
     */
    private fun confirmForgotPassword(
        useremail: String, code: String,
        newPassword: String
    ) {
        showProgress(true)
        // Sends the email, code and new password together; the server's reply decides whether the
        // reset succeeded.
        val baseUrl = Config.END_POINTS + "customer/checkPasswordOtp"
        val stringRequest: StringRequest = object : StringRequest(
            Method.POST,
            baseUrl,
            Response.Listener<String> { response: String ->
                try {
                    val objectResponse = JSONObject(response)
                    if (objectResponse.getBoolean("success")) {
                        RootUtil.getInstance().ABHIToast(objectResponse.getString("message"))

                        // Inside this lambda, this refers to the activity, so a successful reset
                        // closes the whole screen.
                        this.supportFinishAfterTransition()
                    } else {
                        // On failure the screen stays open with the user's input intact, so they
                        // can correct the code and retry.
                        RootUtil.getInstance().ABHIToast(objectResponse.getString("message"))
                    }
                    showProgress(false)
                } catch (e: JsonParseException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    e.printStackTrace()
                    showProgress(false)
                } catch (e: JSONException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    e.printStackTrace()
                    showProgress(false)
                }
            },
            Response.ErrorListener { error: VolleyError ->
                showProgress(false)
                RootUtil.getInstance().ABHIToast(error.message)
            }) {
            override fun getParams(): Map<String, String> {
                val params: MutableMap<String, String> = HashMap()
                params["email"] = useremail
                params["otp"] = code
                params["password"] = newPassword
                return params
            }
        }
        SupplyApply.instance.addToRequestQueue(stringRequest)
        RootUtil.getInstance().hideKeyboard(findViewById(R.id.resetNewPassword))
    }

    private fun showProgress(show: Boolean) {
        // Posting to the UI thread makes this safe to call from any thread, since it touches views
        // and starts animations.
        runOnUiThread {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The fade length comes from the platform's short animation time, so it follows
                // system settings instead of a fixed value.
                val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)
                findViewById<ConstraintLayout>(R.id.mConstraintreset).visibility =
                    if (show) View.GONE else View.VISIBLE
                findViewById<ConstraintLayout>(R.id.mConstraintreset).animate()
                    .setDuration(shortAnimTime.toLong()).alpha((if (show) 0 else 1).toFloat())
                    .setListener(object : AnimatorListenerAdapter() {
                        // The end listener sets the final visibility once the fade has finished,
                        // so a faded-out view ends up GONE instead of merely transparent.
                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<ConstraintLayout>(R.id.mConstraintreset).visibility =
                                if (show) View.GONE else View.VISIBLE
                        }
                    })
                findViewById<ConstraintLayout>(R.id.mConstraintreset).visibility =
                    if (show) View.VISIBLE else View.GONE
                findViewById<View>(R.id.progressforgot).animate()
                    .setDuration(shortAnimTime.toLong()).alpha((if (show) 1 else 0).toFloat())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            findViewById<View>(R.id.progressforgot).visibility =
                                if (show) View.VISIBLE else View.GONE
                        }
                    })
            } else {
                // Below Lollipop, the form and progress view are switched instantly without
                // animation.
                findViewById<View>(R.id.progressforgot).visibility =
                    if (show) View.VISIBLE else View.GONE
                findViewById<ConstraintLayout>(R.id.mConstraintreset).visibility =
                    if (show) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Fades one view in or out over 900 ms. The transition must begin before the visibility change
     * so it can capture the starting state.
     */
    private fun Toggle(show: Boolean, mview: View) {
        val transition: Transition = Fade()
        transition.setDuration(900L)
        transition.addTarget(mview)
        // The code-entry layout is used as the scene root, and a transition only animates changes
        // inside its root's subtree.
        TransitionManager.beginDelayedTransition(
            findViewById<TextInputLayout>(R.id.textinputotp),
            transition
        )
        mview.visibility = if (show) View.VISIBLE else View.GONE
    }

    override fun onStop() {
        super.onStop()
    }
}
