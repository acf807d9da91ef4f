/*
 * Lets the user pick a shipping method during checkout and submit it to the server. When the view
 * is created, it posts the customer and address to checkout/getshippingmethods, but only if
 * Config.delicode is non-empty. Every entry of each method's "quote" object is parsed into a
 * ShipMethodModel and handed to the adapter of a two-column grid. Tapping an item stores its code
 * in Config.shipcode, and Continue sends that code to checkout/submitshippingmethod; on success
 * the screen moves to the payment method destination. Status and error text goes through
 * ShippingViewModel's LiveData into the shiperror view, and shared request values live in Config.
 */
package com.dravitec.supplyapply.ui.checkout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.model.ShipMethodModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class ShippingMethod : Fragment() {
    /**
     * Scoped to this fragment through ViewModelProvider(this), so the text survives view
     * recreation but is not shared with other screens.
     */
    private lateinit var shareViewModel: ShippingViewModel
    private var mAdapter: ShipMethodAdapter? =null
    /**
     * Shows the view model's text; the request handlers switch its visibility so messages appear
     * only on empty lists or errors.
     */
    lateinit var shiperror: TextView
    /**
     * Comes from the "addr_id" argument and stays null when that argument is missing or empty; it
     * is sent as shipping_address_id.
     */
    private var addressId: String? =null
    /**
     * Holds only the most recently parsed quote; each loop pass overwrites it.
     */
    private var shipmodel: ShipMethodModel?= null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onPrepareOptionsMenu is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    /**
     * Hides the search and scan items while this screen shows; the null checks allow for a menu
     * that lacks either item.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        val search = menu.findItem(R.id.nav_search)
        if (search != null)search.isVisible = false
        val item = menu.findItem(R.id.nav_scan)
        if (item != null) item.isVisible = false

        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.fragment_shipping, container, false)
        shareViewModel = ViewModelProvider(this).get(ShippingViewModel::class.java)
        shiperror = view.findViewById(R.id.txt_shipping_error)
        // Bound to viewLifecycleOwner so the observer is dropped when the view is destroyed, even
        // though the fragment and its view model live on.
        shareViewModel.text.observe(viewLifecycleOwner, Observer {
            shiperror.text = it
        })
        (activity as DynamicToolbar).updateStatusBarColor("", false)
        (activity as DynamicToolbar).hideBottomNavigationView(true)
        val header = view.findViewById<View>(R.id.shipping_header)
        // Colours the header's shipping tab with the colorPrimaryDarkAbhi attribute and its icon
        // with windowBackground.
        header.findViewById<MaterialButton>(R.id.shippingTab).backgroundTintList = ContextCompat.getColorStateList(requireContext(),requireContext().getAppColorRes(R.attr.colorPrimaryDarkAbhi))
        header.findViewById<MaterialButton>(R.id.shippingTab).iconTint = ContextCompat.getColorStateList(requireContext(),requireContext().getAppColorRes(R.attr.windowBackground))
        val args = arguments
        if (args!=null) {
            // Only a non-empty addr_id is copied, so an empty string leaves addressId null rather
            // than "".
            if (args.getString("addr_id").isNullOrEmpty()) {} else addressId = args.getString("addr_id","")
        }


        val recyclerview = view.findViewById<RecyclerView>(R.id.shippingrecycler)
        recyclerview.layoutManager = GridLayoutManager(recyclerview.context, 2)
        recyclerview.itemAnimator = DefaultItemAnimator()
        recyclerview.setHasFixedSize(true)

        mAdapter = ShipMethodAdapter()
        recyclerview.adapter = mAdapter
        view.findViewById<MaterialButton>(R.id.shipping_continue).setOnClickListener {
            // The code is set only by the item click below, so pressing Continue before choosing a
            // method just shows a toast.
            if (Config.shipcode == null || Config.shipcode!!.isEmpty()) {
                RootUtil.getInstance().ABHIToast("Select Shipping method! to continue.")
            } else {
                try {
                    // Exceptions thrown while building or queuing the request are only printed;
                    // network and parse errors arrive later in the listeners.
                    SubmitShipData(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            // If delicode is null, the !! throws inside this try, so no request is sent and no
            // toast appears; only the stack trace is printed.
            if (Config.delicode!!.isNotEmpty()) {
                ShipData(view)
            } else RootUtil.getInstance().ABHIToast("Delivery detail not found")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Registered after ShipData, which is fine because the response comes back asynchronously;
        // notifyDataSetChanged redraws every row after the selection changes.
        mAdapter?.setOnItemClick {
            Config.shipcode = it.code
            mAdapter?.notifyDataSetChanged()

        }
        return view
    }

    /**
     * On API 21 and above it fades the container and loading view over 200 ms, and the end
     * listeners set their final visibility. For example, true ends with the container GONE and the
     * loading view VISIBLE, and false ends the other way round. Older versions swap the visibility
     * at once.
     */
    private fun showProgress(showProgress: Boolean, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<ConstraintLayout>(R.id.shippingcontainer).visibility = if (showProgress) View.GONE else View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.shippingcontainer).animate().setDuration(200).alpha(
                    (if (showProgress) 0 else 1).toFloat()
            ).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.findViewById<ConstraintLayout>(R.id.shippingcontainer).visibility = if (showProgress) View.GONE else View.VISIBLE
                }
            })
            view.findViewById<ConstraintLayout>(R.id.shippingcontainer).visibility = if (showProgress) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.shippingloading).animate().setDuration(200).alpha(
                    (if (showProgress) 1 else 0).toFloat()
            ).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.findViewById<View>(R.id.shippingloading).visibility = if (showProgress) View.VISIBLE else View.GONE
                }
            })
        } else {
            view.findViewById<View>(R.id.shippingloading).visibility = if (showProgress) View.VISIBLE else View.GONE
            view.findViewById<ConstraintLayout>(R.id.shippingcontainer).visibility = if (showProgress) View.GONE else View.VISIBLE
        }
    }

    /**
     * Needs a stored user id; it copies that id into Config.custid, which SubmitShipData also
     * reads, so this must have run before submitting.
     */
    fun ShipData(view: View) {
        if (SupplyApplyPref.GETUSERID() != null) {
            Config.custid = SupplyApplyPref.GETUSERID()

            showProgress(true, view)
            val url = Config.END_POINTS + "checkout/getshippingmethods"

            val stringRequest = object : StringRequest(Request.Method.POST,url ,
                Response.Listener { response ->
                    val url = Config.END_POINTS + "checkout/getshippingmethods"
                    Log.d("Shipping", "Shipping list: " + Config.custid + " " + response)
                    Log.d("Shipping Request","request url: $url")
                    try {
                        val jsonObject = JSONObject(response)
                        val cancel = jsonObject.getBoolean("success")
                        // Methods are parsed only when "success" is true; otherwise the server
                        // message is shown as an error.
                        if (cancel) {
                            // Expected shape: shipping_methods is an array whose elements each
                            // hold a "quote" object of method objects under arbitrary keys. For
                            // example, one element whose quote has keys a and b gives two
                            // SetShipList calls.
                            val resultArray = jsonObject.getJSONArray("shipping_methods")
                            if (resultArray.length()>0){
                                for (i in 0 until resultArray.length()){
                                    val jobj = resultArray.getJSONObject(i)
                                    val quoteobj = jobj.getJSONObject("quote")
                                    val quoteiter: Iterator<String> = quoteobj.keys()

                                    // each quote entry is one selectable shipping method
                                    while (quoteiter.hasNext()){
                                        val quoteitem : String = quoteiter.next()
                                        val quoteitemobj = quoteobj.getJSONObject(quoteitem)
                                        val gson = GsonBuilder().serializeNulls().create()
                                        shipmodel = gson.fromJson(quoteitemobj.toString(), ShipMethodModel::class.java)
                                        if (shipmodel!=null){ mAdapter?.SetShipList(shipmodel!!)
                                            mAdapter?.notifyDataSetChanged()}
                                    }

                                }
                                // On a non-empty list the message is still stored, but the error
                                // view is hidden.
                                shareViewModel._text.value = jsonObject.getString("message")
                                shiperror.visibility = View.GONE

                            }else{ shareViewModel._text.value = jsonObject.getString("message")
                                shiperror.visibility = View.VISIBLE }
                        }else{ shareViewModel._text.value = jsonObject.getString("message")
                            shiperror.visibility = View.VISIBLE }
                        showProgress(false, view)
                    } catch (e: JsonParseException) {
                        shareViewModel._text.value = e.localizedMessage
                        shiperror.visibility = View.VISIBLE

                        showProgress(false, view)
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        shareViewModel._text.value = e.localizedMessage
                     shiperror.visibility = View.VISIBLE
                        showProgress(false, view)
                        e.printStackTrace()
                    }
                }, Response.ErrorListener { error ->
                    shareViewModel._text.value = error.message
                    shiperror.visibility = View.VISIBLE
                    showProgress(false, view)
                    RootUtil.getInstance().ABHIToast(error.message)
                }) {

                // Volley reads these values when it builds the request body, so custid and
                // addressId are taken at send time, and the !! throws if either is null.
                override fun getParams(): Map<String, String> {
                    return mapOf("customer_id" to Config.custid!!,"shipping_address_id" to addressId!!)
                }
            }
            // Sets a 9000 ms initial timeout, with Volley's default retry count and backoff
            // multiplier.
            stringRequest.retryPolicy = DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            // Both requests on this screen share this tag, so cancelling by it in the queue covers
            // either one.
            stringRequest.tag = "Shipping method"

            SupplyApply.getInstance().addToRequestQueue(stringRequest)
        } else {
            RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
        }
    }
    /**
     * Posts the customer id and the chosen shipping code. The continue button calls it only after
     * checking that Config.shipcode is non-empty.
     */
    fun SubmitShipData(view: View) {
            showProgress(true, view)
            val stringRequest = object : StringRequest(Request.Method.POST,
                Config.END_POINTS + "checkout/submitshippingmethod",
                Response.Listener { response ->
                    try {
                        Log.d("shipping", " submit shipping: $response")
                        // The progress view is hidden before parsing, so it ends on success, on
                        // failure and on a bad response alike.
                        showProgress(false, view)
                        val jsonObject = JSONObject(response)

                        val cancel = jsonObject.getBoolean("success")
                        if (cancel) {

                            // The 100 ms delayed post runs on the thread's looper, after the
                            // current response callback returns.
                            Handler().postDelayed({
                                val nav = findNavController()
                                // NavController.navigate throws for an action unknown at the
                                // current destination, so this check skips navigation if the
                                // screen has already moved on.
                                if (nav.currentDestination?.getAction(R.id.action_nav_shipping_to_nav_paymethod) != null)
                                    nav.navigate(R.id.action_nav_shipping_to_nav_paymethod)

                            }, 100)
                        } else {
                            // When success is false the user stays on this screen and sees the
                            // server's message.
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        showProgress(false, view)
                        val error = e.localizedMessage
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    }
                }, Response.ErrorListener { error ->
                    showProgress(false, view)
                    RootUtil.getInstance().ABHIToast(error.message)
                }) {

                override fun getParams(): Map<String, String> {
                    return mapOf("customer_id" to Config.custid!!,"shipping_method" to Config.shipcode!!)
                }
            }
            stringRequest.retryPolicy = DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
            stringRequest.tag = "Shipping method"

            SupplyApply.getInstance().addToRequestQueue(stringRequest)
    }


    /**
     * The factory passes no arguments, so a fragment made this way has no addr_id and addressId
     * stays null.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment ShippingMethod.
         */
        fun newInstance() = ShippingMethod()
    }
}
