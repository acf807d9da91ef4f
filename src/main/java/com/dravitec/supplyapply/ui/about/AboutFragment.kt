/*
 * Shows the store's about-us details on one screen: it requests JSON from Config.END_POINTS plus
 * "information/aboutus" through the app's Volley queue, parses it with Gson into AboutUsModel,
 * fills the text views and drops a map marker at the store's coordinates. The fields lat, long,
 * aboutusModel and mMap are shared by the network callback, the map callback and the click
 * handler. The request is queued in onCreateView, but the map is set up later, in onViewCreated,
 * and both finish asynchronously in either order. Whichever arrives second makes sure the marker
 * ends up at the parsed coordinates. The social icons do nothing until a successful response has
 * assigned aboutusModel.
 */
package com.dravitec.supplyapply.ui.about

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.android.volley.AuthFailureError
import com.android.volley.DefaultRetryPolicy
import com.android.volley.NetworkError
import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.TimeoutError
import com.android.volley.VolleyError
import com.android.volley.Cache
import com.android.volley.toolbox.HttpHeaderParser
import com.android.volley.toolbox.JsonObjectRequest
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.AboutUsModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.ABHIWeb
import com.dravitec.supplyapply.stuff.RootUtil

import org.json.JSONException
import org.json.JSONObject

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

/**
 * Acts as its own click listener for the five social icons and as the map-ready callback for the
 * embedded MapView, so the MapView's lifecycle calls are forwarded by hand below.
 */
class AboutFragment : Fragment(), View.OnClickListener, OnMapReadyCallback {

    private lateinit var viewModel: AboutViewModel
    private lateinit var aboutusModel: AboutUsModel
    /**
     * Default marker position, used until a successful response replaces lat and long; if the map
     * becomes ready first, it shows this point briefly.
     */
    private var lat = 28.699
    private var long = 77.1387
    private lateinit var mapView: MapView
    /**
     * Stays uninitialized until getMapAsync calls onMapReady, which is why the response handler
     * checks isInitialized before touching it.
     */
    private lateinit var mMap: GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this flag onPrepareOptionsMenu is never called, and the search and scan items
        // would stay visible on this screen.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.about_fragment, container, false)

        viewModel = ViewModelProvider(this).get(AboutViewModel::class.java)

