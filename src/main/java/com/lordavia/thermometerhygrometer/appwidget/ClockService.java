/*
 * Background service that fetches current weather for the stored coordinates once an hour, and
 * again when the network comes back, then pushes it to every placed NewAppWidget. onStartCommand
 * and the connectivity receiver both create and cancel the shared Timer. Each timer tick starts a
 * WeatherFetchTask on the thread-pool executor unless isRunning shows a fetch is still in
 * progress. The fetch parses the JSON into Temp and stores a fresh RemoteViews in the remoteViews
 * field. updateWidget and updatePressure then fill it with temperature, humidity and a rotated
 * pressure needle before it goes to AppWidgetManager.
 */
package com.lordavia.thermometerhygrometer.appwidget;

import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.prefs.LocationPrefs;
import com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils;
import com.google.gson.Gson;
import com.lordavia.thermometerhygrometer.bean.Temp;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.util.Timer;
import java.util.TimerTask;

public class ClockService extends Service {
    private Timer timer;
    /**
     * Set by a timer tick before a fetch starts and cleared at the end of doInBackground, even
     * after an exception. Overlapping ticks therefore skip instead of running two fetches.
     */
    private boolean isRunning = false;

    private NetworkChangeReceiver networkReceiver;
    private IntentFilter intentFilter;
    /**
     * Replaced by a new instance for each fetch before updateWidget runs; updateWidget and
     * updatePressure write into whichever instance is stored here.
     */
    private RemoteViews remoteViews;
    private SensorManager sensorManager;
    private Sensor pressureSensor;
    /**
     * Last barometer reading written by sensorListener; it is reset to 0 before each registration,
     * so 0 means no reading yet.
     */
    private float pressure = 0;

