/*
 * Runs phone-number registration: the user enters an 11-character phone number, requests an SMS
 * code, types a password twice and ticks the agreement box before registering. The text watchers
 * recompute whether the register button is enabled. sendVerifyCode stores the token returned with
 * the code, and doRegister sends that token with the form. setLoading locks and unlocks the form
 * around the request. A 60-second CodeCountDownTimer keeps the get-code view unclickable between
 * sends and is cancelled in onDestroy.
 */
package com.lordavia.commonui.account.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import com.bytedance.sdk.commonsdk.biz.proguard.policy.PolicyProvider;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.userdatacollection.core.impl.PrivacyPolicyManager;
import com.lordavia.userdatacollection.core.utils.WebViewActivity;

public class RegisterActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * These views are looked up in initViews, which onCreate runs before bindListeners, so every
     * listener can assume they are non-null.
     */
    private EditText codeInput, phoneInput, passwordInput;
    private TextView getCodeView, registerView;
    private ImageButton clearPhoneButton;
    /**
     * Set to true once an SMS response is not the "already registered" code; nothing in this class
     * reads it.
     */
    private boolean codeSent = false;
    private LinearLayout loadingLayout;
    private TextView userAgreementView, privacyPolicyView;
    private Activity activity;
    private CheckBox agreeCheckBox;
    private SharedPreferences prefs;
    private CodeCountDownTimer countDownTimer;
    private ImageView agreementImage;
    /**
     * Token from the data field of the last accepted SMS response, passed to loginWithVerifyCode;
     * it stays null if no code was sent.
     */
    private String verifyToken;
    private EditText passwordInputTwo;

    /**
     * 发送验证码时传入的请求类型
     */
    private int requestType = 0;
    /**
     * Inverted relative to setLoading's argument: setLoading(false) sets it to true and
     * setLoading(true) sets it to false. It starts as true before any request.
     */
    private boolean loading = true;
    /**
     * Toggled only by the is_user_agreement view, where it picks the image shown; the register and
     * get-code checks read agreeCheckBox instead.
     */
    private boolean agreed = true;
    private final PolicyProvider userDataHelper = new PrivacyPolicyManager();

    /**
     * Returns true, so the early returns guarding the get-code and register clicks never fire.
     */
    private boolean isRegisterEnabled() {
        return true;
    }

    private void bindListeners() {
        // Shows the clear button only while the phone field has text, then rechecks the register
        // button on every edit.
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                }
                updateRegisterButton();
            }
        });
        phoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Returning false lets the keyboard's default action run after the focus moves, here from
        // phone to code.
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    codeInput.requestFocus();
                }
                return false;
            }
        });

        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // The Next chain runs phone, then code, then password, then the confirm field.
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    passwordInputTwo.requestFocus();
                }
                return false;
            }
        });
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateRegisterButton();
            }
        });
        codeInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    passwordInput.requestFocus();
                }
                return false;
            }
        });
        // Runs the same checks as the register click for any editor action, since actionId is not
        // tested. The phone must have 11 characters, password and code must be non-empty, both
        // passwords must match and the box must be ticked. Only when all pass does it lock the
        // form and submit.
        passwordInputTwo.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (isValidPhone(phoneInput.getText().toString()) && !passwordInput.getText().toString().equals("") && !codeInput.getText().toString().equals("")) {
                    if (passwordInput.getText().toString().equals(passwordInputTwo.getText().toString())) {
                        if (!agreeCheckBox.isChecked()) {
                            Toast.makeText(RegisterActivity.this, R.string.up_tip, Toast.LENGTH_LONG).show();
                            return false;
                        }
                        setLoading(false);
                        doRegister();
                    } else {
                        Toast.makeText(RegisterActivity.this, R.string.password_two_no, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(RegisterActivity.this, R.string.correct_num, Toast.LENGTH_LONG).show();
                }
                return false;

            }
        });
    }

    /**
     * Must run after setContentView, because each lookup depends on the inflated layout.
     */
    private void initViews() {
        userAgreementView = (TextView) findViewById(R.id.tv_ua);
        privacyPolicyView = (TextView) findViewById(R.id.tv_pp);
        userAgreementView.setOnClickListener(this);
        privacyPolicyView.setOnClickListener(this);

        agreeCheckBox = (CheckBox) findViewById(R.id.check_agree);
        activity = this;
        loadingLayout = (LinearLayout) findViewById(R.id.load);
        clearPhoneButton = (ImageButton) findViewById(R.id.del_reg);
        getCodeView = (TextView) findViewById(R.id.get_code);
        passwordInput = (EditText) findViewById(R.id.password_input);
        passwordInputTwo = (EditText) findViewById(R.id.password_input_two);
        codeInput = (EditText) findViewById(R.id.code_input);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        agreementImage = findViewById(R.id.is_user_agreement);
        registerView = (TextView) findViewById(R.id.register_tv);
        // The register view stays unclickable until updateRegisterButton sees valid input.
        registerView.setClickable(false);
        // 60000 ms total with 1000 ms ticks gives roughly one label update per second for a
        // minute.
        countDownTimer = new CodeCountDownTimer(60000, 1000);

        clearPhoneButton.setVisibility(View.GONE);

        findViewById(R.id.user_agreement).setOnClickListener(this);
        clearPhoneButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        findViewById(R.id.quit).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.is_user_agreement).setOnClickListener(this);
    }

    /**
     * true unlocks the form after a request and false locks it while one runs. Unlocking calls
     * updateRegisterButton first, so the button is re-enabled only if the current input still
     * qualifies. Locking disables the phone, password and clear controls and shows the loading
     * layout; the code and confirm fields stay editable.
     */
    private void setLoading(boolean bl) {
        if (bl) {
            updateRegisterButton();
            loading = false;
            registerView.setText(R.string.register);
            phoneInput.setEnabled(true);
            passwordInput.setEnabled(true);
            clearPhoneButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
        } else {
            loading = true;
            registerView.setEnabled(false);
            registerView.setClickable(false);
            registerView.setText(R.string.register_send);
            phoneInput.setEnabled(false);
            passwordInput.setEnabled(false);
            clearPhoneButton.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Checks length only: "13800000000" has 11 characters and passes, "1380000000" has 10 and
     * fails. Any 11 characters pass, letters included. A null argument throws NullPointerException
     * at s.length().
     */
    public static boolean isValidPhone(String s) {
        boolean res = false;
        if (s.length() == 11) {
            res = true;
        }
        return res;
    }

    /**
     * Submits phone, password, SMS code and the stored verifyToken with a fixed -1 final argument.
     * Both callbacks unlock the form first. Result code 0 sets RESULT_OK and closes the screen.
     * 1111, 1000 and 1010 each show their own message. Any other code only unlocks the form, with
     * no message.
     */
    private void doRegister() {
        SdkManager.getUserManager().loginWithVerifyCode(this, phoneInput.getText().toString(), passwordInput.getText().toString(), codeInput.getText().toString(), verifyToken, -1).subscribe(new Observer<ResponseResult<User2>>() {
            @Override
            public void onError(Throwable e) {
                setLoading(true);
                Toast.makeText(RegisterActivity.this, R.string.reg_no, Toast.LENGTH_LONG).show();
                Logger.exception("RegisterActivity loadData onError.", e);
            }

            @Override
            public void onComplete() {
                Logger.debug("RegisterActivity loadData onSubscribe.");
            }


            @Override
            public void onNext(ResponseResult<User2> user) {
                setLoading(true);
                switch (user.getCode()) {
                    case 0:
                        setResult(RESULT_OK);
                        RegisterActivity.this.finish();
                        break;
                    case 1111:
                        Toast.makeText(RegisterActivity.this, R.string.reg_no, Toast.LENGTH_LONG).show();
                        break;
                    case 1000:
                        Toast.makeText(RegisterActivity.this, R.string.code_past, Toast.LENGTH_LONG).show();
                        break;
                    case 1010:
                        Toast.makeText(RegisterActivity.this, R.string.phone_registered, Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.debug("RegisterActivity loadData onSubscribe.");
            }
        });
    }

    /**
     * The confirm password is not checked here; that check happens only when the user submits.
     */
    private void updateRegisterButton() {

        if (isValidPhone(phoneInput.getText().toString()) && !passwordInput.getText().toString().equals("") && !codeInput.getText().toString().equals("")) {
            registerView.setEnabled(true);
            registerView.setClickable(true);
        } else {
            registerView.setEnabled(false);
            registerView.setClickable(false);
        }
    }

    /**
     * The caller has already shown the sending state on getCodeView and made it unclickable. Each
     * failure branch restores the re-request state, and only the accepted branch starts the
     * countdown.
     */
    public void sendVerifyCode() {
        SdkManager.getApi().sendSmsCode(phoneInput.getText().toString(), requestType).subscribe(
                new Observer<ResponseResult<String>>() {
            @Override
            public void onError(Throwable e) {
                getCodeView.setTextColor(Color.parseColor("#FFBE32"));
                getCodeView.setClickable(true);
                getCodeView.setText(R.string.get_code);
                Toast.makeText(RegisterActivity.this, R.string.code_no, Toast.LENGTH_LONG).show();
                Logger.exception("RegisterActivity loadData onError.", e);
            }

            @Override
            public void onComplete() {
                Logger.debug("RegisterActivity loadData onSubscribe.");
            }


            @Override
            public void onNext(ResponseResult<String> result) {
                // 1010 means the number is already registered, so no countdown starts and the view
                // becomes clickable again.
                if (result.getCode() == 1010){
                    getCodeView.setTextColor(Color.parseColor("#FFBE32"));
                    getCodeView.setClickable(true);
                    getCodeView.setText(R.string.get_code);
                    Toast.makeText(RegisterActivity.this, R.string.phone_registered, Toast.LENGTH_LONG).show();
                }
                else {
                    codeSent = true;
                    // A non-zero code counts as a failure only when it carries a message. A
                    // non-zero code with an empty message falls through to the success branch and
                    // starts the countdown.
                    if (result.getCode() != 0 && !TextUtils.isEmpty(result.getMsg())) {
                        getCodeView.setTextColor(Color.parseColor("#FFBE32"));
                        getCodeView.setClickable(true);
                        getCodeView.setText(R.string.get_code);
                        Toast.makeText(RegisterActivity.this, R.string.correct_phone, Toast.LENGTH_LONG).show();
                    } else {
                        if (!TextUtils.isEmpty(result.getMsg())) {
                            boolean success = result.getMsg().equals("success");
                        }
                        // Clears any earlier code so a stale one is not submitted with the new
                        // token.
                        codeInput.setText("");
                        verifyToken = result.getData();
                        countDownTimer.start();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                Logger.debug("RegisterActivity loadData onSubscribe.");
            }
        });
    }

    /**
     * Hit-tests in window coordinates from getLocationInWindow, which works because Activity-level
     * events carry window coordinates. The bounds are strict, so an edge counts as outside: for a
     * view at left 40 and width 200, x = 240 is outside. Returns false for null or non-EditText
     * views, so the keyboard is never hidden for them.
     */
    public boolean isTouchOutside(View view, MotionEvent event) {
        if (view == null || !(view instanceof EditText))
            return false;
        int[] leftTop = {0, 0};
        view.getLocationInWindow(leftTop);
        int left = leftTop[0];
        int top = leftTop[1];
        int bottom = top + view.getHeight();
        int right = left + view.getWidth();
        return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN can hide the keyboard, and the event is still passed to the normal
        // dispatch afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // 点击输入框以外的区域时收起软键盘
            if (isTouchOutside(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window and then to onTouchEvent, the same order Activity's
        // default dispatch uses.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first and normally finishes the activity already. The extra
        // finish() is reached only while loading is true.
        super.onBackPressed();
        if (!loading) return;
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quit) {
            finish();
        } else if (v.getId() == R.id.del_reg) {
            phoneInput.setText("");
            clearPhoneButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.get_code) {
            if (!isRegisterEnabled()) {
                return;
            }
            // The agreement box is checked only after the phone length passes, so an invalid
            // number shows the phone message, not the agreement one.
            if (isValidPhone(phoneInput.getText().toString()) ) {
                if (!agreeCheckBox.isChecked()) {
                    Toast.makeText(this, R.string.up_tip, Toast.LENGTH_LONG).show();
                } else {
                    // Sets the sending state before the request starts, so repeated taps cannot
                    // send twice before the countdown takes over.
                    getCodeView.setTextColor(Color.parseColor("#676970"));
                    getCodeView.setClickable(false);
                    getCodeView.setText(R.string.send_in);
                    sendVerifyCode();
                }
            } else {
                Toast.makeText(this, R.string.correct_phone, Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.register_tv) {
            if (!isRegisterEnabled()) {
                return;
            }

            if (isValidPhone(phoneInput.getText().toString()) && !passwordInput.getText().toString().equals("") && !codeInput.getText().toString().equals("")) {
                if (passwordInput.getText().toString().equals(passwordInputTwo.getText().toString())) {
                    if (!agreeCheckBox.isChecked()) {
                        Toast.makeText(this, R.string.up_tip, Toast.LENGTH_LONG).show();
                    } else {
                        setLoading(false);
                        doRegister();
                    }
                } else {
                    Toast.makeText(this, R.string.password_two_no, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(this, R.string.correct_num, Toast.LENGTH_LONG).show();
            }


        } else if (v.getId() == R.id.login) {
            finish();
        } else if (v.getId() == R.id.is_user_agreement) {
            // Swaps the image and flips the flag; registration does not depend on this toggle.
            if (agreed) {
                agreed = false;
                agreementImage.setImageResource(R.drawable.sex_false);
            } else {
                agreementImage.setImageResource(R.drawable.sex_true);
                agreed = true;
            }
        } else if (v.getId() == R.id.tv_ua) {
            WebViewActivity.start(this, userDataHelper.getUserAgreementUrl(this));
        } else if (v.getId() == R.id.tv_pp) {
            WebViewActivity.start(this, userDataHelper.getPrivacyPolicyUrl(this));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // prefs is not read anywhere in this class.
        prefs = getSharedPreferences("User", MODE_PRIVATE);
        initViews();
        bindListeners();
        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EmailActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating getCodeView after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Inner (non-static) class, because the callbacks write to the enclosing activity's
     * getCodeView.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeView.setTextColor(Color.parseColor("#FFBE32"));
            getCodeView.setText("重新获取");
            getCodeView.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeView.setTextColor(Color.parseColor("#676970"));
            getCodeView.setClickable(false);
            getCodeView.setText("(" + millisUntilFinished / 1000 + ") ");
        }
    }
}
