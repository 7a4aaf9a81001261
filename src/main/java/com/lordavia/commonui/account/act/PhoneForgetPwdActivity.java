/*
 * Runs a password-reset screen: the user enters a phone number, requests an SMS code, then types
 * the code and a new password twice. Text watchers on the phone, code and password fields enable
 * the submit button only while the phone has 11 characters and the code and password are
 * non-empty. A code request stores a token from the server and starts a 60-second countdown on the
 * code button. Submitting sends phone, code, token and password, locks the form through setLoading
 * until the reply, and on success returns the phone to the caller and closes. Both requests share
 * one CompositeDisposable, which onDestroy disposes along with the timer.
 */
package com.lordavia.commonui.account.act;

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
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;

public class PhoneForgetPwdActivity extends CommonBaseActivity implements View.OnClickListener {

    private TextView registerView;
    private EditText passwordInput, passwordConfirmInput;
    private EditText codeInput;
    private EditText phoneInput;
    private TextView getCodeView;
    private LinearLayout loadingView;
    private ImageButton clearPhoneButton;
    /**
     * loading is true from submit until the reset reply or error arrives; back presses and the
     * confirm field's keyboard action are ignored while it is set.
     */
    private boolean codeRequested = false, loading = false;
    private SharedPreferences prefs;
    private CountDownTimer2 countDownTimer;
    /**
     * Token from the latest successful code request; it stays null until one succeeds and is sent
     * unchanged with the reset request.
     */
    private String verifyToken;
    /**
     * Collects both network subscriptions so onDestroy can dispose them together and stop further
     * callbacks into this activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Checked before both network actions in onClick; as written it returns true in every case.
     */
    private boolean canProceed() {
        return true;
    }

