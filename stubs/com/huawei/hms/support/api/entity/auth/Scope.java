package com.huawei.hms.support.api.entity.auth;

/** Stand-in for the Huawei HMS Account Kit (not available here): one requested permission scope. */
public class Scope {
    private final String uri;

    public Scope(String uri) {
        this.uri = uri;
    }

    public String getScopeUri() {
        return uri;
    }
}
