/*
 * Holds one channel registration: the channel, a type derived from which interface it implements,
 * a priority that defaults to 1, and the OrderRequester. Builder creates it and
 * PayManager.addChannel files it under that type; PayDesk and PayManager then read the priority
 * and requester whenever they create or query an order.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

public class PayChannelConfig {
    /**
     * The type set by Builder.setChannel; it is the map key in PayManager and appears in
     * startPayDesk's error message.
     */
    private ChannelType listener;
    private PayChannel channel;
    private int priority = 1;
    private PayApi.OrderRequester orderRequester;

    public Boolean isSupported(PayApi.PayMode mode){
        return channel.isSupported(mode);
    }

    protected ChannelType getListener() {
        return listener;
    }

    protected Boolean hasOrderRequester() {
        if (orderRequester == null) {
            return false;
        }
        return true;
    }

    public int getPriority() {
        return priority;
    }

    protected PayApi.OrderRequester getOrderRequester() {
        return orderRequester;
    }

    private PayChannelConfig(ChannelType listener) {
        this.listener = listener;
    }

    protected PayChannel getChannel() {
        return channel;
    }

    public static class Builder<T extends PayChannel> {
        private PayChannelConfig config;

        /**
         * Call first, because it creates the config the other setters write into. The checks run
         * in order, so WechatPayApi wins over HuaweiPayApi, and any PayBaseApi becomes ALI_PAY.
         */
        public Builder<T> setChannel(T channelListener) {
            if (channelListener instanceof WechatPayApi) {
                config = new PayChannelConfig(ChannelType.WECHAT_PAY);
            } else if (channelListener instanceof HuaweiPayApi) {
                config = new PayChannelConfig(ChannelType.HUAWEI_PAY);
            } else if (channelListener instanceof PayBaseApi) {
                config = new PayChannelConfig(ChannelType.ALI_PAY);
            }
            config.channel = channelListener;
            return this;
        }

        public PayChannelConfig build() {
            return config;
        }

        public Builder<T> setPriority(int priority) {
            config.priority = priority;
            return this;
        }

        public Builder<T> setOrderObservableRequester(PayApi.OrderRequester requester) {
            config.orderRequester = requester;
            return this;
        }
    }

    public enum ChannelType {
        WECHAT_PAY, ALI_PAY, HUAWEI_PAY, GOOGLE_PAY
    }
}
