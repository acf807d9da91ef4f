/*
 * Loads the signed-in customer's wishlist from the server and shows it in a vertical RecyclerView
 * backed by DODAdaptor, with pull-to-refresh running the same load again. Every status or error
 * message is written to the view model's _text, observed into the txt_wishlist TextView, which is
 * shown on failure and hidden when products arrive. DismissWishList handles removals and is
 * reached from the adapter's onRemove callback or from the swipe handler's delayed runnable; it
 * posts the removal and drops the row locally on success. mAdapter, wishList, snackbar and SnaDel
 * are shared between these paths, and onCreateView must run first because mAdapter is assigned
 * there.
 */
package com.dravitec.supplyapply.ui.wishlist

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.StringRequest
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.getAppColor
import com.dravitec.supplyapply.model.WishListModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.stuff.SwipeToDeleteCallback

import java.util.Arrays

import org.json.JSONException
import org.json.JSONObject

class WishlistFragment : Fragment(), DODAdaptor.RemoveListener {
    /**
     * Scoped to this fragment; the code writes _text directly and observes text to update the
     * message view.
     */
    private lateinit var viewModel: WishlistViewModel
    /**
     * Assigned in onCreateView; the network callbacks in WishlistPRODUCT and DismissWishList use
     * it, so they depend on onCreateView having run.
     */
    lateinit var mAdapter: DODAdaptor
    var snackbar: Snackbar? = null
    /**
     * Set to true by the snackbar's Confirm action; the delayed runnable in the swipe handler
     * reads it to choose between server removal and restoring the row.
     */
    var SnaDel = false
    /**
     * Null until the first successful load, then replaced as a whole on each load; the swipe
     * handler indexes it by adapter position, so it must match what the adapter shows.
     */
    var wishList: MutableList<WishListModel>? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        viewModel =
                ViewModelProvider(this).get(WishlistViewModel::class.java)
        val root = inflater.inflate(R.layout.fragment_wishlist, container, false)
        // Bound to viewLifecycleOwner, so updates stop when this view is destroyed, even if the
        // view model outlives it.
        viewModel.text.observe(viewLifecycleOwner, Observer {
            root.findViewById<TextView>(R.id.txt_wishlist).setText(it)
        })

        root.findViewById<SwipeRefreshLayout>(R.id.wishlist_refresh).setEnabled(true)
        // The spinner starts before the first request; each listener branch and the guest branch
        // of WishlistPRODUCT turn it off again.
        root.findViewById<SwipeRefreshLayout>(R.id.wishlist_refresh).setRefreshing(true)
        val swipeRefreshLayout: SwipeRefreshLayout = root.findViewById(R.id.wishlist_refresh)
        // The spread operator passes the colour int array as varargs.
        swipeRefreshLayout.setColorSchemeColors(*resources.getIntArray(R.array.swipe_colors))
        val recyclerView = root.findViewById<RecyclerView>(R.id.wishlistrecycler)
        val linearLayoutManager = LinearLayoutManager(
                recyclerView.context, RecyclerView.VERTICAL, false
        )
        val itemAnimator = recyclerView.itemAnimator
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = linearLayoutManager
        // The fragment is passed as the RemoveListener, so removals started by the adapter arrive
        // in onRemove.
        mAdapter = DODAdaptor(recyclerView.context, this)
        recyclerView.adapter = mAdapter

        // Only synchronous failures while building or queuing the request land here; server
        // replies are handled by the listeners inside WishlistPRODUCT.
        try {
            WishlistPRODUCT(root)
        } catch (e: Exception) {
            viewModel._text.setValue(e.localizedMessage)
            root.findViewById<TextView>(R.id.txt_wishlist).setVisibility(View.VISIBLE)

        }

