/*
 * Shows the detail screen for a single product. onCreateView inflates the layout, posts the
 * customer id and product id to the product endpoint through the app's Volley queue, and fills
 * prices, stock, images, option pickers, discounts, similar products, description and
 * specifications from the ProductDescModel that Gson parses from the reply. Option choices made in
 * the adapters or spinners are written into addcartparams, optid and optvalueid. The add-to-cart
 * handler checks those fields, and ADDInCARt then sends them along with customer, product and
 * quantity. Response callbacks call isStale first so that a late reply leaves a replaced view
 * alone, and showProgress hides the content and blocks touch while a request is pending.
 * updatePriceApi and wishListAdd post separate requests and update single views from their
 * replies.
 */
package com.dravitec.supplyapply.ui.product

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionInflater

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.google.android.material.button.MaterialButton
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.dravitec.supplyapply.DynamicToolbar
import com.dravitec.supplyapply.Home
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.ToolbarTitleListener
import com.dravitec.supplyapply.getAppColorRes
import com.dravitec.supplyapply.model.ProductDescModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.dravitec.supplyapply.stuff.SupplyApplyPref
import com.dravitec.supplyapply.stuff.image_stuff.Customviewpager
import com.dravitec.supplyapply.stuff.image_stuff.ImageFullView
import com.dravitec.supplyapply.stuff.image_stuff.ImagePageAdaptor
import com.dravitec.supplyapply.stuff.image_stuff.ZoomOutPageTransformer

import org.json.JSONException
import org.json.JSONObject

/**
 * The fragment is built with no constructor arguments. onCreateView reads "finalcatid" and
 * "finalcatname" from the arguments bundle. The host activity is cast to ToolbarTitleListener and
 * DynamicToolbar, and in some paths to Home, so an activity that lacks one of these types throws
 * ClassCastException when that path runs.
 */
class ProductFragment : Fragment() {
    companion object {
        /**
         * Returns a fragment with no arguments, so the caller must set the bundle with
         * "finalcatid" before the view is created. Otherwise finalcatid stays null, and the
         * product request's getParams dereferences it with !!.
         */
        fun newInstance() = ProductFragment()
        /**
         * Serves as the log tag and is also set as the Volley tag on the product request, so that
         * request can be matched by tag in the queue.
         */
        const val TAG = "FinalProduct"
    }

    /**
     * Assigned in onCreateView. The get_text LiveData carries the server message or error text,
     * which the observer copies into txt_pderror.
     */
    private lateinit var viewModel: ProductViewModel
    /**
     * Stored in onAttach. It is passed as the Context to the LinearLayoutManagers built for the
     * color and size option lists.
     */
    var context1: Context? = null
    /**
     * Holds the quantity shown in pdesc_qtyupdate and sent as text to cart/add. It starts at 1,
     * the decrease button never takes it below 1, and the increase button has no upper limit. It
     * is a fragment field, so it keeps its value when only the view is recreated.
     */
    private var pdescqty = 1
    /**
     * Null until a successful product reply is parsed. It is then read by the image click, the
     * spinner listeners, add to cart and the wishlist button.
     */
    internal var productList: ProductDescModel? = null
    /**
     * The product id taken from the "finalcatid" argument, defaulting to "" when the key is
     * absent. It is sent as product_id in the product request and passed to updatePriceApi when a
     * unit is picked.
     */
    internal var finalcatid: String? = null

    /**
     * lateinit, and assigned only when the reply lists similar products. Any read before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var viewAdapter: SimilarAdapter

    /**
     * Toggled by taps on pdesc_BycasePc. When it is true, the next tap switches the label to the
     * by_piece text and icon. When it is false, the next tap switches back to by_case_set. It
     * starts true.
     */
    private var byview: Boolean = true

    /**
     * Form body for cart/add. Option clicks and spinner picks store entries under keys of the form
     * "option[<productOptionId>]", and ADDInCARt adds customer_id, product_id and quantity before
     * posting this map. Nothing in this class removes entries, so a later pick for the same option
     * id overwrites the earlier one, while picks for other ids stay alongside it.
     */
    internal val addcartparams = HashMap<String, String>()

