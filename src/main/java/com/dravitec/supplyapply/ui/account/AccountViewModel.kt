/*
 * Holds the account screen's info label text in LiveData, starting as "Login & Security" and later
 * updated by AccountFragment.
 */
package com.dravitec.supplyapply.ui.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class AccountViewModel : ViewModel() {

    val _text = MutableLiveData<String>().apply {
        value = "Login & Security"
    }
    val text : LiveData<String> = _text
}
