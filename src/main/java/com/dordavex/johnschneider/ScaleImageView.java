/*
 * Measures an ImageView from its drawable's intrinsic aspect ratio. When the parent gives one size
 * as zero, the other size is scaled to match, and any exception falls back to ImageView's own
 * measuring.
 */
package com.dordavex.johnschneider;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ScaleImageView extends ImageView {


    public ScaleImageView(Context context) {
        super(context);
    }

    public ScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaleImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        try {


            Drawable d = getDrawable();

            // With no drawable the view takes no space, whatever size the parent offers.
            if (d == null) {
                setMeasuredDimension(0, 0);
                return;
            }

            int myWidth = MeasureSpec.getSize(widthMeasureSpec);
            int myHeight = MeasureSpec.getSize(heightMeasureSpec);

            // Only the sizes are read, not the spec modes. Example: width 300, height 0 and a
            // 200×100 drawable give a height of 100*300/200 = 150. Both zero stays 0×0, and both
            // nonzero are used as given.
            if (myHeight == 0 && myWidth == 0)
                setMeasuredDimension(myWidth, myHeight);
            else if (myHeight == 0)
                setMeasuredDimension(myWidth,
                        d.getIntrinsicHeight() * myWidth / d
                                .getIntrinsicWidth());
            else if (myWidth == 0)
                setMeasuredDimension(d
                        .getIntrinsicWidth() * myHeight / d.getIntrinsicHeight(),
                        myHeight);
            else
                setMeasuredDimension(myWidth, myHeight);
        }catch (Exception e){

            // A drawable with an intrinsic width or height of 0 makes the integer division throw
            // ArithmeticException, which lands here.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
