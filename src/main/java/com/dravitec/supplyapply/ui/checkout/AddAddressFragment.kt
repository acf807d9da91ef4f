/*
 * Shows the customer's saved shipping addresses in a list and routes each row's actions to
 * navigation or deletion. `onCreateView` builds the adapter over the shared `addressList`, then
 * `getAddAddresses` posts to `address/addresses` and refills that same list when the answer
 * arrives. Adapter taps come back through `onItemSelect`, which reads `addressList` by position to
 * pick the address id. `deleteAddress` removes a row only after the server confirms. Errors and
 * status text go to `txt_address` through the view model's text.
 */
package com.dravitec.supplyapply.ui.checkout

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.RetryPolicy
import com.android.volley.toolbox.StringRequest
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.adaptor.AddressListAdapter
import com.dravitec.supplyapply.listner.ItemClickListener
import com.dravitec.supplyapply.model.AddressListModel.Addresse
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class AddAddressFragment : Fragment(), ItemClickListener{

    private lateinit var viewModel: AddAddressViewModel
    private lateinit var mAdapter: AddressListAdapter
    /**
     * Backs the adapter directly and is changed in place (clear, addAll, removeAt), so the adapter
     * sees every change once notified; adapter positions index into it.
     */
    private val addressList = ArrayList<Addresse>()
    /**
     * Stays empty unless the arguments carry a non-empty `addr_id`; it is handed to the adapter
     * when the adapter is built.
     */
    private var shipping_addr_id = ""
    lateinit var root: View
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        root = inflater.inflate(R.layout.fragment_add_address, container, false)

        viewModel = ViewModelProvider(this).get(AddAddressViewModel::class.java)
        val textView: TextView = root.findViewById(R.id.txt_address)
        // Observing with `viewLifecycleOwner` stops label updates once this view is destroyed,
        // even if the fragment itself lives on.
        viewModel.get_text().observe(viewLifecycleOwner) {
            textView.text = it
        }
        val args = this.arguments
        if (args != null) {
            // A missing, null or empty `addr_id` leaves the field as "", so only a real id reaches
            // the adapter.
            if (args.getString("addr_id")?.isNotEmpty()==true) {
                shipping_addr_id = args.getString("addr_id", "")

            }
        }
        // The adapter must exist before the request below starts, because the response handler
        // calls `notifyDataSetChanged` on it; passing `this` sends row taps to `onItemSelect`.
        mAdapter = AddressListAdapter(this, addressList, shipping_addr_id)
        val recyclerView = root.findViewById<View>(R.id.recycler_address) as RecyclerView
        recyclerView.adapter = mAdapter

        // Only queues the request and returns; the list fills later on the response callback.
        try {
            getAddAddresses(root)
        } catch (e: Exception) {
            // A failure while building or queueing the request is shown in the label instead of
            // crashing the view.
            viewModel.get_text().setValue(e.localizedMessage)
        }

        val btnAddNew: AppCompatTextView = root.findViewById(R.id.add_new_address)
        btnAddNew.setOnClickListener { v ->
            val bundle = bundleOf("deli_type" to "Shipping", "addr_id" to "")
            v.findNavController().navigate(R.id.action_nav_add_address_to_nav_order_address, bundle)
        }
        return root
    }

    /**
     * Posts for the customer's addresses and, on a "success" of "true", replaces the list contents
     * with the parsed `addresses` array and hides the label.
     */
    private fun getAddAddresses(view: View){
        val reqURL = Config.END_POINTS + "address/addresses"
        val sr: StringRequest =
            object : GetAddressesRequest(reqURL, Response.Listener { response ->
                try {
                    val jsonObject = JSONObject(response)
                    val suc = jsonObject.getString("success")
                    // `success` is compared as text; `getString` also turns a JSON boolean true
                    // into "true".
                    if (suc == "true") {
                        val jsonArray = jsonObject.getJSONArray("addresses")
                        try {
                            val listType = object : TypeToken<ArrayList<Addresse?>?>() {}.type
                            val newItems = Gson().fromJson<ArrayList<Addresse>>(
                                jsonArray.toString(),
                                listType
                            )
                            // Clearing and refilling the same list keeps the adapter's reference
                            // valid; if parsing fails, the list keeps its old rows and the label
                            // shows the error.
                            addressList.clear()
                            addressList.addAll(newItems)


                            view.findViewById<TextView>(R.id.txt_address).visibility = View.GONE
                        } catch (e: JsonParseException) {
                            viewModel.get_text().setValue(e.message.toString() + "\uD83D\uDE13")
                            view.findViewById<TextView>(R.id.txt_address).visibility  = View.VISIBLE
                        }

                        // Runs whether or not parsing succeeded, so the list view always redraws
                        // after a successful reply.
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        // When the server reports failure, its own `message` is shown and the list
                        // is left as it was.
                        RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                    }
                } catch (e: JSONException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error ->
                RootUtil.getInstance().ABHIToast(error.toString())
            }) {

            }
        // A 9000 ms first timeout, with Volley's default retry count and backoff multiplier.
        val socketTimeout = 9000
        val policy: RetryPolicy = DefaultRetryPolicy(
            socketTimeout,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        sr.retryPolicy = policy
        SupplyApply.instance.addToRequestQueue(sr)



    }

    /**
     * Dispatches on the action string from the adapter: "item_select" goes to delivery, "close"
     * deletes, "edit_select" opens the form, and any other string is ignored. `position` must be a
     * valid index into `addressList`.
     */
    override fun onItemSelect(item: String, position: Int) {
        if (item == "item_select") {
            val bundle =
                bundleOf("shipping_addr_id" to addressList[position].address_id)
            findNavController().navigate(R.id.action_nav_add_address_to_nav_delivery, bundle)
        } else if (item=="close") {
            deleteAddress(addressId = addressList[position].address_id, position)
        } else if (item == "edit_select") {

            val address_id = addressList[position].address_id
            val bundle = bundleOf("deli_type" to "Shipping", "addr_id" to address_id)
            // Editing reuses the new-address destination but fills `addr_id`, so the form gets an
            // existing id instead of "".
            findNavController().navigate(R.id.action_nav_add_address_to_nav_order_address, bundle)
        }
    }

    private fun deleteAddress(addressId: String, pos: Int) {
        // The stored user id is copied into `Config.custid` before queueing, because
        // `DeleteAddressRequest.getParams` reads it from there when the request is sent; with no
        // user id, only a toast appears and nothing is sent.
        if (SupplyApplyPref.GETUSERID() != null) {
            Config.custid = SupplyApplyPref.GETUSERID()
            val reqURL = Config.END_POINTS + "address/delete"

            val sr: StringRequest = object : DeleteAddressRequest(addressId, reqURL, Response.Listener { response ->
                try {
                    Log.d("address List","address remove: $pos $response")
                    val jsonObject = JSONObject(response)
                    val suc = jsonObject.getString("success")
                    if (suc == "true") {
                        // The row is looked up by id, since the list may have changed while the
                        // request was pending.
                        val index = addressList.indexOfFirst { it.address_id == addressId }
                        // An index of -1 means the row is already gone, so nothing is removed but
                        // the server's message and the redraw still follow.
                        if (index >= 0) addressList.removeAt(index)
                        RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        mAdapter!!.notifyDataSetChanged()
                    } else {
                        RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                    }
                } catch (e: JSONException) {
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error ->
                RootUtil.getInstance().ABHIToast(error.toString())
            }) {

            }
            val socketTimeout = 9000
            val policy: RetryPolicy = DefaultRetryPolicy(
                socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            sr.retryPolicy = policy
            SupplyApply.instance.addToRequestQueue(sr)
        } else {
            // The position is added to the message; no request is made.
            RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found $pos")
        }
    }


    private fun selectDefaultAddress(addressId: String, pos: Int) {

        if (SupplyApplyPref.GETUSERID() != null) {
            Config.custid=  SupplyApplyPref.GETUSERID()
            try {

                if (SupplyApplyPref.GETUSERID() != null) {
                    Config.custid=   SupplyApplyPref.GETUSERID()
                } else {
                    RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
                }
                val reqURL = Config.END_POINTS + "checkout/getpaymentaddress"

                val sr: StringRequest = object :  SelectDefaultAddressRequest(addressId, reqURL, Response.Listener { response ->
                    try {

                        val jsonObject = JSONObject(response)
                        val suc = jsonObject.getString("success")
                        if (suc == "true") {
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        } else {
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }


                }, Response.ErrorListener { error -> RootUtil.getInstance().ABHIToast(error.toString()) }) {

                }

                val socketTimeout = 6000
                val policy: RetryPolicy = DefaultRetryPolicy(
                    socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
                sr.retryPolicy = policy
                SupplyApply.instance.addToRequestQueue(sr,"Delivery")
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } else {
            RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found $pos")
        }
    }


}
