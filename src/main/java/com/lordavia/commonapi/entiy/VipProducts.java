/*
 * Serializable wrapper around a list of VipPrice offers; the list is null until set and is
 * returned without copying.
 */
package com.lordavia.commonapi.entiy;

import java.io.Serializable;
import java.util.List;

public class VipProducts implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<VipPrice> vip_products;

    public List<VipPrice> getVip_products() {
        return vip_products;
    }

    public void setVip_products(List<VipPrice> vip_products) {
        this.vip_products = vip_products;
    }
}
