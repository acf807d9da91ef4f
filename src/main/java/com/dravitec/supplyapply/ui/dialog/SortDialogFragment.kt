/*
 * Shows the server's sort options in a bottom sheet and, on a tap, passes the chosen sort to a
 * product list screen. onCreateView copies the arguments into two file-level vars, attaches the
 * adapter and click listener, and then calls getSorts. getSorts fills the adapter through a Volley
 * GET. A tap records the row position in Config.sortId and tells the primary navigation fragment,
 * if it implements ItemClickListener. It then navigates with sort_id, sort_name and sort_value.
 */
package com.dravitec.supplyapply.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.Request
import com.android.volley.toolbox.JsonObjectRequest
import com.dravitec.supplyapply.R
import com.dravitec.supplyapply.SupplyApply
import com.dravitec.supplyapply.networking.Config
import com.dravitec.supplyapply.stuff.RecyclerItemClickListener
import com.dravitec.supplyapply.stuff.RootUtil
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException

const val ARG_ITEM_COUNT = "item_count"
/**
 * These are file-level, so every instance shares them. Each onCreateView overwrites them, and the
 * click handler reads whatever value they hold at tap time.
 */
var filtercallid: String = ""
var filter_type: String = ""

/**
 * Bottom sheet of the server's sort options for a category (filtercall "category") or a search
 * ("search"); a tap remembers the row in Config.sortId and reopens the list sorted by its value.
 */
class SortDialogFragment : BottomSheetDialogFragment() {

    interface ItemClickListener {
        fun onItemClicked(value: String)
    }

    private val mAdapter = SortAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_sort_list, container, false)
        filtercallid = arguments?.getString("finalcatid") ?: ""
        filter_type = arguments?.getString("filtercall") ?: ""
        // The title falls back to the category id when the name is missing, empty or the literal
        // two-character `""` that the directions use as a default. For example, a name of `""`
        // with finalcatid "12" gives the title "12".
        val title = arguments?.getString("finalcatname")?.takeIf { it.isNotEmpty() && it != "\"\"" } ?: filtercallid
        val recycler = root.findViewById<RecyclerView>(R.id.sortrecycler)
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = mAdapter
        recycler.addOnItemTouchListener(RecyclerItemClickListener(context, object : RecyclerItemClickListener.OnRecyclerViewItemClickListener {
            override fun onItemClick(parentView: View?, childView: View?, position: Int) {
                // A touch that resolves to no adapter row is ignored instead of indexing the list.
                if (position == RecyclerView.NO_POSITION) return
                val item = mAdapter.getItem(position)
                // This stores the adapter position, not the sort value, so it only matches while
                // the server keeps the same order.
                Config.sortId = position
                (parentFragmentManager.primaryNavigationFragment as? ItemClickListener)?.onItemClicked(item.text)
                val bundle = bundleOf("sort_id" to filtercallid, "sort_name" to title, "sort_value" to item.value)
                // Only filter_type "search" opens the result screen; any other value, including
                // empty, opens the category product screen.
                findNavController().navigate(
                    if (filter_type == "search") R.id.action_nav_sheet_to_nav_result else R.id.action_nav_sheet_to_nav_catproduct,
                    bundle
                )
            }
        }))
        // The request starts after the adapter is attached, so a fast response still has a list to
        // fill.
        getSorts(root)
        return root
    }

    private fun getSorts(root: View) {
        val request = JsonObjectRequest(Request.Method.GET, Config.END_POINTS + "product/sort", null,
            { response ->
                try {
                    val sortModel = GsonBuilder().create().fromJson(response.toString(), SortModel::class.java)
                    if (sortModel.success) {
                        mAdapter.submitList(sortModel.sorts)
                        mAdapter.notifyDataSetChanged()
                    } else {
                        RootUtil.getInstance().ABHIToast(sortModel.message)
                    }
                } catch (e: JsonParseException) {
                    // A malformed body only shows a toast; the progress view is still hidden below
                    // because that line sits outside the try.
                    RootUtil.getInstance().ABHIToast(e.localizedMessage)
                }
                root.findViewById<View>(R.id.sortprogress).visibility = View.GONE
            },
            { error ->
                root.findViewById<View>(R.id.sortprogress).visibility = View.GONE
                // The progress view is hidden on failure too, so it never keeps spinning after an
                // error.
                RootUtil.getInstance().ABHIToast(error.toString())
            })
        SupplyApply.getInstance().addToRequestQueue(request)
    }
}
