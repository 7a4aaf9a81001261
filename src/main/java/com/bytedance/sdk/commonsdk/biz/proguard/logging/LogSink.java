/*
 * Marker interface for log sinks; it declares no methods.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.logging;

public interface LogSink {
}
