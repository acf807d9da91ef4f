/*
 * Keeps the cart screen's heading text as LiveData, set to a fixed label when created.
 */
package com.dravitec.supplyapply.ui.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CartViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Last 6 Months cart List"
    }
    val text: LiveData<String> = _text
}