    private void updatePressure(Temp temperature) {
        // The sensor is looked up again on every call, so the listener clearing pressureSensor
        // only lasts until the next update.
        sensorManager = (SensorManager) getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        pressureSensor = sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE); // 压力传感器
        boolean isincludesensor = pressureSensor != null;
        // 是否包含了压力传感器
        if (!isincludesensor) {
            // Without a barometer, the needle and label come straight from the fetched pressure,
            // cast to int for the angle.
            Bitmap bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.zhizheng);
            remoteViews.setImageViewBitmap(R.id.cursor, rotateBitmap(bitmap, pressureToRotation((int) temperature.getMain().getPressure())));
            remoteViews.setTextViewText(R.id.dv_pressure_tv, temperature.getMain().getPressure() + " hPa");
        } else {
            if (pressureSensor != null) {
                pressure = 0;
                sensorManager.registerListener(sensorListener, pressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            // 指针旋转和UI显示
            int i = 0;
            Bitmap bitmap;
            // Runs at least once and repeats, up to 10 times, only while pressure is non-zero.
            // With no reading yet it stops after one pass showing 0 hPa.
            do {
                i++;
                bitmap = BitmapFactory.decodeResource(getApplicationContext().getResources(), R.drawable.zhizheng);
                remoteViews.setImageViewBitmap(R.id.cursor, rotateBitmap(bitmap, pressureToRotation((int) pressure)));
                remoteViews.setTextViewText(R.id.dv_pressure_tv, (int) pressure + " hPa");
            } while (pressure != 0 && i < 10);
            // The needle and label end up showing the fetched pressure, replacing whatever the
            // loop set.
            remoteViews.setImageViewBitmap(R.id.cursor, rotateBitmap(bitmap, pressureToRotation((int) temperature.getMain().getPressure())));
            remoteViews.setTextViewText(R.id.dv_pressure_tv, temperature.getMain().getPressure() + " hPa");
        }
    }
    private final SensorEventListener sensorListener = new SensorEventListener() {
        // 气压改变
        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_PRESSURE) {
                // Takes the first reading and then unregisters, so the listener reports one value
                // per registration.
                float value = event.values[0];
                pressure = value;
                if (pressureSensor != null) {
                    sensorManager.unregisterListener(sensorListener, pressureSensor);
                    pressureSensor = null;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };
    /**
     * Maps hPa to a needle angle in degrees, clamped to -100 and 100. Inside the range the angle
     * is (pressure - 1010) * 2, so 1013 gives 6, 961 gives -98 and 1059 gives 98.
     */
    private int pressureToRotation(int pressure) {
        if (pressure<=960){
            return -100;
        }else if (pressure>=1060){
            return 100;
        }else {
            return ((pressure - 960 - 100/2) * 2);
        }
    }

    private void updateWidget(Temp getCnt) {
        Log.i("ClockService:", "刷新控件，getCod:" + getCnt.getCod());

        // The progress bar's maximum is 100, so the temperature, cut to int, shows as a fill level
        // out of 100.
        remoteViews.setProgressBar(R.id.temperature, 100, (int) AppUtils.kelvinToCelsius(getCnt.getMain().getTemp()), false);
        // %.1f uses the default locale, so the decimal separator may be a comma.
        remoteViews.setTextViewText(R.id.temperature_tv, String.format("%.1f", AppUtils.kelvinToCelsius(getCnt.getMain().getTemp())) + "℃");
        int i = Integer.valueOf(getCnt.getMain().getHumidity());
        // Picks a background image in steps of ten. 0, negative values and values above 100 match
        // no branch, so the image from the layout stays.
        if (i > 0 && i <= 10) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg10);
        } else if (i > 10 && i <= 20) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg20);
        } else if (i > 20 && i <= 30) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg30);
        } else if (i > 30 && i <= 40) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg40);
        } else if (i > 40 && i <= 50) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg50);
        } else if (i > 50 && i <= 60) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg60);
        } else if (i > 60 && i <= 70) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg70);
        } else if (i > 70 && i <= 80) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg80);
        } else if (i > 80 && i < 100) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg90);
        } else if (i == 100) {
            remoteViews.setImageViewResource(R.id.humidity, R.drawable.ic_hum_bg100);
        }

        remoteViews.setTextViewText(R.id.humidity_tv, i + "%");

        // 指针旋转和UI显示
        updatePressure(getCnt);
    }
    //把传进来的drawable真实的旋转形式
    Bitmap rotateBitmap(Bitmap bitmap, int rotationDegree) {
        Bitmap rotaBitmap = null;
        Matrix matrix = new Matrix();
        // Rotates about the bitmap's centre. createBitmap sizes the output to the rotated bounds,
        // so the corners are not cut off.
        matrix.setRotate(rotationDegree, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);

        try {
            rotaBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError err) {
            // After logging, the method returns null because no rotated bitmap was made.
            Log.e("OutOfMemoryError:", err.getMessage());
        }

        return rotaBitmap;
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d("ClockService", "onBind");

        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d("ClockService", "onCreate");
        intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetworkChangeReceiver();
        // Registered for the service's lifetime and unregistered in onDestroy.
        registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        if (timer != null) {
            timer.cancel();
        }
        // The try guards unregisterReceiver, which throws if the receiver is not registered.
        try {
            if (networkReceiver != null)
                unregisterReceiver(networkReceiver);
        }catch (Throwable throwable){
            Log.e("onDestroy:", throwable.getMessage());
        }

        Log.d("ClockService", "onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("ClockService", "onStartCommand");
        // Each start replaces any running timer, so repeated widget updates don't stack schedules.
        // Delay 0 fetches at once, then every 3,600,000 ms, which is one hour.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new WeatherTimerTask(), 0, 3600000);
        // START_STICKY asks the system to recreate the service after it has been killed.
        return Service.START_STICKY;
    }

    class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isAvailable()) {
                Log.d("ClockService", "网络正常");
                // Only creates a timer when none exists, so a running schedule is not restarted on
                // every connectivity broadcast.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new WeatherTimerTask(), 0, 3600000);
                }
            } else {
                Log.d("ClockService", "网络断开");
                // Cancelling and nulling the timer lets the next connected broadcast build a fresh
                // Timer, since a cancelled Timer cannot be scheduled again.
                if (timer != null) {
                    timer.cancel();

                    timer = null;
                }
            }
        }
    }

    private final class WeatherTimerTask extends TimerTask {
        public void run() {
            if (isRunning) {
                Log.d("ClockService:", "MyTimerTask runing true");
            } else {
                Log.d("ClockService:", "MyTimerTask run");
                isRunning = true;
                WeatherFetchTask weatherFetchTask = new WeatherFetchTask();
                weatherFetchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    class WeatherFetchTask extends AsyncTask<String, Integer, String> {
        @Override
        protected String doInBackground(String... params) {
            String result = null;
            try {
                SharedPreferences sp = getSharedPreferences(LocationPrefs.LOCATION_PREFS, Context.MODE_PRIVATE);
                // Falls back to fixed coordinates when no location has been saved.
                float latitude = sp.getFloat(LocationPrefs.KEY_LATITUDE, 40.71f);
                float longitude = sp.getFloat(LocationPrefs.KEY_LONGITUDE, -74.01f);

                // the logged form leaves out the API key
                String requestUrl = System.getProperty("app.server", "https://api.openweathermap.org") + "/data/2.5/weather?lat=" + latitude + "&lon=" + longitude;
                String blogUrl = requestUrl + "&APPID=" + AppUtils.pickRandomKey();

                // Any exception from here on is caught below and leaves the widget as it was. That
                // includes a failed request, bad JSON, or an empty weather list at get(0).
                result = com.lordavia.common.utils.HttpUtils.get(blogUrl);

                Logger.info("ClockService end request :" + requestUrl + ",result：" + result);
                if (!TextUtils.isEmpty(result)) {
                    Gson gson = new Gson();
                    Temp getCnt = gson.fromJson(result, Temp.class);

                    RemoteViews remoteViews = new RemoteViews(getPackageName(), R.layout.new_app_widget);
                    // Must be assigned before updateWidget, which writes into the field rather
                    // than taking the views as an argument.
                    ClockService.this.remoteViews = remoteViews;
                    Logger.info("ClockService end request setCurrentProgress getMain:" + getCnt.getWeather().get(0).getMain());
                    updateWidget(getCnt);

                    //显示控件
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(getApplicationContext());
                    // Targets every placed instance of NewAppWidget at once.
                    ComponentName componentName = new ComponentName(getApplicationContext(), NewAppWidget.class);
                    appWidgetManager.updateAppWidget(componentName, remoteViews);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            isRunning = false;
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
