/*
 * The checkout step where the customer sees and picks billing and shipping addresses. When the
 * view is created it posts the customer id and the chosen address ids to
 * checkout/getpaymentaddress. A successful reply is parsed with Gson into deliveryList and drawn
 * into the billing and shipping cards. The card and link click handlers later read address ids
 * from that parsed model and pass them to the address screens in a bundle. Config.delicode, filled
 * from the billing addresses in the reply, decides whether Continue may proceed, and every status
 * or error text goes through the view model's LiveData into delerror.
 */
package com.dravitec.supplyapply.ui.checkout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.model.DeliveryModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import org.json.JSONException
import org.json.JSONObject

class DeliveryMethod : Fragment() {

    private lateinit var dashboardViewModel: DeliveryViewModel
    /**
     * Null until a successful reply is parsed; the click handlers fall back to empty address ids
     * while it is null.
     */
    private var deliveryList: DeliveryModel? = null
    /**
     * Set from the "shipping_addr_id" argument or from the last shipping address in the reply. It
     * is sent as shipping_address_id and decides whether the add-address link shows when the
     * checkbox is unchecked.
     */
    private var shipping_addr_id: String = ""
    /**
     * Assigned only by the shipping click handlers or by the reply loop; Continue reads it only
     * when shipping is required.
     */
    private lateinit var addr_id: String
    /**
     * Assigned by the billing card click or by the billing loop in the reply.
     */
    private lateinit var addr_bill_id: String
    /**
     * Bound to the view model's text LiveData in onCreateView; the request callbacks show or hide
     * it beside each message they post.
     */
    lateinit var delerror: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment gets no onPrepareOptionsMenu call, so the search and scan
        // items would stay visible.
        setHasOptionsMenu(true);

    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // The ?. skips either item when the current menu lacks it.
        val item = menu.findItem(R.id.nav_search)
        item?.isVisible = false
        val item_scan = menu.findItem(R.id.nav_scan)
        item_scan?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_delivery, container, false)
        val delivery_header = root.findViewById<View>(R.id.delivery_header)
        // This one stored flag drives both whether the shipping tab shows and which screen
        // Continue navigates to.
        val shipping_required = SupplyApplyPref.GETSHIPPINGREQUIRED()
        if(!shipping_required){
            delivery_header.findViewById<MaterialButton>(R.id.shippingTab).visibility= View.GONE
        }else{
            delivery_header.findViewById<MaterialButton>(R.id.shippingTab).visibility= View.VISIBLE
        }
        // Scoped to this fragment, so the LiveData lives as long as the fragment and not just its
        // view.
        dashboardViewModel = ViewModelProvider(this).get(DeliveryViewModel::class.java!!)
        delerror = root.findViewById<TextView>(R.id.text_delivery_error)
        // Observed with viewLifecycleOwner; each write to _text in the request callbacks below
        // lands in delerror.
        dashboardViewModel.text.observe(viewLifecycleOwner, { s ->
            delerror.setText(s)
        })
        val addtab = delivery_header.findViewById<MaterialButton>(R.id.addressTab)
        // Colours are resolved from theme attributes through getAppColorRes before being turned
        // into tint lists.
        addtab.setBackgroundTintList(ContextCompat.getColorStateList(requireContext(), requireContext().getAppColorRes(R.attr.colorPrimaryDarkAbhi)));
        addtab.setIconTint(ContextCompat.getColorStateList(requireContext(), requireContext().getAppColorRes(R.attr.windowBackground)));
        val argument = arguments
        if (argument != null) {
            // Only a non-empty argument replaces the default "", so a missing or blank value
            // leaves shipping_addr_id empty.
            if (!argument.getString("shipping_addr_id").isNullOrEmpty()) {
                shipping_addr_id = argument.getString("shipping_addr_id", "")
            }
        }
        root.findViewById<MaterialButton>(R.id.delivery_continue).setOnClickListener { view ->
            var dl=""
            // In this code Config.delicode is set only from billing address ids in the reply, so
            // Continue shows the toast until a billing address has been loaded.
            if (!Config.delicode.isNullOrEmpty()) {
                dl = Config.delicode!!
            }
            if (dl.isNullOrEmpty()) {
                RootUtil.getInstance().ABHIToast("select delivery address! to continue")
            }else{
                // Without required shipping the flow goes straight to payment; otherwise the
                // shipping screen gets addr_id in its bundle.
                if(!shipping_required){
                    view.findNavController()
                        .navigate(R.id.action_nav_delivery_to_nav_payment)
                }else{
                    val bundle = bundleOf("addr_id" to addr_id)
                    view.findNavController()
                        .navigate(R.id.action_nav_delivery_to_nav_shipping, bundle)
                }

            }
        }

        root.findViewById<MaterialCardView>(R.id.billing_add_card).setOnClickListener{
            // Uses the first billing address's id and also stores it in preferences, where
            // getParams reads it on the next request; with no reply both are cleared to "".
            if (deliveryList != null) {
                addr_bill_id = deliveryList!!.paymentAddress!![0].addressId!!
                SupplyApplyPref.PUTBILLINGADDRESSID(deliveryList!!.paymentAddress!![0].addressId)
            } else {
                addr_bill_id = ""
                SupplyApplyPref.PUTBILLINGADDRESSID("")
            }
            val bundle = bundleOf("deli_type" to "Billing", "addr_id" to addr_bill_id)
            it.findNavController()
                .navigate(R.id.action_nav_checkout_to_nav_order_address, bundle)
        }
        // Same as the billing card but for the first shipping address, and nothing is stored in
        // preferences.
        root.findViewById<MaterialCardView>(R.id.shipping_add_card).setOnClickListener{
            if (deliveryList != null) {
                addr_id = deliveryList!!.shippingAddress!![0].addressId!!
            } else {
                addr_id = ""
            }
            val bundle = bundleOf("deli_type" to "Shipping", "addr_id" to addr_id)
            it.findNavController()
                .navigate(R.id.action_nav_checkout_to_nav_order_address, bundle)
        }
        // Like the shipping card, but it opens the add-address screen and also passes
        // shipping_addr_id.
        root.findViewById<AppCompatTextView>(R.id.shipping_add_address).setOnClickListener{
            if (deliveryList != null) {
                addr_id = deliveryList!!.shippingAddress!![0].addressId!!
            } else {
                addr_id = ""
            }
            val bundle = bundleOf("deli_type" to "Shipping", "addr_id" to addr_id,
                "shipping_addr_id" to shipping_addr_id)
            it.findNavController()
                .navigate(R.id.action_nav_checkout_to_nav_add_address, bundle)
        }
        // Checked hides the whole shipping section. Unchecked shows the info text and the card,
        // and shows the add-address link only when a shipping id is known. The reply sets this
        // checkbox to false on success and true on failure, which runs this listener.
        root.findViewById<CheckBox>(R.id.checkBoxbilling)!!.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                root.findViewById<TextView>(R.id.text_infoship).visibility = View.GONE
                root.findViewById<MaterialCardView>(R.id.shipping_add_card).visibility = View.GONE
                root.findViewById<AppCompatTextView>(R.id.shipping_add_address).visibility = View.GONE
            } else {
                root.findViewById<TextView>(R.id.text_infoship).visibility = View.VISIBLE
                root.findViewById<MaterialCardView>(R.id.shipping_add_card).visibility = View.VISIBLE
                if(shipping_addr_id.isNotEmpty()) {
                    root.findViewById<AppCompatTextView>(R.id.shipping_add_address).visibility = View.VISIBLE
                }else{
                    root.findViewById<AppCompatTextView>(R.id.shipping_add_address).visibility = View.GONE
                }
            }
        }
        try {
            // Hides the content behind the loader; each callback branch below calls
            // showProgress(false) so the loader never stays up.
            showProgress(true, root)
            // Config.custid is what getParams sends as customer_id; when the preference is null
            // the request is still queued after the toast.
            if (SupplyApplyPref.GETUSERID() != null) {
                Config.custid = SupplyApplyPref.GETUSERID()
            } else {
                RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
            }
            val REQ_URL = Config.END_POINTS + "checkout/getpaymentaddress"
            // Anonymous subclass, so getParams can supply the form fields of the POST body.
            val stringRequest: StringRequest = object : StringRequest(
                Method.POST, REQ_URL,
                Response.Listener { response ->
                    try {
                        Log.d("delivery", """delivery method: ${Config.custid} $response""")
                        val res = JSONObject(response)
                        // The flag is read with JSONObject before any Gson parsing; a missing
                        // "success" key throws JSONException and is handled by the catch below.
                        val sucess = res.getBoolean("success")
                        if (sucess) {
                            val gson = GsonBuilder().serializeNulls().create()
                            deliveryList = gson.fromJson(response.toString(), DeliveryModel::class.java)
                            // Resetting the checkbox runs its listener, which reveals the shipping
                            // section again.
                            root.findViewById<CheckBox>(R.id.checkBoxbilling).isChecked = false
                            if (deliveryList != null) {
                                if(deliveryList!!.paymentAddress!!.isNotEmpty()){
                                    root.findViewById<TextView>(R.id.billing_add_error).visibility = View.GONE
                                    root.findViewById<TextView>(R.id.billing_add_detail).visibility = View.VISIBLE
                                    val builder = StringBuilder()
                                    // Every pass overwrites the stored ids, so the last address
                                    // wins while the text keeps them all. Example: with addresses
                                    // A then B, preferences, Config.delicode and addr_bill_id hold
                                    // B's id and the card shows A followed by B. Each name, email
                                    // and phone is followed by "\n" plus appendln's line
                                    // separator.
                                    for (address in deliveryList!!.paymentAddress!!) {
                                        SupplyApplyPref.PUTBILLINGADDRESSID(address.addressId!!)
                                        Config.delicode = address.addressId
                                        addr_bill_id = address.addressId!!
                                        builder.append(address.firstname).append("\n").appendln()
                                        builder.append(address.emailId).append("\n").appendln()
                                        builder.append(address.phone).append("\n").appendln()
                                        builder.append(RootUtil.getInstance().fromHtml(address.address))
                                    }
                                    root.findViewById<TextView>(R.id.billing_add_detail).setText(builder.toString())
                                }else{
                                    root.findViewById<TextView>(R.id.billing_add_detail).visibility = View.GONE
                                    root.findViewById<TextView>(R.id.billing_add_error).visibility = View.VISIBLE
                                }
                                // Same scheme for shipping: the last address's id ends up in both
                                // addr_id and shipping_addr_id, and the add-address link is made
                                // visible.
                                if (deliveryList!!.shippingAddress!!.isNotEmpty()) {
                                    root.findViewById<TextView>(R.id.shipping_add_detail).visibility = View.VISIBLE
                                    val builder = StringBuilder()
                                    for (address in deliveryList!!.shippingAddress!!) {
                                        addr_id = address.addressId!!
                                        shipping_addr_id = address.addressId!!
                                        root.findViewById<AppCompatTextView>(R.id.shipping_add_address).visibility = View.VISIBLE
                                        builder.append(address.firstname).append("\n").appendln()
                                        builder.append(address.emailId).append("\n").appendln()
                                        builder.append(address.phone).append("\n").appendln()
                                        builder.append(RootUtil.getInstance().fromHtml(address.address))
                                    }
                                    root.findViewById<TextView>(R.id.shipping_add_detail).setText(builder.toString())
                                }else{
                                    root.findViewById<TextView>(R.id.shipping_add_detail).visibility = View.GONE
                                }
                            }
                            // The message is posted even on success, but delerror is hidden right
                            // after, so it stays invisible.
                            dashboardViewModel._text.value = res.getString("message")
                            delerror!!.visibility = View.GONE
                        } else {
                            // Checking the box runs its listener, which hides the shipping
                            // section, and the server message is shown as the error.
                            root.findViewById<CheckBox>(R.id.checkBoxbilling).isChecked = true
                            dashboardViewModel._text.value = res.getString("message")
                            delerror!!.visibility = View.VISIBLE
                        }
                        showProgress(false, root)
                    } catch (e: JsonParseException) {
                        dashboardViewModel._text.value = e.localizedMessage
                        delerror!!.visibility = View.VISIBLE
                        showProgress(false, root)
                        e.printStackTrace()
                    } catch (e: JSONException) {
                        dashboardViewModel._text.value = e.localizedMessage
                        delerror!!.visibility = View.VISIBLE
                        showProgress(false, root)
                    }
                }, Response.ErrorListener { error ->
                    dashboardViewModel._text.value = error.message

                    // The Volley error's message, which may be null, is shown in place of the
                    // list, and the loader is removed.
                    delerror!!.visibility = View.VISIBLE
                    showProgress(false, root)
                }) {
                // Volley calls this when it builds the body, so the ids are read at send time and
                // not when the request object is created.
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> =
                        LinkedHashMap()
                    params["customer_id"] = Config.custid!!
                    params["shipping_address_id"] = shipping_addr_id
                    params["billing_address_id"] = SupplyApplyPref.GETBILLINGADDRESSID()
                    return params
                }
            }
            // Each attempt may take 6000 ms before it times out; retry count and backoff keep
            // Volley's defaults.
            stringRequest.retryPolicy = DefaultRetryPolicy(
                6000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            // The "Delivery" tag groups this request in the app's shared queue.
            SupplyApply.instance!!.addToRequestQueue(stringRequest, "Delivery")
        } catch (e: Exception) {
            // Only errors while building or queuing the request reach here; the callbacks run
            // later and have their own handling.
            e.printStackTrace()
        }
        (activity as DynamicToolbar).updateStatusBarColor("",false)
        (activity as DynamicToolbar).hideBottomNavigationView(true)
        return root
    }

    /**
     * Swaps the address content and the loading view: show=true hides the content and shows the
     * loader, and false does the opposite.
     */
    private fun showProgress(show: Boolean, root: View) {
        // On API 21 and up, both views animate alpha over 200 ms. The final visibility of each
        // view is set in onAnimationEnd.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            root.findViewById<ConstraintLayout>(R.id.deliverycontainer).visibility =
                if (show) View.GONE else View.VISIBLE
            root.findViewById<ConstraintLayout>(R.id.deliverycontainer).animate()
                .setDuration(200)
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        root.findViewById<ConstraintLayout>(R.id.deliverycontainer).visibility =
                            if (show) View.GONE else View.VISIBLE
                    }
                })
            root.findViewById<ConstraintLayout>(R.id.deliverycontainer).visibility =
                if (show) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.deliveryloading).animate()
                .setDuration(200)
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        root.findViewById<View>(R.id.deliveryloading).visibility =
                            if (show) View.VISIBLE else View.GONE
                    }
                })
        } else {
            // Older APIs switch visibility at once, with no animation.
            root.findViewById<View>(R.id.deliveryloading).visibility =
                if (show) View.VISIBLE else View.GONE
            root.findViewById<View>(R.id.deliverycontainer).visibility =
                if (show) View.GONE else View.VISIBLE
        }
    }
}
