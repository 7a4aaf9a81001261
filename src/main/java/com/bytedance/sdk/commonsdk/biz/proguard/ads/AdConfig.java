/*
 * Holds ad load settings made through a fluent Builder. The built config keeps a reference to the
 * builder and reads the count from it, so a later setCount shows through.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.ads;

public class AdConfig {
    private Builder config;


    public AdConfig(Builder b) {
        this.config = b;
    }

    public int getCount() {
        return config.count;
    }

    public static class Builder {

        private long timeoutMillis = 5000;
        private int count = 2;

        public Builder() {

        }

        public Builder setCount(int c) {
            this.count = c;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
