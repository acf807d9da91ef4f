/*
 * Shows the outcome of a finished checkout. Once the view exists, the status label follows the
 * view model's text. If a user id is stored, the fragment posts that id to the checkout success
 * endpoint through the app's shared Volley queue. A JSON reply whose success flag is true is
 * parsed with Gson to update the image, message, track button and cart counter. A false flag, a
 * parse error or a network error hides the track button and shows a message instead. The pending
 * request is kept so onDestroyView can cancel it.
 */
package com.dravitec.supplyapply.ui.checkout

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.bumptech.glide.request.RequestOptions
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.OrderSuccessModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.GlideApp
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import org.json.JSONException
import org.json.JSONObject

class OrderSuccess : Fragment() {

    /**
     * Assigned only after a successful parse; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mData: OrderSuccessModel
    /**
     * Null when no request is pending, so the cancel in onDestroyView is skipped.
     */
    private var successRequest: StringRequest? = null
    lateinit var order_Abhi: TextView
    companion object {
        fun newInstance() = OrderSuccess()
    }

    private lateinit var viewModel: OrderSuccessViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

    }
    /**
     * Hides the search and scan actions on this screen; the ?. skips either item if the menu lacks
     * it.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {

        val searchMode1 = menu.findItem(R.id.nav_search)
        searchMode1?.isVisible = false
        val barCode = menu.findItem(R.id.nav_scan)
        barCode?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.order_success_fragment, container, false)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        order_Abhi = view.findViewById(R.id.ordersuccess_status)
        viewModel = ViewModelProvider(this).get(OrderSuccessViewModel::class.java)

        // Tied to viewLifecycleOwner, so every _text update below reaches the label only while the
        // view exists.
        viewModel.text.observe(viewLifecycleOwner, Observer {
            order_Abhi.text = it
        })

        try {
            val userId = SupplyApplyPref.GETUSERID()
            // Returning here sends no request and also skips attaching the track click listener at
            // the end of this method.
            if (userId == null) {
                RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found")
                return
            }

            // Config.custid is the value getParams reads later, not the local userId.
            Config.custid = SupplyApplyPref.GETUSERID()
            val url = Config.END_POINTS + "checkout/success"
            val req = object : StringRequest(Method.POST, url, Response.Listener<String> { response1 ->
                Log.d("success", "Order success: $response1")
                try {
                    val chkObj = JSONObject(response1)
                    // getBoolean throws JSONException when the key is missing; the catch below
                    // turns that into the label text.
                    if (chkObj.getBoolean("success")) {
                        val gson = GsonBuilder().serializeNulls().create()
                        val model = gson.fromJson(chkObj.toString(), OrderSuccessModel::class.java)
                        mData = model

                        // The Gson model's own success flag is checked again, and when it is false
                        // nothing on screen changes.
                        if (model.success) {
                            GlideApp.with(requireContext())
                                    .load(R.drawable.ic_order_place_final)
                                    .placeholder(R.drawable.ic_order_place_first)
                                    .centerCrop()
                                    .apply(RequestOptions.fitCenterTransform())
                                    .into(view.findViewById(R.id.ordersuccess_image) as ImageView)
                            viewModel._text.setValue(RootUtil.getInstance().fromHtml(model.message).toString())
                            view.findViewById<View>(R.id.order_track).visibility = View.VISIBLE
                            (view.context as Home).CartCounter()
                        }

                    } else {
                        view.findViewById<View>(R.id.order_track).visibility = View.GONE
                        // The server message is shown both in the label and as a toast.
                        viewModel._text.setValue(RootUtil.getInstance().fromHtml(chkObj.getString("message")).toString())
                        RootUtil.getInstance().ABHIToast(chkObj.getString("message"))
                    }
                } catch (e: JsonParseException) {
                    view.findViewById<View>(R.id.order_track).visibility = View.GONE
                    viewModel._text.setValue(e.localizedMessage)
                    e.localizedMessage
                } catch (e: JSONException) {
                    view.findViewById<View>(R.id.order_track).visibility = View.GONE
                    viewModel._text.setValue(e.localizedMessage)
                    e.localizedMessage
                }
            }, Response.ErrorListener { error ->
                view.findViewById<View>(R.id.order_track).visibility = View.GONE
                viewModel._text.setValue(error.message)
            }) {
                override fun getParams(): Map<String, String> {
                    // Volley calls this when it builds the request body, so the value sent is
                    // whatever Config.custid holds at that moment.
                    return mapOf("customer_id" to Config.custid!!)
                }
            }

            successRequest = req
            SupplyApply.instance.addToRequestQueue(req)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Uses the same action id as OrderSuccessDirections.actionNavOrderSuccessToNavOrder.
        view.findViewById<View>(R.id.order_track).setOnClickListener { it.findNavController().navigate(R.id.action_nav_order_success_to_nav_order) }
    }

    override fun onDestroyView() {
        // Cancelling stops Volley from delivering a response that would touch views of a destroyed
        // layout.
        successRequest?.cancel()
        successRequest = null
        super.onDestroyView()
    }


}
