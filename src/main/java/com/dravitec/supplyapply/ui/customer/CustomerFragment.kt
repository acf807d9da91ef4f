/*
 * Shows the customer screen: it inflates customer_fragment, gets a CustomerViewModel scoped to
 * this fragment and writes each value of that model's text LiveData into txt_customer. Observing
 * with viewLifecycleOwner ties the updates to the view's lifetime, so no value is written after
 * the view is destroyed.
 */
package com.dravitec.supplyapply.ui.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.dravitec.supplyapply.R

class CustomerFragment : Fragment() {

    companion object {
        fun newInstance() = CustomerFragment()
    }

    private lateinit var viewModel: CustomerViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.customer_fragment, container, false)
        viewModel = ViewModelProvider(this).get(CustomerViewModel::class.java)
        viewModel.text.observe(viewLifecycleOwner, Observer {
            root.findViewById<TextView>(R.id.txt_customer).text = it
        })
        return root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

}
