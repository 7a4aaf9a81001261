/*
 * Horizontal LinearLayoutCompat that inflates layout_view_buttom_navigator into itself. It gives
 * each resulting child an empty click handler. The listener setter stores nothing and
 * OnItemClickListener declares no methods, so a click reaches no caller.
 */
package com.lordavia.tempandhum.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.lordavia.xiaomi.thermometerhygrometer.R;

public class BottomNavigatorView extends LinearLayoutCompat {
    /**
     * Both shorter constructors chain down to the three-argument one with null attributes and
     * style 0.
     */
    public BottomNavigatorView(Context context) {
        this(context, null);
    }

    // The listener is not kept
    public void setOnButtomNavigatorViewItemClickListener(OnItemClickListener listener) {}

    public BottomNavigatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        View.inflate(context, R.layout.layout_view_buttom_navigator, this);
        // Runs after inflation, so it covers every child the layout added to this view.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }


    /**
     * Declares no methods, so an implementation receives no item events.
     */
    public interface OnItemClickListener {
    }
}
