/*
 * Shows the current humidity and a forecast humidity chart, reading both from static getters on
 * MyApplication. onCreateView binds the views once, sets viewReady and calls refresh. update(),
 * called through the pager adapter's Updatable interface, also calls refresh, which does nothing
 * before the view exists or after onDestroyView. refresh sets the text and the wave gauge from the
 * current reading, toggles the unlock prompt, and rebuilds the hellocharts line from the forecast
 * entries in updateChart. One test, isVip() or the stored KEY_FREE_COUNT flag, decides both
 * whether the prompt shows and whether the chart is labelled and interactive.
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

import com.bytedance.sdk.commonsdk.biz.proguard.account.UserManager;
import lecho.lib.hellocharts.gesture.ContainerScrollType;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.lordavia.xiaomi.thermometerhygrometer.R;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.thermometerhygrometer.adapter.MyPagerAdapter;
import com.lordavia.thermometerhygrometer.bean.Forecast;
import com.lordavia.thermometerhygrometer.bean.Temp;
import com.lordavia.thermometerhygrometer.view.ForecastLineChartView;
import com.lordavia.thermometerhygrometer.view.VerticalProgressView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Viewport;

public class HumFragment extends Fragment implements  MyPagerAdapter.Updatable, View.OnTouchListener {
    private TextView tvHum;
    private ForecastLineChartView humChart;
    private SharedPreferences prefs;
    private TextView unlock;
    private Line lineConfig;
    /**
     * Reused on every rebuild and cleared at the start of updateChart, so a refresh replaces the
     * previous forecast instead of appending to it.
     */
    private List<PointValue> points = new ArrayList<>();
    private List<AxisValue> labels = new ArrayList<>();
    private VerticalProgressView wPview;
    private View rootView;
    /**
     * Guards refresh: true between onCreateView and onDestroyView, so update() calls outside that
     * window touch no views or prefs.
     */
    boolean viewReady = false;

    @Override
    public void update() {
        refresh();
    }

    private void refresh() {
        if (!viewReady) {
            return;
        }
        if (MyApplication.getTemp() != null) {
            Temp temp = MyApplication.getTemp();
            tvHum.setText(String.valueOf(temp.getMain().getHumidity()) + " ％");
            showCurrentHumidity(temp);
        }
        // prefs is only assigned in onCreateView, which the viewReady check above ensures has run.
        if (UserManager.getInstance().isVip() || prefs.getBoolean("KEY_FREE_COUNT", false)) {
            unlock.setVisibility(View.GONE);
        } else {
            unlock.setVisibility(View.VISIBLE);
        }

        if (MyApplication.getForecast() != null) {
            updateChart(MyApplication.getForecast().getList());
        }
    }

    private void updateChart(List<Forecast.TotalCollection> listWeathers) {
        DateFormat df = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
        if (points.size() > 0) {
            points.clear();
        }
        if (labels.size() > 0) {
            labels.clear();
        }

        //设定Y轴的最大值和最小值
        double yMax = 0, yMin = 0;
        // Index i is the x value of both the point and its axis label, so they stay aligned. Min
        // and max start from the first entry: humidities 60, 72, 55 give yMax 72 and yMin 55. An
        // empty list leaves both at 0 and adds no points.
        for (int i = 0; i < listWeathers.size(); i++) {

            // getDt() is in seconds and is multiplied by 1000 to get the milliseconds Date
            // expects. The long literal makes the product a long.
            labels.add(new AxisValue(i).setLabel(df.format(new Date(listWeathers.get(i).getDt() * 1000l))));
            points.add(new PointValue(i, listWeathers.get(i).getMain().getHumidity()));
            if (i == 0) {
                yMax = listWeathers.get(i).getMain().getHumidity();
                yMin = listWeathers.get(i).getMain().getHumidity();
            } else {
                if (yMax < listWeathers.get(i).getMain().getHumidity()) {
                    yMax = listWeathers.get(i).getMain().getHumidity();
                }
                if (yMin > listWeathers.get(i).getMain().getHumidity()) {
                    yMin = listWeathers.get(i).getMain().getHumidity();
                }
            }
        }

        boolean isReached = false;
        if (UserManager.getInstance().isVip() || prefs.getBoolean("KEY_FREE_COUNT", false)) {
            isReached = true;
        }

        lineConfig.setValues(points);
        lineConfig.setShape(ValueShape.CIRCLE);
        lineConfig.setPointRadius(3);
        lineConfig.setCubic(true);
        lineConfig.setFilled(true);
        // Value labels over the points are drawn only in the unlocked state.
        lineConfig.setHasLabels(isReached);
        lineConfig.setHasLines(true);
        lineConfig.setHasPoints(true);
        lineConfig.setStrokeWidth(1);
        List<Line> lines = new ArrayList<>();
        lines.add(lineConfig);

        LineChartData data = new LineChartData();//总体样式
        data.setLines(lines);
        //设定坐标轴
        Axis axisX = new Axis(); // 横坐标
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        axisX.setValues(labels);//添加x轴标签
        axisX.setTextSize(6);
        axisX.setMaxLabelChars(0);
        data.setAxisXBottom(axisX);

        humChart.setLineChartData(data);
        humChart.setInteractive(true);
        humChart.setZoomEnabled(true);
        humChart.setZoomType(ZoomType.HORIZONTAL);
        humChart.setScrollEnabled(true);

        humChart.setAlpha(1f);
        humChart.setContainerScrollEnabled(false, ContainerScrollType.HORIZONTAL);///(X轴,y轴)只有横向滚动,或者只有纵向滚动，或者横向纵向都能滚动

        // Starts from the chart's current maximum viewport to keep its left and right edges, then
        // pads vertically. With yMax 72 and yMin 55 the range becomes 74 down to 52.
        Viewport v = new Viewport(humChart.getMaximumViewport());

        v.top = (float) (yMax + 2);//最大值
        v.bottom = (float) (yMin - 3);//最小值
        humChart.setMaximumViewport(v);

        // The same Viewport is then narrowed horizontally after the maximum has been set, so only
        // x 0 to 7 (the first eight points) is visible at first. Horizontal scroll and zoom reach
        // the rest.
        v.left = 0;
        v.right = 7;
        humChart.setCurrentViewport(v);//设置当前视图边界

        // In the locked state the chart is dimmed and its zoom and scroll are switched off.
        // Unlocked, it keeps the settings made above.
        if (isReached) {
            return;
        }
        humChart.setAlpha(0.23f);
        humChart.setZoomEnabled(false);
        humChart.setScrollEnabled(false);
    }

    private void onUnlockClick(View v) {
        ((MainActivity) getActivity()).showCountTipDialog();
    }


    private void showCurrentHumidity(Temp temp) {
        // Dividing by 100 and multiplying by 100 returns the same value: 65 becomes 65.0 and then
        // 65 after the int cast, which drops any fraction.
        float current = temp.getMain().getHumidity() / 100.0f * 100f;
        wPview.setCurrent((int) (current));
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreation. It is detached from any previous
        // parent before being returned, because a View can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(com.lordavia.xiaomi.thermometerhygrometer.R.layout.fragment_hum, container, false);
        }
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        tvHum = (TextView) rootView.findViewById(com.lordavia.xiaomi.thermometerhygrometer.R.id.tv_hum);

        wPview = (VerticalProgressView) rootView.findViewById(com.lordavia.xiaomi.thermometerhygrometer.R.id.wPview);
        int color = Color.parseColor("#bbedf9");//设置水波的颜色
        wPview.setWaveColor(color);

        humChart = (ForecastLineChartView) rootView.findViewById(com.lordavia.xiaomi.thermometerhygrometer.R.id.hum_chart);
        humChart.setOnTouchListener(this);
        lineConfig = new Line().setColor(getResources().getColor(R.color.colorPrimaryDark));

        unlock = rootView.findViewById(com.lordavia.xiaomi.thermometerhygrometer.R.id.unlock);
        unlock.setOnClickListener(this::onUnlockClick);
        // Must be assigned before the refresh below, which reads it.
        prefs = getContext().getSharedPreferences(LocationPrefs.PREFS_NAME, Context.MODE_PRIVATE);

        viewReady = true;
        refresh();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When a press starts on the chart, the parent is told not to intercept the gesture, so
        // horizontal drags scroll the chart instead of the container. Returning false lets the
        // chart still handle the event.
        switch (v.getId()) {
            case com.lordavia.xiaomi.thermometerhygrometer.R.id.hum_chart:
                if (MotionEvent.ACTION_DOWN == event.getAction()) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return false;
    }
}