        try {

            // The content container is hidden and the loading view shown until one of the two
            // Volley listeners calls showProgress(false, root).
            showProgress(true, root)

            val url = Config.END_POINTS + "information/aboutus"
            val jsonObjectRequestt = object : JsonObjectRequest(Method.GET, url, null,
                { response ->
                    try {

                        Log.d("debuglog", "About us :$response")

                        // The server's own success flag decides the outcome; an HTTP 200 with
                        // success false goes to the else branch and only shows the server's
                        // message.
                        if (response.getBoolean("success")) {

                            // aboutusModel is assigned only on this path, so onClick treats an
                            // uninitialized model as "no data yet".
                            aboutusModel =
                                GsonBuilder().serializeNulls().create()
                                    .fromJson(response.toString(), AboutUsModel::class.java)

                            aboutusModel.let {
                                // Only the HTML description depends on the model's own success
                                // field; the contact fields below are filled whatever it holds.
                                if (it.success) {
                                    root.findViewById<TextView>(R.id.aboutusdesc).text =
                                        RootUtil.getInstance().fromHtml(it.description)
                                }

                                root.findViewById<TextView>(R.id.teldata).text = it.storeTelephone

                                root.findViewById<TextView>(R.id.addressdata).text =
                                    it.storeAddress

                                root.findViewById<TextView>(R.id.aboutusemaildata).text =
                                    it.storeEmail

                                // A null or empty mobile number gives a blank field instead of an
                                // empty or stale value.
                                if (!TextUtils.isEmpty(it.storeMobile)) {
                                    root.findViewById<TextView>(R.id.aboutusphonedata).text =
                                        it.storeMobile
                                } else {
                                    root.findViewById<TextView>(R.id.aboutusphonedata).text = ""
                                }

                                root.findViewById<TextView>(R.id.aboutusfaxdata).text =
                                    it.storeFax

                                viewModel._text.value = response.getString("message")

                                // txt_aboutus is hidden on success and made visible on every
                                // failure path, so it serves as the status or error line.
                                root.findViewById<TextView>(R.id.txt_aboutus).visibility =
                                    View.GONE

                                lat = it.storeLat.toDouble()

                                long = it.storeLong.toDouble()

                                // Covers the case where the map loaded before the response
                                // arrived. Clearing the map removes the marker at the default
                                // point, and onMapReady then adds one at the new coordinates.
                                // isAdded guards the getString and startActivity calls inside
                                // onMapReady, which need an attached fragment. If the map is not
                                // ready yet, onMapReady will later read the updated lat and long
                                // itself.
                                if (::mMap.isInitialized && isAdded) {
                                    mMap.clear()
                                    onMapReady(mMap)
                                }
                            }

                        } else {
                            // "success" is false
                            viewModel._text.value = response.getString("message")

                            root.findViewById<TextView>(R.id.txt_aboutus).visibility =
                                View.VISIBLE
                        }

                    } catch (e: JsonParseException) {
                        // Gson or org.json failures are shown to the user through the same message
                        // and label as a server-side failure.
                        viewModel._text.value = e.localizedMessage

                        root.findViewById<TextView>(R.id.txt_aboutus).visibility =
                            View.VISIBLE


                    } catch (e: JSONException) {
                        viewModel._text.value = e.localizedMessage

                        root.findViewById<TextView>(R.id.txt_aboutus).visibility =
                            View.VISIBLE

                    }
                    // Runs after both the success and the caught-exception paths, so the spinner
                    // always stops once a response is handled.
                    showProgress(false, root)
                },
                { error ->

                    var errorMessage: String? =
                        "Cannot connect to Internet...Please check your connection!"

                    // Each case overwrites the initial message. Network and auth failures share
                    // the connectivity text, and any other VolleyError type leaves the message
                    // null.
                    if (error is NetworkError) {
                        errorMessage =
                            "Cannot connect to Internet...Please check your connection!"
                    } else if (error is ServerError) {
                        errorMessage =
                            "The server could not be found. Please try again after some time!!"
                    } else if (error is AuthFailureError) {
                        errorMessage =
                            "Cannot connect to Internet...Please check your connection!"
                    } else if (error is ParseError) {
                        errorMessage = "Parsing error! Please try again after some time!!"
                    } else if (error is TimeoutError) {
                        errorMessage = "Connection TimeOut! Please check your internet connection."
                    } else {
                        errorMessage = null
                    }

                    viewModel._text.value = errorMessage

                    root.findViewById<TextView>(R.id.txt_aboutus).visibility =
                        View.VISIBLE

                    showProgress(false, root)
                }
            ) {
                // Overridden so that the response is cached for fixed times, whatever cache
                // headers the server sends. Parse failures come back as ParseError, which the
                // error listener above turns into the parsing message.
                override fun parseNetworkResponse(response: NetworkResponse?): Response<JSONObject> {
                    try {
                        var cacheEntry = HttpHeaderParser.parseCacheHeaders(response)
                        if (cacheEntry == null) {
                            cacheEntry = Cache.Entry()
                        }
                        val cacheHitButRefreshed =
                            (3 * 60 * 1000).toLong() // in 3 minutes cache will be hit, but also refreshed on background
                        val cacheExpired =
                            (24 * 60 * 60 * 1000).toLong() // in 24 hours this cache entry expires completely
                        val now = System.currentTimeMillis()
                        // For example, if now is T, then softTtl is T+180000 and ttl is
                        // T+86400000. Volley serves a cached copy without refreshing up to
                        // softTtl, serves it and refreshes in the background until ttl, and after
                        // ttl goes back to the network.
                        val softExpire = now + cacheHitButRefreshed
                        val ttl = now + cacheExpired
                        cacheEntry.data = response!!.data
                        cacheEntry.softTtl = softExpire
                        cacheEntry.ttl = ttl
                        // Date and Last-Modified are copied into the entry only when present;
                        // Volley uses them for conditional revalidation of the cached response.
                        var headerValue: String? = response.headers?.get("Date")
                        if (headerValue != null) {
                            cacheEntry.serverDate =
                                HttpHeaderParser.parseDateAsEpoch(headerValue)
                        }
                        headerValue = response.headers?.get("Last-Modified")
                        if (headerValue != null) {
                            cacheEntry.lastModified =
                                HttpHeaderParser.parseDateAsEpoch(headerValue)
                        }
                        cacheEntry.responseHeaders = response.headers
                        // The charset comes from the Content-Type header, falling back to UTF-8. A
                        // null body decodes to an empty string, which makes JSONObject throw
                        // JSONException, reported as ParseError.
                        val jsonString = String(
                            response.data ?: ByteArray(0),
                            Charset.forName(
                                HttpHeaderParser.parseCharset(
                                    response.headers, "UTF-8"
                                )
                            )
                        )
                        return Response.success(
                            JSONObject(jsonString), cacheEntry
                        )
                    } catch (e: UnsupportedEncodingException) {
                        return Response.error(ParseError(e))
                    } catch (e: JSONException) {
                        return Response.error(ParseError(e))
                    }
                }
            }
            // A 9-second initial timeout; with a backoff multiplier of 1 the timeout stays the
            // same on each retry.
            jsonObjectRequestt.retryPolicy = DefaultRetryPolicy(
                9000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES, // 0 means no retry
                1f
            ) // 1x

            // The tag lets this request be found or cancelled as a group through the shared queue.
            jsonObjectRequestt.tag = "CatFragment" // Set TAG for request
            SupplyApply.getInstance().addToRequestQueue(jsonObjectRequestt)
        } catch (ex: Exception) {
            ex.localizedMessage
        }

