package com.lordavia.commonapi.entiy;

import java.io.Serializable;

/**
 * Reply of huawei_unified_order: the server's order number, sent to the store as the developer
 * payload of the purchase.
 */
public class HuaweiPayOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    private String out_trade_no;

    public String getOut_trade_no() {
        return out_trade_no;
    }
}
