package com.lordavia.thermometerhygrometer.activitys;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.user.UserManager;
import com.lordavia.thermometerhygrometer.MyApplication;
import com.lordavia.thermometerhygrometer.adapter.ForecastAdapter;
import com.lordavia.xiaomi.thermometerhygrometer.R;

/**
 * Lists the forecast that MainActivity fetched. Like the charts, it is open to VIP users and
 * during the free window; otherwise it only shows how to unlock it.
 */
public class ForecastActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forecast);
        RecyclerView listView = findViewById(R.id.forecastListView);
        listView.setLayoutManager(new LinearLayoutManager(this));
        ForecastAdapter adapter = new ForecastAdapter(this);
        listView.setAdapter(adapter);
        if (UserManager.getInstance().isVip() || getAppPreferences().getBoolean("KEY_FREE_COUNT", false)) {
            setTitleById(R.string.forecast_tip);
            if (MyApplication.getForecast() != null) {
                adapter.setData(MyApplication.getForecast().getList());
            }
        } else {
            setTitleById(R.string.vip_forecast);
        }
    }
}
