package com.bytedance.sdk.commonsdk.biz.proguard.softcache;

import com.bytedance.sdk.commonsdk.biz.proguard.g8.x;

import java.util.regex.Pattern;

/** parsing version string utilities for semantic version. */
public class VersionParser {

    private static final Pattern separatorPattern = Pattern.compile("[-_./;:]");

    /**
     * Splits on any of - _ . / ; : and ignores parts after the fourth. For example, "2.13.4-rc1"
     * gives 2, 13, 4 and tag "rc1". Null or blank input returns x.c().
     */
    public static x parseVersion(String versStr, String packageName, String rawVersionString)
    {
        int major = 0, minor = 0, patchLevel = 0;
        String prereleaseTag = null;

        if (versStr != null) {
            versStr = versStr.trim();  // just in case some weird char is at ends
            if (versStr.length() > 0) {  // sanity check
                // Adjacent separators yield empty parts, which parse as 0. For example, "1..3"
                // gives 1, 0, 3.
                String[] parts = separatorPattern.split(versStr);
                int nParts = parts.length;
                major = parseLeadingInt(parts[0]);
                if (nParts > 1) {
                    minor = parseLeadingInt(parts[1]);
                    if (nParts > 2) {
                        patchLevel = parseLeadingInt(parts[2]);
                        if (nParts >3) {
                            prereleaseTag = parts[3];
                        }
                    }
                }
                return new x(
                        major, minor, patchLevel, prereleaseTag, packageName, rawVersionString);
            }
        }

        return x.c();
    }

    /** replacement parseInt that parses the leading portion of the
     * string. And, NaN is 0, not an exception.  That's better for this
     * use.
     */
    protected static int parseLeadingInt(String str)
    {
        int digit;
        int value = 0;
        int strlen = str.length();

        // Stops at the first non-digit, so "4rc1" gives 4, while "rc1" and "" give 0. Long digit
        // runs wrap around the int range rather than failing.
        for (int idx = 0; idx < strlen; idx++) {
            digit = str.charAt(idx);
            if (digit <= '9' && digit >= '0') {
                value = value * 10 + digit - '0';
            }
            else {
                break;
            }
        }
        return value;
    }

    /**
     * Always throws and never returns normally.
     */
    public static final void throwInternalError() {
        throw new RuntimeException("Internal error: this code path should never get executed");
    }
}
