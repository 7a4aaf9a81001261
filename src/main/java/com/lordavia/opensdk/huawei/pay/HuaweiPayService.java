/*
 * Bridges an SDK payment interface to the HMS in-app purchase client. Owned-purchase and
 * product-info lookups each start two IAP tasks that write into one shared result list, and a
 * QueryProgress object holds the callback back until both tasks have reported. Pay, subscribe,
 * order query and order check each start HuaweiPayProcessActivity with a numeric
 * EXTRA_PROCESS_METHOD. Consumption calls consumePurchase, which reports through notifyResult.
 * Pay, subscribe and checkOrder each store the listener in one shared field. notifyResult fires
 * that listener at most once and then clears it.
 */
package com.lordavia.opensdk.huawei.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.bytedance.sdk.commonsdk.biz.proguard.pay.HuaweiPayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayApi;
import com.bytedance.sdk.commonsdk.biz.proguard.pay.PayManager;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayOrder;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PayResult;
import com.bytedance.sdk.commonsdk.biz.proguard.model.PurchaseProduct;
import com.bytedance.sdk.commonsdk.biz.proguard.model.SubscribeProduct;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.InAppPurchaseData;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.support.api.client.Status;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;

/**
 * Holds a single listener slot, so each pay, subscribe or checkOrder call replaces whichever
 * listener is still waiting for a result.
 */
public class HuaweiPayService implements HuaweiPayApi {
    /**
     * Set by pay, subscribe and checkOrder, and cleared by notifyResult after one delivery; while
     * it is null, results are dropped.
     */
    private PayManager.PayResultListener callback;
    private final Context context;
    private final boolean sandboxMode;

    public HuaweiPayService(Context context, boolean sandboxMode) {
        this.context = context;
        this.sandboxMode = sandboxMode;
    }

    // Tracks the two parallel queries; results are delivered once both have finished.
    private static class QueryProgress {
        /**
         * Each flag is set by its query's success or failure handler before that handler checks
         * isAllDone, so whichever handler runs last sees both flags true and delivers the combined
         * result.
         */
        private boolean purchaseDone = false;

        private boolean subscribeDone = false;

        /**
         * Returns true only after both queries have finished, whatever their outcome; callers use
         * it to decide which handler delivers the result.
         */
        private boolean isAllDone() {
            return purchaseDone && subscribeDone;
        }
    }

    /**
     * Failure handler for one product-info query. Its caller marks that query done first, and this
     * method reports only if the other query has also finished. If the other query added products,
     * those are delivered as success; otherwise onFail receives the IapApiException message, or
     * "unKnown" for other exceptions. If the other query is still running, nothing is sent here
     * and its own handler reports later.
     */
    private void reportProductInfoError(Exception e, List<SubscribeProduct> productDetails, HuaweiPayService.QueryProgress queryProgress,
                                        HuaweiPayApi.HuaweiProductCallback callback) {
        String msg = "unKnown";
        if (e instanceof IapApiException) {
            IapApiException apiException1 = (IapApiException) e;
            int returnCode1 = apiException1.getStatusCode();
            Log.w("HuaweiPayService", "queryProductInfo returnCode :" + returnCode1);
            msg = apiException1.getMessage();
        } else {
            Log.w("HuaweiPayService", "queryProductInfo eroor .", e);
        }


            // Example: the in-app query fails first and nothing is sent, then the second query
            // succeeds with three products and deliverProductInfo reports success with all three.
            if (queryProgress.isAllDone()) {
                if (productDetails.size() > 0) {
                    callback.onSuccess(productDetails);
                } else {
                    callback.onFail(msg);
                }
            }
    }

    /**
     * Only a HuaweiPayProcessActivity is finished; any other activity passed in is left open.
     */
    private void finishProcessActivity(Activity activity) {
        if (activity instanceof HuaweiPayProcessActivity) {
            activity.finish();
        }
    }

    /**
     * Only PurchaseOrder requests pass. Any other request, including null, fails at once through
     * notifyResult with code 1009, and the caller then stops without starting the activity.
     */
    private boolean checkOrderInfo(PayOrder request) {
        if (!(request instanceof PayOrder.PurchaseOrder)) {
            notifyResult(new PayResult(PayResult.ResultStatus.FAILED, 1009, "华为订单信息有误！"));
            return false;
        }
        return true;
    }

    /**
     * Each of these four handlers marks its own query done before delegating, because the
     * delegate's isAllDone check depends on that flag.
     */
    private void onSubscribeQuerySuccess(HuaweiPayService.QueryProgress progress, List<PurchaseProduct> purchaseDataList, HuaweiPayApi.HuaweiPayCallback callback, OwnedPurchasesResult ownedPurchasesResult) {
        progress.subscribeDone = true;
        deliverPurchases(progress, PayApi.PayMode.SUBSCRIBE, ownedPurchasesResult, purchaseDataList, callback);
    }

