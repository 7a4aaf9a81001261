package com.lordavia.core.component;

/**
 * Marks a screen that requests runtime permissions itself; PermissionDialog keeps such a context.
 */
public interface PermissionListener {
}
