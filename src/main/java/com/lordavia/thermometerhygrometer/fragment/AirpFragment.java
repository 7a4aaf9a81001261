/*
 * Shows air pressure as a gauge value and text, plus a line chart of forecast pressure. initViews
 * picks the data source: the device pressure sensor (LOCAL) when one exists, otherwise the cached
 * HTTP weather from MyApplication.getTemp(). refreshAll runs when the view is created and on every
 * update() call from the pager adapter. It toggles the unlock button, then either posts a delayed
 * gauge animation or registers the sensor listener, and finally rebuilds the chart from
 * MyApplication.getForecast(). Users who are neither VIP nor have KEY_FREE_COUNT set see a dimmed,
 * unlabeled chart that cannot scroll or zoom. onPause clears pending main-handler work and
 * unregisters the sensor, and onResume re-registers it in LOCAL mode.
 */
package com.lordavia.thermometerhygrometer.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lordavia.thermometerhygrometer.view.HighlightCR;
import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.thermometerhygrometer.activitys.MainActivity;
import com.lordavia.thermometerhygrometer.adapter.MyPagerAdapter;
import com.lordavia.thermometerhygrometer.bean.Forecast;
import com.lordavia.thermometerhygrometer.bean.Temp;
import com.lordavia.thermometerhygrometer.view.DashboardView;
import com.lordavia.thermometerhygrometer.view.ForecastLineChartView;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lecho.lib.hellocharts.model.Viewport;

public class AirpFragment extends Fragment implements MyPagerAdapter.Updatable, View.OnTouchListener {
    /**
     * Kept across view recreation so the inflated layout is reused instead of inflated again.
     */
    private View rootView;
    private TextView pressureText;
    private TextView unlockButton;
    private TextView typeText;

    private ForecastLineChartView chart;
    private DashboardView dashboard;
    private Line lineData;

    private SharedPreferences prefs;

    private enum DataSource {
        HTTP, LOCAL
    }

    private DataSource dataSource;
    /**
     * Lets refreshAll ignore update() calls that arrive while no view exists.
     */
    boolean isViewActive = false;

    private SensorManager sensorManager = null; //传感器管理器
    private Sensor pressureSensor = null;

