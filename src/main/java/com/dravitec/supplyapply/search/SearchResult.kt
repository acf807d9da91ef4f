/*
 * Shows product search results in a two-column grid and loads them page by page from the server.
 * The navigation arguments pick one base URL: a plain search, a filtered search or a sorted
 * search. Each page is a Volley GET request that adds a page number to that URL. Every successful
 * page is appended to one shared list, and that list is handed to the adapter. A scroll listener
 * asks for the next page when the user nears the end, using the loading and previousTotal flags.
 * requestCount is the page counter: it goes up after each request is queued and goes back on
 * network or timeout errors.
 */
package com.dravitec.supplyapply.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater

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
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.ToolbarTitleListener
import com.dravitec.supplyapply.model.SProduct
import com.dravitec.supplyapply.model.SearchResultModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.ABHIRecyclerScroll
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.ui.dialog.SortDialogFragment

import java.net.URLEncoder
import java.util.Arrays

import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import org.json.JSONException
import org.json.JSONObject

class SearchResult : Fragment(), SortDialogFragment.ItemClickListener{

    /**
     * Fragment-scoped ViewModel whose text is shown in the message TextView; the response handlers
     * write its _text.
     */
    private lateinit var viewModel: SearchResultViewModel

    //Pagination feature
    var previousTotal = 0
    /**
     * True while waiting for the grid's item count to grow past previousTotal. The scroll listener
     * sets it false once new items arrive and true again after asking for the next page, so each
     * page is requested once.
     */
    var loading = true
    val visibleThreshold = 5
    /**
     * Holds the last completely visible position (see onScrolled), not the first visible one.
     */
    var firstVisibleItem = 0
    var visibleItemCount = 0
    var totalItemCount = 0
    /**
     * Page number for the next request. getData sends the current value and then increments it, so
     * the first request asks for page 1.
     */
    private var requestCount = 1;

    private lateinit var mAdapter: SearchResultAdaptor
    /**
     * Holds the products from every page loaded so far; the adapter is always given this whole
     * list.
     */
    private var searchProductList: MutableList<SProduct>? = null
    /**
     * Replaced by each successful page; the filter button reads it.
     */
    private var searchList: SearchResultModel? = null
    private var requestQueue: RequestQueue? = null;

    //Search base url
    private lateinit var final_url: String;
    /**
     * Holds the search text, the filter id or the sort name, depending on which argument branch
     * ran. It is used for the toolbar title and as finalcatid for the filter and sort screens.
     */
    private lateinit var query: String;

    companion object {
        fun newInstance() = SearchResult()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        sharedElementEnterTransition = TransitionInflater.from(context)
            .inflateTransition(android.R.transition.move)

        // Tell the Fragment that it contributes menu items
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.search_result_fragment, container, false)

        viewModel =
            ViewModelProvider(this).get(SearchResultViewModel::class.java)
        viewModel.text.observe(viewLifecycleOwner, {
            root.findViewById<TextView>(R.id.text_searchresult).text = it
        })


        // The branches run in order, and a later match overwrites query and final_url. So a
        // sort_id beats a filterid, and a filterid beats a plain searchquery.
        val args = arguments
        if (args != null) {
            if (args.getString("searchquery") != null) {
                query = args.getString("searchquery", "")
                // Each branch URL-encodes the search term; the other filter and sort values are
                // inserted as given.
                final_url = Config.END_POINTS + "search&search=${URLEncoder.encode(query, "UTF-8")}";
            }
            if (args.getString("filterid") != null) {
                query = args.getString("filterid", "")

                val color_array = args.getStringArrayList("filter_color")
                // Arrays.toString gives "[a, b]", and stripping brackets and spaces gives "a,b".
                // Spaces inside values are removed too, and a missing list gives the text null.
                val color =
                    Arrays.toString(color_array?.toArray()).replace("[", "").replace("]", "")
                        .replace(" ", "")

                val cat_array = args.getStringArrayList("filter_cat")
                val cat = Arrays.toString(cat_array?.toArray()).replace("[", "").replace("]", "")
                    .replace(" ", "")

                final_url =
                    Config.END_POINTS + "search&search=${URLEncoder.encode(query, "UTF-8")}&option=${color}&brand=${args.getString("filter_brand")}&minprice=${
                        args.getString("filter_min")
                    }&maxprice=${args.getString("filter_max")}&filter_category_id=${cat}"
            }
            if (args.getString("sort_id") != null) {
                query = args.getString("sort_name", "")
                final_url =
                    Config.END_POINTS + "search&search=" + URLEncoder.encode(args.getString("sort_id", ""), "UTF-8") + "&sortby=" + args.getString(
                        "sort_value",
                        ""
                    )
            }