    // for Options;
    internal var optid: String? = null
    /**
     * Together with optid, this records the most recent option pick from any picker. When the
     * product has options, add to cart proceeds only if both fields are non-null and non-empty.
     */
    internal var optvalueid: String? = null
    /**
     * Reassigned for every radio, checkbox or "Product content" option, so after parsing it refers
     * to the adapter of the last such option processed.
     */
    private var optionTypeAdaptor: OptionTypeAdaptor? = null
    /**
     * Reassigned for every color option. Its click handler records the picked color value in
     * addcartparams, optid and optvalueid.
     */
    private var optionsColorAdaptor: OptionsColorAdaptor? = null
    private var optionDropdownTypeAdaptor: OptionDropdownAdapter? = null
    /**
     * These lists are filled while the response is parsed and are cleared each time onCreateView
     * runs, so a recreated view starts from empty lists.
     */
    internal val unitList = ArrayList<String>()
    /**
     * Each entry reads "name - (prefix price)". For example, a value named "Box" with prefix "+"
     * and price "2.00" becomes "Box - (+2.00)". Before a list becomes a spinner adapter, a "Please
     * Select" hint is inserted at index 0.
     */
    internal val caseList = ArrayList<String>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Keeps the attached Context for the option list layout managers, which are built inside
        // the network callback.
        this.context1 = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This move transition is replaced in onCreateView by a 750 ms ChangeBounds, so it only
        // applies until the view is first built.
        sharedElementEnterTransition =
            TransitionInflater.from(context).inflateTransition(android.R.transition.move)
    }

    override fun onCreateView(

        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ///// ANIMATION CODE////
        val enterTransition = ChangeBounds()
        // Enter and return shared-element transitions both run for 750 ms and animate the shared
        // view's bounds between the two screens.
        enterTransition.duration = 750
        sharedElementEnterTransition = enterTransition
        /// return transition
        val returnTransition = ChangeBounds()
        returnTransition.duration = 750
        // Assigning the return transition here makes the shared element animate back with the same
        // ChangeBounds timing when the user leaves.
        sharedElementReturnTransition = returnTransition

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val root = inflater.inflate(R.layout.product_fragment, container, false)
        // Both lists are fragment fields and the parse below appends to them. The osize test also
        // depends on unitList being empty at the start, so clearing must happen before the request
        // is queued.
        unitList.clear()
        caseList.clear()
        // ViewModelProvider(this) scopes the model to the fragment rather than to its view, so the
        // same instance survives view recreation.
        viewModel = ViewModelProvider(this).get(ProductViewModel::class.java)
        // The observer is tied to viewLifecycleOwner, so it detaches when this view is destroyed.
        // Every message or error written to get_text becomes the text of txt_pderror.
        viewModel.get_text().observe(
            viewLifecycleOwner,
            {
                root.findViewById<TextView>(R.id.txt_pderror).text = it
            })
        // for toolbar
        arguments?.let {
            // Read only when arguments exist. Without a bundle the title, status bar and
            // finalcatid are all left untouched.
            finalcatid = it.getString("finalcatid", "")
            (activity as ToolbarTitleListener).updateTitle(it.getString("finalcatname", ""))
            // Config.mColorBar is dereferenced with !!. A non-empty value is passed to the
            // activity as the status bar color, and an empty one is passed as "".
            if (Config.mColorBar!!.isNotEmpty()) {
                val toolbar = activity as DynamicToolbar
                toolbar.updateStatusBarColor(Config.mColorBar!!, true)
            } else {
                (activity as DynamicToolbar).updateStatusBarColor("", true)
            }
        }

        // Any exception while building or queuing the request is printed. onCreateView still goes
        // on to wire the buttons and return root.
        try {
            // call api
            if (SupplyApplyPref.GETUSERID() != null) {
                // The request's getParams reads this shared Config field, not the preference, when
                // Volley builds the form body.
                Config.custid = SupplyApplyPref.GETUSERID()
            } else {
                RootUtil.getInstance().ABHIToast("Something wrong---- customer id not found ")
            }
            // Content is hidden and touch is blocked before the request is queued. The success,
            // failure, parse-error and network-error paths below each call showProgress(false) to
            // undo this. isStale releases the block when the view has already been destroyed.
            showProgress(true, root)
            // An anonymous subclass of StringRequest is used so getParams can supply the POST form
            // fields. The listeners receive the raw body as a String on the main thread.
            val mStringRequest1: StringRequest = object : StringRequest(
                Method.POST,
                Config.END_POINTS + "product/productdev",
                Response.Listener { response: String ->
                    if (isStale(root)) return@Listener
                    // The loading state is cleared before parsing, so the content shows even if
                    // parsing then fails.
                    showProgress(false, root)
                    Log.d(
                        TAG,
                        "Response is: " + Config.END_POINTS + "product/productdev" + " " + finalcatid + " " + response
                    )
                    // Only org.json's JSONException and Gson's JsonParseException are caught here.
                    // In both cases the loader is cleared and the exception message is shown in
                    // txt_pderror.
                    try {
                        val mResponse = JSONObject(response)
                        // The reply counts as successful only when "success" reads exactly "true".
                        // Any other value takes the failure branch, which shows the server
                        // message.
                        if (mResponse.getString("success") == "true") {

                            // A missing or null "data" skips all view filling. The success message
                            // is still posted, and the error text is hidden.
                            if (mResponse.has("data") && !mResponse.isNull("data")) {
                                // getString of a nested object returns its JSON text, which Gson
                                // then maps onto ProductDescModel.
                                val mData = mResponse.getString("data")
                                val gson = GsonBuilder().serializeNulls().create()

                                productList =
                                    gson.fromJson(mData.toString(), ProductDescModel::class.java)
                                if (productList != null) {
                                    root.findViewById<TextView>(R.id.pdesc_title).text =
                                        productList!!.name
                                    // Builds a two-line label. For model "A12" and bin "7", it
                                    // reads "Product Code A12" on the first line and "Bin No : 7"
                                    // on the second.
                                    root.findViewById<TextView>(R.id.pdesc_model).text =
                                        "Product Code " + productList!!.model + "\n" + "Bin No : " + productList!!.bin

                                    //  offer price
                                    if (!TextUtils.isEmpty(productList!!.special)) {
                                        if (!productList!!.special.equals("false", true)) {
                                            root.findViewById<TextView>(R.id.pdesc_pricepc).text =
                                                productList!!.special
                                            // The strikethrough is added to the existing paint
                                            // flags with a bitwise or, so the other flags on the
                                            // price view are kept.
                                            root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase).setPaintFlags(
                                                root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase)
                                                    .getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG
                                            )
                                        }
                                    }
                                    // Runs whether or not there is a special, so the regular price
                                    // always fills pdesc_pricecase until an option price replaces
                                    // it.
                                    root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase).text =
                                        productList!!.price

                                    //  stock
                                    if (productList!!.stock.equals("In Stock", true)) {
                                        // Inside the response callback, view is the fragment's
                                        // root. The callback returns early when it is not, so
                                        // the !! below holds.
                                        this@ProductFragment.view.let { view ->
                                            view?.findViewById<TextView>(
                                                R.id.pdesc_stock
                                            )!!.setVisibility(View.GONE)
                                        }
                                    } else {
                                        // Any stock text other than "In Stock" in any case, for
                                        // example "Out Of Stock", makes the label visible and
                                        // shows the server text in it.
                                        this@ProductFragment.view.let { view ->
                                            view?.findViewById<TextView>(
                                                R.id.pdesc_stock
                                            )!!.setVisibility(View.VISIBLE)
                                        }
                                        root.findViewById<TextView>(R.id.pdesc_stock).text =
                                            productList!!.stock
                                    }

                                    // The heart icon starts from the server's onWishList flag.
                                    // wishListAdd later swaps it according to its own reply.
                                    if (productList!!.onWishList) {
                                        root.findViewById<AppCompatImageView>(R.id.pdesc_wishlist)
                                            .setBackgroundResource(R.drawable.ic_added_wishlist)
                                    } else {
                                        root.findViewById<AppCompatImageView>(R.id.pdesc_wishlist)
                                            .setBackgroundResource(R.drawable.ic_wishlist_empty)
                                    }
                                    // images
                                    val imagethumbList = mutableListOf<String>()
                                    // Thumbnails feed the pager, and popup URLs feed the
                                    // full-screen viewer. Both are filled in the same loop, so
                                    // index i in one list is the same image as index i in the
                                    // other.
                                    val imageListFull = mutableListOf<String>()

                                    // With null or empty images, the pager gets no adapter and no
                                    // click listener.
                                    if (productList!!.images != null && productList!!.images.isNotEmpty()) {
                                        for (imageList in productList!!.images) {
                                            imagethumbList.add(imageList.thumb)
                                            imageListFull.add(imageList.popup)
                                        }

                                        // header
                                        val vp =
                                            root.findViewById<View>(R.id.pdesc_images) as Customviewpager
                                        // The thumbnail list is copied into a new ArrayList for
                                        // the adapter.
                                        val adaptor: ImagePageAdaptor? =
                                            ImagePageAdaptor(context, ArrayList(imagethumbList))
                                        vp.setPageTransformer(true, ZoomOutPageTransformer())
                                        vp.setAdapter(adaptor)

                                        // for click listner
                                        vp.setOnItemClickListener(
                                            object :
                                                Customviewpager.OnItemClickListener {
                                                // The tapped position is not passed on.
                                                // ImageFullView receives the whole popup list plus
                                                // the product name and model.
                                                override fun onItemClick(position: Int) {
                                                    // The pager view is the shared element, under the
                                                    // transition name "robotdeal". The opened activity
                                                    // needs a view with the same transition name so the
                                                    // animation can pair the two.
                                                    val start = root.findViewById<View>(
                                                        R.id.pdesc_images
                                                    )

                                                    // open the full-size images
                                                    val frag_activity =
                                                        Intent(
                                                            requireContext(),
                                                            ImageFullView::class.java
                                                        )
                                                    // mutableListOf creates a java.util.ArrayList, so
                                                    // the cast succeeds and the list can be sent as a
                                                    // String ArrayList extra.
                                                    frag_activity.putStringArrayListExtra(
                                                        "imagelist",
                                                        imageListFull as ArrayList<String>
                                                    )
                                                    frag_activity.putExtra(
                                                        "ptitle",
                                                        productList!!.name
                                                    )
                                                    frag_activity.putExtra(
                                                        "pmodel",
                                                        productList!!.model
                                                    )
                                                    // Builds the scene transition from this activity,
                                                    // with the pager as the shared view. The bundle
                                                    // carries it into startActivity.
                                                    val options =
                                                        ActivityOptions.makeSceneTransitionAnimation(
                                                            requireActivity(),
                                                            start,
                                                            "robotdeal"
                                                        )

                                                    startActivity(
                                                        frag_activity,
                                                        options.toBundle()
                                                    )
                                                }
                                            })
                                    }

                                    // Options Available
                                    if (productList!!.optionsAvailable) {
                                        // Each option is sorted by name and type. The by_piece and
                                        // by_case names set price labels. Select types fill
                                        // unitList or caseList. The name "Color" or isColor "1"
                                        // feeds the color list. Radio feeds the size list.
                                        // Checkbox and "Product content" feed the checkbox list. A
                                        // product that reports options but sends an empty list
                                        // takes the else branch, which hides all option views.
                                        if (productList!!.options.isNotEmpty()) {
                                            for (options in productList!!.options) {
                                                // Worked out once per option, before its values are
                                                // read, so all of one option's values go to the same
                                                // list. For options [select with 2 values, select
                                                // with 3 values], the first gets osize true and
                                                // fills unitList with 2 entries. The second sees
                                                // unitList non-empty, gets false, and fills caseList
                                                // with 3.
                                                val osize: Boolean =
                                                    options.type.equals(
                                                        getString(R.string.select),
                                                        true
                                                    ) && unitList.isEmpty()

                                                // The price label is rewritten for every value of a
                                                // by_piece or by_case option, so the last value's
                                                // price and name are the ones left showing.
                                                for (valuedesc in options.productOptionValue) {

                                                    if (options.name == getString(R.string.by_piece)) {
                                                        // Formats the price as HTML. For price "2.50" and
                                                        // value name "Each", the label reads "CDN 2.50
                                                        // /Each", with the price large, bold and colored.
                                                        root.findViewById<TextView>(R.id.pdesc_pricepc).text =
                                                            RootUtil.getInstance()
                                                                .fromHtml(
                                                                    "CDN&nbsp;<font color='#F2A7BB'><big><b>" + valuedesc.price + "</b></big></font>&nbsp;/" + valuedesc.name
                                                                )
                                                    } else if (options.name == getString(R.string.by_case)) {
                                                        // Replaces the text that was set from
                                                        // productList.price for the case price.
                                                        root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase).text =
                                                            RootUtil.getInstance()
                                                                .fromHtml(
                                                                    "CDN&nbsp;<font color='#F2A7BB'><big><b>" + valuedesc.price + "</b></big></font>&nbsp;/" + valuedesc.name
                                                                )
                                                    }

                                                    // The type is compared to R.string.select ignoring
                                                    // case. Only select options contribute spinner
                                                    // entries.
                                                    if (options.type.equals(
                                                            getString(R.string.select),
                                                            true
                                                        )
                                                    ) {
                                                        if (osize) {
                                                            unitList.add(valuedesc.name + " - (" + valuedesc.pricePrefix + valuedesc.price + ")")
                                                        } else {
                                                            caseList.add(valuedesc.name + " - (" + valuedesc.pricePrefix + valuedesc.price + ")")
                                                        }
                                                    }
                                                }

                                                // The toggle's visibility is set again on every
                                                // option, so the last option in the list decides.
                                                // For options [by_piece, Color], it ends up hidden.
                                                if (options.name == getString(R.string.by_piece) || options.name == getString(
                                                        R.string.by_case
                                                    )
                                                ) {
                                                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility =
                                                        View.VISIBLE
                                                } else {
                                                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility =
                                                        View.GONE
                                                }

                                                // A color picker is shown when the name is "Color"
                                                // in any case or when isColor equals "1".
                                                if (options.name.equals(
                                                        "Color",
                                                        true
                                                    ) || options.isColor == "1"
                                                ) {
                                                    root.findViewById<TextView>(R.id.pdesc_color_title).visibility =
                                                        View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_color_title).text =
                                                        options.name
                                                    // Horizontal layout, so the color choices sit in one
                                                    // scrolling row.
                                                    root.findViewById<RecyclerView>(R.id.pdesc_color_recycler)
                                                        .layoutManager =
                                                        LinearLayoutManager(
                                                            context1,
                                                            RecyclerView.HORIZONTAL,
                                                            false
                                                        )
                                                    root.findViewById<RecyclerView>(R.id.pdesc_color_recycler)
                                                        .itemAnimator = DefaultItemAnimator()
                                                    // A new adapter is built for each color option, and
                                                    // it replaces any adapter the color list had before.
                                                    optionsColorAdaptor = OptionsColorAdaptor()
                                                    root.findViewById<RecyclerView>(R.id.pdesc_color_recycler).adapter =
                                                        optionsColorAdaptor
                                                    // adaptor for color
                                                    optionsColorAdaptor!!.submitOptions(
                                                        options.productOptionValue,
                                                        "Color"
                                                    )
                                                    // A tap toasts the value name and stores its id
                                                    // under the option's key. For productOptionId "12"
                                                    // and value id "45", addcartparams gets "option[12]"
                                                    // = "45", and optid and optvalueid become "12" and
                                                    // "45". A null value id throws at the !!.
                                                    optionsColorAdaptor!!.setOnItemClick {
                                                        RootUtil.getInstance().ABHIToast(it.name)
                                                        addcartparams["option[" + options.productOptionId + "]"] =
                                                            it.productOptionValueId!!
                                                        optid = options.productOptionId
                                                        optvalueid = it.productOptionValueId
                                                    }
                                                }
                                                // Radio options go to the size list, with a title
                                                // and a horizontal layout.
                                                if (options.type.equals("radio", true)) {
                                                    root.findViewById<TextView>(R.id.pdesc_size_title).visibility =
                                                        View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_size_title).text =
                                                        options.name
                                                    root.findViewById<RecyclerView>(R.id.pdesc_size_recycler)
                                                        .layoutManager =
                                                        LinearLayoutManager(
                                                            context1,
                                                            RecyclerView.HORIZONTAL,
                                                            false
                                                        )
                                                    root.findViewById<RecyclerView>(R.id.pdesc_size_recycler)
                                                        .itemAnimator = DefaultItemAnimator()
                                                    optionTypeAdaptor = OptionTypeAdaptor()
                                                    root.findViewById<RecyclerView>(R.id.pdesc_size_recycler).adapter =
                                                        optionTypeAdaptor
                                                    // The option's values and its type string are passed
                                                    // to the adapter together.
                                                    optionTypeAdaptor!!.SetOptionsType(
                                                        options.productOptionValue,
                                                        options.type
                                                    )
                                                    // options click
                                                    optionTypeAdaptor!!.setOnItemClick {
                                                        // Does the same bookkeeping as the color tap: toast,
                                                        // addcartparams entry, optid and optvalueid.
                                                        RootUtil.getInstance().ABHIToast(it.name)
                                                        addcartparams["option[" + options.productOptionId + "]"] =
                                                            it.productOptionValueId!!
                                                        optid = options.productOptionId
                                                        optvalueid = it.productOptionValueId
                                                    }
                                                }

                                                // Checkbox options use the checkbox title and list.
                                                if (options.type.equals("checkbox", true)) {
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).visibility =
                                                        View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).text =
                                                        options.name

                                                    LinearLayoutManager(
                                                        context1,
                                                        LinearLayoutManager.HORIZONTAL,
                                                        false
                                                    )
                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler)
                                                        .itemAnimator = DefaultItemAnimator()
                                                    // setHasFixedSize tells the RecyclerView that
                                                    // adapter changes do not alter its own size, so it
                                                    // can skip a full relayout on updates.
                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler)
                                                        .setHasFixedSize(true)
                                                    // Replaces any adapter built earlier, including one
                                                    // from a radio option, in the shared
                                                    // optionTypeAdaptor field.
                                                    optionTypeAdaptor = OptionTypeAdaptor()
                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler).adapter =
                                                        optionTypeAdaptor
                                                    optionTypeAdaptor!!.SetOptionsType(
                                                        options.productOptionValue,
                                                        options.type
                                                    )
                                                    // options click
                                                    optionTypeAdaptor!!.setOnItemClick {
                                                        // Records the tapped checkbox value the same way as
                                                        // the radio tap. The last tap across all pickers
                                                        // wins in optid and optvalueid.
                                                        RootUtil.getInstance().ABHIToast(it.name)
                                                        addcartparams["option[" + options.productOptionId + "]"] =
                                                            it.productOptionValueId!!
                                                        optid = options.productOptionId
                                                        optvalueid = it.productOptionValueId
                                                    }
                                                }
                                                // Options named "Product content" in any case reuse
                                                // the checkbox title and list. A checkbox option
                                                // with that name is set up twice, and the second
                                                // adapter stays.
                                                if (options.name.equals(
                                                        "Product content",
                                                        true
                                                    )
                                                ) {
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).visibility =
                                                        View.VISIBLE
                                                    root.findViewById<TextView>(R.id.pdesc_checkbox_title).text =
                                                        options.name

                                                    LinearLayoutManager(
                                                        context1,
                                                        LinearLayoutManager.HORIZONTAL,
                                                        false
                                                    )
                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler)
                                                        .itemAnimator = DefaultItemAnimator()
                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler)
                                                        .setHasFixedSize(true)
                                                    // This adapter also takes the shared
                                                    // optionTypeAdaptor field and the checkbox list.
                                                    optionTypeAdaptor = OptionTypeAdaptor()
                                                    root.findViewById<RecyclerView>(R.id.pdesc_checkbox_recycler).adapter =
                                                        optionTypeAdaptor
                                                    optionTypeAdaptor!!.SetOptionsType(
                                                        options.productOptionValue,
                                                        options.type
                                                    )
                                                    // options click
                                                    optionTypeAdaptor!!.setOnItemClick {
                                                        // Uses the same click bookkeeping as the other
                                                        // option adapters, keyed by this option's
                                                        // productOptionId.
                                                        RootUtil.getInstance().ABHIToast(it.name)
                                                        addcartparams["option[" + options.productOptionId + "]"] =
                                                            it.productOptionValueId!!
                                                        optid = options.productOptionId
                                                        optvalueid = it.productOptionValueId
                                                    }
                                                }

                                                if (osize) {
                                                    // Only the option that fills unitList sets up the
                                                    // unit spinner.
                                                    if (unitList.isNotEmpty()) {
                                                        // Here view is the fragment's current view, which is
                                                        // root because the callback has already returned if
                                                        // it was not. The !! throws if the layout has no
                                                        // ll_lay_unit.
                                                        view?.findViewById<LinearLayoutCompat>(
                                                            R.id.ll_lay_unit
                                                        )!!.visibility = View.VISIBLE

                                                        // After the insert, unitList holds n + 1 entries for
                                                        // n option values.
                                                        unitList.add(0, "Please Select")
                                                        // ArrayAdapter keeps a reference to unitList rather
                                                        // than a copy, so the spinner reads this field
                                                        // directly.
                                                        view?.findViewById<AppCompatSpinner>(R.id.unit_spinner)!!.adapter =
                                                            object : ArrayAdapter<String>(
                                                                requireContext(),
                                                                R.layout.spinner_item,
                                                                unitList
                                                            ) {
                                                                // Only the dropdown rows are recolored. The closed
                                                                // spinner uses spinner_item unchanged. Inside this
                                                                // object, context is the adapter's own context,
                                                                // which is requireContext().
                                                                override fun getDropDownView(
                                                                    position: Int,
                                                                    convertView: View?,
                                                                    parent: ViewGroup
                                                                ): View {
                                                                    // The superclass reuses convertView when it can, so
                                                                    // both branches below must set the color to keep
                                                                    // recycled rows correct.
                                                                    val mView: View =
                                                                        super.getDropDownView(
                                                                            position, convertView, parent
                                                                        )
                                                                    // The cast requires the root of spinner_item to be a
                                                                    // TextView, and throws ClassCastException otherwise.
                                                                    val mTextView = mView as TextView
                                                                    if (position == 0) {
                                                                        // hint row uses the accent color
                                                                        mTextView.setTextColor(
                                                                            ContextCompat.getColor(
                                                                                context,
                                                                                getAppColorRes(
                                                                                    context,
                                                                                    R.attr.colorAccentAbhi
                                                                                )
                                                                            )
                                                                        )
                                                                    } else {
                                                                        // Every row after the hint uses the color resolved
                                                                        // from colorPrimaryAbhi.
                                                                        mTextView.setTextColor(
                                                                            ContextCompat.getColor(
                                                                                context,
                                                                                getAppColorRes(
                                                                                    context,
                                                                                    R.attr.colorPrimaryAbhi
                                                                                )
                                                                            )
                                                                        )
                                                                    }
                                                                    return mView
                                                                }
                                                            }
                                                    } else {
                                                        // A select option that gave osize true but had no
                                                        // values reaches this toast.
                                                        RootUtil.getInstance()
                                                            .ABHIToast("unit list not found")
                                                    }
                                                }
                                                // unit selected
                                                view?.findViewById<AppCompatSpinner>(R.id.unit_spinner)!!
                                                    .onItemSelectedListener =
                                                    object : AdapterView.OnItemSelectedListener,
                                                        AdapterView.OnItemClickListener {
                                                        override fun onItemClick(
                                                            parent: AdapterView<*>?,
                                                            view: View?,
                                                            position: Int,
                                                            id: Long
                                                        ) {
                                                            if (position != 0) {
                                                                val unitselected =
                                                                    this@ProductFragment.view?.findViewById<AppCompatSpinner>(
                                                                        R.id.unit_spinner
                                                                    )!!.selectedItem.toString()
                                                                RootUtil.getInstance()
                                                                    .ABHIToast("selected unit : $unitselected")
                                                            }
                                                        }

                                                        // Spinner calls this when its selection disappears,
                                                        // for example when its adapter becomes empty.
                                                        override fun onNothingSelected(parent: AdapterView<*>?) {
                                                            RootUtil.getInstance()
                                                                .ABHIToast("please select unit")
                                                        }

                                                        // The listener is assigned once per option in the
                                                        // loop, so the instance from the last option stays
                                                        // on the spinner. Each instance reads the same
                                                        // fields when it runs.
                                                        override fun onItemSelected(
                                                            parent: AdapterView<*>?,
                                                            view: View?,
                                                            position: Int,
                                                            id: Long,
                                                        ) {
                                                            // Spinner reports position 0 when it first lays out,
                                                            // so skipping 0 keeps the hint from being treated as
                                                            // a real choice.
                                                            if (position != 0) {
                                                                // Any exception, including NoSuchElementException
                                                                // from first or an index out of range, is caught.
                                                                // Its message is read and dropped.
                                                                try {
                                                                    if (unitList.isNotEmpty()) {

                                                                        // Index 0 of the spinner is the "Please Select"
                                                                        // hint, so position - 1 maps back to the value list.
                                                                        // For example, position 2 picks
                                                                        // productOptionValue[1]. The value is read from
                                                                        // the first select option with values, which filled unitList.
                                                                        val unitOption =
                                                                            productList!!.options.first {
                                                                                it.type.equals(getString(R.string.select), true) && it.productOptionValue.isNotEmpty()
                                                                            }
                                                                        val valueselected =
                                                                            unitOption.productOptionValue[position - 1]
                                                                        // Uses the same key format as the option adapters,
                                                                        // so this pick overwrites any earlier pick for the
                                                                        // unit option.
                                                                        addcartparams["option[" + unitOption.productOptionId + "]"] =
                                                                            valueselected.productOptionValueId!!
                                                                        // optid and optvalueid now refer to the unit choice
                                                                        // that the add-to-cart check reads. finalcatid goes
                                                                        // to updatePriceApi as the product id.
                                                                        optid =
                                                                            unitOption.productOptionId
                                                                        optvalueid =
                                                                            valueselected.productOptionValueId

                                                                        // call api for the price of the selected unit
                                                                        updatePriceApi(
                                                                            finalcatid!!,
                                                                            valueselected.productOptionValueId!!,
                                                                            root
                                                                        )
                                                                    } else {
                                                                        RootUtil.getInstance()
                                                                            .ABHIToast("Unit id not found or empty")
                                                                    }
                                                                } catch (e: Exception) {
                                                                    e.localizedMessage
                                                                }
                                                            }
                                                        }

                                                    }
                                                // Runs for every select option, but the case spinner
                                                // is built only when caseList has entries.
                                                if (options.type.equals(
                                                        getString(R.string.select),
                                                        true
                                                    )
                                                ) {
                                                    // When the option that filled unitList is processed,
                                                    // caseList is still empty. The case spinner is
                                                    // therefore built on a later select option that
                                                    // added values.
                                                    if (caseList.isNotEmpty()) {
                                                        view?.findViewById<LinearLayoutCompat>(
                                                            R.id.ll_lay_case
                                                        )!!.visibility = View.VISIBLE

                                                        // The hint shifts every case entry by one, matching
                                                        // the position - 1 lookup in the selection listener.
                                                        caseList.add(0, "Please Select")
                                                        view?.findViewById<AppCompatSpinner>(R.id.case_spinner)!!.adapter =
                                                            object : ArrayAdapter<String>(
                                                                requireContext(),
                                                                R.layout.spinner_item,
                                                                caseList
                                                            ) {
                                                                // Gives the same hint and row coloring as the unit
                                                                // spinner's dropdown.
                                                                override fun getDropDownView(
                                                                    position: Int,
                                                                    convertView: View?,
                                                                    parent: ViewGroup
                                                                ): View {
                                                                    val mView: View =
                                                                        super.getDropDownView(
                                                                            position, convertView, parent
                                                                        )
                                                                    val mTextView = mView as TextView
                                                                    if (position == 0) {
                                                                        // hint row uses the accent color
                                                                        mTextView.setTextColor(
                                                                            ContextCompat.getColor(
                                                                                context,
                                                                                getAppColorRes(
                                                                                    context,
                                                                                    R.attr.colorAccentAbhi
                                                                                )
                                                                            )
                                                                        )
                                                                    } else {
                                                                        mTextView.setTextColor(
                                                                            ContextCompat.getColor(
                                                                                context,
                                                                                getAppColorRes(
                                                                                    context,
                                                                                    R.attr.colorPrimaryAbhi
                                                                                )
                                                                            )
                                                                        )
                                                                    }
                                                                    return mView
                                                                }
                                                            }
                                                    }
                                                }
                                                // case selected
                                                view?.findViewById<AppCompatSpinner>(R.id.case_spinner)!!
                                                    .onItemSelectedListener =
                                                    object : AdapterView.OnItemSelectedListener,
                                                        AdapterView.OnItemClickListener {
                                                        override fun onItemClick(
                                                            parent: AdapterView<*>?,
                                                            view: View?,
                                                            position: Int,
                                                            id: Long
                                                        ) {
                                                            if (position != 0) {
                                                                val Caseselected =
                                                                    this@ProductFragment.view?.findViewById<AppCompatSpinner>(
                                                                        R.id.case_spinner
                                                                    )!!.selectedItem.toString()
                                                                RootUtil.getInstance()
                                                                    .ABHIToast("selected unit : $Caseselected")
                                                            }
                                                        }

                                                        // Shows a case-specific prompt when the spinner has
                                                        // no selection.
                                                        override fun onNothingSelected(parent: AdapterView<*>?) {
                                                            RootUtil.getInstance()
                                                                .ABHIToast("please select case")
                                                        }

                                                        override fun onItemSelected(
                                                            parent: AdapterView<*>?,
                                                            view: View?,
                                                            position: Int,
                                                            id: Long,
                                                        ) {
                                                            // Position 0 is the hint and is ignored, including
                                                            // the automatic selection at first layout.
                                                            if (position != 0) {
                                                                try {
                                                                    if (caseList.isNotEmpty()) {
                                                                        // The value is read from the option at index 1 of
                                                                        // productList.options, at position - 1. For example,
                                                                        // position 3 picks options[1].productOptionValue[2].
                                                                        // No price request is sent for a case pick.
                                                                        val casevalueselected =
                                                                            productList!!.options[1].productOptionValue[position - 1]
                                                                        // The key uses options[1].productOptionId, for
                                                                        // example "option[15]", and optid and optvalueid
                                                                        // take the same pair.
                                                                        addcartparams["option[" + productList!!.options[1].productOptionId + "]"] =
                                                                            casevalueselected.productOptionValueId!!
                                                                        optid =
                                                                            productList!!.options[1].productOptionId
                                                                        optvalueid =
                                                                            casevalueselected.productOptionValueId
                                                                    } else {
                                                                        RootUtil.getInstance()
                                                                            .ABHIToast("Case id not found or empty")
                                                                    }
                                                                } catch (e: Exception) {
                                                                    // Exceptions are caught and their message is read
                                                                    // and dropped, so the spinner stays on its current
                                                                    // row.
                                                                    e.localizedMessage
                                                                }
                                                            }
                                                        }

                                                    }
                                            }

                                        } else {
                                            // optionsAvailable was true but the list was empty, so
                                            // the toggle, the option block and the dropdown area
                                            // are all hidden.
                                            root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility =
                                                View.GONE
                                            root.findViewById<LinearLayout>(R.id.pdesc_alloptions).visibility =
                                                View.GONE
                                            root.findViewById<RelativeLayout>(R.id.ll_lay_dropdown).visibility =
                                                View.GONE
                                        }
                                    } else {
                                        // Without options, the same three views are hidden. The
                                        // add-to-cart check then sends no option ids.
                                        root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).visibility =
                                            View.GONE
                                        root.findViewById<LinearLayout>(R.id.pdesc_alloptions).visibility =
                                            View.GONE
                                        root.findViewById<RelativeLayout>(R.id.ll_lay_dropdown).visibility =
                                            View.GONE
                                    }

                                    // discount list view
                                    if (productList!!.discounts.isNotEmpty()) {
                                        // Each discount adds a text line and then a blank line.
                                        // Quantity "10" and price "9.00" give "10 or more 9.00", a
                                        // newline from append and another from appendLine.
                                        val discountList = StringBuilder()
                                        for (discount in productList!!.discounts) {
                                            discountList.append(discount.quantity + " or more " + discount.price + "\n")
                                            discountList.appendLine()
                                        }
                                        root.findViewById<TextView>(R.id.pdesc_discount).visibility =
                                            View.VISIBLE
                                        root.findViewById<TextView>(R.id.pdesc_discount).text =
                                            discountList.toString()

                                    } else {
                                        root.findViewById<TextView>(R.id.pdesc_discount).visibility =
                                            View.GONE
                                    }


                                    //  Similiar products ......................
                                    if (productList!!.similarProducts.isNotEmpty()) {
                                        // The similar-products heading and list are shown only
                                        // when the reply has at least one entry.
                                        root.findViewById<TextView>(R.id.similiar_inst).visibility =
                                            View.VISIBLE
                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).visibility =
                                            View.VISIBLE
                                        LinearLayoutManager(
                                            context1,
                                            RecyclerView.VERTICAL,
                                            false
                                        )
                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).itemAnimator =
                                            DefaultItemAnimator()

                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).setHasFixedSize(
                                            true
                                        )
                                        // A new adapter is built for each reply.
                                        viewAdapter = SimilarAdapter()
                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).adapter =
                                            viewAdapter as SimilarAdapter
                                        for (product in productList!!.similarProducts) {
                                            viewAdapter.similarList(listOf(product))
                                            // GravitySnapHelper with Gravity.START settles
                                            // scrolling so that an item's start edge lines up with
                                            // the start of the list.
                                            val snapHeler = GravitySnapHelper(Gravity.START)
                                            snapHeler.attachToRecyclerView(root.findViewById<RecyclerView>(R.id.similiar_recycler))
                                            viewAdapter.notifyDataSetChanged()
                                        }
                                    } else {
                                        root.findViewById<TextView>(R.id.similiar_inst).visibility =
                                            View.GONE
                                        root.findViewById<RecyclerView>(R.id.similiar_recycler).visibility =
                                            View.GONE
                                    }


                                    // Description
                                    if (productList!!.description.isNotEmpty()) {
                                        // The description is HTML and is rendered through fromHtml
                                        // into pdesc_uselist. Tapping the title shows or hides
                                        // that text.
                                        root.findViewById<TextView>(R.id.pdesc_detailTitle).visibility =
                                            View.VISIBLE
                                        root.findViewById<TextView>(R.id.pdesc_uselist).text =
                                            RootUtil.getInstance()
                                                .fromHtml(productList!!.description)
                                    } else {
                                        root.findViewById<TextView>(R.id.pdesc_detailTitle).visibility =
                                            View.GONE
                                    }
                                    // specifications
                                    if (productList!!.specifications.isNotEmpty()) {
                                        root.findViewById<TextView>(R.id.pdesc_specTitle).visibility =
                                            View.VISIBLE
                                        // The text starts with two newlines. For a group "Size"
                                        // with attribute "Width" = "10 cm", it then holds "Size",
                                        // a blank line, "Width: 10 cm" and another blank line.
                                        val specs = StringBuilder()
                                        specs.append("\n")
                                        specs.appendLine()
                                        for (specification in productList!!.specifications) {
                                            specs.append(specification.name + "\n")
                                            specs.appendLine()
                                            for (attribute in specification.attribute) {
                                                specs.append(attribute.name + ": " + attribute.text + "\n")
                                                specs.appendLine()
                                            }
                                        }
                                        root.findViewById<TextView>(R.id.pdesc_specification).text =
                                            specs

                                    } else {
                                        root.findViewById<TextView>(R.id.pdesc_specTitle).visibility =
                                            View.GONE
                                    }
                                }
                            }

                            // On success, the message still goes into txt_pderror through the
                            // LiveData, but the view is hidden right after.
                            viewModel.get_text().value = mResponse.getString("message");
                            root.findViewById<TextView>(R.id.txt_pderror).visibility = View.GONE
                        } else {
                            // When "success" is not "true", the server message appears both as a
                            // toast and in the visible error text.
                            RootUtil.getInstance().ABHIToast(mResponse.getString("message"))
                            showProgress(false, root)
                            viewModel.get_text().value = mResponse.getString("message");
                            root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                        }
                    } catch (e: JsonParseException) {
                        // A Gson mapping error shows the exception message in place of product
                        // data.
                        showProgress(false, root)
                        viewModel.get_text().value = e.localizedMessage
                        root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                    } catch (e: JSONException) {
                        showProgress(false, root)
                        viewModel.get_text().value = e.localizedMessage
                        root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                    }
                },
                Response.ErrorListener { error: VolleyError ->
                    if (isStale(root)) return@ErrorListener
                    // A null error message becomes the text "null", because toString on a null
                    // String returns "null".
                    showProgress(false, root)
                    viewModel.get_text().value = error.message.toString();
                    root.findViewById<TextView>(R.id.txt_pderror).visibility = View.VISIBLE
                }) {
                // Volley calls this when it builds the form body. With custid "7" and finalcatid
                // "42", the body is customer_id=7&product_id=42.
                override fun getParams(): Map<String, String> {
                    val mParams =
                        mapOf("customer_id" to Config.custid!!, "product_id" to finalcatid!!)
                    return mParams;
                }
            }
            // The first attempt times out after 9000 ms, and one retry is allowed. A multiplier of
            // 1.0 adds the current timeout to itself, so the retry waits 18000 ms.
            mStringRequest1.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
            mStringRequest1.tag = TAG
            // The request goes onto the app-wide queue held by the application object.
            SupplyApply.getInstance().addToRequestQueue(mStringRequest1)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Tapping the description title flips pdesc_uselist between visible and gone.
        root.findViewById<TextView>(R.id.pdesc_detailTitle).setOnClickListener {
            if (root.findViewById<TextView>(R.id.pdesc_uselist).visibility == View.VISIBLE) {
                root.findViewById<TextView>(R.id.pdesc_uselist).visibility = View.GONE
            } else {
                root.findViewById<TextView>(R.id.pdesc_uselist).visibility = View.VISIBLE
            }
        }
        // Tapping the specification title flips pdesc_specification the same way.
        root.findViewById<TextView>(R.id.pdesc_specTitle).setOnClickListener {
            if (root.findViewById<TextView>(R.id.pdesc_specification).visibility == View.VISIBLE) {
                root.findViewById<TextView>(R.id.pdesc_specification).visibility = View.GONE
            } else {
                root.findViewById<TextView>(R.id.pdesc_specification).visibility = View.VISIBLE
            }
        }

        root.findViewById<TextView>(R.id.pdesc_decrease).setOnClickListener(View.OnClickListener {
            // The quantity stops at 1. From 2 a tap gives 1, and from 1 it stays 1. Either way the
            // label is rewritten.
            if (pdescqty > 1 && pdescqty != 0) {
                pdescqty--
            }
            root.findViewById<TextView>(R.id.pdesc_qtyupdate).setText(pdescqty.toString())
        })

        root.findViewById<TextView>(R.id.pdesc_increase).setOnClickListener(View.OnClickListener {
            // There is no upper bound, and each tap raises the shown quantity by one.
            pdescqty++
            root.findViewById<TextView>(R.id.pdesc_qtyupdate).setText(pdescqty.toString())
        })
        // by click
        root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc)
            .setOnClickListener(View.OnClickListener {
                // Only the label text and top icon change. Apart from this listener, nothing in
                // this class reads byview.
                if (byview) {
                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).text = ""
                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc)
                        .setText(getString(R.string.by_piece))
                    byview = false
                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc)
                        .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_piece, 0, 0)
                } else {
                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc).text = ""
                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc)
                        .setText(getString(R.string.by_case_set))
                    byview = true
                    root.findViewById<AppCompatTextView>(R.id.pdesc_BycasePc)
                        .setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_by_case, 0, 0)
                }
            })

        // A signed-in user adds to cart. A guest gets Home's guest popup instead. Any exception
        // thrown inside is printed and its message toasted.
        root.findViewById<MaterialButton>(R.id.pdesc_addtocart)
            .setOnClickListener(View.OnClickListener { view ->
                try {
                    if (SupplyApplyPref.GETUSERID() != null) {

                        // When the product has options, an option must have been picked first.
                        // Otherwise the product is added with empty option strings.
                        if (productList != null && productList!!.optionsAvailable) {
                            if (optid != null && optvalueid != null) {
                                // Both ids must be non-empty. An empty string from the server
                                // counts as no selection.
                                if (!optid.isNullOrEmpty() && !optvalueid.isNullOrEmpty()) {
                                    ADDInCARt(
                                        productList!!.productId!!,
                                        pdescqty.toString(),
                                        optid!!,
                                        optvalueid!!
                                    )
                                } else {
                                    RootUtil.getInstance()
                                        .ABHIToast("Please select product options to add into cart.")
                                }
                            } else {
                                RootUtil.getInstance()
                                    .ABHIToast("Please select product options to add into cart.")
                            }
                        } else {
                            // Takes this branch when productList is null or the product reports no
                            // options.
                            ADDInCARt(
                                productList!!.productId!!,
                                pdescqty.toString(),
                                "",
                                ""
                            )
                        }
                    } else {
                        (activity as Home).GuestPopUp()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    RootUtil.getInstance().ABHIToast(e.message.toString())
                }
            })
        // desc wishlist
        root.findViewById<AppCompatImageView>(R.id.pdesc_wishlist)
            .setOnClickListener(View.OnClickListener { view ->
                try {
                    // The wishlist request needs the parsed product. Before the reply arrives, a
                    // toast is shown instead.
                    if (productList != null) {
                        wishListAdd(productList!!.productId!!, root)
                    } else {
                        RootUtil.getInstance().ABHIToast("Something wrong.. product id null..")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

        return root
    }

    // fetch the updated price for the selected option
    internal fun updatePriceApi(productId: String, productOptionValueId: String, root: View) {
        // call api
        if (SupplyApplyPref.GETUSERID() != null) {
            // The user id is read from preferences again, not from Config.custid. It is sent as
            // customer_id with the product and option value ids.
            val Custid = SupplyApplyPref.GETUSERID()
            val mStringRequest1: StringRequest = object : StringRequest(
                Method.POST,
                Config.END_POINTS + "product/updatedprice",
                Response.Listener { response: String ->
                    val mResponse = JSONObject(response)
                    // On success, the reply's "price" replaces the case price label on the root
                    // passed in, and the message is toasted. Otherwise only the message is
                    // toasted.
                    if (mResponse.getString("success") == "true") {
                        root.findViewById<AppCompatTextView>(R.id.pdesc_pricecase).text =
                            mResponse.getString("price")
                        RootUtil.getInstance().ABHIToast(mResponse.getString("message"))
                    } else {
                        RootUtil.getInstance().ABHIToast(mResponse.getString("message"))
                    }
                },
                Response.ErrorListener { error: VolleyError ->
                    RootUtil.getInstance().ABHIToast(error.toString())
                }) {
                // Form fields for the price request: product_id, product_option_value_id and
                // customer_id.
                override fun getParams(): MutableMap<String, String> {
                    val mParams: MutableMap<String, String> = HashMap()
                    mParams.put("product_id", productId)
                    mParams.put("product_option_value_id", productOptionValueId)
                    mParams.put("customer_id", Custid)
                    return mParams;
                }
            }
            // Same timeout and single retry as the product request, 9000 ms then 18000 ms.
            mStringRequest1.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
            SupplyApply.getInstance().addToRequestQueue(mStringRequest1)

        } else {
            //show popup
            (activity as Home).GuestPopUp()
        }

    }

    /**
     * Touch on the activity is blocked while show is true. On API 21 and above, the content and
     * loader fade over 200 ms. The end listeners set the final state: the container gone and the
     * loader visible for show true, and the reverse for false. Older versions switch visibility at
     * once.
     */
    private fun showProgress(show: Boolean, view: View) {
        (activity as DynamicToolbar).blockTouch(show)
        // ViewPropertyAnimator fades are used only on API 21 and above. The else branch sets the
        // same final visibilities without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            view.findViewById<ConstraintLayout>(R.id.productdetailcontainer).visibility =
                if (show) View.GONE else View.VISIBLE
            view.findViewById<ConstraintLayout>(R.id.productdetailcontainer).animate()
                .setDuration(200)
                .alpha((if (show) 0 else 1).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    // When show is false, the container ends visible after fading back to alpha 1.
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<ConstraintLayout>(R.id.productdetailcontainer).visibility =
                            if (show) View.GONE else View.VISIBLE
                    }
                })
            view.findViewById<ConstraintLayout>(R.id.productdetailcontainer).visibility =
                if (show) View.VISIBLE else View.GONE
            view.findViewById<View>(R.id.productdetailloading).animate().setDuration(200)
                .alpha((if (show) 1 else 0).toFloat())
                .setListener(object : AnimatorListenerAdapter() {
                    // When show is false, the loader fades to alpha 0 and then becomes gone.
                    override fun onAnimationEnd(animation: Animator) {
                        view.findViewById<View>(R.id.productdetailloading).visibility =
                            if (show) View.VISIBLE else View.GONE
                    }
                })
        } else {
            view.findViewById<View>(R.id.productdetailloading).visibility =
                if (show) View.VISIBLE else View.GONE
            view.findViewById<ConstraintLayout>(R.id.productdetailcontainer).visibility =
                if (show) View.GONE else View.VISIBLE
        }
    }

    // True when root is no longer this fragment's view; releases the touch block if the view is gone.
    private fun isStale(root: View): Boolean {
        // The check compares identity, not equality. A reply for an earlier view of this fragment
        // sees a different root and is dropped.
        if (view === root) return false
        // A destroyed view never gets showProgress(false), so the touch block is released here. If
        // a newer view exists, its own request handles its loading state.
        if (view == null) (activity as? DynamicToolbar)?.blockTouch(false)
        return true
    }

    // wishlist add
    fun wishListAdd(proid: String, view: View) {
        // Guests get the popup. Signed-in users post product_id and customer_id, with the cookie
        // value as a header.
        if (SupplyApplyPref.GETUSERID() != null) {
            val Custid = SupplyApplyPref.GETUSERID()
            val mStringRequest1: StringRequest = object : StringRequest(
                Method.POST,
                Config.END_POINTS + "wishlist/add",
                Response.Listener { response: String ->
                    try {
                        val mResponse = JSONObject(response)
                        // A "true" success sets the filled heart. Any other reply sets the empty
                        // one. The server message is toasted in both cases.
                        if (mResponse.getString("success") == "true") {
                            view.findViewById<AppCompatImageView>(R.id.pdesc_wishlist)
                                .setBackgroundResource(R.drawable.ic_added_wishlist)
                            RootUtil.getInstance().ABHIToast(mResponse.getString("message"))

                        } else {
                            view.findViewById<AppCompatImageView>(R.id.pdesc_wishlist)
                                .setBackgroundResource(R.drawable.ic_wishlist_empty)
                            RootUtil.getInstance().ABHIToast(mResponse.getString("message"))
                        }
                    } catch (e: JSONException) {
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }
                },
                Response.ErrorListener { error: VolleyError ->
                    RootUtil.getInstance().ABHIToast(error.toString())
                }) {
                // Sends the stored cookie value in a "cookie_id" request header.
                override fun getHeaders(): MutableMap<String, String> {
                    val params: MutableMap<String, String> = HashMap()
                    params.put("cookie_id",SupplyApplyPref.GETJSONCOOKIEE())
                    return params
                }
                // Form fields for wishlist/add: product_id and the customer id read when the
                // method was called.
                override fun getParams(): MutableMap<String, String> {
                    val mParams: MutableMap<String, String> = HashMap()
                    mParams.put("product_id", proid)
                    mParams.put("customer_id", Custid)
                    return mParams;
                }
            }
            // Same retry policy as the other requests.
            mStringRequest1.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
            SupplyApply.getInstance().addToRequestQueue(mStringRequest1)
        } else {
            (activity as Home).GuestPopUp()
        }


    }

    /**
     * Writes customer, product and quantity into addcartparams and posts the whole map, including
     * every option entry stored so far, to cart/add. Guests get the popup instead.
     */
    private fun ADDInCARt(
        proid: String,
        pqty: String,
        pbyoptionsid: String,
        pbyoptionsvalueid: String
    ) {
        //        check if login or not
        if (SupplyApplyPref.GETUSERID() != null) {
            val custid = SupplyApplyPref.GETUSERID()
            // These three keys are overwritten on each call, so repeated taps send the current
            // quantity.
            addcartparams["customer_id"] = custid
            addcartparams["product_id"] = proid
            addcartparams["quantity"] = pqty

            Log.d(TAG, "detail cart: $addcartparams")
            val mStringRequest1: StringRequest = object : StringRequest(
                Method.POST,
                Config.END_POINTS + "cart/add",
                Response.Listener {
                    try {
                        Log.d(TAG, "detail cart: $it")
                        val jsonObject = JSONObject(it)
                        // On success, the message is toasted and Home's cart counter is asked to
                        // refresh. A cast or call failure there is printed and does not affect the
                        // toast.
                        if (jsonObject.getString("success") == "true") {
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                            // api call cart count
                            try {
                                (activity as Home).CartCounter()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            RootUtil.getInstance().ABHIToast(jsonObject.getString("message"))
                        }
                    } catch (e: JSONException) {
                        // A reply that is not valid JSON shows the parser's message as a toast.
                        RootUtil.getInstance().ABHIToast(e.localizedMessage)
                        e.printStackTrace()
                    }

                },
                Response.ErrorListener { error ->
                    RootUtil.getInstance().ABHIToast(error.toString())
                }) {
                override fun getParams(): MutableMap<String, String> {

                    // Returns the live field itself, so the body holds whatever addcartparams
                    // contains when Volley builds it.
                    return addcartparams
                }
            }
            // 9000 ms timeout, with one retry at 18000 ms.
            mStringRequest1.retryPolicy = DefaultRetryPolicy(9000, 1, 1.0f)
            SupplyApply.getInstance().addToRequestQueue(mStringRequest1)
        } else {
            (activity as Home).GuestPopUp()
        }
    }

}