    private void onSubscribeQueryFailure(HuaweiPayService.QueryProgress progress, List<PurchaseProduct> purchaseDataList, HuaweiPayApi.HuaweiPayCallback callback, Exception e) {
        progress.subscribeDone = true;
        reportPurchaseCheckError(e, progress, PayApi.PayMode.SUBSCRIBE, purchaseDataList, callback);
    }

    private void onPurchaseQuerySuccess(HuaweiPayService.QueryProgress progress, List<PurchaseProduct> purchaseDataList, HuaweiPayApi.HuaweiPayCallback callback, OwnedPurchasesResult ownedPurchasesResult) {
        progress.purchaseDone = true;
        deliverPurchases(progress, PayApi.PayMode.PURCHASE, ownedPurchasesResult, purchaseDataList, callback);
    }

    private void onPurchaseQueryFailure(HuaweiPayService.QueryProgress progress, List<PurchaseProduct> purchaseDataList, HuaweiPayApi.HuaweiPayCallback callback, Exception e) {
        progress.purchaseDone = true;
        reportPurchaseCheckError(e, progress, PayApi.PayMode.PURCHASE, purchaseDataList, callback);
    }


    /**
     * Same joining rule as reportProductInfoError, applied to owned purchases: a failure is
     * reported only when neither query added any purchase; otherwise whatever was collected is
     * delivered as success. The status and payMode values are read but do not affect the result.
     */
    private void reportPurchaseCheckError(Exception e, HuaweiPayService.QueryProgress progress, PayApi.PayMode payMode,
                                          List<PurchaseProduct> purchaseDataList, HuaweiPayApi.HuaweiPayCallback callback) {
        String errMsg = "unKnown";
        if (e instanceof IapApiException) {
            IapApiException apiException = (IapApiException) e;
            Status status = apiException.getStatus();
            int returnCode = apiException.getStatusCode();
            errMsg = apiException.getMessage();
            Log.w("HuaweiPayService", "checkPurchasesProduct returnCode :" + returnCode);
        } else {
            Log.w("HuaweiPayService", "checkPurchasesProduct eroor .", e);

        }

            if (progress.isAllDone()) {
                if (purchaseDataList.size() > 0) {
                    callback.onSuccess(purchaseDataList);
                } else {
                    callback.onFail(errMsg);
                }
            }
    }

    /**
     * Converts each returned purchase string into a PurchaseProduct tagged with payMode and
     * appends it to the list shared by both queries. A null result or a null data list adds
     * nothing, but it still counts as completion.
     */
    private void deliverPurchases(HuaweiPayService.QueryProgress progress, PayApi.PayMode payMode, OwnedPurchasesResult result,
                                  List<PurchaseProduct> list, HuaweiPayApi.HuaweiPayCallback callback) {
        if (result != null && result.getInAppPurchaseDataList() != null) {
            for (int i = 0; i < result.getInAppPurchaseDataList().size(); i++) {
                Log.d("HuaweiPayService", "inAppPurchaseData:" + result.getInAppPurchaseDataList().get(i));
                String inAppPurchaseData = result.getInAppPurchaseDataList().get(i);
                // The signature is read at the same index as the data string, so the two lists are
                // treated as parallel.
                String inAppDataSignature = result.getInAppSignature().get(i);
                PurchaseProduct huaweiPurchaseData = new PurchaseProduct(payMode);
                huaweiPurchaseData.setPurchaseData(inAppPurchaseData);
                huaweiPurchaseData.setSignature(inAppDataSignature);
                list.add(huaweiPurchaseData);
            }
        }
            // On the success path an empty combined list is still delivered through onSuccess, not
            // onFail.
            if (progress.isAllDone()) {
                callback.onSuccess(list);
            }
    }

    /**
     * Appends the products from one query to the shared list and reports once both queries are
     * done. The result and its product list are used without a null check.
     */
    private void deliverProductInfo(ProductInfoResult result, List<SubscribeProduct> productDetailList, HuaweiPayService.QueryProgress queryProgress,
                                    HuaweiPayApi.HuaweiProductCallback callback) {
        List<ProductInfo> productList = result.getProductInfoList();
        DecimalFormat df = new DecimalFormat("#0.00");
        for (ProductInfo productInfo : productList) {
            SubscribeProduct productDetail = new SubscribeProduct();
            productDetail.setProductId(productInfo.getProductId());
            productDetail.setUnit(productInfo.getCurrency());
            // Prices arrive in micro-units and are divided by 1,000,000 and formatted to two
            // decimals, for example 6990000 becomes "6.99" and 500000 becomes "0.50".
            productDetail.setPrice(df.format((double) productInfo.getMicrosPrice() / 1000000));
            productDetail.setOriginalPrice(df.format((double) productInfo.getOriginalMicroPrice() / 1000000));
            productDetailList.add(productDetail);
        }
            if (queryProgress.isAllDone()) {
                callback.onSuccess(productDetailList);
            }
    }