    private List<PointValue> pressureEntries = new ArrayList<>();
    private List<lecho.lib.hellocharts.model.AxisValue> timeEntries = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_airp, container, false);
        }

        // A reused view may still be attached to its previous container, and adding a child that
        // already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }

        prefs = getContext().getSharedPreferences(com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs.APP_PREFS, Context.MODE_PRIVATE);

        initViews();

        isViewActive = true;
        refreshAll();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewActive = false;
    }

    @Override
    public void onPause() {
        // Passing null removes every pending callback on the shared main handler, including the
        // delayed gauge animation posted by refreshAll.
        MyApplication.getMainHandler().removeCallbacksAndMessages(null);

        if (pressureSensor != null)
            sensorManager.unregisterListener(pressureListener, pressureSensor);

        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // In HTTP mode the sensor is never registered, and in LOCAL mode a sensor is always
        // present, so sensorManager is non-null here.
        if (dataSource == DataSource.LOCAL && pressureSensor != null)
            sensorManager.registerListener(pressureListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    private void refreshAll() {
        if (!isViewActive) return;

        // KEY_FREE_COUNT defaults to false, so the unlock button shows unless the user is VIP or
        // the flag was saved as true.
        if (com.bytedance.sdk.commonsdk.biz.proguard.user.UserManager.getInstance().isVip() || prefs.getBoolean("KEY_FREE_COUNT", false)) {
            unlockButton.setVisibility(View.GONE);
        } else {
            unlockButton.setVisibility(View.VISIBLE);
        }

        if (dataSource == DataSource.HTTP) {
            if (MyApplication.getTemp() != null) {
                final Temp temp = MyApplication.getTemp();

                // The reading is truncated, not rounded: a pressure of 1013.7 displays as "1013
                // hPa".
                pressureText.setText(String.valueOf((int) temp.getMain().getPressure()) + " hPa");

                // The gauge animates to the value 800 ms later over 500 ms. The final temp
                // reference keeps the value taken at this refresh.
                MyApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dashboard.animateToValue(temp.getMain().getPressure(), true, 500);
                    }
                }, 800);
            }
        } else {    //Local
            if (pressureSensor != null)
                sensorManager.registerListener(pressureListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }

        // The chart is rebuilt only when a forecast is cached; otherwise it keeps its previous
        // data.
        if (MyApplication.getForecast() != null) {
            updateChart(MyApplication.getForecast().getList());
        }
    }

    /**
     * Rebuilds the chart on each call. Entry i gets x = i, a "MM-dd HH:mm" label from its dt, and
     * its pressure as y, while a running min and max size the vertical range.
     */
    private void updateChart(List<Forecast.TotalCollection> totalCollections) {

        DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);

        // Both bounds are overwritten by the first entry. An empty list leaves them at 0, which
        // gives a viewport from -100 to 100.
        double maxAirp = 0, minAirp = 0;
        if (pressureEntries.size() > 0)
            pressureEntries.clear();

        if (timeEntries.size() > 0)
            timeEntries.clear();

        for (int i = 0; i < totalCollections.size(); i++) {
            // dt is taken as seconds, and multiplying by 1000L forces long arithmetic for the
            // millisecond Date value.
            timeEntries.add(new lecho.lib.hellocharts.model.AxisValue(i).setLabel(dateFormat.format(new Date(totalCollections.get(i).getDt() * 1000L))));
            pressureEntries.add(new PointValue(i, (float) totalCollections.get(i).getMain().getPressure()));

            if (i == 0) {
                maxAirp = totalCollections.get(0).getMain().getPressure();
                minAirp = totalCollections.get(0).getMain().getPressure();
            } else {
                if (maxAirp < totalCollections.get(i).getMain().getPressure())
                    maxAirp = totalCollections.get(i).getMain().getPressure();

                if (minAirp > totalCollections.get(i).getMain().getPressure())
                    minAirp = totalCollections.get(i).getMain().getPressure();
            }
        }

        // The same unlock rule as the button in refreshAll; it decides labels, opacity and
        // interaction.
        boolean show = com.bytedance.sdk.commonsdk.biz.proguard.user.UserManager.getInstance().isVip() || prefs.getBoolean("KEY_FREE_COUNT", false);

        lineData.setValues(pressureEntries);
        lineData.setShape(ValueShape.CIRCLE);
        lineData.setPointRadius(3);
        lineData.setCubic(true);
        lineData.setFilled(true);
        lineData.setHasLabels(show);
        lineData.setHasLines(true);
        lineData.setHasPoints(true);
        lineData.setStrokeWidth(1);
        List<Line> lines = new ArrayList<>();
        lines.add(lineData);
        LineChartData data = new LineChartData();
        data.setLines(lines);

        Axis axisX = new Axis();
        axisX.setHasTiltedLabels(false);
        axisX.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        axisX.setValues(timeEntries);
        axisX.setTextSize(6);
        axisX.setMaxLabelChars(0);
        data.setAxisXBottom(axisX);

        chart.setLineChartData(data);

        chart.setInteractive(true);
        chart.setZoomEnabled(true);
        chart.setZoomType(ZoomType.HORIZONTAL);
        chart.setScrollEnabled(true);
        chart.setAlpha(1.0f);

        //设置X轴水平方向滚动
        chart.setContainerScrollEnabled(false, lecho.lib.hellocharts.gesture.ContainerScrollType.HORIZONTAL);

        //设置Y轴范围
        Viewport v = new Viewport(chart.getMaximumViewport());
        // Pads the vertical range by 100 hPa on each side. For example, readings from 1005 to 1020
        // give a bottom of 905 and a top of 1120.
        v.top = (float) (maxAirp + 100);
        v.bottom = (float) (minAirp - 100);
        chart.setMaximumViewport(v);

        //设置X轴显示范围
        v.left = 0;
        // Starts the visible window at x indexes 0 to 5, so about six points show at once and the
        // rest are reached by horizontal scrolling.
        v.right = 5;    //将数据源范围调整显示出来
        chart.setCurrentViewport(v);

        // Locked users get a faded chart that cannot zoom or scroll; it was already drawn without
        // point labels.
        if (!show) {
            //显示效果，变灰了
            chart.setAlpha(0.23f);
            chart.setZoomEnabled(false);
            chart.setScrollEnabled(false);
        }
    }

    private void initViews() {
        unlockButton = (TextView) rootView.findViewById(R.id.unlock);
        unlockButton.setOnClickListener(this::onUnlockClick);

        chart = (ForecastLineChartView) rootView.findViewById(R.id.airp_chart);
        // onTouch below keeps the parent from stealing the chart's horizontal drags.
        chart.setOnTouchListener(this);
        lineData = new Line().setColor(getResources().getColor(R.color.colorPrimaryDark));

        dashboard = (DashboardView) rootView.findViewById(R.id.dv_pressure);
        typeText = (TextView) rootView.findViewById(R.id.type);

        // The sensor lookup decides the data source. With no pressure sensor, HTTP data is used
        // and the type label keeps its layout text.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);

        if (pressureSensor == null) {
            dataSource = DataSource.HTTP;
        } else {
            dataSource = DataSource.LOCAL;
            typeText.setText(R.string.httpOrLocal);
        }

        // Eight highlight ranges: the first argument rises by 30 from 150 to 360, while the second
        // stays at 31.
        List<HighlightCR> stripeRangeList = new ArrayList<>();
        HighlightCR r1 = new HighlightCR(150, 31, Color.parseColor("#ffd862"));
        stripeRangeList.add(r1);
        HighlightCR r2 = new HighlightCR(180, 31, Color.parseColor("#ffca62"));
        stripeRangeList.add(r2);
        HighlightCR r3 = new HighlightCR(210, 31, Color.parseColor("#ffc450"));
        stripeRangeList.add(r3);
        HighlightCR r4 = new HighlightCR(240, 31, Color.parseColor("#ffb754"));
        stripeRangeList.add(r4);
        HighlightCR r5 = new HighlightCR(270, 31, Color.parseColor("#ffad57"));
        stripeRangeList.add(r5);
        HighlightCR r6 = new HighlightCR(300, 31, Color.parseColor("#ff9d5a"));
        stripeRangeList.add(r6);
        HighlightCR r7 = new HighlightCR(330, 31, Color.parseColor("#ff915d"));
        stripeRangeList.add(r7);
        HighlightCR r8 = new HighlightCR(360, 31, Color.parseColor("#ff8560"));
        stripeRangeList.add(r8);

        dashboard.setStripeHighlightColorAndRange(stripeRangeList);

        pressureText = (TextView) rootView.findViewById(R.id.tv_airp);
    }

    private void onUnlockClick(View view) {
        // The host must be MainActivity; any other host makes this cast throw ClassCastException.
        MainActivity activity = (MainActivity)getActivity();
        activity.showCountTipDialog();
    }

    @Override
    public void update() {
        refreshAll();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On ACTION_DOWN the parent is asked not to intercept the gesture, so a swipe on the chart
        // scrolls the chart instead of the pager. Returning false lets the chart still handle the
        // event itself.
        if (v.getId() == R.id.airp_chart) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        }
        return false;
    }

    /**
     * Registered only in LOCAL mode. values[0] is the pressure in hPa, and it is truncated to an
     * int for both the text and the gauge.
     */
    private final SensorEventListener pressureListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                float pressure = event.values[0];
                pressureText.setText(String.valueOf((int) pressure) + " hPa");
                dashboard.animateToValue((int)pressure, true, 500);
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
}
