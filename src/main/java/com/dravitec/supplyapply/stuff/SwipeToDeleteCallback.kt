/*
 * Callback for ItemTouchHelper that allows only left swipes and no dragging, and paints a coloured
 * strip in the space a row uncovers as it slides.
 */
package com.dravitec.supplyapply.stuff

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Left swipe on a row, drawing a red background behind it; the subclass decides what the swipe
 * does in onSwiped.
 */
abstract class SwipeToDeleteCallback(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    private val background = ColorDrawable(Color.parseColor("#f44336"))

    /**
     * With no drag directions a move never starts, so this only has to answer false.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        return false
    }

    override fun onChildDraw(c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
                             dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        val itemView = viewHolder.itemView
        if (dX < 0) {
            // The strip fills the gap the row leaves: a dX of -200 on a row whose right edge is at
            // 1000 fills x from 800 to 1000.
            background.setBounds(itemView.right + dX.toInt(), itemView.top, itemView.right, itemView.bottom)
        } else {
            // Empty bounds, so nothing shows when the row is at rest or moved right.
            background.setBounds(0, 0, 0, 0)
        }
        background.draw(c)
    }
}
