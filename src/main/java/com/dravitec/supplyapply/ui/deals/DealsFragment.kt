/*
 * Shows deal products in a two-column grid, with a horizontal row of category filters above it.
 * After the view is built, it sets up both lists and a Volley queue, then waits 500 ms to load the
 * deals and 1200 ms to load the categories. A swipe-to-refresh or a filter tap runs the deal
 * request again, with either a category id or an empty string. Both requests replace Volley's
 * header-driven caching with a fixed 3-minute soft expiry and a 24-hour hard expiry. Results go to
 * the adapters; empty or failed loads write a message to the view model's text, show it and hide
 * the grid.
 */
package com.dravitec.supplyapply.ui.deals

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.Cache
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.android.volley.toolbox.Volley
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.model.DODProduct
import com.dravitec.supplyapply.model.StoreModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

/**
 * State shared between the request callbacks and the click handler lives in these fields, so a
 * response can arrive after the user has moved on and still update the same adapters.
 */
class DealsFragment : Fragment() {
    private lateinit var viewModel: DealsViewModel
    private lateinit var mAdapter: DODProductAdaptor
    private lateinit var mFilterAdapter: DodFilterAdaptor
    /**
     * Nullable so that onViewCreated can tell whether a queue already exists for this instance.
     */
    private var requestQueue: RequestQueue? = null
    /**
     * Assigned only inside the category response, so reading it before that response arrives
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mFilterList: MutableList<StoreModel>
    /**
     * Stays null until the first successful deal response, and is replaced on every later one.
     */
    var catProductList: MutableList<DODProduct>? = null
    /**
     * Set in onAttach and cleared in onDetach; it serves as the context for both layout managers.
     */
    var dealcontext: Context? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_deal, container, false)
        return root
    }

    /**
     * If the host is Home, its context is kept directly; otherwise the fragment's own context
     * property is used, which super.onAttach has already made non-null.
     */
    override fun onAttach(@NonNull activitycontext: Context) {
        super.onAttach(activitycontext)
        dealcontext = if(activitycontext is Home){
            activitycontext
        } else{
            context
        }
    }

    /**
     * The order here matters: the observer and both adapters must exist before the delayed loads
     * post results into them.
     */
    override fun onViewCreated(@NonNull root: View, savedInstanceState: Bundle?) {
        super.onViewCreated(root, savedInstanceState)
        // The view model is scoped to the fragment, not to its view, so it outlives a view that is
        // destroyed and rebuilt.
        viewModel = ViewModelProvider(this).get(DealsViewModel::class.java)
        val textView: TextView = root.findViewById(R.id.text_dod)
        viewModel.text.observe(viewLifecycleOwner, Observer {
            textView.text = it
        })
        root.findViewById<SwipeRefreshLayout>(R.id.dodrefreshcontainer).isEnabled = true
        // The spinner shows from the start and is turned off only by the deal request's success or
        // error listener.
        root.findViewById<SwipeRefreshLayout>(R.id.dodrefreshcontainer).isRefreshing = true
        root.findViewById<SwipeRefreshLayout>(R.id.dodrefreshcontainer).setColorSchemeColors(*resources.getIntArray(R.array.swipe_colors))

        // Two columns: for example, five deals fill three rows, with the last row half full.
        root.findViewById<RecyclerView>(R.id.recyclerdeal).layoutManager = GridLayoutManager(dealcontext, 2)
        root.findViewById<RecyclerView>(R.id.recyclerdeal).itemAnimator = DefaultItemAnimator()
        root.findViewById<RecyclerView>(R.id.recyclerdeal).setHasFixedSize(true)
        mAdapter = DODProductAdaptor()
        root.findViewById<RecyclerView>(R.id.recyclerdeal).adapter = mAdapter
        // One queue per fragment instance, reused when the view is created again; onDestroy
        // cancels tagged work and stops it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context)
        }
        // start() runs on every view creation, including when an existing queue is reused.
        requestQueue?.start()
        try {
            // A Handler made with no looper binds to the current thread's looper, here the main
            // one, so the load runs on the UI thread. An empty filter loads deals from every
            // category.
            Handler().postDelayed({
                DealsData(root, "")
            }, 500)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // A refresh always reloads without a filter, whatever category chip was last chosen.
        root.findViewById<SwipeRefreshLayout>(R.id.dodrefreshcontainer).setOnRefreshListener {
            try {
                DealsData(root, "")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }


        // Horizontal, not reversed: the filters scroll sideways from the start edge.
        root.findViewById<RecyclerView>(R.id.dodFilterRecycler).layoutManager = LinearLayoutManager(dealcontext, LinearLayoutManager.HORIZONTAL, false)
        root.findViewById<RecyclerView>(R.id.dodFilterRecycler).itemAnimator = DefaultItemAnimator()
        root.findViewById<RecyclerView>(R.id.dodFilterRecycler).setHasFixedSize(true)
        mFilterAdapter = DodFilterAdaptor()
        root.findViewById<RecyclerView>(R.id.dodFilterRecycler).adapter = mFilterAdapter


        try {
            // Starts 700 ms after the deal load is scheduled, so the two requests usually begin at
            // different times.
            Handler().postDelayed({
                HomescrollCategory(root)
            }, 1200)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Both branches send the same request; the only difference is that an existing
        // catProductList is cleared first. "All" is matched by its name, so the "001" id given to
        // that entry is never sent and an empty filter goes out instead.
        mFilterAdapter.onItemClick = { contact ->
            root.findViewById<SwipeRefreshLayout>(R.id.dodrefreshcontainer).isRefreshing = true
            Handler().postDelayed({
                if (catProductList == null) {
                    try {
                        if (contact.name == "All") {
                            DealsData(root, "");
                        } else {
                            DealsData(root, contact.categoryId);
                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        catProductList?.clear()
                        if (contact.name == "All") {
                            DealsData(root, "");
                        } else {
                            DealsData(root, contact.categoryId);
                        }
                    } catch (e: Exception) {
                        e.printStackTrace();
                    }
                }
            }, 500)
        }
        (activity as DynamicToolbar).updateStatusBarColor("", false)
    }

    /**
     * Fetches the category list with a GET and maps the "category" array to StoreModel with Gson.
     * It then puts an "All" entry at the front of the filter row.
     */
    private fun HomescrollCategory(root: View) {
        val url: String = Config.END_POINTS + "category/categories"
        val postRequest = object : JsonObjectRequest(
            Request.Method.GET, url, null, Response.Listener { response ->
            try {
                mFilterList = ArrayList();
                // A missing or non-array "category" key throws here; the generic catch below only
                // prints it, and the filter row stays empty.
                val i = response.getJSONArray("category")
                val gson = GsonBuilder().serializeNulls().create()
                val result = gson.fromJson(i.toString(), Array<StoreModel>::class.java).toList()
                mFilterList = result.toMutableList()
                // "All" is added only when the server returns at least one category. For example,
                // 4 categories give 5 chips, with "All" at index 0.
                if (mFilterList.size > 0) {
                    mFilterList.add(0, StoreModel("001","All", "", "", ""));
                    mFilterAdapter.submitList(mFilterList)
                    mFilterAdapter.notifyDataSetChanged()

                    val gravitySnapHelper = GravitySnapHelper(Gravity.START)
                    // A new snap helper is attached on each successful response, so items snap to
                    // the start edge.
                    gravitySnapHelper.attachToRecyclerView(root.findViewById<RecyclerView>(R.id.dodFilterRecycler))
                } else {
                    RootUtil.getInstance().ABHIToast("Filter category not found!")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { error ->
            var msg :String? = "Cannot connect to Internet...Please check your connection!"
            when (error) {
                is NetworkError -> {
                    msg = "Cannot connect to Internet...Please check your connection!"
                }
                is ServerError -> {
                    msg = "The server could not be found. Please try again after some time!!"
                }
                is AuthFailureError -> {
                    // keeps the connection message
                }
                is ParseError -> {
                    msg = "Parsing error! Please try again after some time!!"
                }
                is TimeoutError -> {
                    msg = "Connection TimeOut! Please check your internet connection."
                }
                else -> {
                    // Any error type not listed above leaves msg null when it reaches the toast
                    // call.
                    msg = null
                }
            }
            RootUtil.getInstance().ABHIToast(msg)
        }){
            // Runs on a Volley worker thread. It ignores the server's cache expiry and stores its
            // own, while still keeping the Date, Last-Modified and headers for revalidation.
            override fun parseNetworkResponse(jsonObject: NetworkResponse?): Response<JSONObject> {
                try {
                    var cacheEntry: Cache.Entry? = HttpHeaderParser.parseCacheHeaders(jsonObject)
                    if (cacheEntry == null) {
                        cacheEntry = Cache.Entry()
                    }
                    // Example: a response parsed at time T gets softTtl T+180000 and ttl
                    // T+86400000. Before 3 minutes the cached copy is served alone. Between 3
                    // minutes and 24 hours it is served and then refreshed. After that only the
                    // network is used.
                    val cacheHitButRefreshed = (3 * 60 * 1000 // in 3 minutes cache will be hit, but also refreshed on background
                            ).toLong()
                    val cacheExpired = (24 * 60 * 60 * 1000 // in 24 hours this cache entry expires completely
                            ).toLong()
                    val now = System.currentTimeMillis()
                    val softExpire = now + cacheHitButRefreshed
                    val ttl = now + cacheExpired
                    cacheEntry.data = jsonObject!!.data
                    cacheEntry.softTtl = softExpire
                    cacheEntry.ttl = ttl
                    val headerValue: String? = jsonObject.headers?.get("Date")
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue)
                    }
                    val headerValueLastModify: String? = jsonObject.headers?.get("Last-Modified")
                    if (headerValueLastModify != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValueLastModify)
                    }
                    cacheEntry.responseHeaders = jsonObject.headers
                    // The charset comes from the Content-Type header and falls back to UTF-8; a
                    // null body turns into an empty string, which JSONObject rejects as a
                    // JSONException.
                    val jsonString = String(jsonObject.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(jsonObject.headers, "UTF-8")))
                    val json = JSONObject(jsonString)
                    return Response.success(json, cacheEntry)
                } catch (e: UnsupportedEncodingException) {
                    return Response.error(ParseError(e))
                } catch (e: JSONException) {
                    return Response.error(ParseError(e))
                }
            }
        }
        // 9000 ms timeout with one retry. With the default multiplier of 1, the retry waits 9000 +
        // 9000 × 1 = 18000 ms.
        postRequest.retryPolicy = DefaultRetryPolicy(9000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // The tag becomes "DealsCat", which differs from TAG.
        postRequest.tag = TAG+"Cat"
        requestQueue?.add(postRequest)
    }

    /**
     * Loads the deals, optionally filtered. It is called from the delayed start, refresh and
     * filter taps, and it must run on the main thread because its listeners touch views.
     */
    fun DealsData(root: View, filter : String) {
        // The filter is appended as-is: filter "12" ends the URL with "category_id=12", and ""
        // leaves the value blank.
        val url: String = Config.END_POINTS + "home/dealproduct&category_id="+filter
        val postRequest = object : JsonObjectRequest(Request.Method.GET, url, null, Response.Listener { response ->
            Log.d("CategoryProduct", "Dod product : $filter $response")
            // The "success" value is compared as the text "true", so any other value, or a missing
            // key's exception, takes a different path.
            if (response.getString("success") == "true") {
                try {
                    val jsonProduct = response.getJSONArray("products")

                    val gson = GsonBuilder().serializeNulls().create()
                    val result = gson.fromJson(jsonProduct.toString(), Array<DODProduct>::class.java).toList()
                    // A failed parse leaves the previous list in place, because this assignment
                    // only happens after Gson succeeds.
                    catProductList = result.toMutableList()

                    if (catProductList!!.isNotEmpty()) {
                        // A copy is submitted, so a later clear() on catProductList from a filter
                        // tap does not empty the list the adapter holds.
                        mAdapter.submitList(catProductList!!.toMutableList())
                        root.findViewById<RecyclerView>(R.id.recyclerdeal).visibility = View.VISIBLE
                        root.findViewById<TextView>(R.id.text_dod).visibility = View.GONE
                    } else {
                        // An empty product array shows the server's "message" text in place of the
                        // grid.
                        viewModel._text.value = response.getString("message")
                        root.findViewById<TextView>(R.id.text_dod).visibility = View.VISIBLE
                        root.findViewById<RecyclerView>(R.id.recyclerdeal).visibility = View.GONE
                    }

                } catch (ex: JsonParseException) {
                    viewModel._text.value = ex.localizedMessage
                    root.findViewById<TextView>(R.id.text_dod).visibility = View.VISIBLE
                    root.findViewById<RecyclerView>(R.id.recyclerdeal).visibility = View.GONE
                } catch (ex: JSONException) {
                    viewModel._text.value = ex.localizedMessage
                    root.findViewById<TextView>(R.id.text_dod).visibility = View.VISIBLE
                    root.findViewById<RecyclerView>(R.id.recyclerdeal).visibility = View.GONE
                }
            } else {
                viewModel._text.value = response.getString("message")
                root.findViewById<TextView>(R.id.text_dod).visibility = View.VISIBLE
                root.findViewById<RecyclerView>(R.id.recyclerdeal).visibility = View.GONE
            }
            // Reached after every branch above, so the spinner from start-up, refresh or a filter
            // tap stops on every delivered response.
            root.findViewById<SwipeRefreshLayout>(R.id.dodrefreshcontainer).isRefreshing = false
            }, Response.ErrorListener { error ->
                root.findViewById<SwipeRefreshLayout>(R.id.dodrefreshcontainer).isRefreshing = false
                // Unlike the category request, every error type here maps to a non-null message,
                // ending with a generic fallback.
                val errorMessage = when (error) {
                    is NetworkError -> {
                        "Cannot connect to Internet...Please check your connection!"
                    }
                    is ServerError -> {
                        "The server could not be found. Please try again after some time!!"
                    }
                    is AuthFailureError -> {
                        "Cannot connect to Auth provider...Please check your connection!"
                    }
                    is TimeoutError -> {
                        "Connection TimeOut! Please check your internet connection."
                    }
                    is ParseError -> {
                        "Parsing error! Please try again after some time!!."
                    }
                    else -> {
                        "Something is not right! please try after some time."
                    }
                }
                viewModel._text.value = errorMessage
                root.findViewById<TextView>(R.id.text_dod).visibility = View.VISIBLE
                root.findViewById<RecyclerView>(R.id.recyclerdeal).visibility = View.GONE
           }){
            // The same fixed 3-minute soft and 24-hour hard cache applies to each filter URL on
            // its own, since Volley keys its cache by URL.
            override fun parseNetworkResponse(jsonObject: NetworkResponse?): Response<JSONObject> {
                try {
                    var cacheEntry: Cache.Entry? = HttpHeaderParser.parseCacheHeaders(jsonObject)
                    if (cacheEntry == null) {
                        cacheEntry = Cache.Entry()
                    }
                    val cacheHitButRefreshed = (3 * 60 * 1000 // in 3 minutes cache will be hit, but also refreshed on background
                                ).toLong()
                    val cacheExpired = (24 * 60 * 60 * 1000 // in 24 hours this cache entry expires completely
                                ).toLong()
                    val now = System.currentTimeMillis()
                    val softExpire = now + cacheHitButRefreshed
                    val ttl = now + cacheExpired
                    cacheEntry.data = jsonObject!!.data
                    cacheEntry.softTtl = softExpire
                    cacheEntry.ttl = ttl
                    val headerValue: String? = jsonObject.headers?.get("Date")
                    if (headerValue != null) {
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue)
                    }
                    val headerValueLastModify: String? = jsonObject.headers?.get("Last-Modified")
                    if (headerValueLastModify != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValueLastModify)
                    }
                    cacheEntry.responseHeaders = jsonObject.headers
                    val jsonString = String(jsonObject.data ?: ByteArray(0), Charset.forName(HttpHeaderParser.parseCharset(jsonObject.headers, "UTF-8")))
                    val json = JSONObject(jsonString)
                    return Response.success(json, cacheEntry)
                } catch (e: UnsupportedEncodingException) {
                    return Response.error(ParseError(e))
                } catch (e: JSONException) {
                    return Response.error(ParseError(e))
                }
            }

            override fun deliverResponse(response: JSONObject) {
                super.deliverResponse(response)
            }

            override fun deliverError(error: VolleyError) {
                super.deliverError(error)
            }

            override fun parseNetworkError(volleyError: VolleyError): VolleyError {
                return super.parseNetworkError(volleyError)
            }
        }
        postRequest.retryPolicy = DefaultRetryPolicy(9000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT)
        // Only requests with this exact tag are matched by cancelAll(TAG) in onDestroy.
        postRequest.tag = TAG
        requestQueue?.add(postRequest)
    }
    /**
     * Only requests tagged TAG are cancelled; the queue itself is then stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
        requestQueue?.cancelAll(TAG)
        requestQueue?.stop()
    }
    override fun onDetach() {
        super.onDetach()
        // Dropping the context here means any layout manager created after detach would get null.
        dealcontext = null
    }
    companion object {
        /**
         * The category request adds "Cat" to this value, so the two requests carry different tags.
         */
        const val TAG = "Deals"
        fun newInstance(): DealsFragment {
            return DealsFragment()
        }
    }
}