        // Listeners are attached right away, but clicks return early until data has loaded (see
        // onClick).
        root.findViewById<ImageView>(R.id.abfacebook).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.abinstagram).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.abwhatsapp).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.abmessanger).setOnClickListener(this)
        root.findViewById<ImageView>(R.id.abchat).setOnClickListener(this)

        return root
    }

    /**
     * Both views fade over 200 ms on API 21 and later. Visibility is set at once and again in
     * onAnimationEnd, so the final state holds even if another animation on the same view replaces
     * the listener. Older versions just switch visibility without fading.
     */
    private fun showProgress(show: Boolean, view: View) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<ConstraintLayout>(R.id.aboutuscontainer).visibility =
                if (show) View.GONE else View.VISIBLE


            view.findViewById<ConstraintLayout>(R.id.aboutuscontainer).animate()
                .setDuration(200)
                .alpha(if (show) 0F else 1F)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {

                        view.findViewById<ConstraintLayout>(R.id.aboutuscontainer).visibility =
                            if (show) View.GONE else View.VISIBLE
                    }
                })


            view.findViewById<View>(R.id.aboutusloading).visibility =
                if (show) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.aboutusloading).animate()
                .setDuration(200)
                .alpha(if (show) 1F else 0F)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<View>(R.id.aboutusloading).visibility =
                            if (show) View.VISIBLE else View.GONE
                    }
                })
        } else {
            view.findViewById<View>(R.id.aboutusloading).visibility =
                if (show) View.VISIBLE else View.GONE
            view.findViewById<ConstraintLayout>(R.id.aboutuscontainer).visibility =
                if (show) View.GONE else View.VISIBLE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // getMapAsync calls onMapReady on this fragment once the GoogleMap is available;
        // MapView.onCreate must run first and gets the saved state.
        mapView = view.findViewById(R.id.mapview) as MapView
        mapView?.onCreate(savedInstanceState)
        mapView?.getMapAsync(this)
    }

    override fun onClick(view: View?) {

        // Ignores clicks until a successful response has assigned aboutusModel; otherwise reading
        // the lateinit field would throw.
        if (!::aboutusModel.isInitialized) return

        when (view?.id) {
            R.id.abfacebook -> {
                AboutSocial(aboutusModel.success, aboutusModel.facebookUrl)
            }
            R.id.abwhatsapp -> {
                AboutSocial(aboutusModel.success, aboutusModel.whatsapp)
            }
            R.id.abinstagram -> {
                AboutSocial(aboutusModel.success, aboutusModel.instagramUrl)
            }
            R.id.abmessanger -> {
                AboutSocial(aboutusModel.success, aboutusModel.messenger)
            }
            R.id.abchat -> {
                AboutSocial(aboutusModel.success, aboutusModel.messenger)
            }
        }
    }

    /**
     * Opens the link in a Custom Tab through ABHIWeb only when the model's success flag is true
     * and URLUtil accepts the string as a URL. Otherwise it shows a toast with the rejected value
     * appended. Any exception, for example from requireContext on a detached fragment, is printed
     * and swallowed.
     */
    fun AboutSocial(callbool: Boolean, url: String) {

        try {
            if (callbool && URLUtil.isValidUrl(url)) {
                ABHIWeb(requireContext())
                    .redirectUsingCustomTab(url)
            } else {
                RootUtil.getInstance().ABHIToast("Social url found empty or not valid! $url")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called by the MapView and again by hand from the response handler. It stores the map, adds a
     * green marker titled with the app name at the current lat and long, and animates the camera
     * to zoom level 10 there.
     */
    override fun onMapReady(map: GoogleMap?) {
        mMap = map!!

        try {
            // Initializes the Maps SDK so that BitmapDescriptorFactory can be used on the next
            // lines; if Play services are missing, the error is only printed.
            MapsInitializer.initialize(this@AboutFragment.activity)
        } catch (e: GooglePlayServicesNotAvailableException) {
            e.printStackTrace()
        }

        val pleural = LatLng(lat, long)
        val bitmapDescriptor = BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_GREEN)
        mMap.addMarker(
            MarkerOptions().position(pleural).title(getString(R.string.app_name))
                .icon(bitmapDescriptor)
        )
        val cameraPosition = CameraUpdateFactory.newLatLngZoom(pleural, 10F)
        mMap.animateCamera(cameraPosition)

        // The lambda reads the lat and long fields when the user taps, not when it is set. It
        // opens a Street View URI and is limited to the Google Maps package, so no app chooser is
        // shown.
        mMap.setOnMapClickListener {
            val gmmIntentUri =
                Uri.parse("google.streetview:cbll=" + lat + "," + long) // lat, lng
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }
    }

    /**
     * MapView needs each host lifecycle event forwarded to it; resume is passed on before the
     * fragment's own resume.
     */
    override fun onResume() {
        mapView?.onResume()
        super.onResume()
    }

    override fun onPrepareOptionsMenu(menu: Menu) {

        // Search and scan do not apply on this screen; the safe calls allow menus that lack these
        // items.
        menu.findItem(R.id.nav_search)?.isVisible = false

        menu.findItem(R.id.nav_scan)?.isVisible = false

        super.onPrepareOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the MapView's resources when the fragment is destroyed, matching the onCreate
        // call in onViewCreated.
        mapView?.onDestroy()
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView?.onLowMemory()
    }

    companion object {
        /**
         * Factory with no arguments; the fragment reads everything it needs from the network, not
         * from arguments.
         */
        fun newInstance() = AboutFragment()
    }
}
