/*
 * Shows the signed-in customer's cart. When the view is created, it sets up a vertical list backed
 * by CheckOutAdapter and then fetches the cart with a Volley JSON request. The request is keyed by
 * the stored user id and sends a cookie header. A response whose success flag is "true" is parsed
 * with Gson into CartModel; this fills the adapter and the totals text, and stores the product
 * list that the checkout button checks for stock before it navigates on. Any other outcome puts a
 * message into the view model's text, which the observer shows in txt_cart while the checkout
 * button is hidden. showProgress wraps the request, switching between a loading view and the
 * content container.
 */
package com.dravitec.supplyapply.ui.cart

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.CartModel
import com.dravitec.supplyapply.model.ProductList
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import org.json.JSONException
import org.json.JSONObject

class CartFragment : Fragment() {
    /**
     * Its text LiveData drives txt_cart; this class writes to it through _text.
     */
    private lateinit var cartviewmodel: CartViewModel
    /**
     * Stays null until a response reports success and parses.
     */
    private var cartList: CartModel? = null
    /**
     * Assigned only in the success branch of the cart request; checkOutOfStockItem reads it when
     * checkout is tapped.
     */
    private lateinit var checkoutItemList: List<ProductList>

    private lateinit var mAdapter: CheckOutAdapter

    companion object {
        const val TAG = "Cart"
        fun newInstance(): CartFragment {
            return CartFragment()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_cart, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)

        // Scoped to this fragment, so the same view model instance is returned while the fragment
        // lives.
        cartviewmodel = ViewModelProvider(this).get(CartViewModel::class.java)
        // Bound to viewLifecycleOwner, so updates stop once this view is destroyed.
        cartviewmodel.text.observe(viewLifecycleOwner, { t ->
            root.findViewById<TextView>(R.id.txt_cart).text = t
        })

        val cartRecyclerView: RecyclerView = root.findViewById(R.id.cartrecyclerview)
        val llm = LinearLayoutManager(
                cartRecyclerView.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        cartRecyclerView.layoutManager = llm
        cartRecyclerView.itemAnimator = DefaultItemAnimator()
        // Tells the list that adapter changes do not alter its own size.
        cartRecyclerView.setHasFixedSize(true)

        mAdapter = CheckOutAdapter()
        cartRecyclerView.adapter = mAdapter

        // Network and parse failures are handled inside the request callbacks; this catch only
        // sees exceptions thrown while the request is built or queued.
        try {
            CartListPRODUCT(root)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        root.findViewById<MaterialButton>(R.id.cart_checkout).setOnClickListener {
            // Navigation happens only when every loaded product has stock set to true.
            if (checkOutOfStockItem()) {
                it.findNavController().navigate(
                        R.id.action_nav_cart_to_nav_checkout
                )
            }
        }

        (activity as DynamicToolbar).updateStatusBarColor("", true)
        (activity as DynamicToolbar).hideBottomNavigationView(false)
    }

    /**
     * Walks the list in order, shows a toast for the first product with stock false and returns
     * false; an empty list returns true.
     */
    private fun checkOutOfStockItem(): Boolean {
        checkoutItemList.forEach {
            if (!it.stock) {
                RootUtil.getInstance()
                    .ABHIToast(it.name + " and " + it.quantity + " more product is not in stock , Please remove items from your cart ")
                return false
            }
        }
        return true
    }

    /**
     * Shows progress first; the success branch, both parse catches, the error listener and the
     * no-user branch each hide it again.
     */
    private fun CartListPRODUCT(view: View) {
        showProgress(true, view)
        // The stored user id is sent as customer_id in the query; a null id is treated as a guest.
        val token = SupplyApplyPref.GETUSERID()
        if (token != null) {
            val endpoint =
                    Config.END_POINTS + "cart/index&customer_id=$token"
            // Anonymous subclass exists only to override getHeaders; with a null body Volley sends
            // this as a GET.
            val request: JsonObjectRequest = object : JsonObjectRequest(endpoint, null, { response ->
                Log.d(TAG, "Cart product : $token $response")
                try {
                    // Any other success value, or a missing key (JSONException), goes to the
                    // message path.
                    if (response.getString("success") == "true") {
                        // Saved before the Gson parse, so it is kept even if the parse then
                        // throws.
                        SupplyApplyPref.PUTSHIPPINGREQUIRED(response.getBoolean("shipping_required"))

                        // The whole response is parsed again into CartModel, so its field names
                        // must match the JSON keys.
                        cartList = GsonBuilder().serializeNulls().create().fromJson(
                                response.toString(),
                                CartModel::class.java
                        )

                        view.findViewById<TextView>(R.id.txt_cart).visibility = View.GONE
                        view.findViewById<MaterialButton>(R.id.cart_checkout).visibility = View.VISIBLE
                        // checkoutItemList follows every successful load, an empty one too; an
                        // empty product list leaves only the adapter untouched.
                        checkoutItemList = cartList!!.products.toMutableList()
                        // An empty product list leaves the adapter showing whatever it held
                        // before.
                        if (cartList!!.products.isNotEmpty()) {
                            mAdapter.similarList(cartList!!.products.toMutableList())
                            mAdapter.notifyDataSetChanged()
                            ViewCompat.setNestedScrollingEnabled(
                                view.findViewById(R.id.cartrecyclerview),
                                true
                            )
                        }

                        if (cartList != null) {
                            val subTotal = StringBuilder()
                            val subTotalAmount = StringBuilder()
                            cartList!!.totals.forEach {
                                // Each entry gets "\n" plus the line break from appendLine, so it
                                // takes two lines. Titles and amounts go into separate TextViews
                                // and stay aligned row by row. For example, totals Sub-Total/10
                                // and Total/12 give "Sub-Total\n\nTotal\n\n" and "10\n\n12\n\n".
                                subTotal.append(it.title).append("\n").appendLine()
                                subTotalAmount.append(it.text).append("\n").appendLine()
                            }

                            view.findViewById<TextView>(R.id.subtotal).text = subTotal.toString()
                            view.findViewById<TextView>(R.id.subtotalamount).text =
                                subTotalAmount.toString()
                        }
                    } else {
                        // The server's message reaches the screen through the observer set up in
                        // onViewCreated.
                        cartviewmodel._text.value = response.getString("message")
                        view.findViewById<TextView>(R.id.txt_cart).visibility = View.VISIBLE
                        view.findViewById<MaterialButton>(R.id.cart_checkout).visibility = View.GONE
                    }
                    showProgress(false, view)
                } catch (e: JsonParseException) {
                    showProgress(false, view)
                    cartviewmodel._text.value = e.localizedMessage
                    view.findViewById<TextView>(R.id.txt_cart).visibility = View.VISIBLE
                    view.findViewById<MaterialButton>(R.id.cart_checkout).visibility = View.GONE
                } catch (e: JSONException) {
                    showProgress(false, view)
                    cartviewmodel._text.value = e.localizedMessage
                    view.findViewById<TextView>(R.id.txt_cart).visibility = View.VISIBLE
                    view.findViewById<MaterialButton>(R.id.cart_checkout).visibility = View.GONE
                }
            }, { error ->
                showProgress(false, view)

                // error response listener
                val message: String = when (error) {
                    is NetworkError -> "Cannot connect to Internet...Please check your connection!"
                    is ServerError -> "The server could not be found. Please try again after some time!!"
                    is AuthFailureError -> "Cannot connect to Auth provider...Please check your connection!"
                    is ParseError -> "Parsing error! Please try again after some time!!."
                    is TimeoutError -> "Connection TimeOut! Please check your internet connection."
                    else -> "Something is not right! please try after some time."
                }

                cartviewmodel._text.value = message
                view.findViewById<TextView>(R.id.txt_cart).visibility = View.VISIBLE
                view.findViewById<MaterialButton>(R.id.cart_checkout).visibility = View.GONE

            }) {
                // Called by Volley when the request is sent, so the current cookie value is read
                // then.
                override fun getHeaders(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    // add headers <key,value>
                    params["cookie_id"] = SupplyApplyPref.GETJSONCOOKIEE()
                    return params
                }
            }
            // Per-attempt timeout in milliseconds. With the default backoff multiplier of 1, a
            // retry waits 9000 + 9000 × 1 = 18000 ms.
            val socketTimeout = 9000
            request.retryPolicy = DefaultRetryPolicy(
                    socketTimeout,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )

            // add it to the RequestQueue
            SupplyApply.getInstance()
                .addToRequestQueue(request, TAG)
        } else {
            // No user id means no request is made; the sign-in message is shown directly.
            showProgress(false, view)
            cartviewmodel._text.value =
                    "Sorry, you cannot continue as a Guest User. Please SignUp/SignIn with an App."
            view.findViewById<TextView>(R.id.txt_cart).visibility = View.VISIBLE
            view.findViewById<MaterialButton>(R.id.cart_checkout).visibility = View.GONE
        }
    }

    // Shows or hides the loading view in place of the cart content
    @SuppressLint("SetTextI18n")
    private fun showProgress(show: Boolean, view: View) {
        // Catches any failure here, including a host activity that is not a DynamicToolbar.
        try {

            (activity as DynamicToolbar).blockTouch(show)

            // On Lollipop and above, fade the content and the loading view
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val shortAnimTime = 200L
                // Visibility is set at once; the alpha animation and its end listener then set the
                // same visibility again.
                view.findViewById<ConstraintLayout>(R.id.checkoutcontainer).visibility =
                        if (show) View.GONE else View.VISIBLE
                view.findViewById<ConstraintLayout>(R.id.checkoutcontainer).animate()
                    .setDuration(shortAnimTime).alpha(
                            if (show) 0.toFloat() else 1.toFloat()
                    )
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.findViewById<ConstraintLayout>(R.id.checkoutcontainer).visibility =
                                    if (show) View.GONE else View.VISIBLE
                        }
                    })
                // The loading view always takes the opposite state to the content container.
                view.findViewById<View>(R.id.checkoutloading).visibility =
                        if (show) View.VISIBLE else View.GONE
                view.findViewById<View>(R.id.checkoutloading).animate()
                    .setDuration(shortAnimTime).alpha(
                            if (show) 1.toFloat() else 0.toFloat()
                    )
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            view.findViewById<View>(R.id.checkoutloading).visibility =
                                    if (show) View.VISIBLE else View.GONE
                        }
                    })
            } else {
                // Below Lollipop, simply show and hide the relevant UI components.
                view.findViewById<View>(R.id.checkoutloading).visibility =
                        if (show) View.VISIBLE else View.GONE
                view.findViewById<ConstraintLayout>(R.id.checkoutcontainer).visibility =
                        if (show) View.GONE else View.VISIBLE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
