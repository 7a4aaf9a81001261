/*
 * Holds an error number, an error tip and a nested Data with an access token and two expiry
 * values; it only stores what it is given and checks nothing.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;

public class ToutiaoAccessResult implements Serializable {

    private static final long serialVersionUID = 1L;

    private int err_no;
    private String err_tips;
    private Data data;

    public Data getData() {
        return data;
    }

    public int getErr_no() {
        return err_no;
    }

    public String getErr_tips() {
        return err_tips;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setErr_no(int err_no) {
        this.err_no = err_no;
    }

    public void setErr_tips(String err_tips) {
        this.err_tips = err_tips;
    }

    /**
     * Data is a non-static inner class, so each instance is tied to an enclosing
     * ToutiaoAccessResult, and serializing a Data also serializes that outer object.
     */
    public class Data implements Serializable {

        private String access_token;
        private int expires_in;
        /**
         * Separate from expires_in and never computed from it here, so a caller that wants an
         * absolute expiry must fill it in itself.
         */
        private long expiresAt;

        public String getAccess_token() {
            return access_token;
        }

        public long getExpiresAt() {
            return expiresAt;
        }

        public int getExpires_in() {
            return expires_in;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }

        public void setExpiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
        }

        public void setExpires_in(int expires_in) {
            this.expires_in = expires_in;
        }
    }
}
