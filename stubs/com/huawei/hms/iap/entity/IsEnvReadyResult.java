/* Stand-in for the environment check result of Huawei HMS IAP (not available here). */
package com.huawei.hms.iap.entity;

public class IsEnvReadyResult {
}
