/*
 * Shows a category's products as a vertical list that loads one server page at a time, with
 * pull-to-refresh, filter and sort buttons. onCreateView builds the base URL from the navigation
 * arguments, sets up the list and listeners, and asks for page 1. After that, the scroll listener
 * calls getData for each later page as the user nears the end. getData queues a Volley GET built
 * by cATProduct, whose callbacks add the parsed products to catProductList, pass it to the adaptor
 * and update the message text, filter card and progress views. Paging depends on the shared fields
 * requestCount, loading and previousTotal, which the first load, the refresh handler, the scroll
 * listener and the error callback all read or reset.
 */
package com.dravitec.supplyapply.ui.product

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.ParseError
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.ToolbarTitleListener
import com.dravitec.supplyapply.adaptor.CatProductAdaptor
import com.dravitec.supplyapply.model.CatProductModel
import com.dravitec.supplyapply.model.Product
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.ABHIRecyclerScroll
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.ui.dialog.SortDialogFragment

import org.json.JSONException

/**
 * Implements the sort dialog's item callback, but onItemClicked only shows a toast.
 */
class CategoryProduct : Fragment(), SortDialogFragment.ItemClickListener {

    private lateinit var subcatname: String
    private lateinit var subcatsubid: String
    /**
     * All products received so far, in page order; it starts empty in onCreateView and only
     * successful responses add to it, so pull-to-refresh treats an empty list as nothing loaded.
     */
    private var catProductList: MutableList<Product>? = null
    /**
     * Base request URL without the customer and page parameters; when several argument keys are
     * present, sort_id wins over filterid and filterid over subcatid, because each later block
     * overwrites it.
     */
    private lateinit var final_url: String
    /**
     * Item count recorded when the last page arrived; the scroll listener compares the adaptor
     * count with it to tell that a requested page has landed.
     */
    var previousTotal = 0
    /**
     * True while a page is awaited; no further page is requested until the item count grows past
     * previousTotal or the request fails.
     */
    var loading = true
    /**
     * How close to the end, in items, the last completely visible item may get before the next
     * page is requested.
     */
    val visibleThreshold = 5
    /**
     * The scroll listener stores the last completely visible position here, not the first visible
     * one.
     */
    var firstVisibleItem: Int = 0
    var visibleItemCount: Int = 0
    var totalItemCount: Int = 0
    /**
     * Next page number to request, starting at 1; page 1 drives the full-screen loader and the
     * empty-category message, later pages drive the small page progress bar.
     */
    private var requestCount = 1
    private var requestQueue: RequestQueue? = null
    private lateinit var mAdapter: CatProductAdaptor
    /**
     * Last parsed response; it stays null until a response whose success is "true" is parsed, and
     * the filter button checks it.
     */
    private var catMainList: CatProductModel? = null
    private lateinit var viewModel: CategoryProductViewModel

