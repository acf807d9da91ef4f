/*
 * Holds the orders status message, starting as "Your Order"; the fragment writes _text and
 * observes text.
 */
package com.dravitec.supplyapply.ui.orders

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrdersViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Your Order"
    }
    val text: LiveData<String> = _text
}
