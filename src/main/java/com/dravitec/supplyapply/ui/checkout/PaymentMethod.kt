/*
 * Lists the payment methods the server offers to the current customer and stores the tapped
 * method's code in Config.paycode before moving on to the order summary. onViewCreated styles the
 * header tabs and builds a two-column grid backed by PayMethodAdapter. It then calls PayMethodData
 * only when a customer id exists and either a shipping code is set or shipping is not required.
 * PayMethodData posts the customer and billing address ids, parses the reply with Gson into
 * PayMethodModel and passes the methods to the adapter. The server's message travels through the
 * view model's LiveData into payerror, while showProgress swaps the payment container and the
 * loading view around the request.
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
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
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
import com.dravitec.supplyapply.model.PayMethodModel
import com.dravitec.supplyapply.model.PaymentMethods
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class PaymentMethod : Fragment() {

    /**
     * Assigned in onViewCreated before PayMethodData is called, so the response callback can write
     * _text.
     */
    private lateinit var viewModel: PaymentMethodViewModel
    /**
     * Created in onViewCreated before the request is sent, so it is already set when the response
     * callback fills it.
     */
    private var mAdapter: PayMethodAdapter?=null
    /**
     * Set in onViewCreated; read both by the LiveData observer and by the response callback to
     * show or hide errors.
     */
    lateinit var payerror: TextView

    /**
     * Holds the last successfully parsed reply and is replaced by each successful response.
     */
    private var paymodel:PayMethodModel?=null

    companion object {
        fun newInstance() = PaymentMethod()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onPrepareOptionsMenu would not run for this fragment, and the search
        // and scan items would stay visible.
        setHasOptionsMenu(true)

    }
    override fun onPrepareOptionsMenu(menu: Menu) {
        // The ?. calls let the code run on a menu that lacks these items.
        val item = menu.findItem(R.id.nav_search)
        item?.setVisible(false)
        val item_tag = menu.findItem(R.id.nav_scan)
        item_tag?.setVisible(false)
        super.onPrepareOptionsMenu(menu)
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.payment_method_fragment, container, false)
    }

    override fun onViewCreated(payview: View, savedInstanceState: Bundle?) {
        super.onViewCreated(payview, savedInstanceState)
        payerror = payview.findViewById(R.id.txt_payment_error)
        viewModel = ViewModelProvider(this).get(PaymentMethodViewModel::class.java)
        val header= payview.findViewById<View>(R.id.payment_header)

        // The same flag decides below whether the request may go out without Config.shipcode.
        var is_shipping_req=SupplyApplyPref.GETSHIPPINGREQUIRED()
        if(!is_shipping_req) header.findViewById<MaterialButton>(R.id.shippingTab).visibility= View.GONE
        else header.findViewById<MaterialButton>(R.id.shippingTab).visibility=View.VISIBLE

        // Bound to viewLifecycleOwner so updates stop when the view is destroyed; the first value
        // shown is "Payment method" from the view model.
        viewModel.text.observe(viewLifecycleOwner, Observer {
            payerror.text = it
        })

        (activity as DynamicToolbar).updateStatusBarColor("",false)
        (activity as DynamicToolbar).hideBottomNavigationView(true)

        // Colors the payment tab and its icon with colors resolved from theme attributes through
        // getAppColorRes.
        payview.findViewById<View>(R.id.payment_header).findViewById<MaterialButton>(R.id.paymentTab).backgroundTintList= ContextCompat.getColorStateList(requireContext(),requireContext().getAppColorRes(R.attr.colorPrimaryDarkAbhi))
        payview.findViewById<View>(R.id.payment_header).findViewById<MaterialButton>(R.id.paymentTab).iconTint= ContextCompat.getColorStateList(requireContext(),requireContext().getAppColorRes(R.attr.windowBackground))

        val recyview= payview.findViewById<RecyclerView>(R.id.pay_method_recycler)
        recyview.layoutManager= GridLayoutManager(recyview.context,2)
        recyview.itemAnimator= DefaultItemAnimator()
        recyview.setHasFixedSize(true)
        mAdapter= PayMethodAdapter()
        recyview.adapter= mAdapter
        try {
            // If custid is null, !! throws and the catch below only prints the trace, so no
            // request is sent. For example, custid "" or a missing shipcode with shipping required
            // gives a toast, while a non-empty custid with shipping not required sends the
            // request.
            if(Config.custid!!.isNotEmpty()){
                if(!Config.shipcode.isNullOrEmpty()||(!is_shipping_req))
                   PayMethodData(payview)
                else
                    RootUtil.getInstance().ABHIToast("Shipping detail errr!")
            }else{
                RootUtil.getInstance().ABHIToast("Shipping detail errr!")
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        payview.findViewById<MaterialButton>(R.id.paymethod_continue).setOnClickListener {
                // Continuing needs a method chosen first; paycode is set only by the item click
                // handler below.
                if(Config.paycode.isNullOrEmpty()){
                    RootUtil.getInstance().ABHIToast("Select payment method! to continue.")
                }else
                    it.findNavController().navigate(R.id.action_nav_paymethod_to_nav_order_summary)
            }
        // After the code is stored, notifyDataSetChanged rebinds every row so the rows are drawn
        // again after Config.paycode changes.
        mAdapter?.setOnItemClick {
            Config.paycode=it.code
            mAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sends a POST to checkout/getpaymentmethods; Volley delivers both callbacks on the main
     * thread, so they can touch views and set LiveData.value directly.
     */
    fun PayMethodData(view:View){
        showProgress(true,view)
        val uri = Config.END_POINTS+""+"checkout/getpaymentmethods"

        val stringRequest: StringRequest = object : StringRequest(
            Request.Method.POST,
            uri,
            Response.Listener<String> { response ->
                Log.d("paymethod","Pay method list: $response")
             try {
                 val obj = JSONObject(response)
                 // getBoolean throws JSONException when "success" is missing, which the second
                 // catch handles.
                 if (obj.getBoolean("success")) {
                     // Parses the whole reply, not just the list, so PayMethodModel.success and
                     // paymentMethods come from the same JSON.
                     paymodel= GsonBuilder().serializeNulls().create().fromJson(obj.toString(),PayMethodModel::class.java)
                     if(paymodel!=null){
                         if(paymodel!!.success){
                            // If Gson left payment_methods null, the list is shown empty.
                            mAdapter?.SetPayList(paymodel!!.paymentMethods as? MutableList<PaymentMethods> ?: mutableListOf())
                            mAdapter?.notifyDataSetChanged()
                         }
                     }

                     // A missing "message" makes getString throw, which sends control to the
                     // JSONException branch with its error text.
                     viewModel._text.value=obj.getString("message")
                     payerror.visibility = View.GONE
                 } else {
                     viewModel._text.value=obj.getString("message")
                     payerror.visibility = View.VISIBLE
                     RootUtil.getInstance().ABHIToast(obj.getString("message"))
                 }
                 // Reached only when no exception was thrown above; each catch branch hides the
                 // progress itself.
                 showProgress(false,view)
             }catch (e:JsonParseException){
                 viewModel._text.value=e.localizedMessage
                 payerror.visibility = View.VISIBLE
                 showProgress(false,view)
                 e.printStackTrace()
             }catch (e:JSONException){
                 viewModel._text.value=e.localizedMessage
                 payerror.visibility = View.VISIBLE
                 showProgress(false,view)
                 e.printStackTrace()
             }
            },
            Response.ErrorListener { error ->
                showProgress(false,view)
                // Network failures and timeouts only show a toast; payerror keeps its previous
                // text and visibility.
                RootUtil.getInstance().ABHIToast(error.message)
            }) {
            // Volley sends these pairs as the form body; Config.custid!! is read when the body is
            // built, not when the request is created.
            override fun getParams() = mapOf(
                "customer_id" to Config.custid!!,
                "billing_address_id" to SupplyApplyPref.GETBILLINGADDRESSID()
            )
        }
        // Each attempt waits up to 9000 ms before timing out, with Volley's default retry count
        // and backoff multiplier.
        stringRequest.retryPolicy=
            DefaultRetryPolicy(9000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // The tag lets the request queue cancel this request by tag.
        stringRequest.tag = "Payement method"
        SupplyApply.getInstance().addToRequestQueue(stringRequest)
    }


    /**
     * On Lollipop and later, the method fades paymentcontainer and paymentloading over 200 ms and
     * sets their final visibility in onAnimationEnd. Below Lollipop, visibility is switched at
     * once without animation.
     */
    private fun showProgress(show: Boolean, view:View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val shortAnimTime = 200
            view.findViewById<ConstraintLayout>(R.id.paymentcontainer)!!.visibility = if (show) View.GONE else View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.paymentcontainer)!!.animate().setDuration(shortAnimTime.toLong()).alpha(
                (if (show) 0 else 1).toFloat()
            ).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {

                    view.findViewById<ConstraintLayout>(R.id.paymentcontainer)!!.visibility = if (show) View.GONE else View.VISIBLE
                }
            })
            view.findViewById<ConstraintLayout>(R.id.paymentcontainer)!!.visibility = if (show) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.paymentloading)!!.animate().setDuration(shortAnimTime.toLong()).alpha(
                (if (show) 1 else 0).toFloat()
            ).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.findViewById<View>(R.id.paymentloading)?.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
        } else {
            view.findViewById<View>(R.id.paymentloading)?.visibility = if (show) View.VISIBLE else View.GONE
            view.findViewById<ConstraintLayout>(R.id.paymentcontainer)!!.visibility = if (show) View.GONE else View.VISIBLE
        }
    }



}
