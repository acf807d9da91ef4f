/*
 * Draws a scratch-off cover over the view's own image and erases it along the finger's path.
 * onSizeChanged builds a cover bitmap the size of the view, onDraw paints it over the image super
 * draws, and onTouchEvent clears strokes into it through erasePaint. When a finger lifts,
 * updateRevealed counts the cleared pixels and tells the listener. clear() empties the whole cover
 * and sets revealed to 1, which also stops a later resize from rebuilding the cover.
 */
package com.dordavex.johnschneider.scratchimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Scratch card: the image set on this view (the prize) lies under a cover, the bitmap
 * ScratchImageActivity.imgBitmap (grey without one), which the finger wipes away. After each
 * stroke the listener gets the share of the cover cleared (0..1); clear() wipes the rest.
 */
public class ScratchImageView extends ImageView {

    public interface IRevealListener {
        void onRevealed(ScratchImageView iv);

        /**
         * percent is a fraction from 0 to 1, not 0 to 100.
         */
        void onRevealPercentChangedListener(ScratchImageView siv, float percent);
    }

    private final Path erasePath = new Path();
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap cover;
    private Canvas coverCanvas;
    private float lastX, lastY, revealed;
    private IRevealListener revealListener;

    public ScratchImageView(Context context) {
        super(context);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        erasePaint.setStyle(Paint.Style.STROKE);
        erasePaint.setStrokeCap(Paint.Cap.ROUND);
        erasePaint.setStrokeJoin(Paint.Join.ROUND);
        // The stroke is 40 dp wide, so on a density-2 screen the finger clears an 80 px band.
        // CLEAR makes the touched cover pixels fully transparent, uncovering the image below.
        erasePaint.setStrokeWidth(40 * getResources().getDisplayMetrics().density);
        setScaleType(ScaleType.FIT_XY);
    }

    public void setRevealListener(IRevealListener listener) {
        revealListener = listener;
    }

    /**
     * Within this class only this method calls onRevealed. Scratching the cover away by hand
     * reports only through onRevealPercentChangedListener.
     */
    public void clear() {
        if (cover != null) {
            cover.eraseColor(Color.TRANSPARENT);
        }
        revealed = 1f;
        invalidate();
        if (revealListener != null) {
            revealListener.onRevealed(this);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero size leaves no bitmap to make. Once the cover is fully revealed, a new size must
        // not lay a fresh cover back over the prize.
        if (w == 0 || h == 0 || revealed >= 1f) {
            return;
        }
        // Each size change throws away earlier scratching, since the cover is rebuilt whole at the
        // new size.
        cover = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        coverCanvas = new Canvas(cover);
        Bitmap image = ScratchImageActivity.imgBitmap;
        if (image != null) {
            // The cover image is stretched over the whole view, matching the FIT_XY prize
            // underneath.
            coverCanvas.drawBitmap(image, null, new Rect(0, 0, w, h), null);
        } else {
            coverCanvas.drawColor(Color.LTGRAY);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cover != null) {
            canvas.drawBitmap(cover, 0, 0, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no cover yet (the view isn't sized, or it was cleared before its first size), the
        // view acts as a plain ImageView.
        if (coverCanvas == null) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture mid-stroke.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                erasePath.reset();
                erasePath.moveTo(x, y);
                // A tiny segment so that a tap without movement still draws a round-capped dot.
                erasePath.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // Curves to the midpoint of the last and current points, with the last point as
                // control, which smooths the jagged line of touch samples.
                erasePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                erasePath.lineTo(x, y);
                coverCanvas.drawPath(erasePath, erasePaint);
                erasePath.reset();
                invalidate();
                // The revealed share is measured once per stroke, after its final segment is
                // cleared.
                updateRevealed();
                return true;
            default:
                // Other actions, such as a second finger, return early without moving lastX and
                // lastY.
                return true;
        }
        lastX = x;
        lastY = y;
        // The whole path so far is redrawn on each move. Clearing already clear pixels changes
        // nothing, so the repeats leave the cover as it was.
        coverCanvas.drawPath(erasePath, erasePaint);
        invalidate();
        return true;
    }

    private void updateRevealed() {
        int w = cover.getWidth();
        int h = cover.getHeight();
        int[] pixels = new int[w * h];
        cover.getPixels(pixels, 0, w, 0, 0, w, h);
        int clear = 0;
        // A pixel counts only when its alpha is exactly 0, so partly cleared antialiased edges
        // don't count. Transparent pixels in the cover image count as cleared from the start.
        for (int pixel : pixels) {
            if (Color.alpha(pixel) == 0) {
                clear++;
            }
        }
        // Example: a 200x100 cover with 5,000 clear pixels gives 0.25.
        float percent = clear / (float) pixels.length;
        // The listener hears only changes, so a stroke over an area already cleared reports
        // nothing.
        if (percent != revealed) {
            revealed = percent;
            if (revealListener != null) {
                revealListener.onRevealPercentChangedListener(this, percent);
            }
        }
    }
}
