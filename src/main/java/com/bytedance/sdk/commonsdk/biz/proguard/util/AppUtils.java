/*
 * Collects small static helpers: a reused Toast, a random pick among four fixed strings, string
 * resource lookup through the application context, a connectivity check, and
 * Kelvin-to-Celsius/Fahrenheit conversion and formatting.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.lordavia.thermometerhygrometer.MyApplication;

import java.text.DecimalFormat;

public class AppUtils {

    private static Toast toast;

    public static void showToast(Context context, String text){
        // The Toast is created on the first call with that call's context and reused afterwards,
        // so later calls only swap its text.
        if (toast == null) {
            toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            toast.show();
        }else{
            toast.setText(text);
            toast.show();
        }
    }

    public static String pickRandomKey() {
        // Math.random() is in [0, 1), so the value lies in [1, 5) and truncates to 1 through 4
        // with equal odds; the default branch covers 4.
        int i = (int) (Math.random() * 4 + 1);
        switch (i){
            case 1: return "YOUR_API_KEY_1";
            case 2: return "YOUR_API_KEY_2";
            case 3: return "YOUR_API_KEY_3";
            default: return "YOUR_API_KEY_4";
        }
    }

    /**
     * 根据传入的资源id返回对应的string字符串的资源文件值
     *
     * @param id 字符串资源id
     * @return 返回资源文件的字符串
     */
    public static String getResourceString(int id) {
        return MyApplication.getContext().getResources().getString(id);
    }

    /**
     * 检查网络状态
     */
    public static boolean isNetworkConnected(Activity activity) {
        // 得到网络连接信息
        ConnectivityManager manager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Activity.CONNECTIVITY_SERVICE);
        // 去进行判断网络是否连接
        if (manager == null) {
            return false;
        }
        // Returns true at the first entry in the CONNECTED state, printing the state and type of
        // each entry checked to standard output; a null or empty array means false.
        NetworkInfo[] info = manager.getAllNetworkInfo();
        if(info !=null &&info.length>0){
            for(int i=0;i<info.length;i++){
                System.out.println(i+"===状态==="+info[i].getState());
                System.out.println(i+"===类型==="+info[i].getTypeName());
                if(info[i].getState()==NetworkInfo.State.CONNECTED){
                    return true;
                }
            }
        }
        return false;
    }

    public static String formatCelsius(double kelvin){
        DecimalFormat df = new DecimalFormat("0.0");
        // Subtracts 273.15 and keeps one decimal: 298.15 gives "25.0".
        return String.valueOf(df.format(kelvin - 273.15));
    }

    public static String formatFahrenheit(double kelvin){
        DecimalFormat df = new DecimalFormat("0.00");
        // Fahrenheit is Celsius × 1.8 + 32 with two decimals: 298.15 gives 25, then "77.00".
        return String.valueOf(df.format((kelvin - 273.15) * 1.8 + 32));
    }

    public static double kelvinToCelsius(double kelvin){
        return kelvin - 273.15;
    }
}
