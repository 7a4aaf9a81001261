package com.huawei.hms.support.api.entity.auth;

/** Stand-in for the Huawei HMS Account Kit (not available here): one requested permission scope. */
public class Scope {
    public Scope(String uri) {
    }
}
