/*
 * Formatter that passes each log string through unchanged; for example, formatting "a" returns
 * "a". The constructor's pattern string is not stored.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.format;

import com.bytedance.sdk.commonsdk.biz.proguard.formatter.Formatter;

import java.util.Date;

public class IdentityFormatter implements Formatter<String> {

    public IdentityFormatter(String s) {
    }

    private Date createdDate = new Date();

    public IdentityFormatter() {
        this("MM-dd HH:mm:ss");
    }

    @Override
    public String format(String logContent) {
        // 原样返回内容
        return logContent;
    }
}
