/*
 * Loads the filter options with a GET to product/filter, keyed by search text or category id. On
 * apply it writes the choices into the shared Config.sel* fields and opens the result or category
 * list with them as arguments. The loaded FilterModel is cached for reset and apply. showFilter
 * marks the color and category items from Config.sel* before handing them to the adapters, and
 * apply reads the same items' flags back.
 */
package com.dravitec.supplyapply.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.model.FilterModel
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RootUtil
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import java.net.URLEncoder

/**
 * Filter screen for a category (filtercall "category") or a search ("search"): colours, brand,
 * price range and, for a search, categories. Apply keeps the choice in Config.sel* and reopens the
 * list with the filter arguments.
 */
class FilterFragment : Fragment() {

    private lateinit var viewModel: FilterViewModel
    private val colorAdaptor = ColorAdaptor()
    private val catAdaptor = FILCATAdaptor()
    private var filterModel: FilterModel? = null
    /**
     * Used on apply only when the brand spinner is past its "Select Brand" row at position 0.
     */
    var brand_selection: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.filter_fragment, container, false)
        viewModel = ViewModelProvider(this).get(FilterViewModel::class.java)
        // Shows a server message or parse error in txt_filter when no filter data could be shown.
        viewModel.text.observe(viewLifecycleOwner) { root.findViewById<TextView>(R.id.txt_filter).text = it }
        val filterId = arguments?.getString("finalcatid") ?: ""
        // With no name argument, the id is passed on as filtername too.
        val filterName = arguments?.getString("finalcatname") ?: filterId
        val filterCall = arguments?.getString("filtercall") ?: "category"

        root.findViewById<RecyclerView>(R.id.filtercolorrecycler).apply {
            layoutManager = GridLayoutManager(context, 5)
            adapter = colorAdaptor
        }
        root.findViewById<RecyclerView>(R.id.filtercatrecycler).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = catAdaptor
        }
        root.findViewById<View>(R.id.filterreset).setOnClickListener {
            Config.selBrand = ""
            Config.selMinPrice = null
            Config.selMaxprice = null
            Config.selColor = arrayListOf()
            Config.selcategory = arrayListOf()
            // Redraws from the cached model so the cleared Config values show at once. Before the
            // filter has loaded there is nothing to redraw.
            filterModel?.let { showFilter(root, it) }
        }
        root.findViewById<View>(R.id.filterapply).setOnClickListener {
            // Before the filter has loaded, apply does nothing.
            val data = filterModel?.filterData?.firstOrNull() ?: return@setOnClickListener
            Config.selColor = ArrayList(data.color.filter { it.isSelected }.map { it.optionValueId })
            Config.selcategory = ArrayList(data.categories.filter { it.isCatSelected }.map { it.categoryId })
            // toIntOrNull turns a blank or non-numeric entry, such as "10.5", into null. Null is
            // passed on as an empty string and shown next time as the server's price.
            Config.selMinPrice = root.findViewById<EditText>(R.id.filtermin).text.toString().toIntOrNull()
            Config.selMaxprice = root.findViewById<EditText>(R.id.filtermax).text.toString().toIntOrNull()
            val brand = if (root.findViewById<AppCompatSpinner>(R.id.filterbrands_dd).selectedItemPosition > 0) brand_selection else ""
            val bundle = bundleOf(
                "filterid" to filterId, "filtername" to filterName,
                "filter_color" to Config.selColor, "filter_cat" to Config.selcategory, "filter_brand" to brand,
                "filter_min" to (Config.selMinPrice?.toString() ?: ""), "filter_max" to (Config.selMaxprice?.toString() ?: "")
            )
            // The same bundle goes to the search results for a search and to the category product
            // list otherwise.
            findNavController().navigate(
                if (filterCall == "search") R.id.action_nav_product_filter_to_nav_result else R.id.action_nav_product_filter_to_nav_catproduct,
                bundle
            )
        }
        getFilter(root, filterCall, filterId)
        return root
    }

    private fun getFilter(root: View, filterCall: String, filterId: String) {
        val url = Config.END_POINTS + "product/filter" +
                if (filterCall == "search") "&search=" + URLEncoder.encode(filterId, "UTF-8") else "&category_id=$filterId"
        val request = JsonObjectRequest(Request.Method.GET, url, null,
            { response ->
                root.findViewById<View>(R.id.filterprogress).visibility = View.GONE
                try {
                    val model = GsonBuilder().create().fromJson(response.toString(), FilterModel::class.java)
                    // A success flag with an empty or null filterData list counts as a failure, so
                    // showFilter can take element 0 without a check.
                    if (model.success && !model.filterData.isNullOrEmpty()) {
                        filterModel = model
                        showFilter(root, model)
                    } else {
                        // Written to the ViewModel's backing LiveData, which the observer in
                        // onCreateView shows in txt_filter.
                        viewModel._text.value = model.message
                    }
                } catch (e: JsonParseException) {
                    viewModel._text.value = e.localizedMessage
                }
            },
            { error ->
                root.findViewById<View>(R.id.filterprogress).visibility = View.GONE
                RootUtil.getInstance().ABHIToast(error.toString())
            })
        SupplyApply.getInstance().addToRequestQueue(request)
    }

    private fun showFilter(root: View, model: FilterModel) {
        // Only the first filter block is shown, as on apply.
        val data = model.filterData[0]
        root.findViewById<View>(R.id.txt_filter).visibility = View.GONE
        // Selection flags are rebuilt from Config on each show, so a reset clears them and a newly
        // loaded model starts from the saved choice.
        data.color.forEach { it.isSelected = Config.selColor?.contains(it.optionValueId) == true }
        colorAdaptor.submitCol(data.color)
        colorAdaptor.notifyDataSetChanged()
        data.categories.forEach { it.isCatSelected = Config.selcategory?.contains(it.categoryId) == true }
        catAdaptor.submitFilCat(data.categories)
        catAdaptor.notifyDataSetChanged()
        // Categories stay hidden unless the server enables the category filter and sends at least
        // one category.
        val catVisibility = if (model.categoryFilter && data.categories.isNotEmpty()) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.filtercattitle).visibility = catVisibility
        root.findViewById<View>(R.id.filtercatrecycler).visibility = catVisibility

        // The placeholder sits at index 0, so brand rows start at 1 and position 0 means no brand.
        val brands = arrayListOf("Select Brand")
        brands.addAll(data.brand.map { it.name })
        val spinner = root.findViewById<AppCompatSpinner>(R.id.filterbrands_dd)
        spinner.adapter = FilterSpinnerAdapter(requireContext(), android.R.layout.simple_spinner_dropdown_item, brands)
        // An empty or unknown Config.selBrand gives indexOf -1, which coerceAtLeast(0) turns into
        // the placeholder row.
        spinner.setSelection(brands.indexOf(Config.selBrand).coerceAtLeast(0))
        spinner.onItemSelectedListener = BrandSpinnerListener(this, root)

        // A saved limit wins over the server's price, which only fills an unset field.
        root.findViewById<EditText>(R.id.filtermin).setText(Config.selMinPrice?.toString() ?: data.price.minprice)
        root.findViewById<EditText>(R.id.filtermax).setText(Config.selMaxprice?.toString() ?: data.price.maxprice)
        root.findViewById<TextView>(R.id.filterpricetitle).text = "Price (" + data.price.currencyTitle + ")"
    }
}
