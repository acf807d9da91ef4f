/*
 * Holds one heading string as LiveData, starting at "Delivery Method", for a screen to observe.
 */
package com.dravitec.supplyapply.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DeliveryViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Delivery Method"
    }
    val text: LiveData<String> = _text
}
