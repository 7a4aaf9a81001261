package com.lordavia.core.component;

import com.bytedance.sdk.commonsdk.biz.proguard.manager.l;

/**
 * Adds no members; it only gives l.a_2 a named type in this package.
 */
class PermissionCallback extends l.a_2 {
}
