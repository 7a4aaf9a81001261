package com.bytedance.sdk.commonsdk.biz.proguard.unit;

import com.lordavia.ad.strategy.AdBase;

/**
 * A provider's unit ids by position and ad type, for displays that name no unit id.
 */
public interface UnitTable {
    AdBase findUnit(String unitName, String adType);
}
