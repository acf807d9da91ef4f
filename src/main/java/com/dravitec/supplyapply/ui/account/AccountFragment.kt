/*
 * Shows and loads the signed-in user's account details on the account screen. onCreateView
 * inflates the layout and binds the ViewModel's text to the info label. Only when a stored user id
 * exists, it posts that id to the account endpoint through the app's request queue. A reply, a
 * parse failure and a network error all end the same way: a message goes into the ViewModel's
 * LiveData, the info label and the form container switch between visible and gone, and
 * showProgress(false) runs. The options menu hides its search, scan and confirm items, and the
 * confirm item only shows a toast.
 */
package com.dravitec.supplyapply.ui.account

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.Accountmodel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class AccountFragment : Fragment() {

    /**
     * Scoped to this fragment through ViewModelProvider(this); the request callbacks write its
     * _text, and the observer echoes it into the info label.
     */
    private lateinit var accountView : AccountViewModel
    /**
     * Latest newsletter switch state from a user press; stays false until the user toggles the
     * switch.
     */
    private var swnotify : Boolean = false
    /**
     * Assigned only inside a successful response; reading it earlier throws
     * UninitializedPropertyAccessException, as with any lateinit property.
     */
    private lateinit var userdata : Accountmodel

    /**
     * Swaps the form container and the loading indicator: show=true hides the form and shows the
     * loader, and false does the reverse. On API 21 and up each view's visibility is set at once,
     * its alpha is animated over 200 ms to 0 or 1, and the visibility is set again when the
     * animation ends; older versions only toggle visibility.
     */
    private fun showProgress(show : Boolean, view : View){

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = if (show) View.GONE else View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).animate()
                .setDuration(200).alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = if (show) View.GONE else View.VISIBLE
                    }
                })
            view.findViewById<View>(R.id.setaccountloading).visibility = if (show) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.setaccountloading).animate()
                .setDuration(200).alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter(){
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<View>(R.id.setaccountloading).visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
        }else{
            view.findViewById<View>(R.id.setaccountloading).visibility = if (show) View.VISIBLE else View.GONE
            view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = if (show) View.GONE else View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        accountView = ViewModelProvider(this).get(AccountViewModel::class.java)
        val view = inflater.inflate(R.layout.fragment_account, container,false)
        val txtInfo : TextView = view.findViewById(R.id.txt_setaccount)
        accountView.text.observe(viewLifecycleOwner, Observer {
            txtInfo.text = it
        })

        // The isPressed check ignores changes made in code, such as isChecked being set from the
        // server response below, so only a user touch updates swnotify.
        view.findViewById<SwitchMaterial>(R.id.stacc_swnewsletter).setOnCheckedChangeListener { compoundButton, b -> if (compoundButton.isPressed){ swnotify = b }  }

        try {
            // With no stored user id no request is sent, and the layout stays as inflated apart
            // from a toast.
            if (SupplyApplyPref.GETUSERID()==null){
                RootUtil.getInstance().ABHIToast("Sorry, you cannot continue as a Guest User. Please SignUp/SignIn with an App.")
            }else{
                // The loader goes up before the request is queued; every callback path below calls
                // showProgress(false) to take it down.
                showProgress(true,view)
                val getAccount = object : StringRequest(
                    Method.POST,
                    Config.END_POINTS + "account",
                    Response.Listener { response ->
                        try{
                            Log.d("account","account response received")
                            val rootObject = JSONObject(response)
                            // The raw success flag is checked first; a missing "success" key makes
                            // getBoolean throw JSONException, which is handled below like a
                            // failure.
                            if (rootObject.getBoolean("success")){
                                // Gson maps the whole root object, so userdata.success mirrors the
                                // flag just read.
                                userdata = GsonBuilder().serializeNulls().create().fromJson(rootObject.toString(),Accountmodel::class.java)
                                if (userdata.success){
                                    view.findViewById<TextInputEditText>(R.id.staccname).setText(userdata.accountInfo.name)
                                    view.findViewById<TextInputEditText>(R.id.staccemail).setText(userdata.accountInfo.email)
                                    view.findViewById<TextInputEditText>(R.id.staccphone).setText(userdata.accountInfo.phone)
                                    // An empty password, count 0, falls back to the password_value
                                    // string resource; any non-empty value is written as received.
                                    if (userdata.accountInfo.password.count() > 0){
                                        view.findViewById<TextInputEditText>(R.id.staccpassword).setText(userdata.accountInfo.password)
                                    }else{
                                        view.findViewById<TextInputEditText>(R.id.staccpassword).setText(view.context.getString(R.string.password_value))
                                    }
                                    view.findViewById<SwitchCompat>(R.id.stacc_swnotifications).isChecked = userdata.preferences.notification
                                    view.findViewById<SwitchMaterial>(R.id.stacc_swnewsletter).isChecked = userdata.preferences.newsletter
                                    view.findViewById<TextInputEditText>(R.id.stacclicense).setText(userdata.accountInfo.license)
                                    // The address is optional in the response; when present, its
                                    // text is passed through fromHtml before display.
                                    if (userdata.accountInfo.address != null){
                                        view.findViewById<TextInputEditText>(R.id.staccaddress).setText(RootUtil.getInstance().fromHtml(userdata.accountInfo.address.address))
                                    }
                                }
                                // The server message goes into the LiveData, and the observer
                                // copies it to txt_setaccount even though that label is hidden on
                                // success.
                                accountView._text.value = rootObject.getString("message")
                                view.findViewById<TextView>(R.id.txt_setaccount).visibility = View.GONE
                                view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = View.VISIBLE
                            }else{
                                accountView._text.value = rootObject.getString("message")
                                view.findViewById<TextView>(R.id.txt_setaccount).visibility = View.VISIBLE
                                view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = View.GONE
                            }
                            showProgress(false,view)
                        }catch(exception: JsonParseException){
                            accountView._text.value = exception.localizedMessage
                            view.findViewById<TextView>(R.id.txt_setaccount).visibility = View.VISIBLE
                            view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = View.GONE
                            showProgress(false,view)
                        }catch(exception: JSONException){
                            accountView._text.value = exception.localizedMessage
                            view.findViewById<TextView>(R.id.txt_setaccount).visibility = View.VISIBLE
                            view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = View.GONE
                            showProgress(false,view)
                        }
                    },Response.ErrorListener { error ->
                        accountView._text.value = error.message
                        // Volley network or server errors end the same way as a failure reply,
                        // showing error.message in the label.
                        view.findViewById<TextView>(R.id.txt_setaccount).visibility = View.VISIBLE
                        view.findViewById<ConstraintLayout>(R.id.setaccountcontainer).visibility = View.GONE
                        showProgress(false,view)
                    }){
                    // Sent as POST form fields; customer_id is read from preferences again when
                    // Volley builds the request body.
                    override fun getParams(): MutableMap<String, String> {
                        val params = HashMap<String, String>()
                        params["customer_id"] = SupplyApplyPref.GETUSERID()
                        return params
                    }
                }
                // 9000 ms initial timeout, with Volley's default retry count and backoff
                // multiplier.
                getAccount.retryPolicy = DefaultRetryPolicy(9000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
                SupplyApply.getInstance().addToRequestQueue(req = getAccount)
            }
        }catch (e : Exception){e.localizedMessage}
        return view
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.account_menu,menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Each item is hidden only when the menu contains it, because findItem returns null for
        // absent ids.
        if (menu.findItem(R.id.nav_search) != null) menu.findItem(R.id.nav_search).isVisible = false
        if (menu.findItem(R.id.nav_scan) != null) menu.findItem(R.id.nav_scan).isVisible = false
        if (menu.findItem(R.id.account_confirm) != null) menu.findItem(R.id.account_confirm).isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Confirm only shows a toast here, then falls through to the default handling.
        if (item.itemId == R.id.account_confirm){
            RootUtil.getInstance().ABHIToast("Selected Preferences updated...")
        }

        return super.onOptionsItemSelected(item)
    }

}
