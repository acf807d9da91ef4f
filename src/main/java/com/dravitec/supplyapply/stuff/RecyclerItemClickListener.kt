/*
 * Item touch listener that watches touches on a RecyclerView without ever consuming them, and
 * calls the listener when a GestureDetector recognises a single tap on a row.
 */
package com.dravitec.supplyapply.stuff

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports a single tap on a RecyclerView row with the list, the row view and its adapter position.
 */
class RecyclerItemClickListener(context: Context?, private val listener: OnRecyclerViewItemClickListener) :
    RecyclerView.OnItemTouchListener {

    interface OnRecyclerViewItemClickListener {
        fun onItemClick(parentView: View?, childView: View?, position: Int)
    }

    /**
     * onSingleTapUp returning true makes onTouchEvent true only for the up event that ends a tap,
     * so the click fires once, on release.
     */
    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            return true
        }
    })

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        val childView = rv.findChildViewUnder(e.x, e.y)
        if (childView != null && gestureDetector.onTouchEvent(e)) {
            // The position can be RecyclerView.NO_POSITION if the row is being removed or the
            // adapter has pending changes.
            listener.onItemClick(rv, childView, rv.getChildAdapterPosition(childView))
        }
        // Never intercepting leaves scrolling and the rows' own handlers working.
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