            //Update the Toolbar
            val updater = activity as ToolbarTitleListener
            updater.updateTitle(query)

            Log.d("searchresult", "Search base url: $final_url")
        }


        // A new list and a new request queue are made each time the view is created, so paging
        // starts again from page 1.
        searchProductList = ArrayList()
        requestQueue = Volley.newRequestQueue(requireContext());
        requestQueue?.start()

        root.findViewById<SwipeRefreshLayout>(R.id.swipesearchresult).setColorSchemeColors(*resources.getIntArray(R.array.swipe_colors))

        //Init RecyclerView
        val mRecycler = root.findViewById<RecyclerView>(R.id.recyclersearchresult)
        // Two columns per row.
        mRecycler.layoutManager = GridLayoutManager(mRecycler.context, 2)
        mRecycler.itemAnimator = DefaultItemAnimator()
        mAdapter = SearchResultAdaptor()
        mRecycler.adapter = mAdapter

        // This handles retrieving updated items from the server when the screen slides down
        root.findViewById<SwipeRefreshLayout>(R.id.swipesearchresult).setOnRefreshListener {
            // A pull-to-refresh reloads only while nothing has been loaded, for example after the
            // first page failed or came back empty. Otherwise it just stops the spinner.
            if (searchProductList!!.isEmpty()) {
                try {
                    if (!searchProductList!!.isEmpty()) searchProductList!!.clear()
                    loading = true
                    previousTotal = 0
                    requestCount = 1;
                    getData(root)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                root.findViewById<SwipeRefreshLayout>(R.id.swipesearchresult).isRefreshing = false
            }

        }


        try {
            loading = true
            previousTotal = 0
            requestCount = 1;
            // The first fetch is posted 100 ms later on the main looper, after onCreateView has
            // returned the view. getData needs final_url to have been set by one of the argument
            // branches.
            val handler = Handler(Looper.getMainLooper())
            handler.postDelayed(Runnable {
                getData(root)
            }, 100)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        root.findViewById<RecyclerView>(R.id.recyclersearchresult).addOnScrollListener(object : ABHIRecyclerScroll() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // childCount counts the attached child views, including those only partly visible.
                visibleItemCount = recyclerView.childCount
                totalItemCount = recyclerView.layoutManager!!.itemCount

                val manager = recyclerView.layoutManager as GridLayoutManager
                firstVisibleItem = manager.findLastCompletelyVisibleItemPosition()

                //Paging will run in below condition
                if (loading && (totalItemCount > previousTotal)) {
                    loading = false
                    previousTotal = totalItemCount
                }
                // Example: with 20 items, 6 attached children and position 9 fully visible, 20 - 6
                // = 14 and 9 + 5 = 14. Since 14 <= 14, the next page is fetched.
                if (!loading && ((totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold))) {
                    // End has been reached -- fetch more data
                    try {
                        getData(root)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Stops later scroll events from queuing more pages until the item count grows
                    // again.
                    loading = true
                    RootUtil.getInstance().ABHIToast("Hang on!  Loading more...")
                }
            }

            override fun show() {
            }

            override fun hide() {
            }
        })


        root.findViewById<View>(R.id.searchfilterclick).setOnClickListener {
            // searchList is set only after a successful response, so tapping filter before any
            // data arrives does nothing.
            if (searchList?.success == true) {
                if (searchList!!.filterAvailable) {
                    val bundle = bundleOf(
                        "finalcatid" to query,
                        "filtercall" to "search"
                    )
                    it.findNavController().navigate(
                        R.id.action_nav_result_to_nav_product_filter,
                        bundle
                    );
                } else {
                    RootUtil.getInstance().ABHIToast("filter option found empty or null....");
                }
            }
        }
        // Unlike filter, sort navigates even before any data has loaded.
        root.findViewById<View>(R.id.searchsortclick).setOnClickListener {
            val bundle = bundleOf(
                "finalcatid" to query,
                "filtercall" to "search"
            )
            it.findNavController().navigate(
                R.id.action_nav_result_to_nav_sheet,
                bundle
            );
        }

        return root
    }

    /**
     * Queues one page request with a 9000 ms timeout and Volley's default retry count and backoff,
     * then moves requestCount on to the next page.
     */
    private fun getData(view: View) {
        requestQueue!!.add(
            SearchData(view, requestCount).setRetryPolicy(
                DefaultRetryPolicy(
                    9000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                )
            )
        );
        requestCount += 1;
    }

    /**
     * The requestCount parameter shadows the field. The listeners capture it, so each one knows
     * which page it is handling.
     */
    private fun SearchData(view: View, requestCount: Int): JsonObjectRequest {

        // Shows the progress indicator as soon as the request is built, before it is sent.
        showProgress(requestCount, true, view)

        // For example, with requestCount 3 this is final_url followed by "&page=3".
        val base_url: String =
            final_url + "&page=" + requestCount

        val listener = Response.Listener<JSONObject> { response ->
            try {
                Log.d("search", "search response: ${requestCount} $response")
                // The success value is compared as text, so a JSON boolean true also matches once
                // getString turns it into "true".
                if ("true" == response.getString("success")) {
                    val gson = GsonBuilder().serializeNulls().setLenient().setPrettyPrinting()
                        .create()
                    searchList = gson.fromJson(response.toString(), SearchResultModel::class.java)

                    if (searchList!!.success) {
                        // The filter card's visibility follows the filterAvailable flag of the
                        // latest page.
                        if (searchList!!.filterAvailable) {
                            view.findViewById<View>(R.id.searchfiltercard).visibility = View.VISIBLE
                        } else {
                            view.findViewById<View>(R.id.searchfiltercard).visibility = View.GONE
                        }
                    }


                    // If the products array is missing, this throws a JSONException, which is
                    // handled below like a parse failure.
                    val mProduct = response.getJSONArray("products")
                    val productdata =
                        gson.fromJson(mProduct.toString(), Array<SProduct>::class.java)
                    // The page is appended rather than replacing the list, so the adapter gets
                    // every product loaded so far.
                    searchProductList!!.addAll(productdata.toList())

                    mAdapter.submitSearch(searchProductList!!)

                    // A GravitySnapHelper is attached to the grid on every successful page.
                    GravitySnapHelper(Gravity.TOP).apply {
                        attachToRecyclerView(view.findViewById<RecyclerView>(R.id.recyclersearchresult));
                    }

                    mAdapter.notifyDataSetChanged()

                    // The server message is stored, but the TextView is hidden because results
                    // exist.
                    viewModel._text.value = response.getString("message")
                    view.findViewById<TextView>(R.id.text_searchresult).visibility = View.GONE

                } else {
                    // An unsuccessful response is shown only for the first page. For later pages
                    // nothing is shown and the grid keeps what it has.
                    if (requestCount==1){
                        viewModel._text.value = response.getString("message")+"\uD83D\uDE13"
                        view.findViewById<TextView>(R.id.text_searchresult).visibility = View.VISIBLE
                    }
                }


                view.findViewById<SwipeRefreshLayout>(R.id.swipesearchresult).isRefreshing = false
                showProgress(requestCount, false, view)
            } catch (e: JsonParseException) {
                showProgress(requestCount, false, view)
                viewModel._text.value = e.localizedMessage
                view.findViewById<TextView>(R.id.text_searchresult).visibility = View.VISIBLE
                view.findViewById<SwipeRefreshLayout>(R.id.swipesearchresult).isRefreshing = false
            } catch (e: JSONException) {
                showProgress(requestCount, false, view)
                viewModel._text.value = e.localizedMessage
                view.findViewById<TextView>(R.id.text_searchresult).visibility = View.VISIBLE
                view.findViewById<SwipeRefreshLayout>(R.id.swipesearchresult).isRefreshing = false
            }
        }
        val errorListener = Response.ErrorListener { error ->
            val text: String
            // Maps the Volley error type to a user message; any other error type shows the final
            // fixed text.
            text = if (error is NetworkError) {
                "Cannot connect to Internet...Please check your connection!"
            } else if (error is ServerError) {
                "The server could not be found. Please try again after some time!!"
            } else if (error is AuthFailureError) {
                "Cannot connect to Internet...Please check your connection!"
            } else if (error is ParseError) {
                "Parsing error! Please try again after some time!!."
            } else if (error is TimeoutError) {
                "Connection TimeOut! Please check your internet connection."
            } else {
                "All Available result displayed SuccessFully."
            }
            viewModel._text.value = text
            showProgress(requestCount, false, view)
            if (error is NetworkError || error is TimeoutError) {
                // Allow the same page to be requested again on the next scroll.
                loading = false
                // Puts the field back to the failed page. For example, if page 3 fails after
                // getData has already set the field to 4, it goes back to 3.
                this@SearchResult.requestCount = requestCount
            }

            view.findViewById<SwipeRefreshLayout>(R.id.swipesearchresult).isRefreshing = false
        }
        return object :
            JsonObjectRequest(Method.GET, base_url, null, listener, errorListener) {
            /**
             * Adds the cookie_id header from preferences to this request.
             */
            override fun getHeaders(): Map<String, String> {
                val headerMap = mapOf(
                    "cookie_id" to SupplyApplyPref.GETJSONCOOKIEE()
                )
                return headerMap
            }
        }
    }

    /**
     * Hides the search and scan items while this screen is showing.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        // Handle visibility of menu items
        val item = menu.findItem(R.id.nav_search)
        item?.isVisible = false
        val item2 = menu.findItem(R.id.nav_scan)
        item2?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }


    /**
     * The first page (type 1) uses the full-screen loader, and later pages use the separate page
     * indicator. Visibility is set right after the fade starts and again when the fade ends.
     */
    private fun showProgress(type: Int, show: Boolean, view: View) {
        if (type == 1) {
            view.findViewById<View>(R.id.searchresultloading).animate().run {
                duration = 200
                alpha(if (show) 1F else 0F)
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<View>(R.id.searchresultloading).visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
            }
            view.findViewById<View>(R.id.searchresultloading).visibility = if (show) View.VISIBLE else View.GONE
        } else {
            view.findViewById<View>(R.id.pagesearchresult).animate().run {
                duration = 200
                alpha(if (show) 1F else 0F)
                setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<View>(R.id.pagesearchresult).visibility = if (show) View.VISIBLE else View.GONE
                    }
                })
            }
            view.findViewById<View>(R.id.pagesearchresult).visibility = if (show) View.VISIBLE else View.GONE
        }
    }


    //item click listener
    override fun onItemClicked(value: String) {
        // Only shows the clicked value in a toast.
        RootUtil.getInstance().ABHIToast("called : $value")
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
