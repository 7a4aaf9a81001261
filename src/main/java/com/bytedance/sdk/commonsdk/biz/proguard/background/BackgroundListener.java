package com.bytedance.sdk.commonsdk.biz.proguard.background;

/**
 * 后台状态变化监听
 */
public interface BackgroundListener {

  /**
   * 后台状态变化
   */
  void onBackgroundChanged(boolean isInBackground);
}
