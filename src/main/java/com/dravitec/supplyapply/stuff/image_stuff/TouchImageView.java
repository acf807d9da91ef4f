/*
 * Lets an image be pinch-zoomed and panned by composing two matrices. baseMatrix fits the drawable
 * into the view, zoomMatrix holds the user's scaling and dragging in view coordinates, and
 * applyMatrix combines them into the image matrix. A new drawable or a new view size resets both,
 * and scale tracks the zoom factor so that panning and horizontal scroll claims apply only when
 * zoomed in.
 */
package com.dravitec.supplyapply.stuff.image_stuff;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view the user can pinch to zoom (1x to 4x) and drag while zoomed; at 1x the image fits
 * the view, centred.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;

    private Matrix baseMatrix;
    private Matrix zoomMatrix;
    private ScaleGestureDetector scaleDetector;
    private final PointF last = new PointF();
    /**
     * Running zoom factor; onScale keeps it between 1 and MAX_SCALE.
     */
    private float scale = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseMatrix = new Matrix();
        zoomMatrix = new Matrix();
        // The MATRIX scale type is what lets setImageMatrix control the drawing.
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps this step so the total stays in range. At scale 3, a step of 2 is cut to
                // 4/3, for a total of 4; at 1.2, a step of 0.5 is raised to 1/1.2, for a total of
                // 1.
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), MAX_SCALE / scale));
                scale *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                // Back at 1x the whole zoom is dropped, removing any pan so the fitted image is
                // centred again.
                if (scale <= 1f) {
                    zoomMatrix.reset();
                }
                applyMatrix();
                return true;
            }
        });
        resetZoom();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        resetZoom();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        resetZoom();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector sees every event first, so a second finger starts scaling.
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                last.set(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                // Drags move the image only when zoomed and not mid-pinch. last is still updated
                // either way, so the next drag doesn't jump.
                if (!scaleDetector.isInProgress() && scale > 1f) {
                    zoomMatrix.postTranslate(event.getX() - last.x, event.getY() - last.y);
                    applyMatrix();
                }
                last.set(event.getX(), event.getY());
                break;
        }
        // Taking every event keeps the rest of the gesture coming to this view.
        return true;
    }

    // While zoomed the image takes horizontal drags, so the pager doesn't turn the page.
    @Override
    public boolean canScrollHorizontally(int direction) {
        return scale > 1f;
    }

    private void resetZoom() {
        if (zoomMatrix == null) {
            return; // called from the super constructor, before the fields are set
        }
        zoomMatrix.reset();
        scale = 1f;
        Drawable drawable = getDrawable();
        // With no drawable, a zero intrinsic size or an unmeasured view there is nothing to fit,
        // so the base falls back to identity.
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0
                || getWidth() == 0 || getHeight() == 0) {
            baseMatrix.reset();
        } else {
            baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        Matrix matrix = new Matrix(baseMatrix);
        // postConcat applies the zoom after the fit, so zoom focus points and drags work in view
        // pixels.
        matrix.postConcat(zoomMatrix);
        setImageMatrix(matrix);
    }
}
