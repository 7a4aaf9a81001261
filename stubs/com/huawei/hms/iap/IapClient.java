/*
 * Stand-in for the Huawei HMS IAP client (not available here). There is no store behind it: it
 * knows no products, the user owns no purchases, and every purchase goes through
 * {@link IapPayActivity}, which answers it as not paid.
 */
package com.huawei.hms.iap;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.OrderStatusCode;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.iap.entity.StartIapActivityReq;
import com.huawei.hms.iap.entity.StartIapActivityResult;
import com.huawei.hms.support.api.client.Status;

import java.util.ArrayList;

public class IapClient {
    private final Context context;

    IapClient(Context context) {
        this.context = context;
    }

    /**
     * Always succeeds here, unlike HMS IAP, which fails when HMS Core is missing or no Huawei ID
     * is signed in.
     */
    public Task<IsEnvReadyResult> isEnvReady() {
        return new Task<>(new IsEnvReadyResult(), null);
    }

    /**
     * Ignores the request and finds no products, whereas HMS IAP returns the app's configured
     * products.
     */
    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        return new Task<>(new ProductInfoResult(new ArrayList<>()), null);
    }

    public Task<OwnedPurchasesResult> obtainOwnedPurchases(OwnedPurchasesReq req) {
        return new Task<>(new OwnedPurchasesResult(new ArrayList<>(), new ArrayList<>()), null);
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        Intent payPage = new Intent(context, IapPayActivity.class)
                .putExtra(IapPayActivity.EXTRA_PRODUCT_ID, req.getProductId());
        return new Task<>(new PurchaseIntentResult(new Status(0, "ok", payPage)), null);
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        if (data == null) {
            return new PurchaseResultInfo(OrderStatusCode.ORDER_STATE_CANCEL, "cancelled", null, null);
        }
        return new PurchaseResultInfo(data.getIntExtra("returnCode", OrderStatusCode.ORDER_STATE_FAILED),
                data.getStringExtra("errMsg"), data.getStringExtra("inAppPurchaseData"), data.getStringExtra("inAppDataSignature"));
    }

    /**
     * Always fails as not owned, whatever the token, whereas HMS IAP consumes an owned purchase.
     */
    public Task<ConsumeOwnedPurchaseResult> consumeOwnedPurchase(ConsumeOwnedPurchaseReq req) {
        return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_PRODUCT_NOT_OWNED, "product not owned")));
    }

    public Task<StartIapActivityResult> startIapActivity(StartIapActivityReq req) {
        return new Task<>(null, new IapApiException(new Status(OrderStatusCode.ORDER_STATE_FAILED, "no store to manage subscriptions")));
    }

    public interface PriceType {
        int IN_APP_CONSUMABLE = 0;
        int IN_APP_SUBSCRIPTION = 2;
    }
}
