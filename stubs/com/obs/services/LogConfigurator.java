/* Stand-in for the Huawei OBS log settings (not available here); the local store writes no log. */
package com.obs.services;

public final class LogConfigurator {
    public static final int INFO = 1;

    private LogConfigurator() {
    }

    public static void setLogLevel(int level) {
    }

    public static void setLogFileRolloverCount(int count) {
    }

    public static void setLogFileSize(int size) {
    }

    public static void setLogFileDir(String dir) {
    }

    public static void enableLog() {
    }
}
