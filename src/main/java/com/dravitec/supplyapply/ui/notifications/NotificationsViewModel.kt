/*
 * Holds the empty-state message for NotificationsFragment, which writes it through the public
 * _text and observes the read-only text.
 */
package com.dravitec.supplyapply.ui.notifications

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
