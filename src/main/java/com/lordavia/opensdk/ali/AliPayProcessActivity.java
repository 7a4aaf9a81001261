/*
 * Performs an Alipay payment in one of two ways, chosen by the intent extra that ALiPayService
 * set. An order-info extra runs the SDK's PayTask on a background thread and posts the result map
 * to PayHandler on the main thread. A sign-info extra opens the Alipay app by URL for a result
 * instead. Both paths report once through the service's notifyCallback and then finish the
 * activity.
 */
package com.lordavia.opensdk.ali;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.bytedance.sdk.commonsdk.biz.proguard.parser.PayResultParser;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessActivity;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class AliPayProcessActivity extends ProcessActivity {

    /**
     * Taken from PayManager's ALI_PAY channel and cast, so that channel must be an ALiPayService.
     */
    private ALiPayService payService;
    private PayHandler handler;
    private String payload;

    /**
     * Static with a weak reference so that a pending result message does not keep a finished
     * activity alive.
     */
    private static class PayHandler extends Handler {
        private final WeakReference<AliPayProcessActivity> activity;

        private PayHandler(AliPayProcessActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            AliPayProcessActivity activity = this.activity.get();
            // 检查 Activity 是否仍然存在和是否已释放
            if (activity == null || activity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    // msg.obj is the map returned by payV2 in startPayTask.
                    PayResultParser parser = new PayResultParser((Map<String, String>) msg.obj);
                    String memo = parser.getMemo();
                    // Status 9000 becomes SUCCESS 1000; anything else, such as 6001, becomes
                    // FAILED 1005. Both carry the parsed memo.
                    PayResult result = TextUtils.equals(parser.getResultStatus(), "9000")
                            ? new PayResult(PayResult.ResultStatus.SUCCESS, 1000, memo)
                            : new PayResult(PayResult.ResultStatus.FAILED, 1005, memo);
                    activity.payService.notifyCallback(result);
                    activity.finish();
                    break;
            }
        }
    }

    private void startPayTask() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AliPayProcessActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payload, false);
                // handler was created in onCreate on the main thread, so the result is handled
                // there.
                Message msg = handler.obtainMessage(1);
                msg.obj = result;
                msg.sendToTarget();
            }
        };

        // 异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void launchAlipayApp() {
        try {
            // The payload is URL-encoded as UTF-8 so it can sit in the sign_params query value.
            String encodedSign = URLEncoder.encode(new String(payload.getBytes(), StandardCharsets.UTF_8), "UTF-8");
            String url = "alipays://platformapi/startapp" +
                    "?appId=60000157" +
                    "&appClearTop=false" +
                    "&startMultApp=YES" +
                    "&sign_params=" + encodedSign;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // Request code 256 is the one onActivityResult matches.
            startActivityForResult(intent, 256);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // On an encoding failure, FAILED 1005 is reported with the payload as its message.
            PayResult result = new PayResult(PayResult.ResultStatus.FAILED,
                    1005, payload);
            payService.notifyCallback(result);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Neither resultCode nor data is read, so any return with code 256 reports SUCCESS 1000,
        // with the payload as its message, 3000 ms later.
        if (requestCode == 256) { //延迟后按支付成功回调
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PayResult result = new PayResult(PayResult.ResultStatus.SUCCESS,
                            1000, payload);
                    payService.notifyCallback(result);
                    finish();
                }
            }, 3000);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        payService = (ALiPayService) ((PayManager) PayManager.getInstance()).getChannel(PayChannelConfig.ChannelType.ALI_PAY);
        handler = new PayHandler(this);
        payload = getIntent().getStringExtra("EXTRA_ORDER_INFO");
        // Order info takes precedence, and sign info is read only when it is absent; if neither
        // extra is present, nothing is started or reported here.
        if (payload != null) {
            startPayTask(); //开始支付宝支付
            return;
        }
        payload = getIntent().getStringExtra("EXTRA_SIGN_INFO");
        if (payload != null) {
            launchAlipayApp(); //开始支付宝支付
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
