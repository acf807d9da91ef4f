/*
 * Holds the shipping screen's status text, starting at "Shipping method"; the fragment writes
 * _text and observes text.
 */
package com.dravitec.supplyapply.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ShippingViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Shipping method"
    }
    val text: LiveData<String> = _text
}
