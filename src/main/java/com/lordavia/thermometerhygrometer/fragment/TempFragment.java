/*
 * Shows the current temperature as a number and an animated vertical gauge, plus a forecast line
 * chart, as one pager page. onCreateView inflates or reuses the root view, binds the widgets and
 * calls refresh, which the pager also triggers through update(). refresh starts the gauge
 * animation, writes the text in the unit stored in preferences, shows or hides the unlock view and
 * rebuilds the chart. Tapping the number flips the stored unit and redraws the text and the chart.
 * The viewActive flag, set in onCreateView and cleared in onDestroyView, keeps refresh from
 * running while no view exists.
 */
package com.lordavia.thermometerhygrometer.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.user.UserManager;
import com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.thermometerhygrometer.activitys.BaseActivity;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.thermometerhygrometer.adapter.MyPagerAdapter;
import com.lordavia.thermometerhygrometer.bean.Forecast;
import com.lordavia.thermometerhygrometer.view.ForecastLineChartView;
import com.lordavia.thermometerhygrometer.view.VerticalProgressView;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Viewport;

/**
 * 温度计页面
 */
public class TempFragment extends Fragment implements MyPagerAdapter.Updatable, View.OnTouchListener {

    private TextView tempText;
    private VerticalProgressView verticalProgress;
    /**
     * Gauge level that the animation thread counts up from 0, reset at each start.
     */
    private int progressValue = 0;
    /**
     * Stops a second animation thread from starting while one is running; the thread sets it back
     * to false when it finishes normally.
     */
    private boolean animating = false;

    private TextView unlockView;
    /**
     * App preferences, read for the free-count flag; the unit setting lives in a separate
     * preferences file.
     */
    private SharedPreferences prefs;
    boolean viewActive = false;
    /**
     * Kept across view recreation so the same inflated tree is reused.
     */
    private View rootView;
    private ForecastLineChartView forecastChart;
    private TextView chartTitle;
    /**
     * Single chart line, recreated in each onCreateView and refilled by updateChart.
     */
    private Line line;
    /**
     * Reused buffers for chart points and x-axis labels, cleared at the start of every
     * updateChart.
     */
    private List<PointValue> points = new ArrayList<>();
    private List<AxisValue> axisLabels = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate only once; later calls reuse the stored view.
        if (rootView == null)
            rootView = inflater.inflate(R.layout.fragment_temp, container, false);
        // A reused view may still be attached to its old container, and a view can have only one
        // parent, so it is detached before being returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        line = new Line().setColor(getResources().getColor(R.color.colorPrimaryDark));

