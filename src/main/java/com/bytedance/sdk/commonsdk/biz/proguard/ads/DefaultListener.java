/*
 * Manager listener implementation; the interface declares no methods to implement.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class DefaultListener   implements AdManager2.ManagerListener  {
}
