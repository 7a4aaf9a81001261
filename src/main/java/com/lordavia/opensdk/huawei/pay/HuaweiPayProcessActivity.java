/*
 * Drives one in-app purchase operation as a short-lived screen, chosen by the process method
 * extra: 1 buys a product, 2 opens subscription editing, 3 hands the product to the pay service's
 * consumePurchase. For 1 and 2 it first checks that the IAP environment is ready, sending the user
 * through account sign-in if needed, and then dispatchPurchase routes to buying or editing. A
 * purchase opens the payment page under request code 2, and onActivityResult maps the page's
 * return code into a PayResult for the registered pay service. Errors generally end with a toast
 * and finish.
 */
package com.lordavia.opensdk.huawei.pay;

import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayChannelConfig;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.bytedance.sdk.commonsdk.biz.proguard.process.ProcessActivity;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.iap.util.IapClientHelper;
import com.huawei.hms.support.api.client.Status;
import com.lordavia.opensdk.core.R;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiPayProcessActivity extends ProcessActivity {

    /**
     * Copied from the launching intent's extras in onCreate and read later by the asynchronous
     * callbacks; payService is the channel registered as HUAWEI_PAY.
     */
    private int priceType;
    private int processMethod;
    private String productId;
    private String outTradeNo;
    private HuaweiPayService payService;

    public HuaweiPayProcessActivity() {
    }


    /**
     * Asks IAP whether the environment is ready. If the account is not signed in and a resolution
     * exists, the sign-in page opens with request code 1, and onActivityResult re-enters
     * dispatchPurchase from that result. An unsupported region or any other IapApiException status
     * shows the not-supported toast and closes.
     */
    private void checkSupport() {
        Iap.getIapClient(this).isEnvReady()
                .addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
                    @Override
                    public void onSuccess(IsEnvReadyResult isEnvReadyResult) {
                        //当前环境支持IAP
                        dispatchPurchase();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        if (e instanceof IapApiException) {
                            Status status = ((IapApiException) e).getStatus();
                            if (status.getStatusCode() == OrderStatusCode.ORDER_HWID_NOT_LOGIN) {
                                //账号未登录
                                if (status.hasResolution()) {
                                    try {
                                        status.startResolutionForResult(HuaweiPayProcessActivity.this, 1);
                                    } catch (IntentSender.SendIntentException exp) {
                                        showErrorAndFinish(R.string.not_support_pay_huawei);
                                    }
                                }
                            } else if (status.getStatusCode() == OrderStatusCode.ORDER_ACCOUNT_AREA_NOT_SUPPORTED) {
                                //账号购买地不存在：所在的国家或地区暂不支持IAP
                                showErrorAndFinish(R.string.not_support_pay_huawei);

                            } else {
                                //其他错误
                                Log.e("HWPayProcessActivity", "checkIsSupport error. getStatusCode:" + status.getStatusCode() + ",msg:" + status.getStatusMessage());
                                showErrorAndFinish(R.string.not_support_pay_huawei);

                            }
                        }
                    }
                });

    }

    /**
     * 打开编辑订阅项目
     */
    private void editSubscription() {
        // Opens the IAP activity for the request type 2 set here. On success the returned page is
        // launched; a failure shows a toast instead.
        StartIapActivityReq req = new StartIapActivityReq();
        req.setType(2);
        Iap.getIapClient(this).startIapActivity(req)
                .addOnSuccessListener(new OnSuccessListener<StartIapActivityResult>() {
                    @Override
                    public void onSuccess(StartIapActivityResult result) {
                        Log.d("HWPayProcessActivity", " editSubscribe onSuccess");
                        if (result != null) {
                            result.startActivity(HuaweiPayProcessActivity.this);
                        }
                        // The screen finishes even when result is null, in which case nothing is
                        // opened.
                        finish();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.e("HWPayProcessActivity", "editSubscribe onFailure.", e);
                        Toast.makeText(HuaweiPayProcessActivity.this, R.string.open_edit_subscribe_faild, Toast.LENGTH_LONG).show();
                        finish();
                    }
                });

    }

    /**
     * Only the first owned subscription record is examined. An empty list, or a first record whose
     * subIsvalid is false, proceeds to payment. For example, a single record {"subIsvalid":true}
     * shows the already-subscribed toast and closes, while a record lacking that key throws
     * JSONException and ends with the pay error toast.
     */
    private void handleOwnedPurchases(OwnedPurchasesResult ownedPurchasesResult) {
        if (ownedPurchasesResult.getInAppPurchaseDataList().size() == 0) {
            requestPay();
        } else {
            try {
                JSONObject record = new JSONObject(ownedPurchasesResult.getInAppPurchaseDataList().get(0));
                //存在正在订阅的订单，不能重复购买
                if (record.getBoolean("subIsvalid")) {
                    showErrorAndFinish(R.string.has_subscribe_order);
                } else {
                    requestPay();
                }
            } catch (JSONException e) {
                showErrorAndFinish(R.string.pay_error);
            }
        }

    }

    /**
     * The exception is not inspected; any failed owned-purchase query ends the flow with the
     * generic pay error.
     */
    private void onQueryFailed(Exception e) {
        showErrorAndFinish(R.string.pay_error);
    }

    private void showErrorAndFinish(int errorStringId) {
        Toast.makeText(HuaweiPayProcessActivity.this, errorStringId, Toast.LENGTH_LONG).show();
        finish();
    }

    /**
     * 根据processMethod分发逻辑
     */
    private void dispatchPurchase() {
        // Reached from the environment check or after sign-in resolution. A subscription purchase
        // first queries owned subscriptions so handleOwnedPurchases can block a duplicate; other
        // price types pay straight away. Process methods other than 1 and 2 do nothing here.
        if (processMethod == 1) {//购买
            if (priceType != IapClient.PriceType.IN_APP_SUBSCRIPTION) {//非订阅，直接支付
                requestPay();
            } else { //订阅，先检查订阅是否存在，如果存在不能重复订阅
                OwnedPurchasesReq req = new OwnedPurchasesReq();
                req.setPriceType(IapClient.PriceType.IN_APP_SUBSCRIPTION);
                Iap.getIapClient(this).obtainOwnedPurchases(req)
                        .addOnSuccessListener(result -> handleOwnedPurchases(result))
                        .addOnFailureListener(e -> onQueryFailed(e));
            }
        } else if (processMethod == 2) {//编辑订阅项
            editSubscription();
        }

    }

    /**
     * Builds the purchase request from the intent extras, attaching outTradeNo as the developer
     * payload.
     */
    private void requestPay() {
        PurchaseIntentReq req = new PurchaseIntentReq();
        // 商品ID。
        req.setProductId(productId);
        // 商品类型。
        req.setPriceType(priceType);
        req.setDeveloperPayload(outTradeNo);

        Iap.getIapClient(this).createPurchaseIntent(req).addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult purchaseIntentResult) {
                Status status = purchaseIntentResult.getStatus();
                // Only a status with a resolution opens the payment page, under the request code 2
                // that onActivityResult parses.
                if (status.hasResolution()) {
                    try {
                        //startResolutionForResult 打开IAP提供的支付页面。
                        status.startResolutionForResult(HuaweiPayProcessActivity.this, 2);
                    } catch (IntentSender.SendIntentException exp) {
                        Log.e("HWPayProcessActivity", "requestPay startResolutionForResult error.", exp);
                        showErrorAndFinish(R.string.pay_error);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The two branches differ only in how much they log; every failure to create the
                // intent ends with the pay error toast.
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    Status status = apiException.getStatus();
                    int returnCode = apiException.getStatusCode();
                    Log.e("HWPayProcessActivity", "requestPay onFailure. returnCode:" + returnCode + "  status:" + status, e);
                } else {
                    Log.e("HWPayProcessActivity", "requestPay onFailure. ", e);
                }
                showErrorAndFinish(R.string.pay_error);

            }
        });
    }


    /**
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 returns from the account sign-in started by checkSupport: return code 0
        // resumes dispatchPurchase, and any other code reports IAP as unsupported.
        if (requestCode == 1) {
            int returnCode = IapClientHelper.parseRespCodeFromIntent(data);
            if (returnCode == 0) {
                dispatchPurchase();
            } else {
                showErrorAndFinish(R.string.not_support_pay_huawei);

            }

        } else if (requestCode == 2) {//返回码为0表示支付成功
            PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(this).parsePurchaseResultInfoFromIntent(data);
            Log.i("HWPayProcessActivity", "onActivityResult purchaseResultInfo:" + purchaseResultInfo.getReturnCode()
                    + ",getErrMsg:" + purchaseResultInfo.getErrMsg());
            PayResult payResult;
            // Cancel maps to FAILED code 1002, failure to 1005 and unrecognised codes to 1001. For
            // instance, a cancelled payment notifies the pay service with FAILED and 1002 before
            // closing.
            switch (purchaseResultInfo.getReturnCode()) {
                case OrderStatusCode.ORDER_STATE_CANCEL:
                    payResult = new PayResult(PayResult.ResultStatus.FAILED, 1002, "支付被取消");
                    break;
                case OrderStatusCode.ORDER_STATE_FAILED:
                    payResult = new PayResult(PayResult.ResultStatus.FAILED, 1005, "支付失败");
                    break;
                // An owned-product conflict shows a toast chosen by priceType and returns without
                // notifying the pay service.
                case OrderStatusCode.ORDER_PRODUCT_OWNED://购买与历史项目所属品类-有效订单冲突
                    if (priceType == IapClient.PriceType.IN_APP_SUBSCRIPTION) {
                        showErrorAndFinish(R.string.has_subscribe_order);
                    } else {
                        showErrorAndFinish(R.string.has_abnormity_order);
                    }
                    finish();
                    return;
                // On success the raw purchase data is stored as the order ID together with its
                // signature, and the pay manager's need-check-order flag is set.
                case OrderStatusCode.ORDER_STATE_SUCCESS:
                    String inAppSignature = purchaseResultInfo.getInAppDataSignature();
                    String rawData = purchaseResultInfo.getInAppPurchaseData();
                    payResult = new PayResult(PayResult.ResultStatus.SUCCESS);
                    payResult.setMessage("支付成功");
                    payResult.setOrderId(rawData);
                    payResult.setSignature(inAppSignature);
                    PayManager.getInstance().setNeedCheckOrder(true);
                    break;
                default:
                    payResult = new PayResult(PayResult.ResultStatus.FAILED, 1001, "未知");
                    break;
            }
            // Reached by every branch except the owned-product one.
            payService.notifyResult(payResult);
            finish();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to price type 0 and process method 1 when the extras are absent.
        priceType = getIntent().getIntExtra("EXTRA_PRICE_TYPE", 0);
        productId = getIntent().getStringExtra("EXTRA_PRODUCT_ID");
        outTradeNo = getIntent().getStringExtra("EXTRA_OUT_TRADE_NO");
        processMethod = getIntent().getIntExtra("EXTRA_PROCESS_METHOD", 1);

        // Assumes the channel registered as HUAWEI_PAY is a HuaweiPayService.
        payService = (HuaweiPayService) ((PayManager) PayManager.getInstance())
                .getChannel(PayChannelConfig.ChannelType.HUAWEI_PAY);
        // Consumption skips the environment check entirely.
        if (processMethod == 3) { //消耗商品
            payService.consumePurchase(this, productId);
        } else {

            checkSupport();
        }
    }

}
