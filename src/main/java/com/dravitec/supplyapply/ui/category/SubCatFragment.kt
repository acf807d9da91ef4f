/*
 * Shows the subcategories of one category in a vertical RecyclerView, loading them with a Volley
 * GET request that is started as soon as the view is created. The response JSON is parsed with
 * Gson into SubCatModel objects and handed to SubCatAdaptor. Status and error text goes through
 * SubCatViewModel's LiveData into txt_subcat, which is hidden on success and shown on failure.
 * subCatSubList is shared between the response handler and the swipe-refresh listener, which only
 * fetches again while no items are loaded. Tapping a row resets the shared product filters in
 * Config.
 */
package com.dravitec.supplyapply.ui.category

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.Cache
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.ToolbarTitleListener
import com.dravitec.supplyapply.model.SubCatModel
import com.dravitec.supplyapply.networking.Config
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import org.json.JSONException
import org.json.JSONObject

class SubCatFragment : Fragment() {

    companion object {
        fun newInstance() = SubCatFragment()
    }

    private lateinit var viewModel: SubCatViewModel
    /**
     * Set only from the "subcatid" argument, so arguments must be present before
     * HomeSubSubCategory runs; it is lateinit and reading it unset throws.
     */
    private lateinit var catsubid: String
    private lateinit var mAdapter: SubCatAdaptor
    /**
     * Null before the first response and reset to an empty list at the start of each one, so it
     * stays empty after any failure and lets a swipe fetch again.
     */
    private var subCatSubList: List<SubCatModel>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val subcatview = inflater.inflate(R.layout.subcat_fragment, container, false)

        // Scoped to this fragment, so the text survives view recreation; observing with
        // viewLifecycleOwner stops updates once the view is destroyed.
        viewModel = ViewModelProvider(this).get(SubCatViewModel::class.java)
        viewModel.text.observe(viewLifecycleOwner, Observer {
            subcatview.findViewById<AppCompatTextView>(R.id.txt_subcat).text = it
        })

        arguments?.let {
            val catid = it.getString("subcatid", "")
            catsubid = catid
            (activity as ToolbarTitleListener).updateTitle(it.getString("subcatname", ""))
        }


        val recyclerviewsub: RecyclerView = subcatview.findViewById(R.id.subcatsubrecycler)
        val lowerRecyclerviewlayoutmanager = LinearLayoutManager(
            recyclerviewsub.context,
            RecyclerView.VERTICAL,
            false
        )
        recyclerviewsub.layoutManager =
            lowerRecyclerviewlayoutmanager

        val animators = recyclerviewsub.itemAnimator
        // Declares that item changes never resize the RecyclerView itself, so layout can skip
        // measuring it on each notify.
        recyclerviewsub.setHasFixedSize(true)
        mAdapter = SubCatAdaptor()
        recyclerviewsub.adapter = mAdapter

        //Swipe-Refresh Container

        subcatview.findViewById<SwipeRefreshLayout>(R.id.subcatrefreshcontainer).apply {
            // The spinner starts on because the fetch begins immediately below; every response and
            // error path turns it off.
            isRefreshing = true
            isEnabled = true
            //Swipe Refresh Color Scheme
            this.setColorSchemeColors(*resources.getIntArray(R.array.swipe_colors))
        }

