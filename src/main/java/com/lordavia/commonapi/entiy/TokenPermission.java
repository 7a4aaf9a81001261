/*
 * Collects Permission values through a fluent chain started by build() and flattens them into one
 * space-separated string.
 */
package com.lordavia.commonapi.entiy;

import java.util.ArrayList;
import java.util.List;

public class TokenPermission {
    public enum Permission {
        READ,// 可读（默认）
        LIST,
        WRITE,
        MODIFY,
        FULL_CONTROL
    }

    private static final long serialVersionUID = 1L;

    private List<Permission> permissionList = new ArrayList<>();

    /**
     * Private, so instances come only from build().
     */
    private TokenPermission() {
    }

    public static TokenPermission build() {
        return new TokenPermission();
    }

    public TokenPermission add(Permission permission) {
        // Duplicates are kept, so add(READ).add(READ) yields "READ READ ".
        permissionList.add(permission);
        return this;
    }

    // 获取权限字符串，各权限后跟一个空格，如“READ WRITE ”
    public String getPermissionString() {
        if (permissionList.size() == 0) {
            // The empty list gives "READ" with no trailing space, unlike the non-empty form.
            return Permission.READ.name();//默认=可读
        } else {
            StringBuilder stringBuilder = new StringBuilder();
            for (Permission permission : permissionList) {
                stringBuilder.append(permission);
                stringBuilder.append(" ");
            }
            return stringBuilder.toString();
        }
    }

}
