/*
 * Array adapter for an auto-complete drop-down that bypasses ArrayAdapter's own storage and serves
 * rows from suggestions, which setData replaces. Its filter returns that list unchanged whatever
 * was typed, and publishing that result is what refreshes the drop-down.
 */
package com.dravitec.supplyapply.search

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

/**
 * Drop-down of the autocomplete products the server sent for the typed text; the server already
 * filtered them, so the filter keeps the whole list and shows each product by name.
 */
class SuggestionAdapter(context: Context, private val query: String) :
    ArrayAdapter<AutoSearchModel>(context, android.R.layout.simple_dropdown_item_1line), Filterable {

    private var suggestions: MutableList<AutoSearchModel> = ArrayList()

    fun setData(list: MutableList<AutoSearchModel>?) {
        // A null list becomes empty; nothing is redrawn until the filter publishes.
        suggestions = list ?: ArrayList()
    }

    override fun getCount(): Int = suggestions.size

    override fun getItem(position: Int): AutoSearchModel = suggestions[position]

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // super inflates or reuses the one-line drop-down row, whose root is a TextView, and its
        // default text is then replaced by the product name.
        val view = super.getView(position, convertView, parent)
        (view as TextView).text = getItem(position).name
        return view
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The typed constraint is ignored: filtering runs off the main thread but only hands
             * back the current suggestions.
             */
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val results = FilterResults()
                results.values = suggestions
                results.count = suggestions.size
                return results
            }

            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                if (results != null && results.count > 0) notifyDataSetChanged() else notifyDataSetInvalidated()
            }

            override fun convertResultToString(resultValue: Any?): CharSequence {
                // This text goes into the field when a row is picked. A value that isn't an
                // AutoSearchModel, or has no name, falls back to the query given at construction.
                return (resultValue as? AutoSearchModel)?.name ?: query
            }
        }
    }
}
