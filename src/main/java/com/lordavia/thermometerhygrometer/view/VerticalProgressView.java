/*
 * Draws the view's image over a colored block that fills it from the bottom up, in proportion to
 * current out of maxProgress. The constructor converts the image drawable to a bitmap once. Each
 * draw then builds a fresh bitmap at the measured size, paints the fill and lays the image on top.
 */
package com.lordavia.thermometerhygrometer.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class VerticalProgressView extends ImageView {

    private Paint wavePaint;
    private Paint maskPaint;

    private Path wavePath;

    private Bitmap sourceBitmap;

    //测量得到的宽高
    private int width;
    private int height;

    private float baseHeight;
    private int waveColor = 0xffff0000;
    private int maxProgress = 100;
    private int current = 0;

    public VerticalProgressView(Context context) {
        this(context, null);
    }

    private Bitmap createWaveBitmap() {
        wavePaint.setColor(waveColor);

        // Integer math, so the result truncates: with height 200, maxProgress 100 and current 30,
        // Y = 200 * 70 / 100 = 140, filling the bottom 60 pixels. maxProgress must not be zero, or
        // the division throws.
        float Y = height * (maxProgress - current) / maxProgress;

        wavePath.reset();
        wavePath.moveTo(0, Y);
        wavePath.lineTo(width, Y);
        wavePath.lineTo(width, height);
        wavePath.lineTo(0, height);
        wavePath.close();

        Bitmap dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(dstBitmap);

        canvas.drawPath(wavePath, wavePaint);
        // SRC_OVER draws the image on top of the fill, at its own size from the top-left, so
        // transparent parts of the image let the fill show through.
        canvas.drawBitmap(sourceBitmap, 0, 0, maskPaint);
        return dstBitmap;
    }

    private Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        // A BitmapDrawable's bitmap is used as is; other drawables are rendered once at their
        // intrinsic size.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        try {
            Bitmap bitmap = Bitmap.createBitmap(
                    drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
            return bitmap;
        } catch (OutOfMemoryError e) {
          return null;
        }
    }


    public VerticalProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs, defStyleAttr);
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {
        // The view needs an image at construction, normally from the layout's src attribute, since
        // the bitmap is taken only here.
        if (getDrawable() == null) {
            throw new IllegalArgumentException(String.format("background is null."));
        }
        sourceBitmap = toBitmap(getDrawable());

        wavePath = new Path();
        wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        wavePaint.setStyle(Paint.Style.FILL);

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sourceBitmap != null) {
            Bitmap bitmap = createWaveBitmap();
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // These sizes set the output bitmap and the fill's full height.
        width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        baseHeight = height;
    }

    public void setCurrent(int current) {
        this.current = current;
        postInvalidate();
    }

    public void setMaxProgress(int maxProgress) {
        // Neither this nor setWaveColor redraws; the new value shows at the next draw, such as
        // after setCurrent.
        this.maxProgress = maxProgress;
    }

    public void setWaveColor(int waveColor) {
        this.waveColor = waveColor;
    }
}
