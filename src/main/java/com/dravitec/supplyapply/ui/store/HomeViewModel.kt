/*
 * Holds a fixed "Our Store" title and exposes the repository's store list; every getAllBlog call
 * starts another network request feeding the same LiveData.
 */
package com.dravitec.supplyapply.ui.store

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dravitec.supplyapply.model.StoreModel

class HomeViewModel : ViewModel() {

    private  var homeRepository = HomeRepository()
    val _text = MutableLiveData<String>().apply {
        value = "Our Store"
    }
    val text: LiveData<String> = _text

    fun getAllBlog(): MutableLiveData<List<StoreModel>> {
        return homeRepository.getMutableLiveData()
    }

}
