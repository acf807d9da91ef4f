/*
 * Shows the signed-in customer's order history in a pull-to-refresh list. On view creation and on
 * each swipe, loadOrders posts the customer id to the order/orders endpoint through the app's
 * Volley queue. A successful reply is mapped with Gson to OrderHistoryModel and handed to
 * OrderHistoryAdaptor. Each handled outcome writes its message into OrdersViewModel's LiveData,
 * which the status TextView observes, and stops the spinner. Item selections reported by the
 * adapter refresh the host activity's cart counter.
 */
package com.dravitec.supplyapply.ui.orders

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.listner.ItemClickListener
import com.dravitec.supplyapply.model.OrderHistoryModel
import com.dravitec.supplyapply.model.HistoryOrder
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.HomeBadgeModel
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class OrdersFragment : Fragment(), ItemClickListener {
    /**
     * Assigned only inside a successful response and read right after, so it is never read before
     * initialisation.
     */
    private lateinit var mOrderData: OrderHistoryModel
    /**
     * Created in onViewCreated; the safe calls make response handling a no-op until then.
     */
    private var mAdapter: OrderHistoryAdaptor? = null
    private lateinit var order_msg: TextView
    private lateinit var badgemodel: HomeBadgeModel
    private lateinit var viewModel: OrdersViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.orders_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the status text outlives configuration changes while the
        // fragment exists.
        viewModel = ViewModelProvider(this).get(OrdersViewModel::class.java)
        badgemodel = ViewModelProvider(this).get(HomeBadgeModel::class.java)
        order_msg = view.findViewById(R.id.txt_ordersproduct)
        // Bound to the view lifecycle, so the observer is dropped with the view and does not touch
        // a stale TextView.
        viewModel.text.observe(viewLifecycleOwner,
            Observer {
                order_msg.text = "$it \uD83D\uDE13"
            })

        view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).isEnabled = true
        // Set before the first load so the spinner shows during the initial fetch; every handled
        // outcome of loadOrders clears it.
        view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).isRefreshing = true
        view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe)
            .setColorSchemeColors(*resources.getIntArray(R.array.swipe_colors))

        val recycler = view.findViewById<RecyclerView>(R.id.ordershistoryrecycler)
        recycler.layoutManager = LinearLayoutManager(
            recycler.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        recycler.itemAnimator
        recycler.setHasFixedSize(true)

        mAdapter = OrderHistoryAdaptor(this)
        recycler.adapter = mAdapter

        // Only catches exceptions thrown while the request is built and queued; the response and
        // error callbacks run later, outside this try.
        try {
            loadOrders(view)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // A refresh repeats the whole fetch and replaces the adapter's list rather than appending
        // to it.
        view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).setOnRefreshListener {
            try {
                loadOrders(view)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // Loads the order history of the signed-in customer; guests only get a toast.
    private fun loadOrders(view: View) {
        // A null id marks a guest, so no request is sent and the spinner is cleared at once.
        if (SupplyApplyPref.GETUSERID() != null) {
            Config.custid = SupplyApplyPref.GETUSERID()
            val strReq: StringRequest = object : StringRequest(Request.Method.POST,
                Config.END_POINTS + "order/orders",
                Response.Listener<String> { response ->
                    Log.d("order history", "order history response: $response")
                    try {
                        val jObj = JSONObject(response)
                        // getBoolean throws JSONException when the key is missing or not a
                        // boolean, which lands in the first catch below.
                        val success = jObj.getBoolean("success")

                        if (success) {
                            val remoteCommandData: OrderHistoryModel =
                                GsonBuilder().serializeNulls().create()
                                    .fromJson(jObj.toString(), OrderHistoryModel::class.java)
                            mOrderData = remoteCommandData

                            if (mOrderData.success) {
                                // If Gson left orders null, the list is shown empty; only the two
                                // JSON exception types are caught here.
                                mAdapter?.SetOrderList(mOrderData.orders as? MutableList<HistoryOrder> ?: mutableListOf())
                                mAdapter?.notifyDataSetChanged()
                            }
                            // Hidden on success, but its text is still updated, so it shows the
                            // latest message if a later failure makes it visible again.
                            order_msg.visibility = View.GONE
                            viewModel._text.value = jObj.getString("message")
                        } else {
                            // A server refusal is reported twice: as a toast and as the inline
                            // status text.
                            RootUtil.getInstance().ABHIToast(jObj.getString("message"))
                            order_msg.visibility = View.VISIBLE
                            viewModel._text.value = jObj.getString("message")
                        }
                        view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).isRefreshing =
                            false
                    } catch (e: JSONException) {
                        // A malformed reply keeps the previous list and shows the parser's message
                        // inline.
                        viewModel._text.value = e.localizedMessage
                        view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).isRefreshing =
                            false
                        order_msg.visibility = View.VISIBLE
                    } catch (e: JsonParseException) {
                        e.localizedMessage
                        viewModel._text.value = e.localizedMessage
                        view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).isRefreshing =
                            false
                        order_msg.visibility = View.VISIBLE
                    }
                },
                Response.ErrorListener { error: VolleyError ->
                    view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).isRefreshing =
                        false
                    // Network or HTTP failure: the message goes to both the status text and a
                    // toast.
                    viewModel._text.value = error.message
                    RootUtil.getInstance().ABHIToast(error.message)
                    order_msg.visibility = View.VISIBLE
                }) {
                @Throws(AuthFailureError::class)
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["customer_id"] = Config.custid!!
                    return params
                }
            }

            // Queued on the application's shared request queue; the callbacks run later on the
            // main thread.
            SupplyApply.getInstance()!!.addToRequestQueue(strReq)
        } else {
            view.findViewById<SwipeRefreshLayout>(R.id.ordershistory_swipe).isRefreshing = false
            RootUtil.getInstance().ABHIToast("Sorry, you cannot continue as a Guest User. Please SignUp/SignIn with an App")
        }
    }

    /**
     * Ignores the item id and count and only asks the host to recount the cart; the cast throws if
     * the fragment is hosted by another activity.
     */
    override fun onItemSelect(itemId: String, count: Int) {
        (activity as Home).CartCounter()

    }

    companion object {
        /**
         * Takes no arguments, since the fragment loads everything itself.
         */
        fun newInstance(): OrdersFragment {
            return OrdersFragment()
        }
    }
}
