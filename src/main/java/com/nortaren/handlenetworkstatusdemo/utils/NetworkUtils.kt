/*
 * Exposes one process-wide LiveData of internet availability. The first getNetworkLiveData call
 * registers this object as a connectivity callback. Each call posts a fresh snapshot built from
 * all current networks, and later onAvailable and onLost callbacks post true or false.
 */
package com.nortaren.handlenetworkstatusdemo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object NetworkUtils : ConnectivityManager.NetworkCallback() {

    private val networkLiveData = MutableLiveData<Boolean>()
    private var isRegistered = false

    fun getNetworkLiveData(context: Context): LiveData<Boolean> {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // isRegistered keeps the callback from being registered twice. API 24 and above follow the
        // default network; older versions use a request built with no added settings.
        if (!isRegistered) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                cm.registerDefaultNetworkCallback(this)
            } else {
                cm.registerNetworkCallback(NetworkRequest.Builder().build(), this)
            }
            isRegistered = true
        }

        var isConnected = false
        // The device counts as connected if any network has the INTERNET capability. For example,
        // Wi-Fi without it plus mobile with it gives true.
        cm.allNetworks.forEach { network ->
            cm.getNetworkCapabilities(network)?.let {
                if (it.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                    isConnected = true
                }
            }
        }
        // postValue delivers later on the main thread, so a callback may overwrite this snapshot.
        networkLiveData.postValue(isConnected)

        return networkLiveData
    }

    override fun onAvailable(network: Network) {
        networkLiveData.postValue(true)
    }

    override fun onLost(network: Network) {
        networkLiveData.postValue(false)
    }
}
