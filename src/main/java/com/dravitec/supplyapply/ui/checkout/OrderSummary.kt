/*
 * Shows the checkout order summary and takes payment from it. When the view is created, it posts
 * the customer id and the chosen payment code to the checkout endpoint, parses the JSON reply into
 * a SummaryModel, fills the product list and totals, and wires the checkout button to the payment
 * method the server named. Cash-on-delivery and cheque orders are posted to an action URL taken
 * from that reply, while stripepro opens the Stripe payment-method picker. onActivityResult then
 * asks the backend for a PaymentIntent, confirms it with Stripe and reports a succeeded intent
 * back to the server. The shared companion fields custid, paycode, shipcode and delicode are read
 * when requests are built and cleared once an order reaches its final outcome.
 */
package com.dravitec.supplyapply.ui.checkout

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.DefaultRetryPolicy
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.google.android.material.button.MaterialButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.model.SecretModel
import com.dravitec.supplyapply.model.SummaryModel
import com.dravitec.supplyapply.networking.Config.Companion.END_POINTS
import com.dravitec.supplyapply.networking.Config.Companion.custid
import com.dravitec.supplyapply.networking.Config.Companion.delicode
import com.dravitec.supplyapply.networking.Config.Companion.paycode
import com.dravitec.supplyapply.networking.Config.Companion.shipcode
import com.dravitec.supplyapply.networking.RetrofitClient
import com.dravitec.supplyapply.stripe.SPEphemeralKeyProvider
import com.dravitec.supplyapply.stripe.Settings
import com.dravitec.supplyapply.stuff.ABHIWeb
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.stripe.android.ApiResultCallback
import com.stripe.android.CustomerSession
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.StripeIntent
import com.stripe.android.view.PaymentMethodsActivityStarter

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback

import java.util.Objects

/**
 * The fragment keeps the last parsed summary, the Volley queue and the Stripe objects as fields,
 * because the checkout click handler and onActivityResult run long after the request that loaded
 * them.
 */
class OrderSummary : Fragment() {

    /**
     * Created in onViewCreated and refilled each time the summary request succeeds with a
     * non-empty product list.
     */
    private var mSummaryAdapter: SummaryAdapter? = null
    /**
     * Holds the last successful summary reply; the checkout click handler and onActivityResult
     * both read it with !!, so they rely on the summary having loaded first.
     */
    private var mSummaryModel: SummaryModel? = null
    private lateinit var viewModel: OrderSummaryViewModel
    /**
     * Stays null until the backend returns a publishable key, so the second half of
     * onActivityResult does nothing before a PaymentIntent has been created.
     */
    private var stripe: Stripe? = null
    private lateinit var paymentIntentClientSecret: String
    /**
     * Lazy because requireContext only works once the fragment is attached, which a property
     * initializer would run before.
     */
    private val settings by lazy { Settings(requireContext()) }
    /**
     * Built on first use from the Stripe account id in Settings; onDestroyView destroys it, and
     * that call creates it if it was never used.
     */
    private val ephemeralKeyProvider by lazy { SPEphemeralKeyProvider(requireContext(), settings.stripeAccountId) }
    private var requestQueue: RequestQueue? = null
    /**
     * Set from the summary's completetotal when the totals list is non-empty, then sent as the
     * amount when the Stripe intent is requested.
     */
    private lateinit var paymentCartCompleteTotal:String

