package com.lordavia.core.component;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.BaseAdLoader;

/**
 * Adds no members; it only gives BaseAdLoader.NoopListener a named type in this package.
 */
class PermissionCallback extends BaseAdLoader.NoopListener {
}
