/*
 * Holds one status string as LiveData, starting at "Order status", which OrderSuccess observes and
 * updates.
 */
package com.dravitec.supplyapply.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class OrderSuccessViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Order status"
    }
    val text: LiveData<String> = _text
}
