package com.lordavia.thermometerhygrometer.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Forecast (the JSON of data/2.5/forecast), read by Gson. Each entry's dt is in seconds.
 */
public class Forecast {
    private List<TotalCollection> list;

    public List<TotalCollection> getList() {
        return list;
    }

    public void setList(ArrayList<TotalCollection> list) {
        this.list = list;
    }

    public static class TotalCollection {
        private long dt;
        private TempEntity main;

        public long getDt() {
            return dt;
        }

        public void setDt(long dt) {
            this.dt = dt;
        }

        public TempEntity getMain() {
            return main;
        }

        public void setMain(TempEntity main) {
            this.main = main;
        }
    }

    public static class TempEntity {
        private double temp;
        private int humidity;
        private double pressure;

        public double getTemp() {
            return temp;
        }

        public void setTemp(double temp) {
            this.temp = temp;
        }

        public int getHumidity() {
            return humidity;
        }

        public void setHumidity(int humidity) {
            this.humidity = humidity;
        }

        public double getPressure() {
            return pressure;
        }

        public void setPressure(double pressure) {
            this.pressure = pressure;
        }
    }
}