    companion object {
        fun newInstance() = CategoryProduct()
        const val TAG: String = "CategoryProduct"
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.cat_product, container, false)
        viewModel = ViewModelProvider(this).get(CategoryProductViewModel::class.java)
        // Whatever the view model's text holds is copied into the message view; the response
        // handlers switch that view's visibility on and off separately.
        viewModel.get_text().observe(viewLifecycleOwner, { root.findViewById<TextView>(R.id.txt_catproduct).text = it })
        val arguments = arguments
        if (arguments != null) {
            if (arguments.getString("subcatid") != null) {
                subcatsubid = arguments.getString("subcatid", "")!!
                subcatname = arguments.getString("subcatname", "")!!
                final_url =
                    Config.END_POINTS + "category&category_id=" + subcatsubid
            }

            if (arguments.getString("filterid") != null) {
                subcatsubid = arguments.getString("filterid", "")!!
                subcatname = arguments.getString("filtername", "")!!
                // Joins the colour list into a comma string: a list of red and blue prints as
                // [red, blue] and becomes red,blue once brackets and spaces are stripped; a
                // missing list prints as null, and so do missing brand or price values in the
                // concatenation below.
                val optionColors = java.util.Arrays.toString(arguments.getStringArrayList("filter_color")?.toTypedArray())
                    .replace("[", "").replace("]", "").replace(" ", "")
                final_url = Config.END_POINTS + "category&category_id=" + subcatsubid + "&option=" + optionColors + "&brand=" + arguments.getString("filter_brand") + "&minprice=" + arguments.getString("filter_min") + "&maxprice=" + arguments.getString("filter_max")
            }

            if (arguments.getString("sort_id") != null) {
                subcatname = arguments.getString("sort_name", "")!!
                subcatsubid = arguments.getString("sort_id", "")!!
                final_url = Config.END_POINTS + "category&category_id=" + subcatsubid + "&sortby=" + arguments.getString("sort_value", "")
            }
            (activity as ToolbarTitleListener).updateTitle(subcatname)
            Log.d(TAG, "cat final url: $final_url")
        }
        root.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isEnabled = true
        root.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isRefreshing = false
        root.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).setColorSchemeColors(
            *resources.getIntArray(R.array.swipe_colors)
        )
        catProductList = mutableListOf()
        requestQueue = Volley.newRequestQueue(context)
        // setup recycler view and adaptor to show product in ui

        root.findViewById<RecyclerView>(R.id.catproductrecycler).apply {
            val manager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
            layoutManager = manager
            itemAnimator = DefaultItemAnimator()
            mAdapter = CatProductAdaptor()
            adapter = mAdapter
        }

        //trigger to reload product if pulled down to refresh the view while nothing is loaded
        root.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).setOnRefreshListener {
            try {
                if (catProductList == null || catProductList!!.isEmpty()) {
                    // Resetting the three paging fields restarts paging at page 1, the same way
                    // the first load does.
                    loading = true
                    previousTotal = 0
                    requestCount = 1
                    getData(root)
                } else {
                    root.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isRefreshing = false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        try {
            //loading first time
            loading = true
            previousTotal = 0
            requestCount = 1
            getData(root)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        root.findViewById<RecyclerView>(R.id.catproductrecycler).addOnScrollListener(object :
            ABHIRecyclerScroll() {
            override fun show() {

            }

            override fun hide() {

            }

            override fun onScrolled(
                recyclerView: RecyclerView, dx: Int, dy: Int
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // childCount counts only the item views currently attached, roughly those on
                // screen.
                visibleItemCount = recyclerView.childCount
                totalItemCount = recyclerView.layoutManager!!.itemCount
                firstVisibleItem =
                    (recyclerView.layoutManager as LinearLayoutManager).findLastCompletelyVisibleItemPosition()
                if (loading) {
                    // A page has arrived once the adaptor holds more items than at the last load,
                    // and that reopens paging.
                    if (totalItemCount > previousTotal) {
                        loading = false
                        previousTotal = totalItemCount
                    }
                }
                // Example: with 20 items, 6 attached views and last completely visible position
                // 10, 20 - 6 = 14 is at most 10 + 5 = 15, so the next page is requested; at
                // position 8, 14 is more than 13 and nothing happens.
                if (!loading && totalItemCount - visibleItemCount <= firstVisibleItem + visibleThreshold) {
                    // End has been reached
                    try {
                        getData(root)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Set after queuing so that later scroll events wait for this page; if a later
                    // page comes back with success other than "true", the count never grows and
                    // loading stays true, so scrolling asks for no more pages.
                    loading = true
                    RootUtil.getInstance().ABHIToast("Hang on!  Loading more...")
                }
            }
        })
        root.findViewById<MaterialButton>(R.id.catfilterclick).setOnClickListener {
            // catMainList is filled only by a successful response, so tapping filter before the
            // first page arrives, or in an empty category, does nothing.
            if (catMainList?.success == true) {
                if (catMainList!!.filterAvailable) {
                    val bundle: Bundle = bundleOf(
                        "finalcatid" to subcatsubid, "finalcatname" to subcatname, "filtercall" to "category"
                    )
                    it.findNavController()
                        .navigate(R.id.action_nav_catproduct_to_nav_product_filter, bundle)
                } else {
                    RootUtil.getInstance().ABHIToast("filter option found empty or null....")
                }
            }
        }
        root.findViewById<MaterialButton>(R.id.catsortclick).setOnClickListener {
            // Opens the sort sheet with the same category keys the filter button sends.
            val bundle: Bundle = bundleOf(
                "finalcatid" to subcatsubid,
                "finalcatname" to subcatname, "filtercall" to "category")
            it.findNavController().navigate(R.id.action_nav_catproduct_to_nav_sheet, bundle)
        }
        return root
    }

    /**
     * view is the inflated root, and the callbacks use it to find the list, loader and message
     * views.
     */
    private fun getData(view: View) {
        // Each request times out after 9000 ms and is retried once, using Volley's default backoff
        // multiplier.
        requestQueue!!.add(cATProduct(view, requestCount).setRetryPolicy(
            DefaultRetryPolicy(
                9000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        ))
        // requestCount is the next page number to ask for; it advances when the request is queued,
        // not when it succeeds, and a failed page winds it back so the next scroll asks again.
        requestCount += 1
    }

    /**
     * Builds the GET for one page but does not queue it; the callbacks capture the requestCount
     * parameter, so they still refer to this request's page after the field has moved on.
     */
    private fun cATProduct(view: View, requestCount: Int): JsonObjectRequest {
        // The loader for this page appears as soon as the request is built, before it is queued.
        showProgress(requestCount, true, view)
        // Example: page 3 for user id 42 appends &customer_id=42&page=3 to final_url.
        val url = "$final_url&customer_id=${SupplyApplyPref.GETUSERID()}" + "&page=$requestCount"
        val jsonRequest: JsonObjectRequest = object : JsonObjectRequest(Method.GET, url, null,
            Response.Listener { response ->
                Log.d(TAG, "Category product :$requestCount $response")
                try {
                    // org.json returns a boolean true as the string "true", so both a boolean and
                    // a string flag pass this check.
                    if (response.getString("success") == "true") {
                        val jsonArray = response.getJSONArray("products")
                        val gson = GsonBuilder().serializeNulls().setLenient().setPrettyPrinting().create()
                        // The whole response is parsed into CatProductModel for its success and
                        // filterAvailable flags, while the products array is parsed separately
                        // into Product objects.
                        catMainList = gson.fromJson(
                            response.toString(), object : TypeToken<CatProductModel>() {}.type
                        )
                        if (catMainList!!.success) {
                            val map_data: Array<Product> =
                                gson.fromJson(jsonArray.toString(), Array<Product>::class.java)
                            catProductList!!.addAll(map_data.toList())
                        }
                        // The same growing list instance is passed on every page, followed by a
                        // full data-set refresh.
                        mAdapter.submitList(catProductList!!)
                        mAdapter.notifyDataSetChanged()
                        // Snaps list items to the top edge while scrolling; a new helper is
                        // created and attached on every successful page.
                        GravitySnapHelper(Gravity.TOP).apply {
                            attachToRecyclerView(view.findViewById(R.id.catproductrecycler))
                        }
                        // The filter card appears only when the latest response reports filters as
                        // available.
                        if (catMainList!!.filterAvailable) {
                            view.findViewById<ConstraintLayout>(R.id.catfiltercard).visibility =
                                View.VISIBLE
                        } else {
                            view.findViewById<ConstraintLayout>(R.id.catfiltercard).visibility =
                                View.GONE
                        }
                        view.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isRefreshing =
                            false
                        viewModel.get_text().value = response.getString("message")
                        view.findViewById<TextView>(R.id.txt_catproduct).visibility = View.GONE
                    } else {
                        view.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isRefreshing =
                            false
                        // Only an unsuccessful first page shows the server message as empty-state
                        // text; an unsuccessful later page just stops the spinners, leaving
                        // requestCount advanced and loading still set.
                        if (requestCount == 1) {
                            viewModel.get_text().value = response.getString("message") + "\uD83D\uDE13"
                            view.findViewById<TextView>(R.id.txt_catproduct).visibility =
                                View.VISIBLE
                        }
                    }
                    showProgress(requestCount, false, view)
                } catch (e: JsonParseException) {
                    showProgress(requestCount, false, view)
                    view.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isRefreshing = false
                    viewModel.get_text().value = e.localizedMessage
                    view.findViewById<TextView>(R.id.txt_catproduct).visibility = View.VISIBLE
                } catch (e: JSONException) {
                    showProgress(requestCount, false, view)
                    view.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isRefreshing = false
                    viewModel.get_text().value = e.localizedMessage
                    view.findViewById<TextView>(R.id.txt_catproduct).visibility = View.VISIBLE
                }
            }, Response.ErrorListener { error ->
                view.findViewById<SwipeRefreshLayout>(R.id.catproduct_swipe).isRefreshing = false
                // Maps Volley error types to user text; AuthFailureError reuses the no-connection
                // text, and any other error type shows a completion message.
                val errorMsg: String = when (error) {
                    is NetworkError -> {
                        "Cannot connect to Internet...Please check your connection!"
                    }
                    is ServerError -> {
                        "The server could not be found. Please try again after some time!!"
                    }
                    is AuthFailureError -> {
                        "Cannot connect to Internet...Please check your connection!"
                    }
                    is TimeoutError -> {
                        "Connection TimeOut! Please check your internet connection."
                    }
                    is ParseError -> {
                        "Parsing error! Please try again after some time!!."
                    }
                    else -> {
                        "All Available category product displayed SuccessFully."
                    }
                }
                // Let the failed page be requested again on the next scroll
                this@CategoryProduct.requestCount = requestCount
                // Reopening paging lets the next scroll past the threshold request the same page
                // again.
                loading = false
                // Displaying error message
                viewModel.get_text().value = "$errorMsg\uD83D\uDE13"
                view.findViewById<TextView>(R.id.txt_catproduct).visibility = View.VISIBLE
                showProgress(requestCount, false, view)
            }) {
            /**
             * Passing some request headers
             */
            override fun getHeaders(): Map<String, String> {
                // Sends the stored cookie value in a cookie_id header, and this override adds no
                // other headers.
                val headers = HashMap<String, String>()
                headers["cookie_id"] = SupplyApplyPref.GETJSONCOOKIEE()
                return headers
            }
        }
        return jsonRequest
    }

    /**
     * Page 1 uses the full-screen catproductloading view and any other page the small
     * pageprogress_catproduct bar; each fades its alpha over 200 ms and sets visibility both right
     * away and again when the fade ends.
     */
    private fun showProgress(type: Int, show: Boolean, view: View) {
        if (type == 1) {
            view.findViewById<View>(R.id.catproductloading).animate().setDuration(200)
                .alpha(if (show) 1f else 0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<View>(R.id.catproductloading).visibility =
                            if (show) View.VISIBLE else View.GONE
                    }
                })
            view.findViewById<View>(R.id.catproductloading).visibility =
                if (show) View.VISIBLE else View.GONE
        } else {
            view.findViewById<ProgressBar>(R.id.pageprogress_catproduct).animate().setDuration(200)
                .alpha(if (show) 1f else 0f).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<ProgressBar>(R.id.pageprogress_catproduct).visibility =
                            if (show) View.VISIBLE else View.GONE
                    }
                })
            view.findViewById<ProgressBar>(R.id.pageprogress_catproduct).visibility =
                if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Only shows the chosen sort value in a toast; the list and final_url stay unchanged.
     */
    override fun onItemClicked(value: String) {
        RootUtil.getInstance().ABHIToast("called : $value")
    }
}
