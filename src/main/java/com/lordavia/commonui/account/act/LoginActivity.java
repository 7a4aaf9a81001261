/*
 * Shows a phone-and-password login screen with optional third-party sign-in, and closes with
 * RESULT_OK once the account service returns code 0. onCreate reads the third-party flag,
 * initViews finds and hides views, and bindListeners then attaches text watchers that enable the
 * login button only for an 11-character phone and a non-empty password. Both login paths call
 * setLoading(false) to lock the form and clear isIdle, and each non-zero result or error calls
 * setLoading(true) to unlock it; back presses are ignored in between. The register and
 * forgot-password screens are started for results that either finish this screen or prefill the
 * phone field.
 */
package com.lordavia.commonui.account.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginManager;
import com.bytedance.sdk.commonsdk.biz.proguard.login.LoginService;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.policy.PolicyProvider;
import com.bytedance.sdk.commonsdk.biz.proguard.storelauncher.AppMarketLauncher;
import com.lordavia.commonapi.entiy.LoginingInfo;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.UserAndVipTime;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.opensdk.core.login.entiy.LoginMode;
import com.lordavia.opensdk.core.login.entiy.LoginResult;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;
import com.lordavia.userdatacollection.core.utils.WebViewActivity;

/**
 * 登录界面
 */
