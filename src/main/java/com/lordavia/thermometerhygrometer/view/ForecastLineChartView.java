package com.lordavia.thermometerhygrometer.view;

import android.content.Context;
import android.util.AttributeSet;

import lecho.lib.hellocharts.view.LineChartView;

/**
 * The forecast line chart of the temperature, humidity and pressure pages.
 */
public class ForecastLineChartView extends LineChartView {
    public ForecastLineChartView(Context context) {
        super(context);
    }

    public ForecastLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
