/*
 * Keeps horizontal drags on the three chart views from turning pages, while other children keep
 * the pager's normal scroll check.
 */
package com.lordavia.thermometerhygrometer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.lordavia.xiaomi.thermometerhygrometer.R;

public class MyViewPager extends ViewPager {
    public MyViewPager(@NonNull Context context) {
        super(context);
    }

    public MyViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        // Reporting the chart as scrollable in any direction makes ViewPager leave the touch to
        // that chart instead of intercepting it.
        if (v.getId() == R.id.temp_chart
                || v.getId() == R.id.hum_chart
                || v.getId() == R.id.airp_chart) {
            return true;
        } else {
            return super.canScroll(v, checkV, dx, x, y);
        }
    }
}
