/*
 * Activity helpers for reading a color resource and for restarting with a fade.
 */
package com.nortaren.handlenetworkstatusdemo.utils

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

fun Activity.getColorRes( id: Int): Int {
    return ContextCompat.getColor(applicationContext, id)
}

@JvmName("getColorResOf")
fun getColorRes(activity: Activity, id: Int): Int = activity.getColorRes(id)


/**
 * Starts a fresh instance of the same class without the old extras, then fades out and finishes
 * this one.
 */
fun AppCompatActivity.recreateSmoothly() {
    startActivity(Intent(this, this::class.java) )
    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    finish()
}
