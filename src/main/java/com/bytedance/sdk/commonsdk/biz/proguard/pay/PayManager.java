/*
 * Process-wide payment entry point: getInstance keeps one instance, addChannel registers one
 * PayChannelConfig per channel type, and init supplies the context and preferences that later
 * calls use. startPayDesk checks the registrations and hands the flow to PayDesk, which calls back
 * into pay or subscribe and then requestOrderResult. requestOrderResult asks the channel's
 * OrderRequester for the server result and forwards it, first consuming Huawei orders reported
 * with code 10015. Huawei- and WeChat-specific calls go to the registered channel cast to its
 * interface.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.lordavia.opensdk.core.R;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class PayManager implements PayApi {

    /**
     * Created lazily by getInstance; addChannel returns it so registrations chain.
     */
    private static PayApi instance;
    /**
     * One config per type, keyed by the type from Builder.setChannel; registering the same type
     * again replaces the earlier config.
     */
    private final Map<PayChannelConfig.ChannelType, PayChannelConfig> channels = new HashMap<>();
    /**
     * Set by init; pay, subscribe and queryOrder use it for toasts and the network check.
     */
    private Context context;
    private int payFlag = 0;
    private SharedPreferences preferences;

    private PayResult pendingOrder = null;

    private PayManager() {
    }

    /**
     * Shows the no-network toast itself, so callers just return on false.
     */
    public static boolean checkNetworkAvailable(Context context) {
        if (!isNetworkConnected(context)) {
            Toast.makeText(context, R.string.work_no, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Returns true when it takes over the listener, which happens only for code 10015 with a
     * HuaweiPayApi channel; the listener then hears from checkOrder's callback. Any other code
     * returns false, and the caller forwards the server result.
     */
    private boolean checkHuaweiOrder(String orderId, int code, PayResultListener listener) {
        // 10015: Huawei purchase done, the order still has to be consumed on the client
        if (code == 10015) {
            PayManager manager = (PayManager) getInstance();
            PayChannel channel = manager.getChannel(PayChannelConfig.ChannelType.HUAWEI_PAY);
            if (channel instanceof HuaweiPayApi) {
                ((HuaweiPayApi) channel).checkOrder(orderId, new PayResultListener() {
                    @Override
                    public void onPayResult(PayResult result) {
                        // The purchase went through, so the status is SUCCESS either way; the code
                        // tells whether client consumption worked: 10017 if checkOrder succeeded,
                        // and 10016 with its code and message if not.
                        PayResult payResult = new PayResult(PayResult.ResultStatus.SUCCESS);
                        if (result.getStatus() == PayResult.ResultStatus.SUCCESS) {
                            payResult.setCode(10017);
                            payResult.setMessage("华为支付购买成功，并客户端消耗成功");
                        } else {
                            payResult.setCode(10016);
                            payResult.setMessage("华为支付购买成功，但客户端消耗失败 code:" + result.getCode() + ",msg:" + result.getMessage());
                        }
                        Log.i("LordaviaPay", payResult.getMessage());
                        listener.onPayResult(payResult);
                    }
                });
                return true;
            }
        }
        return false;
    }

    /**
     * order is the channel's own result, kept for its order id; the server's emitted result is
     * what reaches the listener unless checkHuaweiOrder takes over.
     */
    private Observer<? super PayResult> createResultObserver(PayResult order, PayResultListener listener) {
        return new Observer<PayResult>() {

            @Override
            public void onSubscribe(Disposable d) {
                Log.d("LordaviaPay", "queryPayOrder onSubscribe.");
            }

            @Override
            public void onNext(PayResult result) {
                // 检查消耗的问题
                if (checkHuaweiOrder(order.getOrderId(), result.getCode(), listener)) {
                    return;
                }
                listener.onPayResult(result);
            }

            @Override
            public void onError(Throwable e) {
                Log.e("LordaviaPay", "queryPayOrder onError.", e);
                // A failed server query becomes a FAILED result with code 1008, so the listener
                // still gets an answer.
                PayResult result = new PayResult(PayResult.ResultStatus.FAILED);
                result.setMessage("Request PayResult error");
                result.setCode(1008);
                listener.onPayResult(result);
            }

            @Override
            public void onComplete() {
                Log.d("LordaviaPay", "queryPayOrder onComplete.");
            }
        };
    }

    public synchronized static PayApi getInstance() {
        // Synchronized so that concurrent first calls share one instance; callers needing
        // PayManager-only methods cast the PayApi it returns.
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * Check if the network is available or not
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, and a network that is still connecting
        // counts as available.
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * Start the pay flow: the user picks one of the configured pay channels for the order.
     */
    @Override
    public void startPayDesk(Activity activity, PayResultListener listener, String orderInfo, String orderId, PayMode payMode) {
        // Both checks throw before any UI opens: an empty registry, or any config without an
        // OrderRequester, because every PayDesk selection path calls createOrder on it.
        if (channels.size() == 0) {
            throw new RuntimeException("当前没有配置支付服务，请配置后调用！");
        }
        for (PayChannelConfig config : channels.values()) {
            if (!config.hasOrderRequester()) {
                throw new RuntimeException(config.getListener() + " 没有setOrderObservableRequester ，请设置后调用！");
            }
        }
        PayDesk payDesk = new PayDesk(activity, listener, orderInfo, orderId, payMode);
        payDesk.start();
    }

    @Override
    public void queryPurchases(Activity activity, boolean fromRemote, HuaweiPayApi.HuaweiPayCallback callback) {
        // Without a Huawei config the callback gets onSuccess(null), so callers must accept a null
        // list.
        if (channels.get(PayChannelConfig.ChannelType.HUAWEI_PAY) != null) {
            PayChannel channel = channels.get(PayChannelConfig.ChannelType.HUAWEI_PAY).getChannel();
            ((HuaweiPayApi) channel).queryPurchases(activity, fromRemote, callback);
        } else {
            callback.onSuccess(null);
        }
    }

    @Override
    public void queryProducts(Activity activity, Collection<String> purchase_list, Collection<String> subscribe_list, HuaweiPayApi.HuaweiProductCallback callback) {
        // Without a Huawei config the callback is never called.
        if (channels.get(PayChannelConfig.ChannelType.HUAWEI_PAY) != null) {
            PayChannel channel = channels.get(PayChannelConfig.ChannelType.HUAWEI_PAY).getChannel();
            ((HuaweiPayApi) channel).queryProducts(activity, purchase_list, subscribe_list, callback);
        }
    }

    @Override
    public void setNeedCheckOrder(boolean needCheck) {
        // Requires init first, as preferences is set there.
        preferences.edit().putBoolean("KEY_NEED_CHECK_ORDER", needCheck).apply();
    }

    void requestOrderResult(PayChannelConfig.ChannelType channel, String out_trade_no, PayResult order, PayMode mode, PayResultListener listener) {
        // Used by PayDesk once a channel reports; the channel must be registered with a requester,
        // and the query's emissions go through createResultObserver.
        PayChannelConfig config = getConfig(channel);
        config.getOrderRequester().queryPayResult(out_trade_no, config.getPriority(), order, mode)
                .subscribe(createResultObserver(order, listener));
    }

    @Override
    public void pay(PayChannelConfig.ChannelType channel, PayOrder payOrder, PayResultListener listener) {
        // An unregistered type, a config without a channel, or no network ends the call with a
        // toast and no listener callback.
        if (channels.get(channel) == null || channels.get(channel).getChannel() == null) {
            Toast.makeText(context, R.string.not_init_paymode, Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkNetworkAvailable(context)) return; // 检查网络
        channels.get(channel).getChannel().pay(payOrder, listener);
    }

    @Override
    public PayApi addChannel(PayChannelConfig channelConfig) {
        channels.put(channelConfig.getListener(), channelConfig);
        return instance;
    }

    @Override
    public boolean isModeSupported(PayMode mode) {
        // True once any registered channel supports the mode; false when none do, including when
        // nothing is registered.
        for (PayChannelConfig config : channels.values()) {
            if (config.isSupported(mode)) return true;
        }
        return false;
    }

    @Override
    public void subscribe(PayChannelConfig.ChannelType channel, PayOrder payOrder, PayResultListener listener) {
        if (channels.get(channel) == null || channels.get(channel).getChannel() == null) {
            Toast.makeText(context, R.string.not_init_paymode, Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkNetworkAvailable(context)) return; // 检查网络
        channels.get(channel).getChannel().subscribe(payOrder, listener);
    }

    public PayChannel getChannel(PayChannelConfig.ChannelType channel) {
        // Expects a registered type: channels.get returns null for any other type, and this line
        // dereferences it.
        return channels.get(channel).getChannel();
    }

    /**
     * Hands the intent to the WeChat channel, if one is configured.
     */
    @Override
    public void handleWechatIntent(Intent intent) {
        if (channels.get(PayChannelConfig.ChannelType.WECHAT_PAY) != null
                && channels.get(PayChannelConfig.ChannelType.WECHAT_PAY).getChannel() != null) {
            PayChannel channel = channels.get(PayChannelConfig.ChannelType.WECHAT_PAY).getChannel();
            ((WechatPayApi) channel).sendWechatIntent(intent);
        }
    }

    /**
     * 查询订单
     */
    @Override
    public void queryOrder(PayChannelConfig.ChannelType channel) {
        if (channels.get(channel) == null || channels.get(channel).getChannel() == null) {
            Toast.makeText(context, R.string.not_init_paymode, Toast.LENGTH_LONG).show();
            return;
        }
        if (!checkNetworkAvailable(context)) return; // 检查网络
        // The channel's queryOrder gets null as its trade number.
        channels.get(channel).getChannel().queryOrder(null);
    }

    @Override
    public boolean hasChannel(PayChannelConfig.ChannelType channel) {
        return channels.get(channel) != null;
    }

    @Override
    public void init(Context context) {
        this.context = context;
        // setNeedCheckOrder stores its flag in this private preferences file under
        // KEY_NEED_CHECK_ORDER.
        preferences = context.getSharedPreferences("LORDAVIA_PAY_DEFAULT", Activity.MODE_PRIVATE);
    }

    public PayChannelConfig getConfig(PayChannelConfig.ChannelType channel) {
        return channels.get(channel);
    }

    /**
     * One callback shape serves every stage: channel results, server-confirmed results and the
     * Huawei consume outcome.
     */
    public interface PayResultListener {
        void onPayResult(PayResult result);
    }
}
