package com.bytedance.sdk.commonsdk.biz.proguard.model;

/**
 * An order that the server created for one pay channel (PayApi.OrderRequester.createOrder). It is
 * handed to the channel; getOrderId is the server's order number (out_trade_no).
 */
public class PayOrder {
    private final String orderId;

    public PayOrder(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    /**
     * An order paid in a store (Huawei IAP). The store's product id comes from the caller of
     * PayManager.startPayDesk.
     */
    public static class PurchaseOrder extends PayOrder {
        private String productId;

        public PurchaseOrder(String orderId) {
            super(orderId);
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * A subscription agreement; status "signed" means one is already in force.
     */
    public static class SubscribeOrder extends Info {
        private final String status;

        public SubscribeOrder(String orderId, String payInfo, String status) {
            super(orderId, payInfo);
            this.status = status;
        }

        public String getStatus() {
            return status;
        }
    }

    /**
     * An order whose pay string (Alipay order info or signing parameters) goes to the channel's SDK.
     */
    public static class Info extends PayOrder {
        private final String payInfo;

        public Info(String orderId, String payInfo) {
            super(orderId);
            this.payInfo = payInfo;
        }

        public String getPayInfo() {
            return payInfo;
        }
    }
}
