/*
 * Draws a spinner: a full rim circle with a quarter-circle bar that turns at a steady speed.
 * Sizes, colours and speed come from the ProgressWheel attributes, with dp defaults. onSizeChanged
 * fits the circle into the view. Each onDraw advances the angle by the time since the last frame
 * and schedules the next frame while the view is visible.
 */
package com.garvalix.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.evrorex.sariekos.R;

/** The spinning progress wheel (attributes: R.styleable.ProgressWheel). */
public class MProgress extends View {

    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF circle = new RectF();
    private final int circleRadius;
    /**
     * spinSpeed is in turns per second, so the default 0.75 gives 270 degrees a second.
     */
    private final float degreesPerSecond;
    private float angle;
    /**
     * Stays 0 until the first frame, which draws without advancing so the start time is not
     * counted as elapsed time.
     */
    private long lastDrawn;

    public MProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ProgressWheel);
        circleRadius = a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_circleRadius, (int) (28 * density));
        barPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_barWidth, (int) (4 * density)));
        rimPaint.setStrokeWidth(a.getDimensionPixelSize(R.styleable.ProgressWheel_matProg_rimWidth, (int) (4 * density)));
        barPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_barColor, 0xAA000000));
        rimPaint.setColor(a.getColor(R.styleable.ProgressWheel_matProg_rimColor, 0x00FFFFFF));
        degreesPerSecond = a.getFloat(R.styleable.ProgressWheel_matProg_spinSpeed, 0.75f) * 360f;
        a.recycle();
        barPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // One square size serves both axes: the diameter plus the horizontal padding. For example,
        // 28 dp at density 2 gives 112 px before padding.
        int size = 2 * circleRadius + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        float inset = barPaint.getStrokeWidth();
        // Shrinks the radius to keep the stroke inside the view. A 100 px view with an 8 px bar
        // and a 56 px radius draws at 42.
        float radius = Math.min(circleRadius, Math.min(w, h) / 2f - inset);
        circle.set(w / 2f - radius, h / 2f - radius, w / 2f + radius, h / 2f + radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long now = SystemClock.uptimeMillis();
        if (lastDrawn > 0) {
            // Frame time turns into degrees: 16 ms at 270 degrees a second adds 4.32, and the
            // modulo keeps the angle below 360.
            angle = (angle + (now - lastDrawn) * degreesPerSecond / 1000f) % 360f;
        }
        lastDrawn = now;
        canvas.drawArc(circle, 0, 360, false, rimPaint);
        // Canvas angles start at three o'clock, so subtracting 90 puts angle 0 at twelve o'clock.
        canvas.drawArc(circle, angle - 90, 90, false, barPaint);
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
