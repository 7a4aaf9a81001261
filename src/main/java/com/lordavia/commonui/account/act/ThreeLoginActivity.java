/*
 * Offers login through third-party account services, plus links to phone and email login. A mode's
 * button is shown only when LoginManager has a service registered for it. A tap runs that
 * service's login, and a successful result is mapped to a numeric type and posted through
 * SdkManager's user manager. loginCallback then either finishes this screen, opening a bind page
 * first if the account has no mobile number, or unlocks the screen and shows a message. notLoading
 * gates the back button, and the stored Disposable is dropped in onDestroy.
 */
package com.lordavia.commonui.account.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.policy.PolicyProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginManager;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.lordavia.commonapi.entiy.LoginingInfo;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.UserAndVipTime;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.core.login.entiy.LoginResult;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;
import com.lordavia.userdatacollection.core.utils.WebViewActivity;

public class ThreeLoginActivity extends CommonBaseActivity implements View.OnClickListener {

    private LinearLayout loadingLayout;

    /**
     * Cleared by setLoading(false) while a login is in progress and set again by setLoading(true).
     */
    private boolean notLoading = true;
    private boolean pendingResult = true;
    private CheckBox agreeCheckBox;
    private final PolicyProvider userDataHelper = new PrivacyPolicyManager();

    /**
     * Called only after a successful login whose account has an empty mobile number. The
     * AppMarketLauncher flag chooses email binding when true and phone binding otherwise.
     */
    private void goToBindPage(){
        if(AppMarketLauncher.getInstance().isHuaweiIntl()){
            startActivity(new Intent(ThreeLoginActivity.this, EmailActivity.class));
        }else{
            startActivity(new Intent(ThreeLoginActivity.this, PhoneBindActivity.class));
        }
    }

