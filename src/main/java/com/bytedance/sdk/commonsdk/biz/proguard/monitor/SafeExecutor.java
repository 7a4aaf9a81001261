package com.bytedance.sdk.commonsdk.biz.proguard.monitor;

import android.text.TextUtils;

import androidx.annotation.NonNull;

public class SafeExecutor {
    public interface Supplier<T> {
        T get();
    }

    /**
     * @param throwIfThrown passed on to the monitor when an exception is reported.
     * @return null when an exception is reported with a non-empty {@code explicitMsg}, otherwise the value from func.
     */
    public static <T> T callSafely(boolean throwIfThrown, String explicitMsg, @NonNull Supplier<T> func) {
        T result = null;
        try {
            result = func.get();
        } catch (Throwable throwable) {
            // Already reported; rethrow as is.
            if (throwable instanceof ReportedException) {
                throw throwable;
            }
            // The monitor may throw ReportedException itself, and then the lines below do not run.
            ExceptionMonitor.getInstance().reportThrowableFlagged(throwIfThrown, throwable, explicitMsg);
            if (TextUtils.isEmpty(explicitMsg)) {
                // This compiles without a throws clause because func.get() declares no checked
                // exceptions.
                throw throwable;
            }
        }
        return result;
    }

    public static <T> T callOrThrow(Supplier<T> func) {
        // A null message means every failure is reported first and then rethrown.
        return callSafely(true, null, func);
    }


    /**
     * Failures in task are reported and then rethrown; none are swallowed.
     */
    public static void runSafely(final Runnable task) {
        callOrThrow(new Supplier<Void>() {
            @Override
            public Void get() {
                task.run();
                return null;
            }
        });
    }
}
