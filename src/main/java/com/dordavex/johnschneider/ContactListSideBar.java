/*
 * Draws a vertical A-to-Z index strip beside a ListView. Touching or dragging maps the touch's y
 * position to a letter and scrolls the attached list to that letter's section. setListView must
 * get a list whose adapter implements SectionIndexer, and the indexer is read again on touch if it
 * is still null.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;

public class ContactListSideBar extends View {

    private ListView list;
    private char letters[];
    private SectionIndexer sectionIndexter = null;
    /**
     * Each letter takes a 29-pixel band. Both touch mapping and drawing use this value, so
     * changing it moves both together.
     */
    private final int m_nItemHeight = 29;

    public ContactListSideBar(Context context) {
        super(context);
        init();
    }

    public ContactListSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactListSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        letters = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z' };
        setBackgroundColor(0x44ffffff);
    }

    public void setListView(ListView lv) {
        list = lv;
        sectionIndexter = (SectionIndexer) lv.getAdapter();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Example: a touch at y = 100 gives 100 / 29 = 3, the letter D. Positions past Z clamp to
        // Z, and negative y clamps to A.
        int nPos = (int) event.getY() / (int)m_nItemHeight ;

        if (nPos >= letters.length)
            nPos = letters.length - 1;
        else if (nPos < 0)
            nPos = 0;
        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            if(sectionIndexter == null && list != null){
                sectionIndexter = (SectionIndexer)list.getAdapter();
            }
            int section = 0;
            try {
                // The char is widened to its character code, so the indexer receives 65 for A, not
                // 0. If the indexer is still null, the exception is caught and section stays 0,
                // which scrolls the list to the top.
                section = sectionIndexter.getPositionForSection(letters[nPos]);
            } catch (NullPointerException e) {
                e.printStackTrace();
                System.out.println("ContactListSideBar*********" + e.toString());
            }
            if (section == -1){
                return true;
            }

            if (list != null) {
                list.setSelection(section);
            }
        }
        // Returning true for every action keeps this view receiving the MOVE events of a drag.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint p = new Paint();
        p.setColor(Color.GRAY);
        p.setTextSize(12);
        p.setTextAlign(Paint.Align.CENTER);
        float widthCenter = getMeasuredWidth() / 2;

        for (int i = 0; i < letters.length; i++) {
            // Baselines fall at 29, 58 and so on, so each letter sits at the bottom of its
            // 29-pixel touch band.
            canvas.drawText(String.valueOf(letters[i]), widthCenter, m_nItemHeight + (i * m_nItemHeight), p);
        }
        super.onDraw(canvas);
    }
}