    private void onInit(){
    }
    private void initViews() {
        loadingLayout = (LinearLayout) findViewById(R.id.load);
        findViewById(R.id.tv_ua).setOnClickListener(this);
        findViewById(R.id.tv_pp).setOnClickListener(this);
        findViewById(R.id.quit).setOnClickListener(this);
        View phoneLogin = findViewById(R.id.tv_phoneLogin);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_agree);
        phoneLogin.setOnClickListener(this);
        View emailLogin = findViewById(R.id.email_login);
        emailLogin.setOnClickListener(this);
        View wxLoginView = findViewById(R.id.login_wx);
        wxLoginView.setOnClickListener(this);
        View qqLoginView = findViewById(R.id.login_qq);
        qqLoginView.setOnClickListener(this);
        View zfbLoginView = findViewById(R.id.login_zfb);
        zfbLoginView.setOnClickListener(this);
        View huaweiLoginView = findViewById(R.id.login_hauwei);
        huaweiLoginView.setOnClickListener(this);
        // The same flag used in goToBindPage decides whether the phone entry or the email entry is
        // shown.
        if(AppMarketLauncher.getInstance().isHuaweiIntl()){
            phoneLogin.setVisibility(View.GONE);
            emailLogin.setVisibility(View.VISIBLE);
        }else{
            phoneLogin.setVisibility(View.VISIBLE);
            emailLogin.setVisibility(View.GONE);
        }
        // A mode's button is shown only when getLoginService returns a service for it; otherwise
        // its visibility stays as the layout sets it.
        if (LoginManager.getInstance().getLoginService(LoginMode.Mode.WECHAT) != null) {
            wxLoginView.setVisibility(View.VISIBLE);

        }
        if (LoginManager.getInstance().getLoginService(LoginMode.Mode.QQ) != null) {
            qqLoginView.setVisibility(View.VISIBLE);

        }
        if (LoginManager.getInstance().getLoginService(LoginMode.Mode.ZHIFUBAO) != null) {
            zfbLoginView.setVisibility(View.VISIBLE);
        }
        if (LoginManager.getInstance().getLoginService(LoginMode.Mode.HUAWEI) != null) {
            huaweiLoginView.setVisibility(View.VISIBLE);
        }
    }

    private void setLoading(boolean bl) {
        if (bl) {
            notLoading = true;
            loadingLayout.setVisibility(View.GONE);
        } else {
            notLoading = false;
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Holds only the latest login subscription, which onDestroy disposes.
     */
    private Disposable loginDisposable;

    private Observer<ResponseResult<UserAndVipTime>> loginCallback = new Observer<ResponseResult<UserAndVipTime>>() {

        @Override
        public void onComplete() {
            Logger.debug("ThreeActivityt onSubscribe.");
        }

        @Override
        public void onNext(ResponseResult<UserAndVipTime> user) {
            switch (user.getCode()) {
                case 0:
                    if (TextUtils.isEmpty(user.getData().getUser().getMobile())) {
                        goToBindPage();
                    }
                    ThreeLoginActivity.this.finish();
                    break;
                case 1111:
                    setLoading(true);
                    Toast.makeText(ThreeLoginActivity.this, R.string.login_no, Toast.LENGTH_LONG).show();
                    // falls through: the server message is shown as well
                case 4444:
                    setLoading(true);
                    Toast.makeText(ThreeLoginActivity.this, user.getMsg(), Toast.LENGTH_LONG).show();
                    break;
                // Any code not listed shows the generic failure message.
                default:
                    setLoading(true);
                    Toast.makeText(ThreeLoginActivity.this, R.string.reg_break, Toast.LENGTH_LONG).show();
                    break;
            }
        }

        @Override
        public void onSubscribe(Disposable disposable) {
            // Stored so that onDestroy can dispose it and stop callbacks from reaching a destroyed
            // activity.
            loginDisposable = disposable;
            Logger.debug("ThreeActivity onSubscribe.");
        }

        @Override
        public void onError(Throwable throwable) {
            setLoading(true);
            Toast.makeText(ThreeLoginActivity.this, R.string.reg_break, Toast.LENGTH_LONG).show();
            Logger.exception("ThreeActivity onErroronError.", throwable);
        }
    };
    private Intent loginIntent = new Intent();

    /**
     * Shows the loading layout before handing off to the service. A result other than SUCCESS
     * unlocks the screen: codes 201 and 401 show the SDK's own messages, 1 is logged only, and any
     * other code shows the generic message.
     */
    private void startThirdPartyLogin(LoginMode.Mode mode) {
        setLoading(false);
        LoginManager.getInstance().login(mode, new LoginService.LoginCallback() {

            @Override
            public void onSuccess(@NonNull LoginResult result) {
                if (result.getResult() == LoginResult.Result.SUCCESS) {
                    submitLoginInfo(result.getLoginInfo());
                } else {
                    setLoading(true);
                    if (result.getCode() == 201) {
                        Toast.makeText(ThreeLoginActivity.this, com.lordavia.opensdk.core.R.string.no_wx, Toast.LENGTH_LONG).show();
                    } else if (result.getCode() == 401) {
                        Toast.makeText(ThreeLoginActivity.this, com.lordavia.opensdk.core.R.string.alipay_no, Toast.LENGTH_LONG).show();
                    } else if (result.getCode() == 1) {
                        Logger.info("登录取消");
                    } else {
                        Toast.makeText(ThreeLoginActivity.this, R.string.reg_break, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                setLoading(true);
                Logger.error("qqlogin---getCode:" + code + ",getMsg：" + errorMsg);
            }
        });
    }

    /**
     * Maps the login mode to a numeric type sent in LoginingInfo: three modes become 1, 4 and 2.
     * The mode with an empty case and any unlisted mode keep 0. The AppMarketLauncher flag is sent
     * alongside.
     */
    private void submitLoginInfo(LoginResult.ThreeLoginInfo loginInfo) {
        setLoading(false);

        int type = 0;
        switch (loginInfo.getLoginMode()) {
            case WECHAT:
                type = 1;
                break;
            case HUAWEI:
                type = 4;
                break;
            case QQ:
                break;
            case ZHIFUBAO:
                type = 2;
                break;
            default:
                break;
        }
        LoginingInfo loginingInfo = new LoginingInfo(type, AppMarketLauncher.getInstance().isHuaweiIntl(), loginInfo);
        SdkManager.getUserManager().login(this, loginingInfo)
                                                                .subscribe(loginCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is used for both the phone and email login screens; an OK result from
        // either closes this screen too.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            this.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back does nothing while a login is in progress.
        if (!notLoading) return;
        super.onBackPressed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quit) {
            finish();
        }
        // 手机号登录
        else if (v.getId() == R.id.tv_phoneLogin) {
            // This screen finishes before the phone login starts, and the extra passed tells that
            // screen not to show third-party login.
            finish();
            loginIntent.setClass(ThreeLoginActivity.this, LoginActivity.class)
                    .putExtra("EXTRA_SHOW_THREE_LOGIN", false);
            startActivityForResult(loginIntent, 1);
        }

        // 邮箱登录
        else if (v.getId() == R.id.email_login) {
            // 启动EmailLoginActivity
            Intent intent = new Intent(this, EmailLoginActivity.class);
            startActivityForResult(intent, 1);
        }

        // 微信
        else if (v.getId() == R.id.login_wx) {
            // Each third-party mode requires the agreement box; the phone and email entries do
            // not.
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.WECHAT);
        }
        // QQ
        else if (v.getId() == R.id.login_qq) {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.QQ);
        }
        // 支付宝
        else if (v.getId() == R.id.login_zfb) {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.ZHIFUBAO);
        } else if (v.getId() == R.id.login_hauwei) {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.HUAWEI);
        } else if (v.getId() == R.id.tv_ua) {
            WebViewActivity.start(ThreeLoginActivity.this, userDataHelper.getUserAgreementUrl(this));
        } else if (v.getId() == R.id.tv_pp) {
            WebViewActivity.start(ThreeLoginActivity.this, userDataHelper.getPrivacyPolicyUrl(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_login);
        initViews();
        onInit();
    }

    @Override
    protected void onDestroy() {
        // Disposing stops loginCallback from running after the activity is gone.
        if (loginDisposable != null) {
            loginDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