        unlockView = (TextView) rootView.findViewById(R.id.unlock);
        unlockView.setOnClickListener(v -> {
            onUnlockClicked(v);
        });
        prefs = getContext().getSharedPreferences(LocationPrefs.APP_PREFS, Context.MODE_PRIVATE);
        bindViews();
        // Set before refresh so its guard lets the first update through.
        viewActive = true;
        refresh();
        return rootView;
    }

    private void bindViews() {
        tempText = (TextView) rootView.findViewById(R.id.temp);
        verticalProgress = (VerticalProgressView) rootView.findViewById(R.id.verticalPb);
        verticalProgress.setWaveColor(Color.parseColor("#ff8660"));
        tempText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTempUnit();
            }

        });

        chartTitle = (TextView) rootView.findViewById(R.id.temp_chart_title);
        forecastChart = (ForecastLineChartView)
                rootView.findViewById(R.id.temp_chart);
        forecastChart.setOnTouchListener(this);

    }

    /**
     * 切换温度单位
     */
    private void toggleTempUnit() {
        // Unit flag defaults to true, meaning Celsius; the text is set in the opposite unit and
        // the flag is then flipped to match.
        SharedPreferences prefs = getActivity().getSharedPreferences(LocationPrefs.UNIT_PREFS, Context.MODE_PRIVATE);
        if (!prefs.getBoolean(LocationPrefs.KEY_CELSIUS, true)) {
            // Expects current temperature data to be loaded when the number is tapped.
            tempText.setText(AppUtils.formatCelsius(MyApplication.getTemp().getMain().getTemp()) + " ℃");
            prefs.edit().putBoolean(LocationPrefs.KEY_CELSIUS, true).apply();
        } else {
            tempText.setText(AppUtils.formatFahrenheit(MyApplication.getTemp().getMain().getTemp()) + " ℉");
            prefs.edit().putBoolean(LocationPrefs.KEY_CELSIUS, false).apply();
        }
        if (MyApplication.getForecast() != null) {
            // Read after the write above, and apply() updates the in-memory value at once, so the
            // title shows the new unit.
            String tempUnit = prefs.getBoolean(LocationPrefs.KEY_CELSIUS, true) ? "℃" : "℉";
            chartTitle.setText(getString(R.string.temp_forecast_chart, tempUnit));
            updateChart(MyApplication.getForecast().getList());
        }
    }

    private void onUnlockClicked(View view) {
        MainActivity mainActivity = (MainActivity) getActivity();
        // Unlock taps hand off to the host activity, which must be a MainActivity.
        mainActivity.showCountTipDialog();
    }

    /**
     * 开始动画
     */
    private void startProgressAnimation() {
        if (animating) return;//如果动画已开始了则退出
        animating = true;
        progressValue = 0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (MyApplication.getTemp() == null) {
                        animating = false;
                        return;
                    }
                    // Target is the whole-degree Celsius reading plus 15, stepped every 20 ms: at
                    // 22 °C that is 37 steps, about 0.74 s. A reading of -15 or below gives no
                    // steps.
                    int currentTemp = (int) AppUtils.kelvinToCelsius(MyApplication.getTemp().getMain().getTemp());
                    for (int i = 0; i < currentTemp + 15; i++) {
                        progressValue++;
                        //校验对象是否为空
                        if (verticalProgress == null) {
                            return;
                        }
                        verticalProgress.setCurrent(progressValue);
                        Thread.sleep(20);
                        //判断数字是否改变，改变的话线程延伸
                        if ((int) AppUtils.kelvinToCelsius(MyApplication.getTemp().getMain().getTemp()) != currentTemp) {
                            currentTemp = (int) AppUtils.kelvinToCelsius(MyApplication.getTemp().getMain().getTemp());
                        }
                    }
                    animating = false;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void updateTexts() {
        // Skipped when no activity is attached or the host's skipUiUpdate flag is set.
        if (getActivity() != null && !((BaseActivity) getActivity()).skipUiUpdate) {
            SharedPreferences prefs = getActivity().getSharedPreferences(LocationPrefs.UNIT_PREFS, Context.MODE_PRIVATE);
            if (prefs.getBoolean(LocationPrefs.KEY_CELSIUS, true)) {
                tempText.setText(AppUtils.formatCelsius(MyApplication.getTemp().getMain().getTemp()) + " ℃");
            } else {
                tempText.setText(AppUtils.formatFahrenheit(MyApplication.getTemp().getMain().getTemp()) + " ℉");
            }
            String tempUnit = prefs.getBoolean(LocationPrefs.KEY_CELSIUS, true) ? "℃" : "℉";
            chartTitle.setText(getString(R.string.temp_forecast_chart, tempUnit));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void update() {
        refresh();
    }


    private void refresh() {
        // No view yet, or it was destroyed: nothing to update.
        if (!viewActive) return;
        if (MyApplication.getTemp() != null) {
            startProgressAnimation();
            updateTexts();
        }
        // VIP users, or users with KEY_FREE_COUNT set, see no unlock prompt. The same test decides
        // in updateChart whether the chart is fully usable.
        if (UserManager.getInstance().isVip() || prefs.getBoolean("KEY_FREE_COUNT", false)) {
            unlockView.setVisibility(View.GONE);
        } else {
            unlockView.setVisibility(View.VISIBLE);
        }
        if (MyApplication.getForecast() != null)
            updateChart(MyApplication.getForecast().getList());

    }

    /**
     * Builds one point and one x label per forecast entry at x = index, with values in the chosen
     * unit. It then sets the vertical range from the lowest and highest temperatures and shows x
     * positions 0 to 7.
     */
    private void updateChart(List<Forecast.TotalCollection> forecastlist) {
        // Month-day hour:minute labels.
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (points.size() > 0) points.clear();
        if (axisLabels.size() > 0) axisLabels.clear();
        SharedPreferences prefs = getActivity().getSharedPreferences(LocationPrefs.UNIT_PREFS, Context.MODE_PRIVATE);
        double maxTemp = 0, minTemp = 0;
        for (int i = 0; i < forecastlist.size(); i++) {
            axisLabels.add(
                    new AxisValue(i)
                            .setLabel(
                                    format.format(
                                            new Date(forecastlist.get(i).getDt() * 1000L)
                                    )
                            )
            );
            // The formatted string is parsed back to float, so the plotted value carries the
            // formatter's rounding.
            points.add(new PointValue(i, Float.parseFloat(prefs.getBoolean(LocationPrefs.KEY_CELSIUS, true) ?
                    AppUtils.formatCelsius(forecastlist.get(i).getMain().getTemp()) :
                    AppUtils.formatFahrenheit(forecastlist.get(i).getMain().getTemp())
            )));
            // The first entry seeds both extremes; min and max are tracked on the unconverted
            // value and converted when the viewport is set. With an empty list both stay 0.
            if (i == 0) {
                maxTemp = forecastlist.get(0).getMain().getTemp();
                minTemp = forecastlist.get(0).getMain().getTemp();
            } else {
                if (maxTemp < forecastlist.get(i).getMain().getTemp())
                    maxTemp = forecastlist.get(i).getMain().getTemp();
                if (minTemp > forecastlist.get(i).getMain().getTemp())
                    minTemp = forecastlist.get(i).getMain().getTemp();
            }
        }
        // Same unlock test as in refresh.
        boolean viewAll = UserManager.getInstance().isVip()
                || prefs.getBoolean("KEY_FREE_COUNT", false);
        //设置line
        line.setValues(points);//设置坐标点集合
        line.setShape(ValueShape.CIRCLE);//设置表里的模型
        line.setPointRadius(3);
        line.setCubic(true);
        line.setFilled(true);
        // Point labels only when unlocked.
        line.setHasLabels(viewAll);
        line.setHasLines(true);
        line.setHasPoints(true);
        line.setStrokeWidth(1);
        List<Line> lines = new ArrayList<>();
        lines.add(line);
        LineChartData data = new LineChartData();
        data.setLines(lines);//设置所有此图表里的线
        //设置x轴
        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        axisX.setValues(axisLabels);//x轴上的标题
        axisX.setTextSize(6);
        axisX.setMaxLabelChars(0);
        data.setAxisXBottom(axisX);//添加x轴

        forecastChart.setLineChartData(data);//设置图标的总数据
        forecastChart.setInteractive(true);//设置是否有点击事件触发函数，false时不触发
        forecastChart.setZoomEnabled(true);
        forecastChart.setZoomType(ZoomType.HORIZONTAL);//设置缩放类型
        forecastChart.setScrollEnabled(true);//设置是否可以拖动
        forecastChart.setAlpha(1.0f);
        // Container scrolling is off; onTouch instead keeps the parent from taking the gesture.
        forecastChart.setContainerScrollEnabled(false, lecho.lib.hellocharts.gesture.ContainerScrollType.HORIZONTAL);

        // Starts from the data-derived maximum viewport, then sets top to the highest value plus 1
        // and bottom to the lowest minus 2. For a 18–27 °C forecast that gives 16 to 28.
        Viewport v = new Viewport(forecastChart.getMaximumViewport()); //获取设置最大的范围，以利设置当前范围
        v.top = 1 + Float.parseFloat(prefs.getBoolean(LocationPrefs.KEY_CELSIUS, true) ?
                AppUtils.formatCelsius(maxTemp) :
                AppUtils.formatFahrenheit(maxTemp));
        v.bottom = -2 + Float.parseFloat(prefs.getBoolean(LocationPrefs.KEY_CELSIUS, true) ?
                AppUtils.formatCelsius(minTemp) :
                AppUtils.formatFahrenheit(minTemp));
        // The maximum viewport is set before left and right are narrowed, so scrolling can reach
        // every point while x 0 through 7 (eight entries) are on screen.
        forecastChart.setMaximumViewport(v);//设置图表绘制的最大范围
        v.left = 0;
        v.right = 7;
        forecastChart.setCurrentViewport(v);//设置当前显示的范围
        // Locked chart: faded to 0.23 alpha with zoom and scroll off; its point labels were
        // already turned off above.
        if (!viewAll) {
            forecastChart.setAlpha(0.23f);
            forecastChart.setZoomEnabled(false);
            forecastChart.setScrollEnabled(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops later refresh calls from touching the views.
        viewActive = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.temp_chart:
                // On touch down on the chart, the parent is asked not to intercept, so drags move
                // the chart rather than the parent.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;

        }
        // Returning false leaves the event to the chart's own gesture handling.
        return false;
    }
}
