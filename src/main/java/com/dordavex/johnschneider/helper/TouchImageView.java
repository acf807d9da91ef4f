/*
 * Draws the drawable through a single Matrix that holds both scale and offset, while zoom tracks
 * the scale relative to the fitted image. fit centres the whole image again whenever the drawable
 * or the view size changes. A pinch multiplies zoom within the range 1 to maxZoom, and a
 * one-finger drag pans the image only while it is zoomed. After each change, keepInside pulls the
 * image back so it stays in view.
 */
package com.dordavex.johnschneider.helper;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Gallery photo that fits the view and zooms with a pinch up to setMaxZoom times the fitted size;
 * a zoomed photo pans with one finger, and a pager only takes the swipe once an edge is reached.
 */
public class TouchImageView extends ImageView {

    private final Matrix matrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private float maxZoom = 3f;
    private float zoom = 1f;
    private float lastX, lastY;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // Clamps the zoom and then recomputes the factor actually applied. For example,
                // zoom 2.5, maxZoom 3 and a pinch of 1.5 give target 3 and factor 1.2.
                float target = Math.max(1f, Math.min(maxZoom, zoom * factor));
                factor = target / zoom;
                zoom = target;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepInside();
                return true;
            }
        });
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Panning is skipped during a pinch, at fitted size, and when more than one
                // pointer is down.
                if (!scaleDetector.isInProgress() && zoom > 1f && event.getPointerCount() == 1) {
                    matrix.postTranslate(x - lastX, y - lastY);
                    keepInside();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When a finger lifts, the position is taken from a pointer that stays down, so
                // the next move does not jump.
                int up = event.getActionIndex() == 0 ? 1 : 0;
                x = event.getX(up);
                y = event.getY(up);
                break;
            default:
                break;
        }
        // Stored on every event, ACTION_DOWN included, so each move shifts the image by the
        // distance since the previous event.
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        RectF bounds = imageBounds();
        if (zoom <= 1f || bounds == null) {
            return false;
        }
        // A direction below 0 can scroll while the image's left edge is off screen; any other
        // direction can scroll while its right edge is past the view's width.
        return direction < 0 ? bounds.left < 0 : bounds.right > getWidth();
    }

    private void fit() {
        Drawable drawable = getDrawable();
        // scaleDetector is still null while the ImageView constructor runs. A zero size would
        // produce an infinite or zero scale.
        if (scaleDetector == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float dw = drawable.getIntrinsicWidth();
        float dh = drawable.getIntrinsicHeight();
        // The smaller ratio keeps the whole image visible. For example, a 1000x500 image in a
        // 500x500 view scales by 0.5 and moves down 125.
        float scale = Math.min(getWidth() / dw, getHeight() / dh);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - dw * scale) / 2, (getHeight() - dh * scale) / 2);
        zoom = 1f;
        setImageMatrix(matrix);
    }

    private void keepInside() {
        RectF bounds = imageBounds();
        if (bounds == null) {
            return;
        }
        matrix.postTranslate(shift(bounds.left, bounds.right, getWidth()), shift(bounds.top, bounds.bottom, getHeight()));
        setImageMatrix(matrix);
    }

    private static float shift(float start, float end, float size) {
        // A span that fits is centred. For example, start 10, end 210 and size 300 return 40, so
        // the span runs from 50 to 250. A larger span closes a gap at the start, then at the end,
        // and otherwise returns 0.
        if (end - start <= size) {
            return (size - end - start) / 2;
        }
        if (start > 0) {
            return -start;
        }
        return end < size ? size - end : 0;
    }

    private RectF imageBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return null;
        }
        // Maps the drawable's intrinsic rectangle through the matrix to find its edges on screen.
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        return bounds;
    }
}
