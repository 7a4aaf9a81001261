/*
 * Pairs a goods count with a product id nested one level down in GoodId, so callers reach the id
 * through getGoods().getId().
 */
package com.lordavia.commonapi.entiy;

public class Good {
    private static final long serialVersionUID = 1;
    /**
     * Null until setGoods is called; until then, getGoods().getId() throws NullPointerException.
     */
    private GoodId goods;
    private int goods_count;

    public GoodId getGoods() {
        return this.goods;
    }

    public int getGoods_count() {
        return this.goods_count;
    }

    public void setGoods(GoodId goods) {
        this.goods = goods;
    }

    public void setGoods_count(int goods_count) {
        this.goods_count = goods_count;
    }

    public static class GoodId {
        private String id;

        public String getId() {
            return this.id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
