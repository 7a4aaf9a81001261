/*
 * Widget provider that makes a tap on the widget open SplashActivity and keeps ClockService
 * running while any widget exists. onUpdate sets the click intent and starts the service, which
 * then fetches and redraws the widget. onEnabled records in preferences that a widget was added,
 * and onDisabled stops the service.
 */
package com.lordavia.thermometerhygrometer.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import com.lordavia.thermometerhygrometer.activitys.SplashActivity;
import com.lordavia.xiaomi.thermometerhygrometer.R;

/**
 * Implementation of App Widget functionality.
 */
public class NewAppWidget extends AppWidgetProvider {

    @Override
    public void onDisabled(Context context) {
        Intent intent = new Intent(context, ClockService.class);
        // Runs when the last widget is removed, so the hourly fetch stops with it.
        context.stopService(intent);
        Log.d("NewAppWidget", "onDisabled");
    }

    @Override
    public void onEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("isaddAppWidget", Context.MODE_PRIVATE);
        sp.edit().putBoolean("add_widget", true).apply();
        Log.d("NewAppWidget", "onEnabled");
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_app_widget);
        Intent intent = new Intent(context, SplashActivity.class);
        //自定义返回数据
        intent.putExtra("openSource","桌面插件");
        PendingIntent pendingIntent =PendingIntent.getActivity(context,0,intent,PendingIntent.FLAG_MUTABLE);

        remoteViews.setOnClickPendingIntent(R.id.ll,pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
        // From API 26 up, the service is started with startForegroundService. Every update call
        // reaches onStartCommand, which restarts the hourly schedule and fetches immediately.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N_MR1) {
            context.startForegroundService(new Intent(context, ClockService.class));
            context.startService(new Intent(context, ClockService.class));
        } else {
            context.startService(new Intent(context, ClockService.class));
        }
        Log.d("NewAppWidget", "onUpdate");
    }

}
