/*
 * Serializable holder for two strings, order_info and out_trade_no, read and written through plain
 * getters and setters.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class AliPayOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String order_info;
    private String out_trade_no;


    public String getOrder_info() {
        return order_info;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public void setOrder_info(String order_info) {
        this.order_info = order_info;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }


}
