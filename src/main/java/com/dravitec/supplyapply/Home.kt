/*
 * Hosts the home screen: a toolbar, a bottom navigation bar tied to a navigation host, and a strip
 * that shows network status. AbhiWayNaviagtion wires navigation to a shared HomeBadgeModel view
 * model: destination changes write a title, and observers on the model redraw the toolbar title
 * text and the cart badge. CartCounter posts the stored user ID on every resume and writes the
 * returned count into the same model, so the badge follows the server. The overridden interface
 * methods let other code set the title and status bar colour, slide the bottom bar, and block
 * touches. Choosing a theme saves its name and recreates the activity, and onCreate then reads the
 * new name back into currentTheme.
 */
package com.dravitec.supplyapply

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.ActionBar
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.onNavDestinationSelected

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.nortaren.handlenetworkstatusdemo.utils.NetworkUtils
import com.nortaren.handlenetworkstatusdemo.utils.getColorRes
import com.nortaren.handlenetworkstatusdemo.utils.hide
import com.nortaren.handlenetworkstatusdemo.utils.show
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.HomeBadgeModel
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref

import org.json.JSONException
import org.json.JSONObject

class Home : BaseActivity(), ToolbarTitleListener, DynamicToolbar {

    /**
     * Tags the cart count request when it is queued, and onDestroy cancels by the same tag.
     */
    private val TAG = Home::class.java.simpleName

    private var toolbar: Toolbar? = null
    /**
     * Assigned only inside AbhiWayNaviagtion when the nav host fragment is found, and
     * onSupportNavigateUp reads it, so that wiring must have run before up navigation is used.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration
    private lateinit var badgemodel: HomeBadgeModel
    private var actionBar: ActionBar? = null
    /**
     * Read once in onCreate and compared against "ThemeOne" in updateStatusBarColor. Because every
     * theme change calls recreate(), the value is refreshed on the next onCreate.
     */
    private var currentTheme: String? = null

    /**
     * In milliseconds. It is used as both the start delay and the duration of the "connected"
     * fade, so that strip stays visible for about two seconds before it is hidden.
     */
    private val ANIMATION_DURATION: Long = 1000