    /**
     * initViews must run before bindListeners, because the listeners use the view fields that
     * initViews fills.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_forget_pwd);
        prefs = getSharedPreferences("User", Context.MODE_PRIVATE);
        initViews();
        bindListeners();
    }

    private void bindListeners() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field by any means, including the clear button, hides the button
                // again through this watcher.
                if (!s.toString().equals("")) {
                    clearPhoneButton.setVisibility(View.VISIBLE);
                } else {
                    clearPhoneButton.setVisibility(View.GONE);
                }
                // The phone, password and code watchers all call this, so the submit button
                // follows every edit to the three fields.
                updateSubmitState();
            }
        });
        // The keyboard's next action moves focus in the order phone, code, password, confirm.
        phoneInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        phoneInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    codeInput.requestFocus();
                }
                // Returning false leaves the default IME handling in place after the focus change.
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
                updateSubmitState();

            }
        });
        passwordInput.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        passwordInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    passwordConfirmInput.requestFocus();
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
                updateSubmitState();
            }
        });
        //点击软键盘的next键进行下一输入框获取焦点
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
        // The confirm field's keyboard action repeats the submit button's checks, so a reset can
        // start from the keyboard without tapping the button.
        passwordConfirmInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (loading) {
                    // Consuming the action while a request runs stops a second reset from
                    // starting.
                    return true;
                }
                if (!isValidPhone(phoneInput.getText().toString()) || passwordInput.getText().toString().equals("") || codeInput.getText().toString().equals("")) {
                    Toast.makeText(PhoneForgetPwdActivity.this, R.string.correct_num, Toast.LENGTH_LONG).show();
                    return false;
                }
                if (passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())) {
                    // Locks the form before the request is sent; the reply or error handler
                    // unlocks it.
                    setLoading(false);
                    resetPassword();
                } else {
                    Toast.makeText(PhoneForgetPwdActivity.this, R.string.password_two_no, Toast.LENGTH_LONG).show();
                }
                return false;
            }
        });
    }

    private void initViews() {
        loadingView = (LinearLayout) findViewById(R.id.load);
        clearPhoneButton = (ImageButton) findViewById(R.id.del_reg);
        getCodeView = (TextView) findViewById(R.id.get_code);
        passwordInput = (EditText) findViewById(R.id.password_input);
        passwordConfirmInput = (EditText) findViewById(R.id.password_input_two);
        codeInput = (EditText) findViewById(R.id.code_input);
        phoneInput = (EditText) findViewById(R.id.phone_input);
        registerView = (TextView) findViewById(R.id.register_tv);
        // The submit button starts unclickable; updateSubmitState changes this as the fields fill
        // in.
        registerView.setClickable(false);
        // 60000 ms in 1000 ms ticks gives the code button about sixty one-second updates before
        // onFinish.
        countDownTimer = new CountDownTimer2(60000, 1000);
        clearPhoneButton.setVisibility(View.GONE);
        clearPhoneButton.setOnClickListener(this);
        registerView.setOnClickListener(this);
        getCodeView.setOnClickListener(this);
        phoneInput.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        findViewById(R.id.quit).setOnClickListener(this);
    }

    /**
     * Passing true restores the form: it re-enables phone, password and the clear button, hides
     * the loading view, and recomputes the submit button from the fields. Passing false disables
     * those views and the submit button while a reset request runs. The field loading is true
     * during the request and false afterwards.
     */
    private void setLoading(boolean notLoading) {
        if (notLoading) {
            // The submit button is recomputed from the fields rather than simply enabled, so it
            // stays off if the input has become invalid.
            updateSubmitState();
            this.loading = false;
            registerView.setText(R.string.submit);
            phoneInput.setEnabled(true);
            passwordInput.setEnabled(true);
            clearPhoneButton.setEnabled(true);
            loadingView.setVisibility(View.GONE);
        } else {
            this.loading = true;
            registerView.setEnabled(false);
            registerView.setClickable(false);
            registerView.setText(R.string.submit_send);
            phoneInput.setEnabled(false);
            passwordInput.setEnabled(false);
            clearPhoneButton.setEnabled(false);
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only the length is checked: any 11 characters pass, digits or not, while 10 or 12 fail. The
     * text must not be null.
     */
    public static boolean isValidPhone(String phone) {
        return phone.length() == 11;
    }

    /**
     * The phone is captured before the call so the success branch returns the number that was
     * sent, even if the field changes later.
     */
    private void resetPassword() {
        final String phone = phoneInput.getText().toString();
        SdkManager.getApi().resetPassword(phone, codeInput.getText().toString(), verifyToken, passwordInput.getText().toString()).subscribe(new Observer<ResponseResult<User2>>() {
                    @Override
                    public void onNext(ResponseResult<User2> user) {
                        // Every reply unlocks the form first, whatever its code, so the user can
                        // retry after a failure.
                        setLoading(true);
                        int code = user.getCode();
                        switch (code) {
                            // Code 0 returns RESULT_OK with the phone in the phone extra and
                            // closes the screen; 1000 and every other code only show a toast and
                            // leave the form open.
                            case 0://修改密碼成功
                                //返回登陸界面
                                Intent intent = new Intent();
                                intent.putExtra("phone", phone);
                                PhoneForgetPwdActivity.this.setResult(RESULT_OK, intent);
                                Toast.makeText(PhoneForgetPwdActivity.this, R.string.update_pwd_success, Toast.LENGTH_LONG).show();
                                finish();
                                break;
                            case 1000://验证码错误
                                Toast.makeText(PhoneForgetPwdActivity.this, R.string.code_correct, Toast.LENGTH_LONG).show();
                                break;
                            default:
                                Toast.makeText(PhoneForgetPwdActivity.this, R.string.forget_break, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug("RegisterActivity loadData onSubscribe.");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        Logger.debug("RegisterActivity loadData onSubscribe.");
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parse failures also unlock the form, so loading never stays
                        // set after an error.
                        setLoading(true);
                        Toast.makeText(PhoneForgetPwdActivity.this, R.string.forget_break, Toast.LENGTH_LONG).show();
                        Logger.error("RegisterActivity loadData onError.", e);
                    }
                }

        );
    }

    /**
     * Used by the watchers and setLoading; the password confirmation is not checked here and is
     * compared only on submit.
     */
    private void updateSubmitState() {
        if (!isValidPhone(phoneInput.getText().toString()) || passwordInput.getText().toString().equals("") || codeInput.getText().toString().equals("")) {
            registerView.setEnabled(false);
            registerView.setClickable(false);
        } else {
            registerView.setEnabled(true);
            registerView.setClickable(true);
        }
    }

    public void requestVerifyCode() {
        // Before this call, onClick has already greyed out the code button and made it
        // unclickable; each failure path below must restore its colour, clickability and label.
        SdkManager.getApi().sendSmsCode(phoneInput.getText().toString(), 3).subscribe(new Observer<ResponseResult<String>>() {
                    @Override
                    public void onNext(ResponseResult<String> responseResult) {
                        // 1010 and 1101 each return early with their own toast, so codeRequested,
                        // the token and the timer are left unchanged.
                        if (responseResult.getCode() == 1010) {
                            //手机号已注册
                            getCodeView.setTextColor(Color.parseColor("#FFBE32"));
                            getCodeView.setClickable(true);
                            getCodeView.setText(R.string.get_code);
                            Toast.makeText(PhoneForgetPwdActivity.this, R.string.phone_registered, Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (responseResult.getCode() == 1101) {
                            //手机号未注册
                            getCodeView.setTextColor(Color.parseColor("#FFBE32"));
                            getCodeView.setClickable(true);
                            getCodeView.setText(R.string.get_code);
                            Toast.makeText(PhoneForgetPwdActivity.this, R.string.phone_not_register, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Set for every reply that gets past the two early returns, including the
                        // failure branch below.
                        codeRequested = true;
                        // A reply counts as sent when its code is 0 or its message is empty; for
                        // example, code 5 with an empty message still starts the countdown.
                        if ((responseResult.getCode() == 0) || (TextUtils.isEmpty(responseResult.getMsg()))) {
                            if (!TextUtils.isEmpty(responseResult.getMsg()))
                                if (responseResult.getMsg().equals("success")) {
                                }
                            // A new request clears any earlier code, and the new token replaces
                            // the old one.
                            codeInput.setText("");
                            verifyToken = responseResult.getData();
                            countDownTimer.start();
                        } else {//返回结果异常
                            getCodeView.setTextColor(Color.parseColor("#FFBE32"));
                            getCodeView.setClickable(true);
                            getCodeView.setText(R.string.get_code);
                            Toast.makeText(PhoneForgetPwdActivity.this, R.string.correct_phone, Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onComplete() {
                        Logger.debug("RegisterActivity loadData onSubscribe.");
                    }

                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        disposables.add(d);
                        Logger.debug("RegisterActivity loadData onSubscribe.");
                    }

                    @Override
                    public void onError(Throwable e) {
                        getCodeView.setTextColor(Color.parseColor("#FFBE32"));
                        getCodeView.setClickable(true);
                        getCodeView.setText(R.string.get_code);
                        Toast.makeText(PhoneForgetPwdActivity.this, R.string.code_no, Toast.LENGTH_LONG).show();
                        Logger.error("RegisterActivity loadData onError.", e);
                    }
                }

        );
    }

    /**
     * Drives the code button's cooldown: during each tick the button is grey and unclickable, and
     * onFinish makes it clickable again.
     */
    class CountDownTimer2 extends CountDownTimer {
        public CountDownTimer2(long millisInFuture, long countDownInterval) {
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
            // Integer division truncates: 59400 ms left shows "(59) ", and 999 ms shows "(0) ".
            getCodeView.setText("(" + millisUntilFinished / 1000 + ") ");
        }
    }

    /**
     * Returns true only when target is an EditText and the touch falls outside its bounds; null or
     * other views give false.
     */
    public boolean isOutsideEditText(View target, MotionEvent event) {
        boolean ret = false;
        if (target == null || !(target instanceof EditText)) {
            return ret;
        }

        int[] coordinate = {0, 0};
        // Window coordinates are compared with the event's x and y, which dispatchTouchEvent
        // receives relative to the same window.
        target.getLocationInWindow(coordinate);
        int left = coordinate[0];
        int top = coordinate[1];
        int bottom = top + target.getHeight();
        int right = left + target.getWidth();
        // The bounds are exclusive: with left 40 and width 200, right is 240, so x = 240 counts as
        // outside.
        if (event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom) {
            // 点击的是输入框区域，保留点击EditText的事件
            ret = false;
        } else {
            ret = true;
        }
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a press outside the focused EditText, the soft keyboard is hidden and the touch is
        // still passed on normally.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                if (isOutsideEditText(v, event)) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions skip super and go to the window, then to onTouchEvent, so only ACTION_DOWN
        // gets the keyboard check.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a reset request runs, so the screen cannot close with the form
        // locked.
        if (loading) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Cancelling the timer stops its ticks from updating the code button after destroy, and
        // disposing stops further reply callbacks.
        countDownTimer.cancel();
        disposables.dispose();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        //退出登录界面
        if (v.getId() == R.id.quit) {
            finish();
        }
        //清除手机号
        else if (v.getId() == R.id.del_reg) {
            // setText("") also triggers the phone watcher, which hides the button and disables
            // submit; the explicit hide repeats that.
            phoneInput.setText("");
            clearPhoneButton.setVisibility(View.GONE);
        }
        //获取验证码
        else if (v.getId() == R.id.get_code) {
            if (!canProceed())
                return;
            if (!isValidPhone(phoneInput.getText().toString())) {
                Toast.makeText(PhoneForgetPwdActivity.this, R.string.correct_phone, Toast.LENGTH_LONG).show();
                return;
            }
            // The button is greyed and made unclickable before the request so repeated taps cannot
            // send more than one request; the reply handlers restore it on failure.
            getCodeView.setTextColor(Color.parseColor("#676970"));
            getCodeView.setClickable(false);
            getCodeView.setText(R.string.send_in);
            requestVerifyCode();
        }
        //提交重置密码
        else if (v.getId() == R.id.register_tv) {
            if (!canProceed())
                return;
            if (!isValidPhone(phoneInput.getText().toString()) || passwordInput.getText().toString().equals("") || codeInput.getText().toString().equals("")) {
                Toast.makeText(PhoneForgetPwdActivity.this, R.string.correct_num, Toast.LENGTH_LONG).show();
                return;
            }
            // The password and its confirmation must match exactly, with no trimming; on a
            // mismatch nothing is sent and the form stays editable.
            if (passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())) {
                setLoading(false);
                resetPassword();
            } else {
                Toast.makeText(PhoneForgetPwdActivity.this, R.string.password_two_no, Toast.LENGTH_LONG).show();
            }
        }
        //返回登陆
        else if (v.getId() == R.id.login) {
            finish();
        }
    }
}
