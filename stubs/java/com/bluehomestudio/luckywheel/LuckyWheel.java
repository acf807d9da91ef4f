// Stand-in for com.bluehomestudio.luckywheel (not served by Maven Central), for this app's build: draws the items as sectors and spins to a chosen one.
package com.bluehomestudio.luckywheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

public class LuckyWheel extends View {
    private static final int FULL_TURNS = 5;
    private static final long SPIN_MILLIS = 4000;

    private final List<WheelItem> items = new ArrayList<>();
    private final Paint sectorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final RectF target = new RectF();
    private final Path path = new Path();

    /** Clockwise rotation of the wheel in degrees. */
    private float rotation;
    private ValueAnimator animator;
    private OnLuckyWheelReachTheTarget reachTarget;

    public LuckyWheel(Context context) {
        this(context, null);
    }

    public LuckyWheel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pointerPaint.setColor(Color.RED);
    }

    /** Replaces the wheel's items with these. */
    public void addWheelItems(List<WheelItem> wheelItems) {
        items.clear();
        if (wheelItems != null) {
            items.addAll(wheelItems);
        }
        invalidate();
    }

    public void setLuckyWheelReachTheTarget(OnLuckyWheelReachTheTarget listener) {
        reachTarget = listener;
    }

    /** Spins clockwise until the 1-based item number ends at the top, then calls onReachTarget(). */
    public void rotateWheelTo(int number) {
        spin(number, true);
    }

    /** Spins anticlockwise until the 1-based item number ends at the top, then calls onReachTarget(). */
    public void rotateWheelToUp(int number) {
        spin(number, false);
    }

    private void spin(int number, boolean clockwise) {
        if (animator != null) {
            animator.cancel();
        }
        float sweep = 360f / Math.max(1, items.size());
        // At rotation 0, item i (0-based) has its centre at sweep * (i + 0.5) clockwise from the top.
        float wanted = mod360(-sweep * (number - 1 + 0.5f));
        float start = mod360(rotation);
        float delta = clockwise ? mod360(wanted - start) : -mod360(start - wanted);
        float end = start + delta + (clockwise ? 360f : -360f) * FULL_TURNS;

        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(SPIN_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled && reachTarget != null) {
                    reachTarget.onReachTarget();
                }
            }
        });
        animator.start();
    }

    private static float mod360(float degrees) {
        float result = degrees % 360f;
        return result < 0 ? result + 360f : result;
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0 || items.isEmpty()) {
            return;
        }
        float cx = getPaddingLeft() + width / 2f;
        float cy = getPaddingTop() + height / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float sweep = 360f / items.size();

        canvas.save();
        canvas.rotate(rotation, cx, cy);
        for (int i = 0; i < items.size(); i++) {
            WheelItem item = items.get(i);
            // Canvas angles start at 3 o'clock; -90 puts the first sector's start at the top.
            float startAngle = -90f + i * sweep;
            sectorPaint.setColor(item.color);
            canvas.drawArc(oval, startAngle, sweep, true, sectorPaint);
            if (item.background != null) {
                canvas.save();
                path.reset();
                path.moveTo(cx, cy);
                path.arcTo(oval, startAngle, sweep);
                path.close();
                canvas.clipPath(path);
                canvas.drawBitmap(item.background, null, oval, bitmapPaint);
                canvas.restore();
            }
            if (item.bitmap != null) {
                double middle = Math.toRadians(startAngle + sweep / 2f);
                float ix = cx + (float) (Math.cos(middle) * radius * 0.6f);
                float iy = cy + (float) (Math.sin(middle) * radius * 0.6f);
                float half = radius / 6f;
                target.set(ix - half, iy - half, ix + half, iy + half);
                canvas.save();
                canvas.rotate(startAngle + sweep / 2f + 90f, ix, iy);
                canvas.drawBitmap(item.bitmap, null, target, bitmapPaint);
                canvas.restore();
            }
        }
        canvas.restore();

        // A fixed pointer at the top marks the winning sector.
        float size = radius / 10f;
        path.reset();
        path.moveTo(cx - size, cy - radius);
        path.lineTo(cx + size, cy - radius);
        path.lineTo(cx, cy - radius + size * 1.5f);
        path.close();
        canvas.drawPath(path, pointerPaint);
    }
}