        /**
         * Issues up to two owned-purchase lookups through the activity's IAP client, and the
         * HuaweiPayCallback receives one combined list once both flags are set.
         */
        @Override
        public void queryPurchases(Activity activity, boolean mIsSubscriptionSupported, HuaweiPayApi.HuaweiPayCallback callback) {
            List<PurchaseProduct> purchaseDataList = new ArrayList<>();
            HuaweiPayService.QueryProgress queryProgress = new HuaweiPayService.QueryProgress();
            // The price-type-2 lookup is issued only when mIsSubscriptionSupported is false.
            if(!mIsSubscriptionSupported) {
                OwnedPurchasesReq subReq = new OwnedPurchasesReq();
                subReq.setPriceType(2);

                Iap.getIapClient(activity).obtainOwnedPurchases(subReq)
                        .addOnSuccessListener(result -> onSubscribeQuerySuccess(queryProgress, purchaseDataList, callback, result))
                        .addOnFailureListener(e -> onSubscribeQueryFailure(queryProgress, purchaseDataList, callback, e));
            }else{
                // When that lookup is skipped, its flag is set here so the remaining query alone
                // can complete the join.
                queryProgress.subscribeDone = true;
            }
                // This lookup is always issued, with a request that sets no price type.
                OwnedPurchasesReq req = new OwnedPurchasesReq();
                Iap.getIapClient(activity).obtainOwnedPurchases(req)
                        .addOnSuccessListener(result -> onPurchaseQuerySuccess(queryProgress, purchaseDataList, callback, result))
                        .addOnFailureListener(e -> onPurchaseQueryFailure(queryProgress, purchaseDataList, callback, e));
        }

