/*
 * Draws a pressure gauge. The caller supplies the coloured stripes as angle ranges, and
 * animateToValue moves the needle, which onDraw turns into an angle on the scale. Stripes and the
 * needle scale are independent, so the caller must line up stripe angles with START_ANGLE and
 * SWEEP_ANGLE. All sizes are recomputed from the smaller view side on every draw.
 */
package com.lordavia.thermometerhygrometer.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pressure dial: a 240 degree scale from MIN_VALUE to MAX_VALUE hPa drawn as coloured stripes,
 * and a needle that points at the current value.
 */
public class DashboardView extends View {
    private static final float MIN_VALUE = 960;
    private static final float MAX_VALUE = 1060;
    /**
     * Canvas angles run in degrees clockwise from three o'clock, so 150 starts at the lower left
     * and 150 + 240 = 390 ends at the lower right.
     */
    private static final float START_ANGLE = 150;
    private static final float SWEEP_ANGLE = 240;

    private final Paint stripePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    private List<HighlightCR> stripes = new ArrayList<>();
    private float value = MIN_VALUE;
    private ValueAnimator animator;

    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        stripePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(Color.parseColor("#D32F2F"));
        needlePaint.setStrokeWidth(6);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Keeps the given list reference and redraws. onDraw iterates over it, so it must not be null.
     */
    public void setStripeHighlightColorAndRange(List<HighlightCR> stripes) {
        this.stripes = stripes;
        invalidate();
    }

    /**
     * Moves the needle to value (hPa, kept inside the scale), over durationMs when animate is set.
     */
    public void animateToValue(double value, boolean animate, long durationMs) {
        // Clamps to the scale: 1080 becomes 1060 and the needle rests at the end, while 1013 is
        // kept.
        float target = (float) Math.max(MIN_VALUE, Math.min(MAX_VALUE, value));
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            this.value = target;
            invalidate();
            return;
        }
        // Any running animator was cancelled above, and the new one starts from the current value,
        // so a retarget continues from where the needle is.
        animator = ValueAnimator.ofFloat(this.value, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(animation -> {
            this.value = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: a 240 by 240 view gives a stroke of 20, a radius of 100 and a needle length of
        // 80; the arc's stroke is centred on the radius.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        stripePaint.setStrokeWidth(stroke);
        for (HighlightCR stripe : stripes) {
            stripePaint.setColor(stripe.getColor());
            canvas.drawArc(arcRect, stripe.getStartAngle(), stripe.getSweepAngle(), false, stripePaint);
        }
        // Linear map from value to angle: 1010 hPa gives 150 + 240 × 50 / 100 = 270 degrees,
        // pointing straight up.
        double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * (value - MIN_VALUE) / (MAX_VALUE - MIN_VALUE));
        float length = radius - stroke;
        canvas.drawLine(cx, cy, cx + (float) (length * Math.cos(angle)), cy + (float) (length * Math.sin(angle)), needlePaint);
        canvas.drawCircle(cx, cy, stroke / 2, needlePaint);
    }
}
