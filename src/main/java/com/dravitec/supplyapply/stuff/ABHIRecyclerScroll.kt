package com.dravitec.supplyapply.stuff

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener that calls hide() when the list scrolls down past a small distance and show()
 * when it scrolls back up.
 */
abstract class ABHIRecyclerScroll : RecyclerView.OnScrollListener() {

    private var scrolledDistance = 0
    private var controlsVisible = true

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        if (scrolledDistance > HIDE_THRESHOLD && controlsVisible) {
            hide()
            controlsVisible = false
            scrolledDistance = 0
        } else if (scrolledDistance < -HIDE_THRESHOLD && !controlsVisible) {
            show()
            controlsVisible = true
            scrolledDistance = 0
        }
        // Only scrolling toward the other state counts. E.g. while shown, dy of 8, 8 and 8 reaches
        // 24, and the next call hides.
        if ((controlsVisible && dy > 0) || (!controlsVisible && dy < 0)) {
            scrolledDistance += dy
        }
    }

    abstract fun show()

    abstract fun hide()

    companion object {
        private const val HIDE_THRESHOLD = 20
    }
}
