/*
 * Draws its text with a horizontal gradient of three fixed colors, spanning the view's measured
 * width and rebuilt on each draw.
 */
package com.lordavia.commonui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class VipTextView extends AppCompatTextView {


    private static final int[] gradientColors = new int[]{0xFFF28412, 0xFFFFC700, 0xFFF38A18};

    public VipTextView(Context context) {
        super(context);
    }

    public VipTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The shader is rebuilt on every draw so it follows the current width. Null positions
        // spread the colors evenly, so at width 200 the middle color sits at x=100. It is set on
        // the text paint before super draws.
        Shader shader = new LinearGradient(0, 0, getMeasuredWidth(),
                0, gradientColors, null, Shader.TileMode.REPEAT);
        getPaint().setShader(shader);
        super.onDraw(canvas);
    }
}
