/*
 * Holds the customer screen's text as read-only LiveData, preset to "Customer Service".
 */
package com.dravitec.supplyapply.ui.customer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class CustomerViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "Customer Service"
    }
    val text: LiveData<String> = _text
}
