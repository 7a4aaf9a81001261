/*
 * Feeds forecast entries into a RecyclerView, one inflated row per entry showing time,
 * temperature, humidity and pressure. setData replaces the adapter's own list with the given
 * entries and triggers a full rebind. onCreateViewHolder inflates a row and caches its four text
 * views once, and onBindViewHolder fills them from the entry at that position.
 */
package com.lordavia.thermometerhygrometer.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.commonsdk.biz.proguard.util.AppUtils;
import com.lordavia.thermometerhygrometer.bean.Forecast;
import com.lordavia.xiaomi.thermometerhygrometer.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ForecastAdapter extends RecyclerView.Adapter<ForecastAdapter.ForecastViewHolder> {
    /**
     * Owned by the adapter: setData copies entries into it, so later changes to the caller's list
     * don't show until setData is called again.
     */
    private List<Forecast.TotalCollection> collections = new ArrayList<>();
    private Context context;
    private SimpleDateFormat dateFormat;

    public ForecastAdapter(Context context) {
        this.context = context;
        // Formats month-day and 24-hour time, for example 03-15 14:30, in the device's default
        // time zone.
        dateFormat = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastViewHolder holder, int position) {
        Forecast.TotalCollection collection = collections.get(position);
        // getDt() is taken as seconds since the epoch and multiplied by 1000 to get the
        // milliseconds Date expects. The long literal keeps the product in long arithmetic, so
        // 1700000000 becomes 1700000000000 instead of overflowing int.
        holder.dateText.setText(dateFormat.format(new Date(collection.getDt() * 1000L)));
        holder.tempText.setText(context.getResources().getString(R.string.temp, AppUtils.formatCelsius(collection.getMain().getTemp())));
        holder.humidityText.setText(context.getResources().getString(R.string.humidity, collection.getMain().getHumidity()));
        holder.pressureText.setText(context.getResources().getString(R.string.pressure, collection.getMain().getPressure()));
    }

    @NonNull
    @Override
    public ForecastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.forecast_weather_item, parent, false);
        return new ForecastViewHolder(view);
    }

    public void setData(List<Forecast.TotalCollection> data) {
        // A null argument leaves the list empty, so the view shows no rows rather than keeping
        // stale ones.
        if (collections.size() > 0) {
            collections.clear();
        }
        if (data != null) {
            collections.addAll(data);
        }
        notifyDataSetChanged();
        Log.d("aaa_notify", String.valueOf(collections.size()));
    }

    @Override
    public int getItemCount() {
        Log.d("aaa_", String.valueOf(collections.size()));
        return collections.size();
    }

    static class ForecastViewHolder extends RecyclerView.ViewHolder {
        TextView dateText;
        TextView tempText;
        TextView humidityText;
        TextView pressureText;

        public ForecastViewHolder(@NonNull View itemView) {
            super(itemView);
            dateText = itemView.findViewById(R.id.tv_dt);
            tempText = itemView.findViewById(R.id.temp);
            humidityText = itemView.findViewById(R.id.humidity);
            pressureText = itemView.findViewById(R.id.pressure);
        }
    }
}
