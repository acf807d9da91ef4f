/*
 * Holds the scan screen's status message. It is written through _text and observed read-only
 * through text.
 */
package com.dravitec.supplyapply.ui.scan

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ScanViewModel : ViewModel() {

    var _text = MutableLiveData<String>().apply {
        value = "Scan Product"
    }
    val text: LiveData<String> = _text
}