        /**
         * Fetches details for both ID collections in parallel through the IAP client built from
         * the stored context, not the activity argument. Both results are merged into one list of
         * SubscribeProduct.
         */
        @Override
        public void queryProducts(Activity activity, Collection<String> iapProducts, Collection<String> subsProducts, HuaweiPayApi.HuaweiProductCallback callback) {
            HuaweiPayService.QueryProgress queryProgress = new HuaweiPayService.QueryProgress();
            List<SubscribeProduct> productDetailList = new ArrayList<>();
            ProductInfoReq req = new ProductInfoReq();
            // The collections are copied into new lists. A null collection would throw here,
            // before any request is sent.
            req.setProductIds(new ArrayList<>(iapProducts));
            Iap.getIapClient(context).obtainProductInfo(req)
                    .addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                        @Override
                        public void onSuccess(ProductInfoResult result) {
                            queryProgress.purchaseDone = true;
                            deliverProductInfo(result, productDetailList, queryProgress, callback);

                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            queryProgress.purchaseDone = true;
                            reportProductInfoError(e, productDetailList, queryProgress, callback);
                        }
                    });
            // The second request is built from subsProducts with price type 2, and its results go
            // into the same shared list.
            ProductInfoReq subReq = new ProductInfoReq();
            subReq.setPriceType(2);
            subReq.setProductIds(new ArrayList<>(subsProducts));

            Iap.getIapClient(context).obtainProductInfo(subReq)
                    .addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
                        @Override
                        public void onSuccess(ProductInfoResult result) {
                            queryProgress.subscribeDone = true;
                            deliverProductInfo(result, productDetailList, queryProgress, callback);
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(Exception e) {
                            queryProgress.subscribeDone = true;
                            reportProductInfoError(e, productDetailList, queryProgress, callback);
                        }
                    });

        }

        /**
         * Same flow as pay, except the price type is IN_APP_SUBSCRIPTION. The listener is stored
         * before validation, so a rejected order still gets its 1009 failure.
         */
        @Override
        public void subscribe(PayOrder request, PayManager.PayResultListener listener) {
            this.callback = listener;
            if(!checkOrderInfo(request)) return;
            PayOrder.PurchaseOrder orderInfo = (PayOrder.PurchaseOrder) request;
            // FLAG_ACTIVITY_NEW_TASK is needed because the start uses the stored Context, which
            // may not be an Activity.
            context.startActivity(new Intent(context, HuaweiPayProcessActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("EXTRA_PROCESS_METHOD", 1)
                    .putExtra("EXTRA_PRICE_TYPE", IapClient.PriceType.IN_APP_SUBSCRIPTION)
                    .putExtra("EXTRA_OUT_TRADE_NO", orderInfo.getOrderId())
                    .putExtra("EXTRA_PRODUCT_ID", orderInfo.getProductId()));
        }

    /**
     * Starts process method 2 with only the product ID. No listener is stored, so any result goes
     * to whichever listener is currently registered.
     */
    @Override
    public void queryOrder(String productId) {
        context.startActivity(new Intent(context,HuaweiPayProcessActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_PROCESS_METHOD", 2)
                .putExtra("EXTRA_PRODUCT_ID", productId));
    }

    /**
     * 消耗商品
     * @param purchaseData, 需要消费的购买数据
     */
    @Override
    public void checkOrder(String purchaseData, PayManager.PayResultListener listener) {
        // Stores the listener before parsing the purchase data.
        this.callback = listener;
        String purchaseToken = null;
        try {
            InAppPurchaseData data = new InAppPurchaseData(purchaseData);
            purchaseToken = data.getPurchaseToken();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If the data cannot be parsed or has no token, the method returns silently. The stored
        // listener then stays registered and is never called from here.
        if(purchaseToken == null) return;
        // Process method 3 sends the purchase token under the EXTRA_PRODUCT_ID key.
        context.startActivity(new Intent(context,HuaweiPayProcessActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_PROCESS_METHOD", 3)
                .putExtra("EXTRA_PRODUCT_ID", purchaseToken));
    }

    /**
     * Reports support for every pay mode without checking anything.
     */
    @Override
    public Boolean isSupported(PayApi.PayMode payMode) {
        return true;
    }

    /**
     * Starts a consumable purchase: the order is validated, then HuaweiPayProcessActivity receives
     * process method 1, IN_APP_CONSUMABLE, the order ID and the product ID.
     */
    @Override
        public void pay(PayOrder request, PayManager.PayResultListener listener) {
            this.callback = listener;
            if(!checkOrderInfo(request)) return;
            PayOrder.PurchaseOrder orderInfo = (PayOrder.PurchaseOrder) request;
            context.startActivity(new Intent(context, HuaweiPayProcessActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("EXTRA_PROCESS_METHOD", 1)
                    .putExtra("EXTRA_PRICE_TYPE", IapClient.PriceType.IN_APP_CONSUMABLE)
                    .putExtra("EXTRA_OUT_TRADE_NO", orderInfo.getOrderId())
                    .putExtra("EXTRA_PRODUCT_ID", orderInfo.getProductId()));
        }


    /**
     * Consumes an owned purchase by token. The activity serves as the IAP client's context and,
     * when it is a HuaweiPayProcessActivity, it is finished after either outcome.
     */
    void consumePurchase(Activity payCallback, String purchaseToken) {
        ConsumeOwnedPurchaseReq consumeOwnedPurchaseReq = new ConsumeOwnedPurchaseReq();
        consumeOwnedPurchaseReq.setPurchaseToken(purchaseToken);
        consumeOwnedPurchaseReq.setDeveloperChallenge("android client consume");
        Iap.getIapClient(payCallback).consumeOwnedPurchase(consumeOwnedPurchaseReq)
                .addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult consumeOwnedPurchaseResult) {
                Log.d("HuaweiPayService", "consumeOwnedPurchase consumeOwnedPurchaseResult :" + consumeOwnedPurchaseResult.getConsumePurchaseData());
                // The result is reported before the activity is finished, on both the success and
                // the failure path.
                notifyResult(new PayResult(PayResult.ResultStatus.SUCCESS));
                finishProcessActivity(payCallback);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                String errMsg = "";
                if (e instanceof IapApiException) {
                    IapApiException iapApiException = (IapApiException) e;
                    Status status = iapApiException.getStatus();
                    int returnCode = iapApiException.getStatusCode();
                    errMsg = "hms消耗商品失败 iapApiException :returnCode=" + returnCode + ", msg=" + iapApiException.getMessage();
                    Log.w("HuaweiPayService", "consumeOwnedPurchase msg :" + errMsg);
                } else {
                    errMsg = "hms消耗商品失败 error : " + e.getMessage();
                    Log.w("HuaweiPayService", "consumeOwnedPurchase eroor  msg:" + errMsg, e);

                }
                // Every consumption failure reaches the listener with code 10018, whatever the
                // exception type; the message text shows the return code when one is available.
                PayResult payResult = new PayResult(PayResult.ResultStatus.FAILED,10018,errMsg);
                notifyResult(payResult);
                finishProcessActivity(payCallback);
            }
        });
    }

    /**
     * Delivers at most one result per registered listener. A second call before a new listener is
     * set does nothing.
     */
    void notifyResult(PayResult payResult) {
        if(callback!=null){
            callback.onPayResult(payResult);
            // Clearing the field keeps a later result from reaching a listener that has already
            // been answered.
            callback = null;
        }
    }
}
