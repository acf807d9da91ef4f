/*
 * Resolves theme color attributes to a color int or to a color resource id, with wrappers that
 * Java can call.
 */
package com.dravitec.supplyapply

import android.content.Context
import android.util.TypedValue
import androidx.core.content.ContextCompat

/**
 * A reference such as a color resource is loaded by its id, and a literal color is read from data.
 * An attribute that does not resolve gives 0.
 */
fun Context.getAppColor(colorAttr: Int): Int {
    val typedValue = resolveThemeAttr(this, colorAttr)
    return if (typedValue.resourceId != 0) {
        ContextCompat.getColor(this, typedValue.resourceId)
    } else {
        typedValue.data
    }
}

fun Context.getAppColorRes(colorAttr: Int): Int {
    val typedValue = resolveThemeAttr(this, colorAttr)
    return if (typedValue.resourceId != 0) {
        typedValue.resourceId
    } else {
        0
    }
}

/**
 * JvmName gives the static wrappers distinct JVM names from the extension functions.
 */
@JvmName("getAppColorOf")
fun getAppColor(context: Context, colorAttr: Int): Int = context.getAppColor(colorAttr)

@JvmName("getAppColorResOf")
fun getAppColorRes(context: Context, colorAttr: Int): Int = context.getAppColorRes(colorAttr)

private fun resolveThemeAttr(context: Context, attrRes: Int): TypedValue {
    val typedValue = TypedValue()
    // With resolveRefs true, chained attribute references are followed to the final value.
    context.theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue
}
