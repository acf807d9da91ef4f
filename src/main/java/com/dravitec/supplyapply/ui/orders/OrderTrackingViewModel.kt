/*
 * Holds the tracking message, which starts as a fixed not-found text and is exposed read-only as
 * text for OrderTracking to observe.
 */
package com.dravitec.supplyapply.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderTrackingViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Order Tracking not found \uD83D\uDE13"

    }
    val text: LiveData<String> = _text







}
