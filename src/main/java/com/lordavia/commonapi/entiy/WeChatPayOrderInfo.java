/*
 * Serializable holder for the fields of a WeChat payment order: app id, nonce, package value,
 * partner id, prepay id, timestamp, signature and trade number. All are strings stored exactly as
 * set, with no checking or signing here.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class WeChatPayOrderInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String appid;
    private String noncestr;
    /**
     * Named package_value because package is a reserved word in Java and cannot be used as a field
     * name.
     */
    private String package_value;
    private String partnerid;
    private String prepayid;
    /**
     * Kept as a string, so it is passed on as given with no numeric parsing or conversion.
     */
    private String timestamp;
    private String pay_sign;
    private String out_trade_no;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getPackage_value() {
        return package_value;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPay_sign() {
        return pay_sign;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setPackage_value(String package_value) {
        this.package_value = package_value;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPay_sign(String pay_sign) {
        this.pay_sign = pay_sign;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }


    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
