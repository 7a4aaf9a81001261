/*
 * Runs a screen that binds a phone number to the current account: the user requests an SMS code,
 * then submits the number, the code and the token that came back with the code. onCreate inflates
 * the layout, initViews wires the views and prefills the number, and addTextWatchers then enables
 * the bind button only while the number has 11 characters and a code is entered. A get-code click
 * calls requestCode, whose success stores verifyToken and starts a 60-second countdown that locks
 * the get-code button. A bind click checks that the two password fields match and calls
 * submitBind, which shows the loading overlay through setLoading until the server answers; on
 * success the current user gets the new number and the screen closes. onDestroy stops the
 * countdown and any pending SMS request.
 */
package com.lordavia.commonui.account.act;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;

public class PhoneBindActivity extends CommonBaseActivity implements View.OnClickListener {

    private LinearLayout loadingLayout;
    private ImageButton clearButton;
    private TextView getCodeButton;
    private EditText passwordInput;
    private EditText passwordConfirmInput;
    private EditText codeInput;
    private EditText phoneInput;
    private TextView bindButton;
    private CodeCountDownTimer countDownTimer;
    private Activity activity;
    private boolean codeSent = false;
    private boolean loading = true;
    private boolean agreed = true;

    private ImageView agreementIcon;
    /**
     * Read from the "type" extra; -1 when the extra is absent, which shows the skip button and
     * makes back or skip report onBindPageClosed.
     */
    private short bindType;
    /**
     * Data of the last successful SMS response, sent with the code in submitBind; null until a
     * send succeeds.
     */
    private String verifyToken;
    /**
     * Only the SMS request's subscription is kept here, so onDestroy can dispose it if the screen
     * closes before the reply.
     */
    private io.reactivex.disposables.Disposable codeDisposable;

    /**
     * setLoading(false) shows the overlay and disables input before sending, and both onNext and
     * onError call setLoading(true) first, so the overlay is removed on either outcome.
     */
    private void submitBind() {
        setLoading(false);
        SdkManager.getUserManager().bindPhone(phoneInput.getText().toString(), codeInput.getText().toString(), verifyToken).subscribe(new Observer<ResponseResult<User2>>() {
            @Override
            public void onComplete() {
                Logger.debug("PhoneBindActivity loadData onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<User2> result) {
                setLoading(true);
                // Only code 0 updates the user and closes the screen; 1000 and 1010 show their own
                // messages, while 1111 and any other code fall through to the same generic toast
                // and leave the screen open.
                switch (result.getCode()) {
                    case 0:
                        // The typed number is written into the user held by the user manager and
                        // stored back through updateCurrentUser before finishing.
                        User2 user = SdkManager.getUserManager().getCurrentUser();
                        user.setMobile(phoneInput.getText().toString());
                        SdkManager.getUserManager().updateCurrentUser(user);
                        PhoneBindActivity.this.finish();
                        break;
                    case 1000:
                        Toast.makeText(PhoneBindActivity.this, R.string.code_past, Toast.LENGTH_LONG).show();
                        break;
                    case 1010:
                        Toast.makeText(PhoneBindActivity.this, R.string.phone_registered, Toast.LENGTH_LONG).show();
                        break;
                    case 1111:
                    default:
                        Toast.makeText(PhoneBindActivity.this, R.string.email_no, Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                Logger.debug("PhoneBindActivity loadData onSubscribe.");
            }

            @Override
            public void onError(Throwable e) {
                setLoading(true);
                Toast.makeText(PhoneBindActivity.this, R.string.email_no, Toast.LENGTH_LONG).show();
                PhoneBindActivity.this.finish();
                Logger.error("PhoneBindActivity loadData onError.", e);
            }
        });

    }


    /**
     * Returns true unconditionally, so the agreement checks before sending a code or binding never
     * stop either action.
     */
    private boolean checkAgreement() {
        return true;
    }

    private void addTextWatchers() {
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the clear button only while the number field has text.
                if (!s.toString().equals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                updateBindButton();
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
                // updateBindButton ignores password content; whether the two password fields match
                // is checked only when bind is clicked.
                updateBindButton();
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
                updateBindButton();
            }
        });
    }

    private void initViews() {
        bindType = getIntent().getShortExtra("type", (short) -1);
        String phone = getIntent().getStringExtra("phone");
        View skipView = findViewById(R.id.skip);
        if (bindType == -1) {
            skipView.setVisibility(View.VISIBLE);
        } else {
            skipView.setVisibility(View.GONE);
        }
        activity = this;

        loadingLayout = findViewById(R.id.load);
        clearButton = findViewById(R.id.del_reg);
        getCodeButton = findViewById(R.id.get_code);
        passwordInput = findViewById(R.id.password_input);
        passwordConfirmInput = findViewById(R.id.password_input_two);
        codeInput = findViewById(R.id.code_input);
        phoneInput = findViewById(R.id.phone_input);
        agreementIcon = findViewById(R.id.is_user_agreement);
        bindButton = findViewById(R.id.bind_phone);
        // Starts non-clickable; the updateBindButton call at the end of this method sets the real
        // state from the prefilled fields.
        bindButton.setClickable(false);
        // 60 000 ms in total with a tick every 1 000 ms gives about 60 countdown steps on the
        // get-code button.
        countDownTimer = new CodeCountDownTimer(60000, 1000);

        clearButton.setVisibility(View.GONE);

        findViewById(R.id.user_agreement).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);

        phoneInput.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);

