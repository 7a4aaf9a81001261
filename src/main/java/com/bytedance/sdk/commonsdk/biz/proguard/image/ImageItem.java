package com.bytedance.sdk.commonsdk.biz.proguard.image;

/**
 * One picked image (its content URI as a string); the path "add" marks the add button.
 */
public class ImageItem {
    private final String path;

    public ImageItem() {
        this("add");
    }

    public ImageItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getUriString() {
        return path;
    }
}
