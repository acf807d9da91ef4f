package com.dravitec.supplyapply.stuff

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens a web page outside the app, in the browser the system picks.
 */
class ABHIWeb(private val context: Context) {

    fun redirectUsingCustomTab(url: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets a context that isn't an activity, such as the application's, start the
        // browser.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
