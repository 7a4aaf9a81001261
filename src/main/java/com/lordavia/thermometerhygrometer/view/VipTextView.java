/*
 * Draws its text with a three-color horizontal gradient instead of a flat color.
 */
package com.lordavia.thermometerhygrometer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class VipTextView extends AppCompatTextView {
    private static final int[] GRADIENT_COLORS = new int[]{0xFFF28412, 0xFFFFC700, 0xFFF38A18};


    public VipTextView(Context context) {
        super(context);

    }

    public VipTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = getPaint();
        // The shader is rebuilt on each draw to span the measured width. Null positions spread the
        // three colors evenly, and REPEAT tiles them past that width. It must be set before
        // super.onDraw, which draws the text with this paint.
        paint.setShader(new LinearGradient(0,0,getMeasuredWidth(), 0, GRADIENT_COLORS, null, Shader.TileMode.REPEAT));
        super.onDraw(canvas);
    }
}
