/*
 * Declares an interface with no methods, so implementing it adds no behavior.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.marker;

public interface Marker {
}