    lateinit var summaryerror: TextView
    lateinit var osview: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so onPrepareOptionsMenu is called and can hide the search and scan items on this
        // screen.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.order_summary,container,false)
    }

    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // Kept for onActivityResult and the dialogs, which run outside onViewCreated and have no
        // other handle on the root view.
        osview = root


        // Scoped to this fragment, so the message LiveData survives view recreation while the
        // fragment instance lives.
        viewModel = ViewModelProvider(this)[OrderSummaryViewModel::class.java]
        // The observer writes into summaryerror, which is assigned a few lines below. This works
        // because LiveData delivers values only once viewLifecycleOwner is at least started, which
        // is after onViewCreated returns.
        viewModel.text.observe(viewLifecycleOwner) {
            summaryerror.text = it
        }

        //check color
        (activity as DynamicToolbar).updateStatusBarColor("", false)

        (activity as DynamicToolbar).hideBottomNavigationView(true)
        // Shows server and parse messages pushed through viewModel._text.
        summaryerror = root.findViewById(R.id.txt_summary_error)


        // The shipping step tab appears only when the stored preference says the order needs
        // shipping.
        val checkoutheader = root.findViewById<View>(R.id.summary_header)
        if (!SupplyApplyPref.GETSHIPPINGREQUIRED()) {
            checkoutheader.findViewById<MaterialButton>(R.id.shippingTab).visibility = View.GONE
        } else {
            checkoutheader.findViewById<MaterialButton>(R.id.shippingTab).visibility = View.VISIBLE
        }

        // Highlights the summary tab: the background gets the colorPrimaryDarkAbhi theme colour
        // and the icon the window background colour, resolved through getAppColorRes.
        checkoutheader.findViewById<MaterialButton>(R.id.summaryTab).apply {
            this.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    getAppColorRes(requireContext(), R.attr.colorPrimaryDarkAbhi)
            )
        }

        checkoutheader.findViewById<MaterialButton>(R.id.summaryTab).apply {
            iconTint = ContextCompat.getColorStateList(
                    requireContext(), getAppColorRes(requireContext(), R.attr.windowBackground)
            )
        }


        val ordersummaryrv = root.findViewById<RecyclerView>(R.id.summaryrecyclerview)
        ordersummaryrv.layoutManager = LinearLayoutManager(
                ordersummaryrv.context, LinearLayoutManager.VERTICAL, false
        )

        // Starts empty; AbhiCartSummaryList fills it after the network reply.
        mSummaryAdapter = SummaryAdapter()
        ordersummaryrv.adapter = mSummaryAdapter


        // A queue owned by this fragment; every Volley request here goes through it, and the
        // null-safe add calls do nothing if it was never created.
        requestQueue = Volley.newRequestQueue(context)
        requestQueue?.start()

        // Applies a coupon when the keyboard's search action fires. Returning true consumes that
        // action; any other action returns false so the default handling still runs.
        root.findViewById<TextInputEditText>(R.id.summary_couponcode).setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                // The trim drops leading and trailing spaces and control characters, so input such
                // as "  SAVE10 \n" becomes "SAVE10" and input of only blanks becomes empty.
                val cCode = root.findViewById<TextInputEditText>(R.id.summary_couponcode).text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(cCode)) {
                    root.findViewById<TextInputEditText>(R.id.summary_couponcode)
                            .error = "Can't be empty!"
                    root.findViewById<TextInputEditText>(R.id.summary_couponcode).requestFocus()

                } else {
                    root.findViewById<TextInputEditText>(R.id.summary_couponcode)
                            .error = null

                    // The coupon is checked on the server first; the summary is reloaded only if
                    // the server accepts it.
                    CouponApplyCheck(root, cCode)
                    RootUtil.getInstance().hideKeyboard(root.findViewById<TextInputEditText>(R.id.summary_couponcode))

                }
                true
            } else {
                false
            }
        }


        // Loads the summary as soon as the view exists; the coupon path and the Stripe path both
        // depend on the model this fills in.
        AbhiCartSummaryList(root)

    } //.....................onViewCreated............................//

    /**
     * Posts the coupon for the current customer. On success it reloads the whole summary so the
     * totals include the discount. A rejection, a malformed reply or a network error only shows a
     * toast and hides the progress overlay.
     */
    private fun CouponApplyCheck(root: View, cCode: String) {
        showProgress(true, root)
        val URL = END_POINTS + "checkout/coupon_check"
        val request = object : StringRequest(Method.POST, URL, { response ->
            try {
                val jobj = JSONObject(response)
                // getBoolean throws JSONException when "success" is missing, which lands in the
                // catch below, as does any reply that is not JSON.
                if (jobj.getBoolean("success")) {

                    showProgress(false, root)
                    RootUtil.getInstance().ABHIToast(jobj.getString("message"))
                    AbhiCartSummaryList(root)

                } else {

                    showProgress(false, root)
                    RootUtil.getInstance().ABHIToast(jobj.getString("message"))
                }
            } catch (e: JSONException) {
                showProgress(false, root)
                RootUtil.getInstance().ABHIToast(e.toString())
            }
        }, { error ->
            showProgress(false, root)
            RootUtil.getInstance().ABHIToast(error.message.toString())
        }) {
            override fun getParams(): Map<String, String> {
                // Volley calls getParams when it builds the POST body, so custid is read at send
                // time rather than when the request object is created.
                return mapOf("customer_id" to custid!!, "coupon" to cCode)
            }
        }

        // A 9000 ms first timeout and one retry with multiplier 1.0: the retry's timeout becomes
        // 9000 + 9000 × 1.0 = 18000 ms before the error callback fires.
        request.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
        request.tag = "Order Coupon"
        requestQueue?.add(request)
    } //.................CouponApplyCheck()...................//

    /**
     * Fetches and renders the order summary. The reply must have success true both as raw JSON and
     * in the Gson model before products, totals and the checkout handler are set up. Any failure
     * branch hides the coupon field, total and checkout button, and shows the message in
     * summaryerror instead.
     */
    private fun AbhiCartSummaryList(root: View) {
        try {
            showProgress(true, root)
            // A null paycode throws here. The outer catch prints the stack trace and hides
            // progress, so the request is never queued.
            if (paycode!!.isNotEmpty()) {
                // With a payment code chosen, the customer id must come from the stored user id;
                // without one, the request is abandoned before it is queued.
                if (SupplyApplyPref.GETUSERID() == null) {
                    RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
                    showProgress(false, root)
                    return
                }
                custid = SupplyApplyPref.GETUSERID() //user_id from preference
            }
            val submitpayment = END_POINTS + "checkout/submitpaymentmethod"
            val request = object : StringRequest(Method.POST, submitpayment, { response ->
                try {
                    Log.d("shipping", "submit payment method: $response")
                    val jobj = JSONObject(response)
                    if (jobj.getBoolean("success")) {
                        Log.d("shipping", "submit payment method: $jobj")
                        // serializeNulls only affects output; fromJson still maps the whole reply,
                        // including the success and message keys, onto SummaryModel.
                        val gson = GsonBuilder().serializeNulls().create()
                        mSummaryModel = gson.fromJson(jobj.toString(), SummaryModel::class.java)
                        if (mSummaryModel!!.success) {

                            //summaryheader
                            if (mSummaryModel!!.data.products.isNotEmpty()) {
                                // The cast passes the product list to an adapter that expects a
                                // MutableList.
                                mSummaryAdapter?.SetSummaryList(mSummaryModel!!.data.products as MutableList)
                                mSummaryAdapter?.notifyDataSetChanged()
                            }

                            //totalsheader
                            if (mSummaryModel!!.data.totals.isNotEmpty()) {

                                // Titles go into one string and their amounts into another, shown
                                // in two side-by-side TextViews. Each entry gets "\n" plus
                                // appendLine, so totals titled "Sub-Total" and "Total" become
                                // "Sub-Total\n\nTotal\n\n", and the amounts line up row by row
                                // with a blank line between.
                                val aBuilder = StringBuilder()
                                val aBuilders = StringBuilder()
                                for (a in mSummaryModel!!.data.totals) {
                                    aBuilder.append(a.title).append("\n").also {
                                        aBuilder.appendLine()
                                    }
                                    aBuilders.append(a.text).append("\n").also {
                                        aBuilders.appendLine()
                                    }

                                }

                                root.findViewById<TextView>(R.id.summarysubtotal)
                                        .text = aBuilder
                                root.findViewById<TextView>(R.id.summarysubtotalamount)
                                        .text = aBuilders
                                root.findViewById<TextView>(R.id.summarycarttotaldata)
                                        .text = mSummaryModel!!.data.completetotalcurrency

                                //fields
                                paymentCartCompleteTotal = mSummaryModel!!.data.completetotal
                            }

                            //stripe customer session
                            if (mSummaryModel!!.data.paymentMethod == "stripepro") {
                                // The Stripe customer session is started here, before the user can
                                // tap checkout and open the payment-method picker.
                                setupCustomerSession(settings.stripeAccountId)
                            }

                            // The click handler is set again on every successful reload, so it
                            // always reads the latest mSummaryModel.
                            root.findViewById<MaterialButton>(R.id.summary_checkout).setOnClickListener {
                                if(mSummaryModel!!.success) {
                                    // Disabled before branching so that a second tap cannot start
                                    // another payment while this one runs.
                                    root.findViewById<MaterialButton>(R.id.summary_checkout).isEnabled = false
                                    //stripe pay
                                    if (mSummaryModel!!.data.paymentMethod == "stripepro") {
                                        // Opens Stripe's payment-method screen; its result comes
                                        // back through onActivityResult with
                                        // PaymentMethodsActivityStarter.REQUEST_CODE.
                                        PaymentMethodsActivityStarter(this@OrderSummary)
                                                .startForResult()
                                    } else if (mSummaryModel!!.data.paymentMethod == "pp_standard") {
                                        RootUtil.getInstance().ABHIToast("${mSummaryModel!!.data.paymentMethod} - please choose different method")
                                    } else if (mSummaryModel!!.data.paymentMethod == "cod"
                                            || mSummaryModel!!.data.paymentMethod == "cheque") {
                                        var cCode = root.findViewById<TextInputEditText>(R.id.summary_couponcode)
                                                .text.toString()

                                        // For cod and cheque, the server supplies the URL that
                                        // places the order.
                                        val action = mSummaryModel!!.data.payment.action

                                        //in webview
                                        if (mSummaryModel!!.data.payment.webview) {
                                            // When the server asks for a web view, the action URL
                                            // opens in a custom tab and no order request is sent
                                            // from the app.
                                            ABHIWeb(requireContext()).redirectUsingCustomTab(action)
                                            return@setOnClickListener
                                        }

                                        if (TextUtils.isEmpty(cCode)) {
                                            cCode = ""
                                        }

                                        // An empty action means there is nothing to post to, so
                                        // the user only sees a toast.
                                        if (action.isNotEmpty()) {
                                            CaughtOrder(root, action, cCode)
                                        } else {
                                            RootUtil.getInstance().ABHIToast("Something! wrong with placing order $action")
                                            return@setOnClickListener
                                        }
                                    }
                                }else{
                                    RootUtil.getInstance().ABHIToast(mSummaryModel!!.message)
                                }
                            }
                        }

                        //summmaryheader final
                        viewModel._text.value = jobj.getString("message")
                        // After a successful reply the message still goes into the LiveData, but
                        // the error label is hidden and the coupon field, total and checkout
                        // button are shown.
                        summaryerror.visibility = View.GONE
                        root.findViewById<TextInputLayout>(R.id.summaryInputLayout).visibility = View.VISIBLE
                        root.findViewById<TextView>(R.id.summarytotal).visibility = View.VISIBLE
                        root.findViewById<MaterialButton>(R.id.summary_checkout).visibility = View.VISIBLE

                    } else {

                        // The server's failure message fills the error label, and the controls
                        // that need a valid summary are hidden.
                        viewModel._text.value = jobj.getString("message")
                        summaryerror.visibility = View.VISIBLE
                        root.findViewById<TextInputLayout>(R.id.summaryInputLayout).visibility = View.GONE
                        root.findViewById<TextView>(R.id.summarytotal).visibility = View.GONE
                        root.findViewById<MaterialButton>(R.id.summary_checkout).visibility = View.GONE

                        RootUtil.getInstance().ABHIToast(jobj.getString("message"))
                    }

                    showProgress(false, root)
                } catch (e: JsonParseException) {

                    // Gson's parse failure and org.json's failure are handled the same way: the
                    // exception text becomes the visible error.
                    viewModel._text.value = e.localizedMessage
                    summaryerror.visibility = View.VISIBLE
                    root.findViewById<TextInputLayout>(R.id.summaryInputLayout).visibility = View.GONE
                    root.findViewById<TextView>(R.id.summarytotal).visibility = View.GONE
                    root.findViewById<MaterialButton>(R.id.summary_checkout).visibility = View.GONE

                    showProgress(false, root)
                } catch (e: JSONException) {

                    viewModel._text.value = e.localizedMessage
                    summaryerror.visibility = View.VISIBLE
                    root.findViewById<TextInputLayout>(R.id.summaryInputLayout).visibility = View.GONE
                    root.findViewById<TextView>(R.id.summarytotal).visibility = View.GONE
                    root.findViewById<MaterialButton>(R.id.summary_checkout).visibility = View.GONE

                    showProgress(false, root)
                    e.localizedMessage

                }
            }, { error ->
                viewModel._text.value = error.message
                summaryerror.visibility = View.VISIBLE
                root.findViewById<TextInputLayout>(R.id.summaryInputLayout).visibility = View.GONE
                root.findViewById<TextView>(R.id.summarytotal).visibility = View.GONE
                root.findViewById<MaterialButton>(R.id.summary_checkout).visibility = View.GONE
                showProgress(false, root)
            }) {
                override fun getParams(): Map<String, String> {
                    // Both values are read at send time through !!, after the null check on
                    // paycode above has already passed.
                    return mapOf("customer_id" to custid!!, "payment_method" to paycode!!)
                }
            }

            // Same timeout and retry policy as the coupon check: 9 s, then one retry at 18 s.
            request.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
            request.tag = "Order Shipping"
            requestQueue?.add(request)
        } catch (e: Exception) {
            e.printStackTrace()
            showProgress(false, root)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Both lookups use safe calls because findItem returns null when the menu has no such
        // item.
        val searchitem = menu.findItem(R.id.nav_search)
        searchitem?.isVisible = false
        val scanitem = menu.findItem(R.id.nav_scan)
        scanitem?.isVisible = false

        super.onPrepareOptionsMenu(menu)

    }

    /**
     * Places a cod or cheque order by posting the customer and coupon to the server-given action
     * URL. Success goes to the order-success screen and failure goes back to the cart, both after
     * 500 ms. Either way the shipping, delivery and payment codes are reset for the next order.
     */
    private fun CaughtOrder(view: View, actionUrl: String, couponCode: String) {
        showProgress(true, view)
        val stringRequest = object : StringRequest(Method.POST, actionUrl, { response ->

            Log.d("summary", "summary action: $couponCode $response")
            try {
                showProgress(false, view)
                val jobj = JSONObject(response)
                if (jobj.getBoolean("success")) {
                    RootUtil.getInstance().ABHIToast(jobj.getString("message"))
                    // Handler() binds to the current thread's looper; Volley delivers responses on
                    // the main thread, so navigation runs there.
                    Handler().postDelayed({
                        view.findNavController().navigate(R.id.action_nav_order_summary_to_nav_order_success)

                    }, 500)

                    //clear
                    delicode = ""
                    // Clearing paycode means the next summary load skips the branch that copies
                    // the stored user id into custid.
                    shipcode = ""
                    paycode = ""

                } else {
                    viewModel._text.value = jobj.getString("message")
                    summaryerror.visibility = View.VISIBLE
                    Handler().postDelayed({
                        view.findNavController().navigate(R.id.action_nav_order_summary_to_nav_order_cart)

                    }, 500)

                    //clear
                    delicode = ""
                    shipcode = ""
                    paycode = ""
                }

            } catch (e: JSONException) {

                // A reply that is not JSON leaves the user on this screen with the parse message
                // shown.
                viewModel._text.value = e.localizedMessage
                summaryerror.visibility = View.VISIBLE
                showProgress(false, view)
                e.localizedMessage
            }

        }, { err ->
            viewModel._text.value = err.message
            summaryerror.visibility = View.VISIBLE
            showProgress(false, view)
        }) {
            override fun getParams(): Map<String, String> {
                // The coupon is sent as typed, empty when none was entered.
                return mapOf("customer_id" to custid!!, "coupon_code" to couponCode)
            }
        }
        requestQueue?.add(stringRequest)
    }

    /**
     * Blocks touches on the host activity while work runs and swaps the summary container for the
     * loading view. On Lollipop and newer the swap uses 200 ms alpha fades whose end listeners set
     * the final visibility; on older versions the views are simply shown or hidden.
     */
    private fun showProgress(show: Boolean, view: View) {

        (activity as DynamicToolbar).blockTouch(show)
        // ViewPropertyAnimator with end listeners is used only on this branch; older versions fall
        // through to a plain visibility swap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<ConstraintLayout>(R.id.summarycontainer).visibility =
                    if (show) View.GONE else View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.summarycontainer).animate().setDuration(200)
                    .alpha((if (show) 0 else 1).toFloat())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.findViewById<ConstraintLayout>(R.id.summarycontainer).visibility =
                                    if (show) View.GONE else View.VISIBLE
                        }
                    })
            view.findViewById<ConstraintLayout>(R.id.summarycontainer).visibility = if (show) View.VISIBLE else View.GONE

            view.findViewById<View>(R.id.summaryloading).animate().setDuration(200)
                    .alpha((if (show) 1 else 0).toFloat())
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.findViewById<View>(R.id.summaryloading).visibility =
                                    if (show) View.VISIBLE else View.GONE
                        }
                    })

        } else {

            view.findViewById<View>(R.id.summaryloading).visibility = if (show) View.VISIBLE else View.GONE
            view.findViewById<ConstraintLayout>(R.id.summarycontainer).visibility =
                    if (show) View.GONE else View.VISIBLE
        }

    } //..................showProgress().................//

    companion object {
        /**
         * Creates the fragment with no arguments; its state comes from preferences and the shared
         * Config fields.
         */
        fun newInstance(): OrderSummary {
            return OrderSummary()
        }
    }

    //payments
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // This method handles two results: the payment-method picker returning a PaymentMethod,
        // and later the Stripe confirmation flow started by confirmPayment.
        super.onActivityResult(requestCode, resultCode, data)

        // The toolbar and bottom-navigation state is restored after returning from another
        // activity; any failure, such as a host that is not a DynamicToolbar, is only logged.
        try{
            //check color
            (activity as DynamicToolbar).updateStatusBarColor("", false)

            (activity as DynamicToolbar).hideBottomNavigationView(true)
        }catch (e:Exception){
            e.printStackTrace()
        }

        // The first step turns the chosen payment method into a server-side PaymentIntent; the
        // second block below handles the result of confirming it.
        if (requestCode == PaymentMethodsActivityStarter.REQUEST_CODE) {
            if (data != null) {
                showProgress(true, osview)

                val pMResult: PaymentMethodsActivityStarter.Result? =
                        PaymentMethodsActivityStarter.Result.fromIntent(data)
                val paymentMethod: PaymentMethod? = pMResult?.paymentMethod

                // A null method means the picker returned no selection, so the button is
                // re-enabled and nothing is charged.
                if (paymentMethod == null) {
                    showProgress(false, osview)
                    osview.findViewById<MaterialButton>(R.id.summary_checkout).isEnabled = true
                    RootUtil.getInstance().ABHIToast("failed payment processing : - $paymentMethod")
                    return
                }
                RootUtil.getInstance().ABHIToast("Please do not press back button while processing..")

                // The method id, user id and amount are sent as multipart form parts built by
                // createPartFromString.
                val paymentMethodPart = createPartFromString(paymentMethod.id!!)
                val customerPart = createPartFromString(SupplyApplyPref.GETUSERID())
                // Falls back to the model's complete total when the stored amount is empty.
                if (TextUtils.isEmpty(paymentCartCompleteTotal)) {
                    paymentCartCompleteTotal = mSummaryModel!!.data.completetotal
                }

                //calling intent request
                RetrofitClient.getInstance().getApi().createStripeIntent(
                    customerPart,
                    createPartFromString(paymentCartCompleteTotal),
                    paymentMethodPart,
                ).enqueue(object : Callback<SecretModel> {
                    // A successful response must carry a body with a client secret and a
                    // publishable key; the Stripe instance is created only from that key.
                    override fun onResponse(
                            call: Call<SecretModel>,
                            response: retrofit2.Response<SecretModel>
                    ) {
                        if (response.isSuccessful) {
                            val res = response.body()!!
                            // Client Secret
                            paymentIntentClientSecret = res.clientSecret

                            // Stripe instance with the returned publishable key
                            stripe = Stripe(requireContext(), Objects.requireNonNull(res.publishableKey))

                            // Confirm the PaymentIntent with the payment method
                            confirmPayment(paymentIntentClientSecret, paymentMethod.id!!)

                        } else {
                            // An HTTP error shows the server's error body in a dialog, and the
                            // dialog's OK returns the user to the cart.
                            showProgress(false, osview)
                            showSuccessDialog("payment method intent error : ${response.errorBody()?.string()}")
                        }
                    }

                    // On a transport failure the message appears both as a toast and in the
                    // blocking dialog.
                    override fun onFailure(call: Call<SecretModel>, t: Throwable) {
                        showProgress(false, osview)
                        RootUtil.getInstance().ABHIToast("payment method key error : ${t.localizedMessage}")
                        showSuccessDialog("payment method key error : ${t.localizedMessage}")
                    }

                })
            }
        }

        //confirm payments
        if (stripe != null && data != null) {
            // This runs once confirmPayment has created stripe; onPaymentResult uses requestCode
            // to decide whether the result belongs to a Stripe payment flow.
            showProgress(true, osview)
            // Handle the result of stripe.confirmPayment
            stripe!!.onPaymentResult(requestCode, data, object : ApiResultCallback<PaymentIntentResult> {
                override fun onSuccess(result: PaymentIntentResult) {
                    // Check if the PaymentIntent is successfully processed
                    // and has reached a terminal state
                    val paymentIntent = result.intent
                    // Only a Succeeded intent is reported to the server; any other status shows
                    // the intent's last payment error in a dialog.
                    if (paymentIntent.status == StripeIntent.Status.Succeeded) {

                        // Both values are sent as strings, for example "true" and "Succeeded".
                        val liveMode = paymentIntent.isLiveMode.toString()
                        val iStatus = paymentIntent.status.toString()

                        //server update api
                        val stripenc_url = END_POINTS + "checkout/stripeconfirm"
                        // Tells the backend which intent succeeded. On its success reply the app
                        // goes to the order-success screen after 500 ms and clears the order
                        // codes.
                        val request = object : StringRequest(Method.POST, stripenc_url, { response ->
                            showProgress(false, osview)
                            try {
                                val jobj = JSONObject(response)
                                if (jobj.getBoolean("success")) {

                                    Handler().postDelayed({
                                        osview.findNavController().navigate(R.id.action_nav_order_summary_to_nav_order_success)

                                    }, 500)

                                    //clear
                                    delicode = ""
                                    shipcode = ""
                                    paycode = ""

                                } else {
                                    RootUtil.getInstance().ABHIToast(jobj.getString("message"))
                                    showSuccessDialog("order confirm status : ${jobj.getString("message")}")
                                }
                            } catch (e: Exception) {
                                // Any exception while reading the reply, not only a JSON error,
                                // goes to the dialog that sends the user back to the cart.
                                showSuccessDialog("order confirm status : ${e.localizedMessage}")
                            }
                        }, { err ->
                            showProgress(false, osview)
                            showSuccessDialog("order confirm status: ${err.localizedMessage}")
                        }) {
                            override fun getParams(): Map<String, String> {
                                // The intent id, live-mode flag and status let the server look up
                                // and record the payment.
                                return mapOf("id" to paymentIntent.id!!,
                                        "isLiveMode" to liveMode,
                                        "status" to iStatus)
                            }
                        }
                        requestQueue!!.add(request)
                    } else {
                        showProgress(false, osview)
                        showSuccessDialog("stripe payment failed: ${paymentIntent.lastPaymentError?.message}")
                    }
                }

                // SDK errors during confirmation end in the same dialog-and-cart path.
                override fun onError(e: java.lang.Exception) {
                    showProgress(false, osview)
                    showSuccessDialog("stripe payment failed error $e ")
                }
            })
        }
    }

    /**
     * Wraps a string as a multipart/form-data request body for the Retrofit call; the !! makes a
     * null value throw here.
     */
    private fun createPartFromString(string: String?): RequestBody {
        return string!!.toRequestBody(MultipartBody.FORM)
    }

    /**
     * Starts Stripe's confirmation flow with this fragment as the host, so any authentication
     * result comes back to onActivityResult. The progress overlay is hidden right away because the
     * call returns before the flow finishes.
     */
    private fun confirmPayment(clientSecret: String, paymentMethodId: String) {
        stripe!!.confirmPayment(
                this, ConfirmPaymentIntentParams.createWithPaymentMethodId(
                paymentMethodId = paymentMethodId,
                clientSecret = clientSecret
        )
        )
        showProgress(false, osview)
    }

    /**
     * Shows a message in a dialog that cannot be cancelled. Its only button dismisses it,
     * navigates to the cart after 300 ms and clears the order codes, so each Stripe outcome that
     * reaches it ends back at the cart.
     */
    private fun showSuccessDialog(message: String? = null) {
        MaterialAlertDialogBuilder(requireContext()).setMessage(message)
                .setPositiveButton(android.R.string.ok) { dialog, _ ->
                    dialog.dismiss()
                    val handle = Handler()
                    handle.postDelayed({
                        osview.findNavController().navigate(R.id.action_nav_order_summary_to_nav_order_cart)
                    }, 300)

                    //clear
                    delicode = ""
                    shipcode = ""
                    paycode = ""
                }
                .setCancelable(false)
                .create()
                .show()
    }

    /**
     * Gives Stripe's CustomerSession the ephemeral key provider and the account id, so the
     * payment-method screen can load this customer's saved methods.
     */
    private fun setupCustomerSession(stripeAccountId: String) {
        CustomerSession.initCustomerSession(requireContext(), ephemeralKeyProvider, stripeAccountId)
    }

    override fun onDestroyView() {
        // The provider is destroyed before the view goes away; because it is lazy, this call
        // builds it if no Stripe payment used it.
        ephemeralKeyProvider.destroy()
        super.onDestroyView()
    }
}
