/*
 * Plain holder for a current-weather reply: city name, country, main readings and the weather
 * list, each block in its own nested type. Forecast.TempEntity extends MainBean, so changing
 * MainBean's fields changes how forecast entries are read too.
 */
package com.lordavia.thermometerhygrometer.bean;

import java.util.List;

/**
 * Current weather (the JSON of data/2.5/weather), read by Gson. Temperatures are in kelvin,
 * pressure in hPa.
 */
public class Temp {
    /**
     * cod and weather have getters only, so app code never sets them; they come only from the
     * reader.
     */
    private int cod;
    private String name;
    private MainBean main;
    private SysBean sys;
    private List<WeatherBean> weather;

    public int getCod() {
        return cod;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MainBean getMain() {
        return main;
    }

    public void setMain(MainBean main) {
        this.main = main;
    }

    public SysBean getSys() {
        return sys;
    }

    public void setSys(SysBean sys) {
        this.sys = sys;
    }

    public List<WeatherBean> getWeather() {
        return weather;
    }

    public static class MainBean {
        /**
         * Kept in kelvin as received. For example, 293.15 K is 20 °C after subtracting 273.15, a
         * conversion this class does not do.
         */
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

    public static class SysBean {
        private String country;

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }
    }

    /**
     * Holds only the main condition text of one weather entry; it has no setter.
     */
    public static class WeatherBean {
        private String main;

        public String getMain() {
            return main;
        }
    }
}
