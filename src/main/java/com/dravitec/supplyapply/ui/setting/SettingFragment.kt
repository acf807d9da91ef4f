/*
 * Shows the settings screen: a list of setting rows handed to SettingAdapter, a sign-out button
 * and a dark-mode switch. Sign-out first asks for confirmation. SIGNOUTBackend then posts the
 * stored FCM token to the logout endpoint through Volley and, on success, clears the stored
 * preferences and restarts at LoginActivity. The host activity must implement DynamicToolbar. The
 * options menu built elsewhere is trimmed in onPrepareOptionsMenu so that search and scan stay
 * hidden on this screen.
 */
package com.dravitec.supplyapply.ui.setting

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.SettingModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.ui.auth.LoginActivity
import org.json.JSONObject

class SettingFragment : Fragment() {
    /**
     * Holds the switch's last user-set state. It is only written here and is not persisted.
     */
    private var SPDarkMode : Boolean = false
    private lateinit var viewAdapter: SettingAdapter
    private lateinit var viewModel: SettingViewModel

    companion object {
        fun newInstance() = SettingFragment()
        const val TAG = "Setting"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Uses the platform move transition for shared elements entering this screen.
        sharedElementEnterTransition = TransitionInflater.from(context).inflateTransition(android.R.transition.move)
        // Required for onPrepareOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.setting_fragment,container,false)

        // Scoped to this fragment, so it survives configuration changes for as long as the
        // fragment lives.
        viewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        viewAdapter = SettingAdapter()

        root.findViewById<RecyclerView>(R.id.setting_recycler).apply {
            setHasFixedSize(true)
            // The RecyclerView gets the instance assigned here, and submitList below fills that
            // same instance.
            viewAdapter = SettingAdapter()
            adapter = viewAdapter
        }
        viewAdapter.submitList(createList())

        root.findViewById<MaterialButton>(R.id.settingSignout).setOnClickListener {
            val dialog = MaterialAlertDialogBuilder(requireContext())
            dialog.setTitle(getString(R.string.app_name))
            dialog.setMessage("Are you sure you want to Sign Out :")
            dialog.setIcon(R.drawable.ic_logo)
            // An exception thrown while queuing the request is printed and the dialog stays open.
            // Network results arrive later, in the Volley listeners.
            dialog.setPositiveButton("SignOut") { dialogInterface, _ ->
                try {
                    SIGNOUTBackend()
                    dialogInterface.dismiss()
                }catch (e:Exception) {
                    e.printStackTrace()
                }
            }
            dialog.setNegativeButton(getString(android.R.string.no)) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            dialog.show()
        }

        root.findViewById<SwitchCompat>(R.id.setting_darkmode).setOnCheckedChangeListener { compoundButton, b ->
            val pressed = compoundButton.isPressed
            // isPressed is true only during a touch, so programmatic setChecked calls are ignored.
            if(pressed){
                SPDarkMode = b
                if (b) {
                    RootUtil.getInstance().ABHIToast("Enable _ Work Under Development...")
                }else {
                    RootUtil.getInstance().ABHIToast("Disable _ Work Under Development...")
                }
            }
        }
        (activity as DynamicToolbar).updateStatusBarColor("", true)
        return root
    }

    /**
     * Each id here must match a branch in SettingAdapter's click handler, which picks the
     * destination from it.
     */
    fun createList(): List<SettingModel>{
        val list = ArrayList<SettingModel>()
        list.add(SettingModel("1", getString(R.string.menu_account) , R.drawable.ic_full_name))
        list.add(SettingModel("2", getString(R.string.menu_orders), R.drawable.ic_your_orders))
        list.add(SettingModel("4", getString(R.string.menu_wishlist), R.drawable.ic_wishlist_empty))
        list.add(SettingModel("5", getString(R.string.menu_aboutus), R.drawable.ic_about_us))
        list.add(SettingModel("6", getString(R.string.menu_faq), R.drawable.ic_faqs))

        return list
    }

    private fun SIGNOUTBackend(){
        // Without a stored FCM token, no request is sent and only a toast is shown.
        if (SupplyApplyPref.GETFCMTOKEN() != null) {
            val fcm_token : String? = SupplyApplyPref.GETFCMTOKEN()
            val StringReq: StringRequest = object : StringRequest(Method.POST, Config.END_POINTS + "customer/logout",
                Response.Listener { response ->
                    Log.d(TAG, "logout response: $response")
                    val jsonObject = JSONObject(response)
                    // getString also returns a JSON boolean as text, so both true and "true" pass
                    // this check.
                    val check: String = jsonObject.getString("success")
                    if (check == "true") {
                        RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        // Clears the stored preferences before opening the login screen.
                        SupplyApplyPref.SHAREDPREF_Clear()
                        val i = Intent(requireContext(), LoginActivity::class.java)
                        // CLEAR_TOP removes any activities above an existing LoginActivity in the
                        // task. The current activity is then finished, so pressing back does not
                        // return here.
                        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivity(i)
                        requireActivity().supportFinishAfterTransition()
                    }else {
                        RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                    }
                }, Response.ErrorListener { error ->
                    RootUtil.getInstance().ABHIToast(error.message.toString())
                }) {
                override fun getParams(): Map<String, String> {
                    // Sent as the POST form body. The non-null assertion relies on the null check
                    // at the top of the method.
                    return mapOf("fcm_token" to fcm_token!!)
                }
            }
            // Timeout 9000 ms, one retry, backoff multiplier 1. The retry's timeout grows by 9000
            // × 1, so the second attempt waits up to 18000 ms.
            StringReq.retryPolicy =
                DefaultRetryPolicy(9000, 1, 1f)
            // Tagging with TAG lets this screen's queued requests be cancelled by tag.
            StringReq.tag = TAG
            SupplyApply.instance.addToRequestQueue(StringReq)
        }else{ RootUtil.getInstance().ABHIToast("Device token found null! Please try again..") }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // These items may be missing from the menu, hence the null checks.
        val search: MenuItem? = menu.findItem(R.id.nav_search)
        if (search != null) {
            search.isVisible = false
        }
        val scan: MenuItem? = menu.findItem(R.id.nav_scan)
        if (scan != null) {
            scan.isVisible = false
        }
        super.onPrepareOptionsMenu(menu)
    }
}