        findViewById(R.id.quit).setOnClickListener(this);
        findViewById(R.id.is_user_agreement).setOnClickListener(this);
        skipView.setOnClickListener(this);

        // This runs before onCreate calls addTextWatchers, so the clear button and the bind button
        // are updated here for the prefilled number.
        phoneInput.setText(phone);
        if (!phoneInput.getText().toString().equals("")) {
            clearButton.setVisibility(View.VISIBLE);
        }
        updateBindButton();
    }


    /**
     * 切换加载状态，loaded 为 true 时恢复界面
     */
    private void setLoading(boolean loaded) {
        if (loaded) {
            // After updateBindButton has run, the lines below enable the bind button whatever
            // result it reached.
            updateBindButton();
            loading = false;
            bindButton.setEnabled(true);
            bindButton.setClickable(true);
            phoneInput.setEnabled(true);
            passwordInput.setEnabled(true);
            clearButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
        } else {
            loading = true;
            bindButton.setEnabled(false);
            bindButton.setClickable(false);
            phoneInput.setEnabled(false);
            passwordInput.setEnabled(false);
            clearButton.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    public static boolean isPhoneValid(String target) {
        // Only the length is checked: "12345678901" and "abcdefghijk" both pass, while empty text
        // or a 12-character input fails; a null argument would throw.
        return target.length() == 11;
    }

    private void updateBindButton() {
        // Same rule as the bind click: an 11-character number and any non-empty code, with the
        // password fields not considered.
        if (isPhoneValid(phoneInput.getText().toString()) && !codeInput.getText().toString().equals("")) {
            bindButton.setEnabled(true);
            bindButton.setClickable(true);
        } else {
            bindButton.setEnabled(false);
            bindButton.setClickable(false);
        }
    }

    public void requestCode() {
        // onClick has already made the get-code button non-clickable; each failing branch below
        // restores it, and success leaves it locked until the countdown's onFinish.
        SdkManager.getApi().sendSmsCode(phoneInput.getText().toString(), 2).subscribe(new Observer<ResponseResult<String>>() {

            @Override
            public void onComplete() {
                Logger.debug("PhoneBindActivity loadData onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<String> result) {
                int code = result.getCode();
                // 1010 shows the phone_registered message, as the same code does in submitBind.
                if (code == 1010) {
                    getCodeButton.setTextColor(Color.parseColor("#FFBE32"));
                    getCodeButton.setClickable(true);
                    getCodeButton.setText(R.string.get_code);
                    Toast.makeText(PhoneBindActivity.this, R.string.phone_registered, Toast.LENGTH_LONG).show();
                } else if (result.getCode() == 0) {
                    codeSent = true;
                    // This token must accompany the code in submitBind; the countdown starts only
                    // on this branch.
                    verifyToken = result.getData();
                    countDownTimer.start();
                } else {
                    codeSent = true;
                    getCodeButton.setTextColor(Color.parseColor("#FFBE32"));
                    getCodeButton.setClickable(true);
                    getCodeButton.setText(R.string.get_code);
                    Toast.makeText(PhoneBindActivity.this, R.string.correct_phone, Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                codeDisposable = disposable;
                Logger.debug("PhoneBindActivity loadData onSubscribe.");
            }

            @Override
            public void onError(Throwable e) {
                getCodeButton.setTextColor(Color.parseColor("#FFBE32"));
                getCodeButton.setClickable(true);
                getCodeButton.setText(R.string.get_code);
                Toast.makeText(PhoneBindActivity.this, R.string.code_no, Toast.LENGTH_LONG).show();
                Logger.error("PhoneBindActivity loadData onError.", e);
            }
        });

    }


    // 判断用户的触屏事件是否发生在EditText的边界外，是则返回true
    public boolean isTouchOutside(View view, MotionEvent event) {
        // Both sets of coordinates are window-relative, since getLocationInWindow gives window
        // positions and the event is tested while the activity dispatches it. The comparisons are
        // strict, so for a field at left 40 with width 600 a touch at x 640 counts as outside.
        if ((view != null) && (view instanceof EditText)) {
            int[] location = {0, 0}; // 获取输入框当前的location位置
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();

            // 判断用户输入触点是否在编辑框范围内
            return !((event.getX() > left) && (event.getX() < right) && (event.getY() > top) && (event.getY() < bottom));
        }
        // A focused view that is not an EditText is never treated as outside, so the keyboard is
        // hidden only when the tap leaves a text field.
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The keyboard is hidden before the normal dispatch, so the tapped view still receives the
        // down event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {  // 获取触屏动作
            View v = getCurrentFocus(); // 获取当前聚焦组件
            if ((v != null) && isTouchOutside(v, event)) { // 判断用户触点位置，达到对指定区域过滤的目的
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(event);
        }
        // 其他事件先交给window处理，window处理不了时再尝试自己处理。
        if (getWindow().superDispatchTouchEvent(event))
            return true;
        return onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The quit button also reaches here; the close notice is sent only in the flow where
        // bindType is -1.
        if (bindType == -1) {
            SdkManager.getUserManager().onBindPageClosed();
        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Clicks on the agreement icon, the user agreement link and the three input fields match
        // no acting branch and do nothing.
        int id = v.getId();
        if (id == R.id.quit) {
            onBackPressed();

        } else if (id == R.id.del_reg) {
            phoneInput.setText("");
            clearButton.setVisibility(View.GONE);

        } else if (id == R.id.get_code) {
            if (!checkAgreement()) {
                return;
            }
            // The button is greyed and locked before the request, so repeated taps cannot start a
            // second send while one is pending.
            if (isPhoneValid(phoneInput.getText().toString())) {
                getCodeButton.setTextColor(Color.parseColor("#676970"));
                getCodeButton.setClickable(false);
                getCodeButton.setText(R.string.send_in);
                requestCode();
            } else {
                Toast.makeText(PhoneBindActivity.this, R.string.correct_phone, Toast.LENGTH_SHORT).show();
            }


        } else if (id == R.id.bind_phone) {
            if (!checkAgreement()) {
                return;
            }
            if (isPhoneValid(phoneInput.getText().toString()) && !codeInput.getText().toString().equals("")) {
                // Two empty password fields also count as matching.
                if (passwordInput.getText().toString().equals(passwordConfirmInput.getText().toString())) {
                    submitBind();
                } else {
                    Toast.makeText(PhoneBindActivity.this, R.string.password_two_no, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(PhoneBindActivity.this, R.string.correct_num, Toast.LENGTH_LONG).show();
            }

        } else if (id == R.id.user_agreement) {

        } else if (id == R.id.skip) {
            SdkManager.getUserManager().onBindPageClosed();
            finish();
        }
    }

    /**
     * Inner class so its callbacks can update getCodeButton directly; onDestroy cancels it so no
     * callback runs after the views are gone.
     */
    class CodeCountDownTimer extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeButton.setTextColor(Color.parseColor("#FFBE32"));
            // Shown when the countdown ends, in place of the get_code resource text that the
            // failure paths restore.
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            getCodeButton.setTextColor(Color.parseColor("#676970"));
            getCodeButton.setClickable(false);
            // Integer division drops the fraction: 59 500 ms left shows "(59) ".
            getCodeButton.setText("(" + millisUntilFinished / 1000 + ") ");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before initViews, whose findViewById calls need the inflated
        // layout; addTextWatchers runs last, after the prefill in initViews.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_bind);
        initViews();
        addTextWatchers();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops pending onTick and onFinish calls that would otherwise update
        // getCodeButton after destruction.
        countDownTimer.cancel();
        if (codeDisposable != null) {
            codeDisposable.dispose();
        }
        super.onDestroy();
    }
}