public class LoginActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * False from setLoading(false) until a result or error arrives and setLoading(true) runs;
     * onBackPressed checks it so the screen cannot be left mid-request.
     */
    private boolean isIdle = true;   //是否空闲
    private EditText phoneInput, passwordInput;
    private ImageButton clearButton, eyeButton;
    private LinearLayout loadingLayout;
    private boolean showThreeLogin;
    private TextView loginButton;
    /**
     * Visibilities declared by the layout, captured in initViews before both buttons are hidden,
     * so the watchers restore the layout's value rather than forcing VISIBLE.
     */
    private int clearButtonVisibility, eyeButtonVisibility;
    /**
     * One shared Intent: the register and forgot-password clicks retarget it with setClass, and
     * the back and quit paths replace it with a new Intent.
     */
    private Intent intent = new Intent();
    private TextView userAgreementView;
    private TextView privacyPolicyView;
    private CheckBox agreeCheckBox;
    private boolean isPasswordVisible = false;

    /**
     * After a third-party login whose account has no mobile number, AppMarketLauncher's flag picks
     * the email screen when true and the phone-binding screen otherwise.
     */
    private void openBindActivity() {
        if (AppMarketLauncher.getInstance().isHuaweiIntl()) {
            startActivity(new Intent(this, EmailActivity.class));
        } else {
            startActivity(new Intent(this, PhoneBindActivity.class));
        }
    }

    private void bindListeners() {
        // Runs on every change, including setText from the clear button and from onActivityResult,
        // so those paths also refresh the clear button and the login button.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The eye button is left to the password field's watcher.
                if (!editable.toString().equals("")) {
                    clearButton.setVisibility(clearButtonVisibility);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                updateLoginButton();
            }
        });

        phoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        // The IME action was set to NEXT just above, so pressing it moves focus to the password
        // field.
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_NEXT) {
                    passwordInput.requestFocus();
                }
                // Returning false leaves the action unconsumed, so the keyboard's default handling
                // still runs after the focus change.
                return false;
            }
        });

        // Mirrors the phone watcher for the eye button, restoring the layout visibility captured
        // in initViews.
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!editable.toString().equals("")) {
                    eyeButton.setVisibility(eyeButtonVisibility);
                } else {
                    eyeButton.setVisibility(View.GONE);
                }
                updateLoginButton();
            }
        });

        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The keyboard action repeats the login button's checks because it can fire while
                // the button is disabled; the agreement box is checked only after phone and
                // password pass.
                if (isPhoneValid(phoneInput.getText().toString()) && !passwordInput.getText().toString().equals("")) {
                    if (!agreeCheckBox.isChecked()) {
                        Toast.makeText(LoginActivity.this, R.string.up_tip, Toast.LENGTH_LONG).show();
                        return true;
                    }
                    doLogin();
                } else {
                    Toast.makeText(LoginActivity.this, R.string.correct_num, Toast.LENGTH_LONG).show();
                }
                // Every action is consumed here, whether or not a login starts, so the keyboard
                // does no default handling for this field.
                return true;
            }
        });
    }

    private void initViews() {
        userAgreementView = (TextView) findViewById(R.id.tv_ua);
        privacyPolicyView = (TextView) findViewById(R.id.tv_pp);
        userAgreementView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);
        agreeCheckBox = (CheckBox) findViewById(R.id.check_agree);
        loadingLayout = (LinearLayout) findViewById(R.id.load);
        clearButton = (ImageButton) findViewById(R.id.del_reg);
        eyeButton = findViewById(R.id.eye);
        passwordInput = findViewById(R.id.password_input);
        phoneInput = findViewById(R.id.phone_input);
        loginButton = findViewById(R.id.login_tv);

        // Must run before the setVisibility(GONE) calls below; reading afterwards would store GONE
        // and the watchers could never show the buttons.
        clearButtonVisibility = clearButton.getVisibility();
        eyeButtonVisibility = eyeButton.getVisibility();

        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);

        loginButton.setOnClickListener(this);

        phoneInput.setOnClickListener(this);

        passwordInput.setOnClickListener(this);

        findViewById(R.id.quit).setOnClickListener(this);
        findViewById(R.id.reg).setOnClickListener(this);
        findViewById(R.id.forget).setOnClickListener(this);

        //显示第三方登陆按钮
        if (showThreeLogin) {
            // The listeners are attached to every third-party button, but each button is made
            // visible only when LoginManager returns a service for its mode; otherwise it keeps
            // its layout visibility.
            View quickTv = findViewById(R.id.tv_quick_login);
            View weixin = findViewById(R.id.login_wx);
            weixin.setOnClickListener(this);
            View qq = findViewById(R.id.login_qq);
            qq.setOnClickListener(this);
            View zhifubao = findViewById(R.id.login_zfb);
            zhifubao.setOnClickListener(this);
            View hauwei = findViewById(R.id.login_hauwei);
            hauwei.setOnClickListener(this);

            quickTv.setVisibility(View.VISIBLE);
            if (LoginManager.getInstance().getLoginService(LoginMode.Mode.WECHAT) != null) {
                weixin.setVisibility(View.VISIBLE);
            }
            if (LoginManager.getInstance().getLoginService(LoginMode.Mode.QQ) != null) {
                qq.setVisibility(View.VISIBLE);
            }
            if (LoginManager.getInstance().getLoginService(LoginMode.Mode.ZHIFUBAO) != null) {
                zhifubao.setVisibility(View.VISIBLE);
            }
            if (LoginManager.getInstance().getLoginService(LoginMode.Mode.HUAWEI) != null) {
                hauwei.setVisibility(View.VISIBLE);
            }
        } else {
            // With the flag off, the whole third-party container is hidden and none of its buttons
            // get listeners.
            findViewById(R.id.llThreeLogin).setVisibility(View.GONE);
        }

        eyeButton.setOnClickListener(this);
        // Starts hidden like the clear button; the password watcher shows it once text is typed.
        eyeButton.setVisibility(View.GONE);
    }

    /**
     * Only the length is checked: an 11-character string passes whatever its characters, a
     * 10-character one fails; a null argument throws NullPointerException.
     */
    public static boolean isPhoneValid(String phone) {
        return phone.length() == 11;
    }

    //第一种登录
    private void doLogin() {


        // Locks the form before the request so a second tap cannot start another login while this
        // one is pending.
        setLoading(false);

        // Password login; the third constructor argument is passed as -1 and its meaning is set
        // inside LoginingInfo.
        LoginingInfo info = new LoginingInfo(phoneInput.getText().toString(), passwordInput.getText().toString(), -1);
        SdkManager.getUserManager().login(this, info).subscribe(new Observer<ResponseResult<UserAndVipTime>>() {
            @Override
            public void onSubscribe(Disposable d) {
                Logger.info("LoginActivity onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<com.lordavia.commonapi.entiy.UserAndVipTime> userVipTimeResponse) {
                // Code 0 ends the screen with RESULT_OK; every other code unlocks the form and
                // shows a toast.
                switch (userVipTimeResponse.getCode()) {
                    case 0:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case 1111:
                        setLoading(true);
                        Toast.makeText(LoginActivity.this, R.string.login_no, Toast.LENGTH_LONG).show();
                        break;
                    case 4444:
                        setLoading(true);
                        Toast.makeText(LoginActivity.this, userVipTimeResponse.getMsg(), Toast.LENGTH_LONG).show();
                        break;
                    default:
                        setLoading(true);
                        // The server message is preferred, and the generic unknown_error string
                        // covers a null or empty message.
                        if (!TextUtils.isEmpty(userVipTimeResponse.getMsg())) {
                            Toast.makeText(LoginActivity.this, userVipTimeResponse.getMsg(), Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(LoginActivity.this, R.string.unknown_error, Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Network or stream failure: unlock the form so the user can retry.
                setLoading(true);
                Toast.makeText(LoginActivity.this, R.string.reg_break, Toast.LENGTH_LONG).show();
                Logger.error("LoginActivity onError.", e);
            }

            @Override
            public void onComplete() {
                Logger.info("LoginActivity onSubscribe.");
            }
        });
    }

    //第二种登录---第三方登陆，注册
    private void loginWithThirdParty(LoginResult.ThreeLoginInfo loginInfo) {
        setLoading(false);
        // Maps the mode into LoginingInfo's type: three modes named below get 1, 2 and 4, and any
        // other mode, including QQ, keeps 0.
        int type = 0;
        switch (loginInfo.getLoginMode()) {
            case WECHAT: {
                type = 1;
                break;
            }
            case ZHIFUBAO: {
                type = 2;
                break;
            }
            case HUAWEI: {
                type = 4;
                break;
            }
            default:
        }
        boolean mIsHuaweiIntl = AppMarketLauncher.getInstance().isHuaweiIntl();
        LoginingInfo loginingInfo = new LoginingInfo(type, mIsHuaweiIntl, loginInfo);
        // Shares the loginObserver field, so all third-party modes handle results the same way.
        SdkManager.getUserManager().login(this, loginingInfo).subscribe(loginObserver);
    }

    /**
     * Result handler for third-party logins; it differs from the password path only in the code 0
     * branch, which reads the returned user's mobile number.
     */
    private Observer<ResponseResult<UserAndVipTime>> loginObserver = new Observer<ResponseResult<UserAndVipTime>>() {
        @Override
        public void onSubscribe(Disposable d) {
            Logger.info("ThreeActivity onSubscribe.");
        }

        @Override
        public void onNext(ResponseResult<UserAndVipTime> userAndVipTimeResponseResult) {
            // Code 0 opens a binding screen when the account has no mobile number, then closes
            // this screen with RESULT_OK. Codes 1111 and 4444 are handled as in the
            // password login.
            switch (userAndVipTimeResponseResult.getCode()) {
                case 0:
                    // getData() and getUser() are dereferenced directly, so a code 0 response is
                    // expected to carry a user.
                    if (TextUtils.isEmpty(userAndVipTimeResponseResult.getData().getUser().getMobile())) {
                        openBindActivity();
                    }
                    // The binding screen, if opened, is started first, so it appears as this
                    // screen finishes with RESULT_OK.
                    setResult(RESULT_OK);
                    finish();
                    break;
                case 1111:
                    setLoading(true);
                    Toast.makeText(LoginActivity.this, R.string.login_no, Toast.LENGTH_LONG).show();
                    break;
                case 4444:
                    setLoading(true);
                    Toast.makeText(LoginActivity.this, userAndVipTimeResponseResult.getMsg(), Toast.LENGTH_LONG).show();
                    break;
                default:
                    setLoading(true);
                    if (!TextUtils.isEmpty(userAndVipTimeResponseResult.getMsg())) {
                        Toast.makeText(LoginActivity.this, userAndVipTimeResponseResult.getMsg(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.unknown_error, Toast.LENGTH_LONG).show();
                    }
                    break;
            }
        }

        @Override
        public void onError(Throwable e) {
            setLoading(true);
            Toast.makeText(LoginActivity.this, R.string.reg_break, Toast.LENGTH_LONG).show();
            Logger.error("ThreeActivity onErroronError.", e);
        }

        @Override
        public void onComplete() {
            Logger.info("ThreeActivityt onSubscribe.");
        }
    };

    /**
     * Supplies the user agreement and privacy policy URLs that onClick opens in WebViewActivity.
     */
    private final PolicyProvider policyProvider = new PrivacyPolicyManager();

    //按钮的使能
    private void updateLoginButton() {
        // Same rule as the submit checks: for example, an 11-character phone with password "a"
        // enables the button, while a 10-character phone disables it whatever the password.
        boolean isEnable = isPhoneValid(phoneInput.getText().toString()) && !passwordInput.getText().toString().equals("");
        loginButton.setEnabled(isEnable);
        loginButton.setClickable(isEnable);
    }

    //启动第三方登录服务
    private void startThirdPartyLogin(LoginMode.Mode mode) {
        setLoading(false);
        // The third-party SDK reports through this callback; only a SUCCESS result goes on to the
        // account-service login, which keeps the form locked.
        LoginManager.getInstance().login(mode, new LoginService.LoginCallback() {
            @Override
            public void onSuccess(@NonNull LoginResult loginResult) {
                if (loginResult.getResult() == LoginResult.Result.SUCCESS) {
                    loginWithThirdParty(loginResult.getLoginInfo());
                } else {
                    setLoading(true);
                    // Codes 201, 401 and 1 each get their own string, and any other failure code
                    // falls back to reg_break.
                    if (loginResult.getCode() == 201) {
                        Toast.makeText(LoginActivity.this, com.lordavia.opensdk.core.R.string.no_wx, Toast.LENGTH_LONG).show();
                    } else if (loginResult.getCode() == 401) {
                        Toast.makeText(LoginActivity.this, com.lordavia.opensdk.core.R.string.alipay_no, Toast.LENGTH_LONG).show();
                    } else if (loginResult.getCode() == 1) {
                        Toast.makeText(LoginActivity.this, R.string.login_cancle, Toast.LENGTH_LONG).show();
                        Logger.debug("登录取消");
                    } else {
                        Toast.makeText(LoginActivity.this, R.string.reg_break, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike a failed result, an SDK error only unlocks the form and logs, showing no
                // toast.
                setLoading(true);
                Logger.error("qqlogin---getCode:" + code + ",getMsg：" + msg);
            }
        });
    }

    /**
     * true restores the idle state, false shows the busy state; the parameter names the unlock,
     * not the spinner.
     */
    public void setLoading(boolean loading) {
        if (loading) {
            // Recomputes the button state from the fields instead of enabling it, so unlocking
            // with invalid input leaves login disabled.
            updateLoginButton();
            loginButton.setText(R.string.login);
            phoneInput.setEnabled(true);
            passwordInput.setEnabled(true);
            clearButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
            isIdle = true;
        } else {
            // Disables the login button, both inputs and the clear button and shows the loading
            // layout; the eye and third-party buttons stay clickable.
            loginButton.setEnabled(false);
            loginButton.setClickable(false);
            loginButton.setText(R.string.login_send);
            phoneInput.setEnabled(false);
            passwordInput.setEnabled(false);
            clearButton.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
            isIdle = false;
        }
    }

    /**
     * Returns true only for an EditText whose window rectangle does not contain the event point;
     * any other view type returns false.
     */
    public boolean isTouchOutsideEditText(View view, MotionEvent ev) {
        boolean touchOutside = false;

        if (view != null && view instanceof EditText) {
            int[] point = new int[]{0, 0};
            //获取View当前位置的窗口坐标
            view.getLocationInWindow(point);

            int left = point[0];
            int top = point[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            // Bounds are strict, so a touch exactly on an edge counts as outside: for a field at
            // left 40, top 200, size 600x120, x must lie in (40, 640) and y in (200, 320).
            if (ev.getX() > left && ev.getX() < right
                    && ev.getY() > top && ev.getY() < bottom) {
                // Click on the EditText don't hide the KeyBoard
                touchOutside = false;
            } else {
                // Click outside the EditText hide the KeyBoard
                touchOutside = true;
            }
        }

        return touchOutside;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {

        // On each down event the keyboard is hidden when the focused view is an EditText and the
        // touch falls outside it; the event is still dispatched normally afterwards.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (view != null && isTouchOutsideEditText(view, motionEvent)) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (inputMethodManager != null) {
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }

            return super.dispatchTouchEvent(motionEvent);
        }
        // 必不可少，否则所有组件等不到TouchEvent
        if (getWindow().superDispatchTouchEvent(motionEvent)) {
            return true;
        }
        // Other events go to the window first and reach onTouchEvent only when no view consumed
        // them, the same order the framework Activity uses.
        return onTouchEvent(motionEvent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed child screens leave this screen unchanged.
        if (resultCode == RESULT_OK) {
            // Request 1 comes from the register screen; a successful registration finishes login
            // with RESULT_OK as well.
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 2) {
                // Request 2 comes from forgot-password; a returned phone is written to the field,
                // firing the phone watcher, and focus moves to the password.
                String phone = data.getStringExtra("phone");
                if (!TextUtils.isEmpty(phone)) {
                    phoneInput.setText(phone);
                    passwordInput.requestFocus();
                }

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        // While a request is busy, back does nothing.
        if (!isIdle) {
            return;
        }
        super.onBackPressed();

        // When the third-party options were hidden, leaving goes back to ThreeLoginActivity with a
        // slide-out animation; with them shown, the screen simply finishes.
        if (!showThreeLogin) {
            startActivity(intent = new Intent(LoginActivity.this, ThreeLoginActivity.class));
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quit) {
            if (!showThreeLogin) {
                // Same routing as onBackPressed, but without the isIdle check, and the transition
                // animation is applied in both branches.
                startActivity(intent = new Intent(this, ThreeLoginActivity.class));
            }
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
            finish();
        } else if (v.getId() == R.id.del_reg) {
            // Clearing the text also fires the phone watcher, which hides the clear button and
            // disables login.
            phoneInput.setText("");
            clearButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.eye) {
            // Toggles between visible and masked password input and swaps the eye icon to match
            // isPasswordVisible.
            if (!isPasswordVisible) {
                eyeButton.setImageResource(R.drawable.icon_eye_yes);
                //设置明文
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                isPasswordVisible = true;
            } else {
                eyeButton.setImageResource(R.drawable.icon_eye_no);
                //设置密文
                passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                isPasswordVisible = false;
            }
            // Changing the input type resets the cursor, so it is moved back to the end of the
            // text.
            passwordInput.setSelection(passwordInput.getText().length());

        } else if (v.getId() == R.id.login_tv) {

            // The agreement box is checked only after phone and password pass, so invalid input
            // gets the correct_num toast even when the box is unchecked.
            if (isPhoneValid(phoneInput.getText().toString()) && !passwordInput.getText().toString().equals("")) {
                if (!agreeCheckBox.isChecked()) {
                    Toast.makeText(LoginActivity.this, R.string.up_tip, Toast.LENGTH_LONG).show();
                    return;
                }
                doLogin();
            } else {
                Toast.makeText(this, R.string.correct_num, Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.reg) {
            intent.setClass(LoginActivity.this, RegisterActivity.class);
            // The request codes 1 and 2 here select the branches in onActivityResult.
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.forget) {
            intent.setClass(LoginActivity.this, PhoneForgetPwdActivity.class);
            startActivityForResult(intent, 2);
        } else if (v.getId() == R.id.login_wx) {
            // Each third-party button requires the agreement box before any SDK call, so no
            // loading state is shown on refusal.
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(LoginActivity.this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.WECHAT);
        } else if (v.getId() == R.id.login_qq) {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(LoginActivity.this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.QQ);
        } else if (v.getId() == R.id.login_zfb) {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(LoginActivity.this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.ZHIFUBAO);
        } else if (v.getId() == R.id.login_hauwei) {
            if (!agreeCheckBox.isChecked()) {
                Toast.makeText(LoginActivity.this, R.string.up_tip, Toast.LENGTH_LONG).show();
                return;
            }
            startThirdPartyLogin(LoginMode.Mode.HUAWEI);
        } else if (v.getId() == R.id.tv_ua) {
            // The policy text views open their URLs in WebViewActivity without requiring the
            // agreement box.
            WebViewActivity.start(this, policyProvider.getUserAgreementUrl(this));
        } else if (v.getId() == R.id.tv_pp) {
            WebViewActivity.start(this, policyProvider.getPrivacyPolicyUrl(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must be read before initViews, which branches on it; a missing extra defaults to showing
        // the third-party buttons.
        showThreeLogin = getIntent().getBooleanExtra("EXTRA_SHOW_THREE_LOGIN", true);
        // initViews must come first because bindListeners attaches to the view fields it assigns.
        initViews();
        bindListeners();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


}
