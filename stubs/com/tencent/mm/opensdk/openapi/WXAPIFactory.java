package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stand-in for the WeChat OpenSDK (not available here). WeChat answers every sign-in request
 * cancelled: as the real app does, it opens the app's {@code <package>.wxapi.WXEntryActivity} with
 * the answer, which handleIntent hands to the event handler.
 */
public final class WXAPIFactory {
    private static final String EXTRA_ERR_CODE = "_wxapi_errcode";
    private static final String EXTRA_TYPE = "_wxapi_command_type";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean isWXAppInstalled() {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                String pkg = context.getPackageName();
                context.startActivity(new Intent().setClassName(pkg, pkg + ".wxapi.WXEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(EXTRA_TYPE, req.getType())
                        .putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || intent.getIntExtra(EXTRA_TYPE, 0) != SendAuth.TYPE) {
                    return false;
                }
                SendAuth.Resp resp = new SendAuth.Resp();
                resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
