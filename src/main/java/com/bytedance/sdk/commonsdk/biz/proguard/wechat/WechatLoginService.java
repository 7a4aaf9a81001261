/*
 * Signs in through the WeChat SDK in two steps. login saves the callback, checks that the app is
 * installed and sends an auth request; the reply comes back later as an Intent passed to
 * handleIntent2, which maps the response code onto the saved callback. Only a missing app goes to
 * onError; denial, cancel and unknown codes are sent as FAIL results through onSuccess, and a
 * granted request sends SUCCESS carrying the auth code. The IWXAPI is created on first use from
 * the stored app id.
 */
package com.bytedance.sdk.commonsdk.biz.proguard.wechat;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.login.ActivityResultLoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.login.WeChatLoginService;
import com.lordavia.opensdk.core.R;
import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.core.login.entiy.LoginResult;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信 登录
 */
public class WechatLoginService implements ActivityResultLoginService, WeChatLoginService {

    private Context context;

    private IWXAPI api;
    private LoginService.LoginCallback callback;
    private String appId;
    private String appSecret;

    /**
     * Shared instance from getInstance; the first call's arguments win and any later arguments are
     * ignored.
     */
    private static ActivityResultLoginService defaultInstance;

    @Deprecated
    public static ActivityResultLoginService getInstance(Application app, String wechatAppId, String secret) {
        if (defaultInstance == null) {
            defaultInstance = new WechatLoginService(app, wechatAppId, secret);
        }
        return defaultInstance;
    }

    private WechatLoginService(Context context, String appId, String secret) {
        this.context = context;
        this.appId = appId;
        this.appSecret = secret;
    }

    private IWXAPI getApi() {
        if (api == null) {
            api = WXAPIFactory.createWXAPI(context, appId);
        }
        return api;
    }

    private void onError2(int errorCode, String errorMsg) {
        Log.w("WechatLoinService", " onError code:" + errorCode + ",errorMsg:" + errorMsg);

        if (callback != null) {
            callback.onError(errorCode, errorMsg);
        }
    }

    /**
     * Failures are delivered as a FAIL LoginResult through onSuccess, not onError, so callers must
     * check the result value.
     */
    private void onFail(int resultCode, String errorMsg) {
        Log.w("WechatLoinService", " onFail code:" + resultCode + ",errorMsg:" + errorMsg);

        if (callback != null) {
            LoginResult loginResult = new LoginResult(LoginResult.Result.FAIL, resultCode, errorMsg);
            callback.onSuccess(loginResult);
        }
    }

    @Override
    public void handleIntent2(Intent data) {

        getApi().handleIntent(data, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                Log.d("WechatLoinService", "wechat---WXEntryActivity onReq:" + baseReq);
            }

            @Override
            public void onResp( BaseResp resp) {
                String result = "";
                // Result codes: denial gives 202, cancel gives 1, and any other unrecognised code
                // gives 200.
                switch (resp.errCode) {
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        onFail(202, "登录失败-用户拒绝授权 ：" + BaseResp.ErrCode.ERR_AUTH_DENIED);
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        onFail(1, "登录取消");
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        int type = resp.getType();
                        // Only type 1 is treated as an auth reply and cast to SendAuth.Resp; any
                        // other type with ERR_OK also fails with code 200.
                        if (type == 1) {
                            //用户同意
                            Log.d("WechatLoinService", "  登录授权 成功");
                            SendAuth.Resp r = (SendAuth.Resp) resp;

                            LoginResult loginResult = new LoginResult(LoginResult.Result.SUCCESS, "登录成功");
                            loginResult.setLoginInfo(new LoginResult.ThreeLoginInfo(LoginMode.Mode.WECHAT)
                                    .setWeixinCode(r.code));
                            if (callback != null) {
                                callback.onSuccess(loginResult);
                            }
                        } else {
                            onFail(200,"微信登录未知错误：" + resp.errCode);
                        }
                        break;
                    default:
                        result = "微信登录未知错误：" + resp.errCode;
                        onFail(200, result);
                        break;
                }
            }
        });
    }

    @Override
    public void login(LoginService.LoginCallback callback) {
        // Stored before the install check so that the 201 error reaches this callback; a later
        // login replaces it, and handleIntent2 reports to whichever callback was stored last.
        this.callback = callback;
        if (!isWechatInstalled()) {
            onError2(201, "未安装微信客户端");
            Toast.makeText(context, R.string.no_wx, Toast.LENGTH_LONG).show();
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The scope asks for user-info access, and state is the send time in milliseconds.
        req.state = String.valueOf(System.currentTimeMillis());
        getApi().sendReq(req);
    }

    /**
     * Also creates the IWXAPI if this is the first call.
     */
    public boolean isWechatInstalled() {
        return getApi().isWXAppInstalled();
    }

    @Override
    public void logout() {
    }
}