    /**
     * Order matters here: the support action bar must be set before supportActionBar is read, and
     * badgemodel must exist before AbhiWayNaviagtion registers observers on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentTheme = SupplyApplyPref.GETUSERAppTheme()
        setContentView(R.layout.activity_homesp)
        toolbar = findViewById(R.id.toolbarhomesp)
        setSupportActionBar(toolbar)
        actionBar = supportActionBar!!
        actionBar!!.setDisplayShowTitleEnabled(false)
        badgemodel = ViewModelProvider(this).get(HomeBadgeModel::class.java)
        // Only on a fresh start: after a restore, onRestoreInstanceState runs the same wiring
        // instead, so calling it here as well would register the destination listener and
        // LiveData observers twice.
        if (savedInstanceState == null) {
            AbhiWayNaviagtion()
        }

        try {
            val navView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            // Takes the bar's first child as its menu view. If that child is not a
            // BottomNavigationMenuView, the cast throws, the catch below swallows it, and the
            // icons keep their default size.
            val menuView = navView.getChildAt(0) as BottomNavigationMenuView
            val count = menuView.childCount
            if (count > 0) {
                // Enlarge the icon of the third (centre) menu item to 48dp
                for (i in 0 until count) {
                    val icon = menuView.getChildAt(2).findViewById<View>(com.google.android.material.R.id.icon)
                    val layoutParams = icon.layoutParams
                    val displayMetrics = resources.displayMetrics
                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 48dp becomes pixels for this
                    // screen, for example 144 px at a density of 3.0.
                    layoutParams.height = TypedValue.applyDimension(1, 48f, displayMetrics).toInt()
                    layoutParams.width = TypedValue.applyDimension(1, 48f, displayMetrics).toInt()
                    icon.layoutParams = layoutParams
                }
            }
        } catch (e: Exception) {
            e.localizedMessage
        }

        val homea = findViewById<AppCompatImageView>(R.id.dravitec_homea)
        // The home icon finishes this activity, running its exit transition if one is set, so the
        // user returns to whatever is below it in the task.
        homea.setOnClickListener {
            supportFinishAfterTransition()
        }

        // Registered on every create, with this activity as the LiveData lifecycle owner, so the
        // observer is removed when the activity is destroyed.
        handleNetworkChanges()
    }

    /**
     * Runs after onStart, and only when state is being restored, so by this point the fragment
     * manager has restored the nav host and the wiring can find it.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        AbhiWayNaviagtion()
    }

    @SuppressLint("RestrictedApi")
    private fun AbhiWayNaviagtion() {
        // Returns null if the layout has no such host fragment, and then none of the navigation,
        // title or badge wiring below happens.
        val abhiNavHost = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment?
        if (abhiNavHost != null) {
            val navController = abhiNavHost.navController
            // The fallback listener returns false, so navigateUp reports the up press as unhandled
            // at a top-level destination and onSupportNavigateUp falls through to super.
            appBarConfiguration = AppBarConfiguration.Builder(navController.graph)
                .setDrawerLayout(null).setFallbackOnNavigateUpListener { false }.build()
            setupActionBar(navController, appBarConfiguration)
            val bottomNavigationView = findViewById<BottomNavigationView>(R.id.bottom_navigation)
            // Clearing the tint list makes the bar draw each menu icon in its own drawable colours
            // instead of a uniform tint.
            bottomNavigationView.itemIconTintList = null
            NavigationUI.setupWithNavController(
                bottomNavigationView,
                navController
            )

            // Every destination change writes the destination label into the model as the title
            // and sets the home icon's visibility. For example, label "Store" or destination
            // nav_home shows the icon, while label "Cart" on any other id hides it.
            navController.addOnDestinationChangedListener { controller, destination, arguments ->
                badgemodel._abhiTitle.value = destination.label as String?
                val dest: String = try {
                    // Gives a readable "package:id/name" for the log. If the id has no resource
                    // entry, the numeric id is logged instead.
                    resources.getResourceName(destination.id)
                } catch (e: Resources.NotFoundException) {
                    Integer.toString(destination.id)
                }
                Log.d("NavigationActivity", "Navigated to $dest and title ${destination.label}")
                if (badgemodel._abhiTitle.value == "Store" || destination.id == R.id.nav_home) {
                    findViewById<AppCompatImageView>(R.id.dravitec_homea).visibility = View.VISIBLE
                } else {
                    findViewById<AppCompatImageView>(R.id.dravitec_homea).visibility = View.GONE
                }
            }

            // Replaces the listener installed by setupWithNavController, so this one must do the
            // navigation itself. Choosing live chat also removes a visible chat badge, and
            // returning true keeps the item shown as selected.
            bottomNavigationView.setOnNavigationItemSelectedListener { item: MenuItem ->
                if (item.itemId == R.id.nav_livechat) {
                    val badge = bottomNavigationView.getBadge(item.itemId)
                    if (badge != null && badge.isVisible) {
                        bottomNavigationView.removeBadge(item.itemId)
                    }
                }
                item.isChecked = true
                NavigationUI.onNavDestinationSelected(item, navController)
                true
            }


            // Each title change rewrites the fragment_name text view, whether the change came from
            // a navigation event or from updateTitle.
            badgemodel.abhiTitle.observe(this) {
                val titleC:AppCompatTextView = findViewById(R.id.fragment_name)
                titleC.text = it.toString()
            }

            // A count of 3 shows a badge reading 3 in the theme's primary colour. A count of 0 or
            // less removes the cart badge entirely.
            badgemodel.cartcount.observe(this) {
                if (it > 0) {
                    val badge = bottomNavigationView.getOrCreateBadge(R.id.nav_cart)
                    badge.isVisible = true
                    badge.number = it
                    badge.backgroundColor = ContextCompat.getColor(
                        applicationContext,
                        getAppColorRes(this, R.attr.colorPrimaryAbhi)
                    )
                } else {
                    bottomNavigationView.removeBadge(R.id.nav_cart)
                }
            }
        }
    }

    private fun setupActionBar(navController: NavController, appBarConfig: AppBarConfiguration) {
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfig)
    }

    /**
     * Uses the same configuration that was given to the action bar. When the nav controller cannot
     * go up, the activity's default handling decides.
     */
    override fun onSupportNavigateUp(): Boolean {
        val navController = Navigation.findNavController(this, R.id.nav_host_fragment)
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Each of the four theme items saves a theme name and recreates the activity so the new theme
     * applies. Any other item navigates to the destination whose id matches the item id, or falls
     * back to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.tOne -> {
                SupplyApplyPref.ApplyUSERAppTheme("ThemeOne")
                recreate()
                return true
            }
            R.id.tTwo -> {
                SupplyApplyPref.ApplyUSERAppTheme("ThemeTwo")
                recreate()
                return true
            }
            R.id.tThree -> {
                SupplyApplyPref.ApplyUSERAppTheme("ThemeThree")
                recreate()
                return true
            }
            R.id.tFour -> {
                SupplyApplyPref.ApplyUSERAppTheme("ThemeFour")
                recreate()
                return true
            }
        }
        val navController = findNavController(R.id.nav_host_fragment)
        // If the navController cannot handle the item, try the default
        return (item.onNavDestinationSelected(navController)
                || super.onOptionsItemSelected(item))
    }

    /**
     * Refreshes the cart badge every time the activity returns to the foreground. Failures are
     * printed and are not rethrown.
     */
    override fun onResume() {
        super.onResume()
        try {
            CartCounter()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows a dialog whose only button, labelled "Cancel", just dismisses it. Any exception while
     * building or showing it is printed.
     */
    fun GuestPopUp(){
        try {
            val alertDialog =
                MaterialAlertDialogBuilder(this)
            alertDialog.setMessage("Sorry, you cannot continue as a Guest User. Please SignUp/SignIn with an App.")
                .setPositiveButton("Cancel") { d: DialogInterface, _: Int -> d.dismiss() }
                .show()
        }catch (e:Exception){
            e.printStackTrace()
        }

    }

    /**
     * Does nothing when no user ID is stored. Otherwise it POSTs customer_id to the cart count
     * endpoint. A reply of {"success":true,"count":2} sets the count to 2, "success":false sets it
     * to 0 and clears the badge, malformed JSON leaves the count unchanged, and network errors are
     * ignored.
     */
    fun CartCounter() {
        if (SupplyApplyPref.GETUSERID() != null) {
            val abhi: String = SupplyApplyPref.GETUSERID()
            val AbhiCounterURL = Config.END_POINTS + "cart/cartcount"
            val newGuestCheck: StringRequest = object : StringRequest(Request.Method.POST,
                AbhiCounterURL,
                Response.Listener { resp ->
                    try {
                        val json = JSONObject(resp)
                        val cartSuccess = json.getBoolean("success")
                        if (cartSuccess) {
                            val abhiCount = json.getInt("count")
                            badgemodel._cartcount.value = abhiCount
                        } else {
                            badgemodel._cartcount.value = 0
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error -> }) {
                // Volley sends these params form-encoded as the body of the POST.
                override fun getParams(): Map<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params["customer_id"] = abhi
                    return params
                }
            }
            // Each attempt waits up to 9000 ms, and the library's default retry count and backoff
            // multiplier apply.
            newGuestCheck.retryPolicy = DefaultRetryPolicy(
                9000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
            SupplyApply.getInstance().addToRequestQueue(newGuestCheck, TAG)
        }
    }


    /**
     * Only acts on API 21 and above. Clearing the translucent flag and adding
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect. The colour is
     * chosen from three cases: type with an explicit colour string, type with an empty string, or
     * no type.
     */
    override fun updateStatusBarColor(abhi: String, type: Boolean) {
        if (Build.VERSION.SDK_INT >= 21) {
            val window = this@Home.window
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            if (type) {
                if (abhi.isNotEmpty()) {
                    // An unparsable string becomes white through getColor below.
                    val colorP = this@Home.getColor(abhi)
                    var myColorabhi = colorP
                    // Under any theme other than ThemeOne, the near-white "#fafafa" is swapped for
                    // the theme's primary colour. Under ThemeOne it is kept as given.
                    if(currentTheme != "ThemeOne" && abhi == "#fafafa"){
                        myColorabhi = getAppColor(this@Home, R.attr.colorPrimaryAbhi)
                    }
                    window.statusBarColor = myColorabhi
                    val unwrappedDrawable: Drawable? =
                        AppCompatResources.getDrawable(this@Home, R.drawable.bg_actionbar)
                    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
                    DrawableCompat.setTint(wrappedDrawable, myColorabhi)
                    actionBar?.setBackgroundDrawable(ContextCompat.getDrawable(this@Home, R.drawable.bg_actionbar))
                } else {
                    // With no colour given, ThemeOne uses the window background colour and the
                    // toolbar drawable. Other themes use the dark primary colour for the status
                    // bar and the action bar drawable.
                    if (currentTheme == "ThemeOne"){
                        window.statusBarColor =
                            ContextCompat.getColor(this, R.color.windowBackgroundSp)
                        actionBar?.setBackgroundDrawable(
                            ContextCompat.getDrawable(
                                this@Home,
                                R.drawable.bg_toolbar
                            )
                        )
                    }else{
                    window.statusBarColor = ContextCompat.getColor(
                        this@Home,
                        getAppColorRes(this, R.attr.colorPrimaryDarkAbhi)
                    )

                    val unwrappedDrawable: Drawable? =
                        AppCompatResources.getDrawable(this@Home, R.drawable.bg_actionbar)
                    val wrappedDrawable = DrawableCompat.wrap(unwrappedDrawable!!)
                    DrawableCompat.setTint(
                        wrappedDrawable,
                        getAppColor(this@Home, R.attr.colorPrimaryAbhi)
                    )
                    actionBar?.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@Home,
                            R.drawable.bg_actionbar
                        )
                    )}
                }
            } else {
                // When type is false, ThemeOne uses the window background colour for both bars.
                // Other themes use the dark primary colour for the status bar and the primary
                // colour resource for the action bar background.
                if (currentTheme == "ThemeOne"){
                    window.statusBarColor =
                        ContextCompat.getColor(this, R.color.windowBackgroundSp)
                    actionBar?.setBackgroundDrawable(
                        ContextCompat.getDrawable(
                            this@Home,
                            R.color.windowBackgroundSp
                        )
                    )
                }else{
                window.statusBarColor = ContextCompat.getColor(
                    this@Home,
                    getAppColorRes(this, R.attr.colorPrimaryDarkAbhi)
                )
                actionBar?.setBackgroundDrawable(
                    ContextCompat.getDrawable(
                        this@Home,
                        getAppColorRes(this, R.attr.colorPrimaryAbhi)
                    )
                )}
            }
        }
    }

    /**
     * Overloads getColor with a String parameter. Parsing "#fafafa" gives 0xFFFAFAFA, while
     * "fafafa" without the leading hash throws and returns white.
     */
    fun getColor(color: String): Int {
        return try {
            Color.parseColor(color)
        }catch (e:Exception){
            Color.WHITE
        }
    }

    /**
     * true hides the bar and slides it down by its own height, and false shows it and slides it
     * back to 0. Both slides take 300 ms.
     */
    override fun hideBottomNavigationView(status: Boolean) {
        if(status) {
            hide(findViewById<BottomNavigationView>(R.id.bottom_navigation))
            findViewById<BottomNavigationView>(R.id.bottom_navigation).animate()
                .translationY(findViewById<BottomNavigationView>(R.id.bottom_navigation).height.toFloat())
                .setDuration(300)
        }else{
            show(findViewById<BottomNavigationView>(R.id.bottom_navigation))
            findViewById<BottomNavigationView>(R.id.bottom_navigation).animate()
                .translationY(0f)
                .setDuration(300)
        }
    }

    /**
     * While FLAG_NOT_TOUCHABLE is set the window ignores all touches, so each true call needs a
     * later false call or the screen stays unresponsive.
     */
    override fun blockTouch(isLoading: Boolean) {
        val abhiWindow = window ?: return
        if (isLoading) {
            abhiWindow.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            abhiWindow.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    /**
     * An empty title falls back to the app name, so the toolbar text is never left blank by this
     * path.
     */
    override fun updateTitle(title: String) {
        if (title.isNotEmpty()) {
            badgemodel._abhiTitle.value = title
        } else {
            badgemodel._abhiTitle.value = getString(R.string.app_name)
        }
    }

    /**
     * When the connection drops, the strip is shown in the not-connected colour and a snackbar
     * appears. When a connected value arrives, the strip switches to the connected colour and
     * text, then is hidden once its fade ends, one delay plus one duration later.
     */
    private fun handleNetworkChanges() {
        val abhicon = NetworkUtils.getNetworkLiveData(applicationContext)
        abhicon.observe(this, Observer { isConnected ->
            if (!isConnected) {
                findViewById<TextView>(R.id.textViewNetworkStatus).text = getString(R.string.text_no_connectivity)
                val networkStatusLayout = findViewById<LinearLayout>(R.id.networkStatusLayout)
                show(networkStatusLayout)
                networkStatusLayout.setBackgroundColor(
                    getColorRes(
                        this,
                        R.color.colorStatusNotConnected
                    )
                )
                showSnackbar(getString(R.string.text_no_connectivity))
            } else {
                findViewById<TextView>(R.id.textViewNetworkStatus).text = getString(R.string.text_connectivity)
                val networkStatusLayout = findViewById<LinearLayout>(R.id.networkStatusLayout)
                networkStatusLayout.setBackgroundColor(
                    getColorRes(
                        this,
                        R.color.colorStatusConnected
                    )
                )
                networkStatusLayout
                    .animate()
                    .alpha(1f)
                    .setStartDelay(ANIMATION_DURATION)
                    .setDuration(ANIMATION_DURATION)
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            hide(networkStatusLayout)
                        }
                    })
            }
        })
    }

   /**
    * Anchored to the bottom navigation bar so the snackbar appears above it rather than covering
    * it. The background and text colours come from the current theme's attributes.
    */
   fun showSnackbar(text: CharSequence) {
        val snackbar = Snackbar.make(
            findViewById<CoordinatorLayout>(R.id.homecontainer),
            text,
            Snackbar.LENGTH_LONG
        )

        snackbar.setAction("Dismiss") { snackbar.dismiss() }.setAnchorView(
                findViewById<BottomNavigationView>(R.id.bottom_navigation)
            )
            .setActionTextColor(ContextCompat.getColor(applicationContext, R.color.windowBackgroundSp))
        val snackbarView = snackbar.view
        snackbarView.setBackgroundColor(
            ContextCompat.getColor(
                applicationContext,
                getAppColorRes(this,R.attr.colorPrimaryAbhi)
            )
        )
        snackbarView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text).setTextColor(
            ContextCompat.getColor(
                applicationContext,
                getAppColorRes(this,R.attr.colorAccentAbhi)
            )
        )
        snackbar.show()
    }

    /**
     * Cancels the tagged requests before super, so their listeners do not run and touch this
     * activity's views or model after it is gone.
     */
    override fun onDestroy() {
        SupplyApply.getInstance().cancelPendingRequests(TAG)
        SupplyApply.getInstance().requestQueue.cancelAll(TAG)
        super.onDestroy()
    }

    /**
     * Stays true for 2000 ms after the first back press on the order summary screen.
     */
    private var doubleBackToExitPressedOnce = false

    /**
     * On the order summary screen, a second back press within two seconds leaves the screen; for
     * example, presses at 0 s and 1.5 s leave, while presses at 0 s and 2.5 s each show the toast.
     * On the order success screen, back navigates to the order screen instead. Everywhere else,
     * back behaves as normal.
     */
    override fun onBackPressed() {
        val navController =
            NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
        when (navController.currentDestination?.id) {
            R.id.nav_order_summary -> {
                if (doubleBackToExitPressedOnce) {
                    super.onBackPressed()
                    return
                }
                doubleBackToExitPressedOnce = true
                RootUtil.getInstance()
                    .ABHIToast("Please complete payment or press again to go back..")

                // Posted to the main looper so the reset runs on the UI thread, which is the same
                // thread that reads the flag in onBackPressed.
                Handler(Looper.getMainLooper()).postDelayed({
                    doubleBackToExitPressedOnce =
                        false
                }, 2000)
            }
            R.id.nav_order_success -> {
                NavHostFragment.findNavController(supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!)
                    .navigate(R.id.action_nav_order_success_to_nav_order)
            }
            else ->
                super.onBackPressed()
               }
    }

}