        //SHOP BY SUBCATEGORY calling
        try {
            // This catch only covers exceptions thrown while building and queueing the request,
            // such as an unset catsubid; the listeners run later, outside it.
            HomeSubSubCategory(subcatview)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        recyclerviewsub.addOnItemClickListener(object : SubCatAdaptor.OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val currentclickedItem: SubCatModel = mAdapter.getItem(position)
                val bundle: Bundle = bundleOf(
                    "subcatsubid" to currentclickedItem.category_id,
                    "subcatsubname" to currentclickedItem.name
                )
                // Reset the product list filters
                Config.sortId = -1
                Config.selBrand = ""
                if (Config.selMinPrice != null) {

                    Config.selMinPrice = null
                }
                if (Config.selMaxprice != null) {

                    Config.selMaxprice = null
                }
                Config.selColor = arrayListOf()
                if (Config.selColor!!.isNotEmpty()) {
                    Config.selColor!!.clear()
                }

            }
        })

        subcatview.findViewById<SwipeRefreshLayout>(R.id.subcatrefreshcontainer)
            .setOnRefreshListener {
                try {
                    // Fetches again only when nothing is loaded yet or the last attempt failed;
                    // with items already showing, a swipe just stops the spinner.
                    if (subCatSubList.isNullOrEmpty()) {
                        HomeSubSubCategory(subcatview)
                    } else
                        subcatview.findViewById<SwipeRefreshLayout>(R.id.subcatrefreshcontainer).isRefreshing =
                            false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        return subcatview
    }


    //SHOP BY SUB SUBCATEGORY ITEMS API
    private fun HomeSubSubCategory(subcatview: View){
        // The id is appended to the query string exactly as it came from the arguments.
        val rooturl = Config.END_POINTS + "category&category_id=" + catsubid

        val subCategoryListener = Response.Listener<JSONObject> { response ->
            try {
                Log.d("subcat", "Cat sub sub :" + catsubid.toString() + response)
                // Cleared first so that any exception below leaves an empty list, which lets the
                // refresh listener fetch again.
                subCatSubList = ArrayList()
                // "success" is compared as a string; if the key is missing, getString throws
                // JSONException, which is handled by the outer catch and shown in txt_subcat.
                if (response.getString("success") == "true") {
                    try {
                        val catsubsubarray = response.getJSONArray("category")
                        val varGson = GsonBuilder().serializeNulls().create()
                        val arrMyCusromObjects = varGson.fromJson(
                            catsubsubarray.toString(),
                            Array<SubCatModel>::class.java
                        )
                        // The Gson array is spread into a List; the cast to MutableList on the
                        // next use succeeds at runtime because both Kotlin types map to
                        // java.util.List.
                        subCatSubList = listOf(*arrMyCusromObjects)
                        subcatview.findViewById<AppCompatTextView>(R.id.txt_subcat).visibility = GONE

                        mAdapter.SetLowerList(subCatSubList as MutableList<SubCatModel>)
                        mAdapter.notifyDataSetChanged()
                    } catch (je: JsonParseException) {
                        je.localizedMessage
                        // Each message shown to the user gets the same fixed suffix appended, here
                        // and in the other error paths.
                        viewModel._text.value = je.message + "\ud83d\ude13"
                        subcatview.findViewById<AppCompatTextView>(R.id.txt_subcat).visibility =
                            VISIBLE
                    }
                } else {
                    viewModel._text.value =
                        response.getString("message") + "\ud83d\ude13"
                    subcatview.findViewById<AppCompatTextView>(R.id.txt_subcat).visibility = VISIBLE
                }
                subcatview.findViewById<SwipeRefreshLayout>(R.id.subcatrefreshcontainer).isRefreshing =
                    false
            } catch (e: Exception) {
                // Every time we finish loading, we should call setRefreshing(false);
                // Boolean value of isRefreshing = false means progress bar stops.
                subcatview.findViewById<SwipeRefreshLayout>(R.id.subcatrefreshcontainer).isRefreshing =
                    false
                viewModel._text.value = e.message + "\ud83d\ude13"
                subcatview.findViewById<AppCompatTextView>(R.id.txt_subcat).visibility = VISIBLE
            }
        }

        // Runs on transport or parse failure, including ParseError returned from
        // parseNetworkResponse below. VolleyError subtypes that are not matched leave message
        // null.
        val subCategoryErrorListener = Response.ErrorListener { error ->
            // Every time we finish loading, we should call setRefreshing(false);
            // Boolean value of isRefreshing = false means progress bar stops.
            subcatview.findViewById<SwipeRefreshLayout>(R.id.subcatrefreshcontainer).isRefreshing =
                false
            var message: String? = null
            when (error) {
                is NetworkError -> {
                    message =
                        "Cannot connect to Internet...Please check your connection!"
                }
                is ServerError -> {
                    message = "The server could not be found. Please try again after some time!!"
                }
                is AuthFailureError -> {
                    message = "Cannot connect to Internet...Please check your connection!"
                }
                is ParseError -> {
                    message = "Parsing error! Please try again after some time!!"
                }
                is TimeoutError -> {
                    message = "Connection TimeOut! Please check your internet connection."
                }
            }

            viewModel._text.value = message + "\ud83d\ude13"
            subcatview.findViewById<AppCompatTextView>(R.id.txt_subcat).visibility = VISIBLE
        }
        val respquantitiesobj: JsonObjectRequest =
            object : JsonObjectRequest(Request.Method.GET, rooturl, null, subCategoryListener, subCategoryErrorListener) {
                // Ignores the server's own cache lifetime and forces its own. With now = 0,
                // softTtl = 180000 (3 min) and ttl = 86400000 (24 h). Before softTtl Volley
                // answers from cache without a network call. Between the two it delivers the
                // cached copy and then refreshes it. After ttl it fetches again.
                override fun parseNetworkResponse(
                    response: NetworkResponse?
                ): Response<JSONObject>? {
                    try {
                        // Soft expiry of the cached response: 3 minutes
                        val cacheTtl = (1000 * 60 * 3).toLong()

                        val now = System.currentTimeMillis()
                        var cacheEntry =
                            HttpHeaderParser.parseCacheHeaders(response)
                        // Volley returns null here when the headers forbid caching, so a blank
                        // entry is filled in, which caches the response anyway.
                        if (cacheEntry == null) {
                            cacheEntry = Cache.Entry()
                        }
                        val softExpire =
                            now + cacheTtl
                        val ttl = now + (1000 * 60 * 60 * 24).toLong()
                        val serverDate = response?.headers?.get("Date")
                        if (serverDate != null) {
                            cacheEntry.serverDate =
                                HttpHeaderParser.parseDateAsEpoch(serverDate)
                        }
                        cacheEntry.data = response?.data
                        cacheEntry.softTtl = softExpire
                        cacheEntry.ttl = ttl
                        val headerValue = response?.headers?.get("Last-Modified")
                        if (headerValue != null) {
                            cacheEntry.lastModified =
                                HttpHeaderParser.parseDateAsEpoch(headerValue)
                        }
                        // The body is decoded with the charset from Content-Type, defaulting to
                        // UTF-8. A null response gives an empty string, JSONObject throws
                        // JSONException, and that becomes a ParseError.
                        val json = String(
                            response?.data ?: ByteArray(0),
                            Charset.forName(
                                HttpHeaderParser.parseCharset(
                                    response?.headers,
                                    "UTF-8"
                                )
                            )
                        )
                        cacheEntry.responseHeaders = response?.headers
                        // Passing the entry makes Volley store it under this request's cache key,
                        // so the TTLs above apply to later identical requests.
                        return Response.success(JSONObject(json), cacheEntry)
                    } catch (e: UnsupportedEncodingException) {
                        return Response.error(ParseError(e))
                    } catch (e: JSONException) {
                        return Response.error(ParseError(e))
                    }
                }

                // These three overrides only call super, so behaviour matches a plain
                // JsonObjectRequest.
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
        // Uses a 9000 ms first timeout with the library's default retry count and backoff
        // multiplier; each retry can end in the TimeoutError branch above.
        respquantitiesobj.retryPolicy = DefaultRetryPolicy(
            9000,
            DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
        )
        // The tag groups this fragment's requests in the shared queue so they can be cancelled
        // together with cancelAll(tag).
        respquantitiesobj.tag = "SubCatFragment"
        SupplyApply.getInstance().addToRequestQueue(respquantitiesobj)
    }

    /**
     * Attaches a click listener to each row view when it is attached and removes it on detach, so
     * recycled views never keep stale listeners. adapterPosition is -1 (NO_POSITION) while an item
     * is pending removal, and that value is passed on unchanged.
     */
    fun RecyclerView.addOnItemClickListener(onClickListener: SubCatAdaptor.OnItemClickListener) {
        this.addOnChildAttachStateChangeListener(object: RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                view?.setOnClickListener(null)
            }

            override fun onChildViewAttachedToWindow(view: View) {
                view?.setOnClickListener {
                    val holder = getChildViewHolder(view)
                    onClickListener.onItemClicked(holder.adapterPosition, view)
                }
            }
        })
    }

    /**
     * Builds a fixed two-entry list that does not depend on the network data.
     */
    fun createList(): List<SubCatModel> {
        var catlist = ArrayList<SubCatModel>()
        catlist.add(SubCatModel("1", "Liquid", "", ""))
        catlist.add(SubCatModel("2", "Powder", "", ""))
        return catlist
    }
}
