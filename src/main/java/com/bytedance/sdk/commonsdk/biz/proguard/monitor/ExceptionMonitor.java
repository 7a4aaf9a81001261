/*
 * Reports throwables and messages through one shared instance reached by getInstance. Each report
 * method first returns early if the "enable_monitor" setting is not 1. For flagged reports it then
 * may rethrow the problem wrapped in ReportedException. Otherwise it builds a message-and-stack
 * JSON object and calls ComponentManager.notifyMonitor.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.component.ComponentManager;
import com.bytedance.sdk.commonsdk.biz.proguard.json.JsonUtils;
import com.bytedance.sdk.commonsdk.biz.proguard.reporter.ThrowableReporter;
import com.ss.android.socialbase.appdownloader.m.m;

import org.json.JSONObject;

/**
 * Tools for explicit reporting.
 */
public class ExceptionMonitor implements ThrowableReporter {
    public static String getStackTrace(Throwable e) {
        try {
            // If formatting throws, the exception is swallowed and the method falls through to
            // return null, so callers must accept a null trace.
            return Log.getStackTraceString(e);
        } catch (Exception ignored) {
        }
        return null;
    }

    public static ExceptionMonitor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Rethrows the throwable wrapped in a {@link ReportedException} when the context check passes.
     */
    private void throwIfDebug(Throwable throwable) {
        // Rethrows only when m.xt returns true for the ComponentManager context; otherwise the
        // call returns and reporting continues.
        if (m.xt(ComponentManager.getContext())) {
            throw new ReportedException(throwable);
        }
    }

    private boolean isMonitorDisabled() {
        // A missing key defaults to 1, so monitoring stays on unless the setting holds another
        // value, such as 0 or 2.
        return ComponentManager.getSettings().optInt(
                "enable_monitor", 1) != 1;
    }


    @Override
    public void reportThrowable(Throwable throwable, String extra) {
        reportThrowableFlagged(true, throwable, extra);
    }

    public void reportFatal(String msg) {
        reportMessage(true, msg);
    }

    public void reportMessage(boolean forever, String msg) {
        // The disabled check runs before throwIfDebug, so with monitoring off no rethrow can
        // happen either.
        if (isMonitorDisabled()) {
            return;
        }
        if (forever) {
            throwIfDebug(new RuntimeException(msg));
        }
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putSafely(jsonObject, "msg", msg);
        JsonUtils.putSafely(jsonObject, "stack", getStackTrace(new Throwable()));
        ComponentManager.notifyMonitor();
    }

    public void reportThrowableFlagged(boolean unexpectedIfThrown, Throwable throwable, String extra) {
        if (isMonitorDisabled()) {
            return;
        }
        if (throwable == null) {
            // A null throwable is replaced so the report still carries a stack, taken from this
            // call site.
            throwable = new Throwable();
        }
        if (unexpectedIfThrown) {
            throwIfDebug(throwable);
        }
        JSONObject jsonObject = new JSONObject();
        // An empty or null extra falls back to the throwable's own message; for example, extra ""
        // with message "timeout" reports "timeout".
        JsonUtils.putSafely(jsonObject, "msg", TextUtils.isEmpty(extra) ? throwable.getMessage() : extra);
        JsonUtils.putSafely(jsonObject, "stack", Log.getStackTraceString(throwable));
        ComponentManager.notifyMonitor();
    }

    public void reportFatalMessage(String msg) {
        logMessage(true, msg);
    }

    public void logMessage(boolean isImportantReport, String msg) {
        if (isMonitorDisabled()) {
            return;
        }
        if (isImportantReport) {
            throwIfDebug(new RuntimeException(msg));
        }
        JSONObject jsonObject = new JSONObject();
        JsonUtils.putSafely(jsonObject, "msg", msg);
        JsonUtils.putSafely(jsonObject, "stack", getStackTrace(new Throwable()));
        ComponentManager.notifyMonitor();
    }


    /**
     * The holder defers creating the instance until getInstance first touches it, and JVM class
     * initialization runs that creation once.
     */
    private static class InstanceHolder {
        private static ExceptionMonitor instance = new ExceptionMonitor();
    }
}
