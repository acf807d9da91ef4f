/*
 * Shows one tracking message. onCreateView only inflates order_tracking, and onViewCreated gets
 * OrderTrackingViewModel, finds txt_Otracking and writes each text value into it with a fixed
 * suffix appended. newInstance returns a plain instance that takes no arguments.
 */
package com.dravitec.supplyapply.ui.orders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.dravitec.supplyapply.R

class OrderTracking : Fragment() {

    companion object {
        fun newInstance() = OrderTracking()
    }

    private lateinit var viewModel: OrderTrackingViewModel
    private lateinit var tracking_msg: TextView
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.order_tracking, container, false)
    }

    override fun onViewCreated(track: View, savedInstanceState: Bundle?) {
        super.onViewCreated(track, savedInstanceState)
        viewModel = ViewModelProvider(this).get(OrderTrackingViewModel::class.java)
        tracking_msg = track.findViewById(R.id.txt_Otracking)
        // Tied to viewLifecycleOwner, so the current value is delivered once the view is started,
        // and updates stop when the view is destroyed.
        viewModel.text.observe(viewLifecycleOwner) {
            tracking_msg.setText("$it \uD83D\uDE13")
        }
        tracking_msg.setVisibility(View.VISIBLE)
    }

}
