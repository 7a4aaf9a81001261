/*
 * Declares an empty final class with no constants or members.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.constants;

public final class Constants {
}
