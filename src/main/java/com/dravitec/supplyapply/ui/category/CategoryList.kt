/*
 * Shows the subcategories of the category whose id and name arrive in the fragment arguments,
 * loading them with a Volley GET request. When the server response carries a non-null "products"
 * array with at least one item, the fragment navigates to the product list instead and clears the
 * shared filter state in Config. Otherwise the "category" array fills the adapter, and tapping a
 * row opens this same screen for the tapped category. Status and error text flow through the view
 * model's LiveData into the error label. The swipe-to-refresh spinner is stopped on every outcome.
 */
package com.dravitec.supplyapply.ui.category

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.AuthFailureError
import com.android.volley.Cache
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.ToolbarTitleListener
import com.dravitec.supplyapply.model.CategoryListModel
import com.dravitec.supplyapply.networking.Config
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class CategoryList : Fragment() {

    private lateinit var viewModel: CategoryListViewModel
    private lateinit var catid: String
    private lateinit var catname: String
    private lateinit var mAdaptor: CategoryListAdaptor
    /**
     * Stays null until a non-empty "category" array has been parsed. The refresh listener reads it
     * to decide whether anything has loaded yet.
     */
    private var subCatList: MutableList<CategoryListModel>? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, so each nested category screen gets its own
        // text LiveData.
        viewModel = ViewModelProvider(this).get(
            CategoryListViewModel::class.java
        )

        val root = inflater.inflate(R.layout.category_list_fragment, container, false)
        val args = arguments
        // When the fragment has no arguments (as with newInstance), catid and catname stay
        // uninitialised. Reading catid in HomeSubCategory then throws, and that exception is
        // caught and printed below.
        args?.let {
            catid = it.getString("catid", "")
            catname = it.getString("catname", "")
            (activity as ToolbarTitleListener).updateTitle(catname)
            if (Config.mColorBar!!.isNotEmpty())
                (activity as DynamicToolbar).updateStatusBarColor(
                    Config.mColorBar!!,
                    true
                )
        }

        // The request callbacks only write viewModel._text. The label text changes here through
        // the observer, while visibility is toggled directly in those callbacks.
        viewModel.text.observe(viewLifecycleOwner, {
            root.findViewById<AppCompatTextView>(R.id.subcaterror).text = it
        })

        // The spinner starts in the refreshing state because the first load is sent from this
        // method, before any swipe.
        root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).isRefreshing = true
        root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).isEnabled = true
        root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).setColorSchemeColors(
            *resources.getIntArray(R.array.swipe_colors)
        )
        val root_recycler = root.findViewById<RecyclerView>(R.id.subcatrecycler)
        root_recycler.layoutManager =
            LinearLayoutManager(root_recycler.context, RecyclerView.VERTICAL, false)
        root_recycler.itemAnimator = DefaultItemAnimator()
        root_recycler.setHasFixedSize(true)
        mAdaptor = CategoryListAdaptor()
        root_recycler.adapter = mAdaptor

        // Exceptions thrown while building or queuing the request are only printed. The view is
        // still returned, with the spinner left running.
        try {
            HomeSubCategory(root)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Uses the extension defined below, which attaches click handlers as rows attach to the
        // window.
        root.findViewById<RecyclerView>(R.id.subcatrecycler).addOnItemClickListener(object :
            CategoryListAdaptor.OnItemClickListener {
            override fun onItemClicked(position: Int, view: View) {
                val category = mAdaptor.getItem(position)
                val bundle = bundleOf(
                    "catid" to category.category_id,
                    "catname" to category.name
                )
                // Navigates to this same destination with the tapped child's id and name. Each
                // level is a new fragment instance that loads its own list from the server.
                findNavController().navigate(R.id.action_nav_categorylist_self, bundle)
            }
        })

        // A swipe refetches only while nothing has loaded (null or empty list). Once a list is
        // shown, a swipe just stops the spinner, so loaded data is never reloaded this way.
        root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).setOnRefreshListener {
            try {
                if (subCatList.isNullOrEmpty()) {
                    HomeSubCategory(root)
                } else {
                    root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).isRefreshing =
                        false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return root
    }

    private fun HomeSubCategory(root: View) {
        // The id is appended to Config.END_POINTS as is, without URL encoding.
        val FINAL_URL =
            Config.END_POINTS + "category&category_id=" + catid

        val getCatList = object : JsonObjectRequest(
            Method.GET, FINAL_URL, null, Response.Listener { response ->
                try {
                    Log.d("subcat", "Cat response :" + catid + " " + response)
                    // The "success" value is compared as text. A missing key throws JSONException,
                    // which reaches the generic catch and shows its message.
                    if (response.getString("success") == "true") {
                        // A present, non-null "products" key marks a leaf category. If that array
                        // is empty, nothing is navigated or shown, and only the spinner is stopped
                        // below.
                        if (response.has("products") && !response.isNull("products")) {
                            val jArray = response.getJSONArray("products")
                            if (jArray.length() > 0) {
                                val bundle = bundleOf(
                                    "subcatid" to catid,
                                    "subcatname" to catname
                                )
                                findNavController().navigate(
                                    R.id.action_nav_categorylist_to_nav_catproduct,
                                    bundle
                                )
                                // Clears the sort, brand, price and colour selections kept in
                                // Config, so the product list opens unfiltered.
                                Config.sortId = -1
                                Config.selBrand = ""
                                if (Config.selMinPrice != null) {
                                    Config.selMinPrice = null
                                }
                                if (Config.selMaxprice != null) {
                                    Config.selMaxprice = null
                                }
                                // The colour selection is replaced with a fresh empty list.
                                Config.selColor = ArrayList()
                                if (Config.selColor!!.size > 0) {
                                    Config.selColor!!.clear()
                                }
                            }
                        } else {
                            // Used only when "products" is absent or null. A missing "category"
                            // key throws JSONException, which the generic catch turns into an
                            // on-screen message.
                            val jArray = response.getJSONArray("category")
                            if (jArray.length() > 0) {
                                val gson = GsonBuilder().serializeNulls().create()
                                // Gson maps each array element to CategoryListModel. Keeping the
                                // result in subCatList also marks the screen as loaded for the
                                // refresh listener.
                                val catList = gson.fromJson(jArray.toString(), Array<CategoryListModel>::class.java)
                                subCatList = catList.toMutableList()
                                mAdaptor.SetSubList(subCatList as MutableList<CategoryListModel>)
                                mAdaptor.notifyDataSetChanged()

                                root.findViewById<AppCompatTextView>(R.id.subcaterror).visibility =
                                    View.GONE
                            } else {
                                // subCatList is left unchanged here, so when nothing has been
                                // loaded before, a later swipe still sends a new request.
                                viewModel._text.value = "Category list found empty \uD83D\uDE13"
                                root.findViewById<AppCompatTextView>(R.id.subcaterror).visibility =
                                    View.VISIBLE
                            }
                        }
                    } else {
                        // The server's own "message" text is shown when "success" is not "true".
                        // If that key is missing, the exception path below shows the exception
                        // message instead.
                        viewModel._text.value = response.getString("message") + "\uD83D\uDE13"
                        root.findViewById<AppCompatTextView>(R.id.subcaterror).visibility =
                            View.VISIBLE
                    }
                    // Reached on every branch that completes without throwing. The catch blocks
                    // below stop the spinner themselves.
                    root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).isRefreshing =
                        false
                } catch (e: JsonParseException) {
                    root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).isRefreshing =
                        false
                    viewModel._text.value = e.message + "\uD83D\uDE13"
                    root.findViewById<AppCompatTextView>(R.id.subcaterror).visibility = View.VISIBLE
                } catch (e: Exception) {
                    root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).isRefreshing = false
                    viewModel._text.value = e.message + "\uD83D\uDE13"
                    root.findViewById<AppCompatTextView>(R.id.subcaterror).visibility = View.VISIBLE
                    e.printStackTrace()
                }
            }, Response.ErrorListener { error ->
                var errorMsg: String? = null
                // Maps Volley error subclasses to user text. NetworkError and AuthFailureError
                // share the same connectivity message.
                if (error is NetworkError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!"
                } else if (error is ServerError) {
                    errorMsg = "The server could not be found. Please try again after some time!!"
                } else if (error is AuthFailureError) {
                    errorMsg = "Cannot connect to Internet...Please check your connection!"
                } else if (error is ParseError) {
                    errorMsg = "Parsing error! Please try again after some time!!"
                } else if (error is TimeoutError) {
                    errorMsg = "Connection TimeOut! Please check your internet connection."
                }
                viewModel._text.value = errorMsg.toString() + "\uD83D\uDE13"
                root.findViewById<AppCompatTextView>(R.id.subcaterror).visibility = View.VISIBLE
                root.findViewById<SwipeRefreshLayout>(R.id.categoryrefreshcontainer).isRefreshing =
                    false
            }) {
            // Caches every response regardless of the server's cache headers. For example, with
            // now = 1,000,000 ms, softTtl is 1,180,000 (3 minutes later) and ttl is 87,400,000 (24
            // hours later). Until softTtl, Volley serves the cached body without a network call.
            // Between softTtl and ttl, it serves the cached body and refreshes it in the
            // background.
            override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
                try {
                    // parseCacheHeaders can return null, for example for no-cache responses. A
                    // blank entry is created so the response is cached anyway.
                    var cacheEntry: Cache.Entry? = HttpHeaderParser.parseCacheHeaders(response)
                    if (cacheEntry == null) {
                        cacheEntry = Cache.Entry()
                    }

                    val cacheHitButRefreshed = (3 * 60 * 1000).toLong() // in 3 minutes cache will be hit, but also refreshed on background
                    val cacheExpired = (24 * 60 * 60 * 1000).toLong() // in 24 hours this cache entry expires completely

                    val now = System.currentTimeMillis()
                    val softExpire = now + cacheHitButRefreshed
                    val ttl = now + cacheExpired

                    cacheEntry!!.data = response!!.data
                    cacheEntry.softTtl = softExpire
                    cacheEntry.ttl = ttl

                    var headerValue: String?
                    headerValue = response.headers!!["Date"]
                    if (headerValue != null) {
                        // Volley uses the stored Last-Modified value for conditional requests when
                        // it refreshes this entry.
                        cacheEntry.serverDate = HttpHeaderParser.parseDateAsEpoch(headerValue)
                    }

                    headerValue = response.headers!!["Last-Modified"]
                    if (headerValue != null) {
                        cacheEntry.lastModified = HttpHeaderParser.parseDateAsEpoch(headerValue)
                    }

                    cacheEntry.responseHeaders = response.headers

                    // The charset is read from the Content-Type header, defaulting to UTF-8. Null
                    // data becomes an empty string, and JSONObject rejects it with JSONException,
                    // which is reported as ParseError.
                    val jsonString = String(
                        response.data ?: ByteArray(0),
                        Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8"))
                    )

                    return Response.success(JSONObject(jsonString), cacheEntry)
                } catch (e: UnsupportedEncodingException) {
                    return Response.error(ParseError(e))
                } catch (e: JSONException) {
                    return Response.error(ParseError(e))
                }

            }

            // These overrides only pass through to JsonObjectRequest's default behaviour.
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

        // 9000 ms timeout with Volley's default retry count. A backoff multiplier of 1 keeps each
        // retry's timeout at 9000 ms instead of growing it.
        getCatList.retryPolicy =
            DefaultRetryPolicy(9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1f)
        // Requests sharing this tag can be cancelled together through the queue.
        getCatList.tag = "CatFragment"
        // Adding request to request queue
        SupplyApply.getInstance().addToRequestQueue(getCatList)
    }

    /**
     * Rows get a click listener when attached to the window and lose it when detached. The
     * position is read from the view holder at click time, so recycled views report the row they
     * currently show.
     */
    fun RecyclerView.addOnItemClickListener(onClickListener: CategoryListAdaptor.OnItemClickListener) {
        addOnChildAttachStateChangeListener(object :
            RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewDetachedFromWindow(view: View) {
                view.setOnClickListener(null)
            }

            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener {
                    onClickListener.onItemClicked(
                        getChildViewHolder(view).adapterPosition,
                        view
                    )
                }
            }
        })
    }

    companion object {
        /**
         * The fragment is returned without arguments, so catid and catname are not set from this
         * path.
         */
        fun newInstance(): CategoryList {
            return CategoryList()
        }
    }
}
