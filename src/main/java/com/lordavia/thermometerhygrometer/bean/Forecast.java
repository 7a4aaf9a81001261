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

    /** The same main block as the current weather's. */
    public static class TempEntity extends Temp.MainBean {
    }
}
