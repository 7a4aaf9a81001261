/*
 * Checked exception that parseObjectKey throws when a URI yields no path or object key.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.cloudstorage;

public class UnsupportedUrlException extends Exception {
    public UnsupportedUrlException(String message) {
        super(message);
    }
}