        // A pull reruns the same load; failures here are only printed, not shown.
        root.findViewById<SwipeRefreshLayout>(R.id.wishlist_refresh).setOnRefreshListener {
            try {
                WishlistPRODUCT(root)
            } catch (e: Exception) {
                e.printStackTrace()

            }
        }
        return root
    }

    /**
     * Sends a GET for the customer's wishlist, with the customer id concatenated onto the endpoint
     * string, and fills the adapter from the "products" array.
     */
    private fun WishlistPRODUCT(wishview: View) {

        // A null user id is treated as a guest and goes to the else branch without any network
        // call.
        if (SupplyApplyPref.GETUSERID() != null) {
            val custId = SupplyApplyPref.GETUSERID()
            val url = Config.END_POINTS + "wishlist/wishlist&customer_id=" + custId
            val responseListener = Response.Listener<JSONObject> { response ->
                Log.d("wishlist", "Wishlist product :" + custId + response);
                try {
                    // "success" is compared as a string; a missing key makes getString throw a
                    // JSONException, which the outer catch handles.
                    if (response.getString("success").equals("true")) {
                        val categoryArray = response.getJSONArray("products")
                        try {
                            val gson = GsonBuilder().serializeNulls().create()
                            val getproductlist: Array<WishListModel> = gson.fromJson(categoryArray.toString(),
                                    Array<WishListModel>::class.java)
                            // The parsed array is copied into a mutable ArrayList so the same list
                            // can be handed to the adapter and indexed by the swipe handler.
                            wishList = ArrayList(Arrays.asList(*getproductlist))
                            wishview.findViewById<TextView>(R.id.txt_wishlist).setVisibility(View.GONE)
                            mAdapter.submitList(wishList!!)
                            // Forces a full rebind after submitList.
                            mAdapter.notifyDataSetChanged()
                        } catch (ex: JsonParseException) {
                            viewModel._text.setValue(ex.message + "\uD83D\uDE13")
                            wishview.findViewById<TextView>(R.id.txt_wishlist).setVisibility(View.VISIBLE)

                        }
                    } else {
                        viewModel._text.setValue(response.getString("message"))
                        wishview.findViewById<TextView>(R.id.txt_wishlist).setVisibility(View.VISIBLE)

                    }
                    // Runs after both inner branches, including a caught JsonParseException; the
                    // JSONException path skips it, so that path stops the spinner itself.
                    wishview.findViewById<SwipeRefreshLayout>(R.id.wishlist_refresh).setRefreshing(false)


                } catch (e: JSONException) {
                    wishview.findViewById<SwipeRefreshLayout>(R.id.wishlist_refresh).setRefreshing(false)
                    viewModel._text.setValue(e.message + "\uD83D\uDE13")
                    wishview.findViewById<TextView>(R.id.txt_wishlist).setVisibility(View.VISIBLE)

                }
            }
            // Maps Volley error subclasses to messages; NetworkError and AuthFailureError share
            // the same text, and any other subclass leaves message null, so setValue(null) is
            // posted.
            val errorListener = Response.ErrorListener { error ->
                wishview.findViewById<SwipeRefreshLayout>(R.id.wishlist_refresh).setRefreshing(false)
                var message: String? = null
                if (error is NetworkError) {
                    message = "Cannot connect to Internet...Please check your connection!"
                } else if (error is ServerError) {
                    message = "The server could not be found. Please try again after some time!!"
                } else if (error is AuthFailureError) {
                    message = "Cannot connect to Internet...Please check your connection!"
                } else if (error is ParseError) {
                    message = "Parsing error! Please try again after some time!!"
                } else if (error is TimeoutError) {
                    message = "Connection TimeOut! Please check your internet connection."
                }
                viewModel._text.setValue(message);
                wishview.findViewById<TextView>(R.id.txt_wishlist).setVisibility(View.VISIBLE)

            }
            val Request: JsonObjectRequest =
                    object : JsonObjectRequest(
                            Method.GET,
                            url, null,
                            responseListener, errorListener
                    ) {

                    }
            // 9000 ms initial timeout with one retry; with the default backoff multiplier of 1,
            // the retry's timeout grows to 9000 + 9000 = 18000 ms.
            Request.setRetryPolicy(
                    DefaultRetryPolicy(
                            9000,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
            )
            // Volley can cancel all queued requests with this tag together through
            // RequestQueue.cancelAll.
            Request.tag = "CategoryProduct"
            // Queued on the app-wide queue; Volley delivers the listeners on the main thread by
            // default, which is why they touch views directly.
            SupplyApply.getInstance().addToRequestQueue(Request)
        } else {
            wishview.findViewById<SwipeRefreshLayout>(R.id.wishlist_refresh).setRefreshing(false)

            viewModel._text.setValue("Sorry, you cannot continue as a Guest User. Please SignUp/SignIn with an App.")
            wishview.findViewById<TextView>(R.id.txt_wishlist).setVisibility(View.VISIBLE)

        }
    }

    /**
     * Attaches a swipe callback that removes the swiped row at once, offers Confirm on a snackbar,
     * and after 3500 ms either removes the item on the server or puts it back.
     */
    private fun enableSwipeToDeleteAndUndo(wishview: View) {
        val swipeToDeleteCallback: SwipeToDeleteCallback = object : SwipeToDeleteCallback(requireContext()) {
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, i: Int) {
                // Only the adapter's own Viewholder type is handled; other holders are ignored.
                if (viewHolder is DODAdaptor.Viewholder) {
                    val name = wishList!![viewHolder.getAdapterPosition()].name
                    // The model and its position are captured before removeItem shifts the list,
                    // so the item can be reinserted at the same index later.
                    val deletedModel = wishList!![viewHolder.getAdapterPosition()]
                    val position = viewHolder.getAdapterPosition()
                    val deleproductId: String = wishList!![viewHolder.getAdapterPosition()].productId
                    if (deleproductId == wishList!![viewHolder.getAdapterPosition()].productId) {
                        mAdapter.removeItem(viewHolder.getAdapterPosition())
                        snackbar = Snackbar.make(wishview, "Removing - $name", Snackbar.LENGTH_LONG)
                        // The 3500 ms duration matches the postDelayed delay below, so the
                        // decision runs about when the snackbar times out.
                        val s: Snackbar = snackbar!!.setAction("Confirm") { SnaDel = true }.setDuration(3500)
                        s.setActionTextColor(getAppColor(requireContext(), R.attr.colorAccentAbhi))
                        val sbView: View = s.getView()
                        sbView.setBackgroundColor(getAppColor(requireContext(), R.attr.colorPrimaryAbhi))
                        val textView: TextView = sbView.findViewById(com.google.android.material.R.id.snackbar_text)
                        // context!! throws if the fragment is detached when the swipe arrives.
                        textView.setTypeface(ResourcesCompat.getFont(context!!, R.font.raleway_medium))
                        textView.setTextColor(resources.getColor(android.R.color.white))
                        s.show()
                        // The no-argument Handler binds to the current thread's Looper; onSwiped
                        // runs on the main thread, so the runnable is posted there.
                        val handler = Handler()
                        // Once the snackbar is gone, delete on the server if confirmed, otherwise put the item back
                        handler.postDelayed(object : Runnable {
                            override fun run() {
                                if (SnaDel) {
                                    // Confirmed, so the captured product id and original position
                                    // go to the server removal.
                                    DismissWishList(deleproductId, position)
                                } else {
                                    // Not confirmed, so the model returns to its old index and the
                                    // list scrolls back to it.
                                    mAdapter.restoreItem(deletedModel, position)
                                    wishview.findViewById<RecyclerView>(R.id.wishlistrecycler).smoothScrollToPosition(position)
                                    mAdapter.notifyDataSetChanged()
                                }
                            }
                        }, 3500)
                    } else {
                        mAdapter.removeItem(viewHolder.getAdapterPosition())
                        snackbar = Snackbar.make(wishview, "You can't remove someone else wishlist.", Snackbar.LENGTH_SHORT)
                        val s: Snackbar = snackbar!!.setAction("Dismiss", null)
                                .setActionTextColor(resources.getColor(R.color.colorAccentsp))
                        val sbView: View = s.getView()
                        sbView.setBackgroundColor(resources.getColor(R.color.colorPrimarysp))
                        val textView: TextView = sbView.findViewById(com.google.android.material.R.id.snackbar_text)
                        textView.setTextColor(resources.getColor(android.R.color.white))
                        s.show()
                        mAdapter.restoreItem(deletedModel, position)
                        mAdapter.notifyDataSetChanged()
                        wishview.findViewById<RecyclerView>(R.id.wishlistrecycler).smoothScrollToPosition(position)
                    }
                }
            }


        }
        // The helper attaches to the RecyclerView found by id inside wishview.
        val itemTouchhelper = ItemTouchHelper(swipeToDeleteCallback)
        itemTouchhelper.attachToRecyclerView(wishview.findViewById(R.id.wishlistrecycler))
    }

    /**
     * POSTs customer_id and product_id as form parameters with a cookie_id header; on success it
     * removes pos from the adapter and toasts the server's message, otherwise it only toasts.
     */
    fun DismissWishList(proid: String, pos: Int) {
        if (SupplyApplyPref.GETUSERID() != null) {
            // Stored in the shared Config.custid, which getParams reads later when Volley builds
            // the body.
            Config.custid = SupplyApplyPref.GETUSERID()
            val profileinfo = Config.END_POINTS + "wishlist/remove"
            val Request: StringRequest = object : StringRequest(Method.POST, profileinfo,
                    com.android.volley.Response.Listener { response ->
                        try {
                            Log.d("WishList", "wishlist remove: $proid $response")
                            val rj = JSONObject(response)
                            // As in the load, "success" is compared as a string; a missing key or
                            // a body that is not JSON is caught below and shown as a toast.
                            if (rj.getString("success").equals("true")) {
                                mAdapter.removeItem(pos)
                                RootUtil.getInstance().ABHIToast(rj.getString("message"))
                                mAdapter.notifyDataSetChanged()
                            } else {
                                RootUtil.getInstance().ABHIToast(rj.getString("message"))
                            }
                        } catch (e: JSONException) {
                            RootUtil.getInstance().ABHIToast(e.localizedMessage)
                            e.printStackTrace()
                        }
                    }, com.android.volley.Response.ErrorListener { error -> RootUtil.getInstance().ABHIToast(error.toString()) }) {


                // Volley calls this when it needs the body and form-encodes the map;
                // Config.custid!! throws if it has become null by then.
                override fun getParams(): MutableMap<String?, String?> {
                    val params: MutableMap<String?, String?> = HashMap()
                    params["customer_id"] = Config.custid!!
                    params["product_id"] = proid
                    return params
                }

                // The header value is read from preferences on each call; the nullable map type
                // allows a missing cookie to be put in as null.
                @Throws(AuthFailureError::class)
                override fun getHeaders(): MutableMap<String?, String?> {
                    val params: MutableMap<String?, String?> = HashMap()
                    params["cookie_id"] = SupplyApplyPref.GETJSONCOOKIEE()
                    return params
                }
            }
            // The same 9000 ms and one-retry policy as the wishlist load.
            Request.setRetryPolicy(
                    DefaultRetryPolicy(
                            9000,
                            1,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    )
            )
            SupplyApply.getInstance().addToRequestQueue(Request)
        } else {

            // Without a user id nothing is sent, and the toast includes the position that was
            // requested.
            RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found $pos")

        }

    }

    /**
     * Adapter-initiated removals go straight to the server request, with no snackbar or undo step.
     */
    override fun onRemove(productId: String, pos: Int) {
        DismissWishList(productId, pos);
    }


}
