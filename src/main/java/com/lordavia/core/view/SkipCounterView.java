/*
 * Draws a circular countdown made of a black disc, a white arc that grows clockwise from the top
 * as time passes, and centred text. The text shows the whole seconds left, or the skip label once
 * less than a second remains. As a Runnable, run loops on whatever thread executes it, subtracting
 * 100 ms per tick and posting redraws until the time reaches zero or running is false. onMeasure
 * sets the size, 90 px by default, and precomputes the text sizes, text bounds and arc rectangle
 * that onDraw reads, so drawing depends on measurement having run. setDuration resets both the
 * total and the remaining time.
 */
package com.lordavia.core.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.annotation.Nullable;

import com.lordavia.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 倒计时圆环视图，剩余不足一秒时显示 Skip 文字
 */

public class SkipCounterView extends View implements Runnable {
	private RectF arcBounds;
	private Paint arcPaint;
	private Paint circlePaint;
	private TextPaint textPaint;

	/**
	 * Index 0 holds the skip label. Index 1 holds "9", which serves only as a sizing sample: its
	 * measured bounds are used to place whatever second count is drawn.
	 */
	private List<CounterLabel> counters = null;
	private long totalDuration = 6 * 1000;
	private long remainingDuration = totalDuration;
	private boolean running = false;

	public SkipCounterView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		arcBounds = new RectF();
		arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(4f);
		arcPaint.setStrokeCap(Paint.Cap.ROUND);
		arcPaint.setStrokeJoin(Paint.Join.ROUND);
		arcPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

		circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);

		textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(Color.WHITE);
		textPaint.setTypeface(Typeface.SANS_SERIF);

		arcPaint.setColor(Color.WHITE);
		circlePaint.setColor(Color.BLACK);

		counters = new ArrayList<>();
		String text = getContext().getString(R.string._skip);
		counters.add(new CounterLabel(text));
		counters.add(new CounterLabel("9"));
		// In edit mode the remaining time is 0, so a preview shows the skip label and a full ring,
		// since 360 * (6000 - 0) / 6000 = 360.
		if (isInEditMode()) {
			remainingDuration = 0L;
		}
	}

	/**
	 * The text size starts at the full given height; when the measured text is wider than the
	 * given width, the size is scaled by width over text width. For example, a height of 60 and
	 * width of 60 with text measuring 90 gives 60 * 60 / 90 = 40.
	 */
	private void layoutText(int width, int height, CounterLabel counter) {
		textPaint.setTextSize(height);
		textPaint.getTextBounds(counter.text, 0, counter.text.length(), counter.textBounds);
		float textWidth = counter.textBounds.width();
		float textHeight = height;
		if (textWidth > width) {
			textHeight = height * width / textWidth;
			textPaint.setTextSize(textHeight);
			textPaint.getTextBounds(counter.text, 0, counter.text.length(), counter.textBounds);
		}
		counter.textSize = textHeight;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int centerX = getWidth() / 2;
		int centerY = getHeight() / 2;

		// The sweep is the elapsed fraction of a full turn. For example, a total of 6000 with 4500
		// remaining gives 360 * 1500 / 6000 = 90 degrees.
		float sweep = 360f * (totalDuration - remainingDuration) / totalDuration;

		canvas.drawCircle(centerX, centerY, centerX, circlePaint);
		// A start angle of 270 is the top of the circle, because Android measures angles clockwise
		// from three o'clock.
		canvas.drawArc(arcBounds, 270, sweep, false, arcPaint);
		// At 2500 ms remaining the digit label is used and "2" is drawn; at 900 ms the skip label
		// and its own size are used.
		CounterLabel counter = counters.get(remainingDuration < 1000L ? 0 : 1);
		textPaint.setTextSize(counter.textSize);
		String drawText = remainingDuration < 1000L ? counter.text : Long.toString(remainingDuration / 1000);
		// Subtracting the bounds' left offset and the negative top offset turns a centred box into
		// a baseline origin. Because the bounds come from the sample text, counts with two or more
		// digits are centred by single-digit width.
		float textX = centerX - counter.textBounds.width() / 2 - counter.textBounds.left;
		float textY = centerY - counter.textBounds.height() / 2 - counter.textBounds.top;

		canvas.drawText(drawText, textX, textY, textPaint);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		int width = 90;
		int height = 90;

		if (widthMode == MeasureSpec.EXACTLY) {
			width = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			width = Math.min(width, widthSize);
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			height = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(height, heightSize);
		}
		setMeasuredDimension(width, height);

		// The text is limited to two thirds of each side in integer steps: 90 / 3 * 2 = 60.
		int giveWidth = width / 3 * 2;
		int giveHeight = height / 3 * 2;
		for (CounterLabel counter : counters) {
			layoutText(giveWidth, giveHeight, counter);
		}

		// The 2 px inset equals half the 4 px stroke width, which keeps the ring inside the view's
		// edges.
		setArcBounds(arcBounds, width, height);
	}

	@Override
	public void run() {
		running = true;
		try {
			// Each pass posts a redraw, then subtracts 100 ms, then sleeps. A duration that is not
			// a multiple of 100 ends below zero; for example, 250 goes to 150, then 50, then -50,
			// and the loop stops.
			while (running && remainingDuration > 0) {
				// invalidate不能在子线程里面调用，所以这里要换成postInvalidate
				postInvalidate();
				remainingDuration -= 100;
				Thread.sleep(100);
			}
		} catch (InterruptedException exception) {
			Log.w("SkipCounterView", exception.getMessage());
			// The interrupt flag is restored after the catch so that code later on this thread can
			// still see the interruption; the loop ends either way.
			Thread.currentThread().interrupt();
		}
	}

	private void setArcBounds(RectF bounds, int width, int height) {
		bounds.left = 2;
		bounds.right = width - 2;
		bounds.top = 2;
		bounds.bottom = height - 2;
	}

	public void setDuration(long durationInMills) {
		this.totalDuration = durationInMills;
		this.remainingDuration = durationInMills;
	}

	public void setOnTimeOutListener(OnTimeOutListener listener) {
		// 监听器不会被保存，也不会回调
	}

	public interface OnTimeOutListener {
	}

	/**
	 * Holds one label's text together with the size and bounds that layoutText computes and onDraw
	 * reads.
	 */
	private final class CounterLabel {
		float textSize;
		String text;
		Rect textBounds;

		CounterLabel(String text) {
			this.text = text;
			this.textBounds = new Rect();
		}
	}
}
