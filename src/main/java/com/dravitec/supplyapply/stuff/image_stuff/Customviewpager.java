/*
 * Adds a tap callback to a ViewPager. A touch listener feeds every event to a GestureDetector, and
 * each confirmed single tap reports the current page index to the listener set through
 * setOnItemClickListener. Swipes still reach the pager because the touch listener never consumes
 * events.
 */
package com.dravitec.supplyapply.stuff.image_stuff;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class Customviewpager extends ViewPager{


    public Customviewpager(Context context) {
        super(context);
        setup();
    }

    public Customviewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    private void setup() {
        final GestureDetector tapGestureDetector = new GestureDetector(getContext(), new TapGestureListener());
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                tapGestureDetector.onTouchEvent(event);   // forward the event to the tap detector
                return false;   // must return false, to allow event pass further
            }
        });
    }

    /**
     * A tap is confirmed only once the detector has ruled out a double tap; with no listener set,
     * the tap is ignored.
     */
    private class TapGestureListener extends GestureDetector.SimpleOnGestureListener
    {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e)
        {
            if (mOnItemClickListener != null)
                mOnItemClickListener.onItemClick(getCurrentItem());

            return true;
        }
    }

    private OnItemClickListener mOnItemClickListener;    // callback, to be set to ViewPager from outside

    public void setOnItemClickListener(OnItemClickListener onItemClickListener)
    {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the index of the page that was on screen when it was tapped.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
