/*
 * Holds the address screen's label text, starting at a fixed value, and exposes it both read-only
 * and mutable.
 */
package com.dravitec.supplyapply.ui.checkout

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AddAddressViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "List of Address"
    }
    val text: LiveData<String> = _text

    /**
     * Without JvmName this function would clash on the JVM with the getter Kotlin generates for
     * _text.
     */
    @JvmName("textData")
    fun get_text(): MutableLiveData<String> = _text
}
