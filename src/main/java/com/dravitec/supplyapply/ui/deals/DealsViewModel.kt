/*
 * Supplies the deals screen's heading, starting as a fixed string, through LiveData that observers
 * read via text.
 */
package com.dravitec.supplyapply.ui.deals

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DealsViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Deal of the day"
    }
    val text: LiveData<String> = _text
}
