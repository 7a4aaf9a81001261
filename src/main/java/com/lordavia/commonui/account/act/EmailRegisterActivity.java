/*
 * Registers an account using an email, a password and an emailed verification code. Tapping
 * get-code passes the agreement gate and an "@" check, greys the button, and calls sendCode.
 * sendCode picks a language tag from the default locale, asks SdkManager's API to mail a code,
 * keeps the returned token and starts a 60-second countdown. Tapping register repeats the field
 * checks, requires both passwords to match, switches to the submitting state and calls register,
 * which sends the email, password, code and token through the user manager; code 0 closes the
 * screen with RESULT_OK. The agreement toggle gates both actions through canProceed, and onDestroy
 * cancels the countdown.
 */
package com.lordavia.commonui.account.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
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

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.view.AutoComplete;

import java.util.Locale;

/**
 * 功能：邮箱注册
 */

public class EmailRegisterActivity extends CommonBaseActivity implements View.OnClickListener {
    private SharedPreferences preferences;
    private AutoComplete emailInput;
    private EditText passwordInput;
    private EditText passwordTwoInput;
    private EditText codeInput;
    private LinearLayout loadingLayout;
    private ImageButton clearButton;
    private TextView getCodeButton;
    private TextView registerButton;
    /**
     * Built in initViews with a 60000 ms total and 1000 ms ticks; started only by a successful
     * code send and cancelled in onDestroy.
     */
    private CodeCountDownTimer countDownTimer;
    /**
     * Set to true after a send that did not return code 4444; nothing in this class resets it.
     */
    private boolean codeSent = false;
    /**
     * Points to this activity; the anonymous click listener in onCreate uses it as the Intent
     * context.
     */
    private Activity activity;
    private int counter = 0;
    /**
     * Written by setSubmitting: setSubmitting(false) stores true and setSubmitting(true) stores
     * false. onBackPressed reads it.
     */
    private boolean idle = true;
    private ImageView agreementCheck;
    /**
     * Starts true, is flipped by taps on the agreement image and is read by canProceed.
     */
    private boolean agreed = true;
    /**
     * Null until a code send succeeds; it is then taken from the response data and passed
     * unchanged to loginWithVerifyCode.
     */
    private String token;

    /**
     * Returns the agreement flag and shows the up_tip toast when it is false, so callers only need
     * to return on false.
     */
    private boolean canProceed() {
        if (!agreed) {
            Toast.makeText(this, R.string.up_tip, Toast.LENGTH_LONG).show();
        }
        return agreed;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_email);
        preferences=getSharedPreferences("User", MODE_PRIVATE);
        initViews();
        addTextWatchers();
        // Opens EmailActivity without asking for a result, so nothing returns to this form.
        findViewById(R.id.email).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, EmailActivity.class);
                startActivity(intent);
            }
        });
    }

    private void addTextWatchers() {
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button is visible only while the email field has text.
                if (!s.toString().equals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                updateRegisterButton();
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
        // The code field is watched, but the confirmation field is not; a password mismatch is
        // caught only when register is clicked.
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

    }

    private void initViews() {
        activity = this;
        loadingLayout = findViewById(R.id.load);
        clearButton = findViewById(R.id.del_reg);
        getCodeButton = findViewById(R.id.get_code);
        passwordInput = findViewById(R.id.password_input);
        passwordTwoInput = findViewById(R.id.password_input_two);
        codeInput = findViewById(R.id.code_input);
        emailInput = findViewById(R.id.email_input);

        // Reads the theme attribute for the dropdown background, then recycles the TypedArray
        // immediately.
        TypedArray a = obtainStyledAttributes(new int[] {
                R.attr.uikitColorPopBg });
        int resourceId = a.getResourceId(0, Color.BLACK);
        a.recycle();
        emailInput.setDropDownBackgroundResource(resourceId);

        agreementCheck = findViewById(R.id.is_user_agreement);
        registerButton = findViewById(R.id.register_tv);
        registerButton.setClickable(false);
        // 60000 ms in 1000 ms steps gives about sixty onTick calls, each showing the seconds left
        // on the get-code button.
        countDownTimer = new CodeCountDownTimer(60000, 1000);
        clearButton.setVisibility(View.GONE);
        findViewById(R.id.user_agreement).setOnClickListener(this);
        clearButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        emailInput.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        findViewById(R.id.quit).setOnClickListener(this);
        findViewById(R.id.login).setOnClickListener(this);
        findViewById(R.id.is_user_agreement).setOnClickListener(this);
    }

    /**
     * true restores the form: the button is recomputed from the fields, its text is reset and the
     * loading view is hidden. false disables the button and inputs and shows the loading view.
     * Neither branch changes codeInput or passwordTwoInput.
     */
    private void setSubmitting(boolean idle) {
        if (idle) {
            updateRegisterButton();
            this.idle = false;
            registerButton.setText(R.string.register);
            emailInput.setEnabled(true);
            passwordInput.setEnabled(true);
            clearButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
        } else {
            this.idle = true;
            registerButton.setEnabled(false);
            registerButton.setClickable(false);
            registerButton.setText(R.string.register_send);
            emailInput.setEnabled(false);
            passwordInput.setEnabled(false);
            clearButton.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Field values are read when this runs. token is whatever the last successful sendCode stored,
     * or null if none succeeded.
     */
    private void register() {
        SdkManager.getUserManager()
                .loginWithVerifyCode(this,emailInput.getText().toString(),
                        passwordInput.getText().toString(), codeInput.getText().toString(),token,3)
                .subscribe(new Observer<ResponseResult<User2>>() {
            @Override
            public void onComplete() {
                Logger.debug("RegisterActivity loadData onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<User2> result) {
                // The form is restored before the code is examined, so every response re-enables
                // it, including code 0 just before finish.
                setSubmitting(true);
                int code = result.getCode();
                // Codes 1000 and 1111 show the same code_past message, and 4444 shows the server's
                // own text. Any other non-zero code restores the form with no toast.
                switch (code) {
                    case 0:
                        setResult(RESULT_OK);
                        finish();
                        break;
                    case 1000:
                        Toast.makeText(EmailRegisterActivity.this,
                                R.string.code_past, Toast.LENGTH_LONG).show();
                        break;
                    case 1111:
                        Toast.makeText(EmailRegisterActivity.this,
                                R.string.code_past, Toast.LENGTH_LONG).show();
                        break;
                    case 4444:
                        Toast.makeText(EmailRegisterActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // An error restores the form and shows reg_no; the entered values are kept, so the
                // user can retry.
                setSubmitting(true);
                Toast.makeText(EmailRegisterActivity.this,
                        R.string.reg_no, Toast.LENGTH_LONG).show();
                Logger.error("RegisterActivity loadData onError.", e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                Logger.debug("RegisterActivity loadData onSubscribe.");
            }
        });
    }

    /**
     * Same rule as login plus a non-empty code. For example, "a@b", "pw" and "1234" enable the
     * button; clearing the code disables it. Password confirmation is not part of this check.
     */
    private void updateRegisterButton() {
        if (String.valueOf(this.emailInput.getText()).contains("@") &&
                !passwordInput.getText().toString().equals("") &&
                !codeInput.getText().toString().equals("")) {
            registerButton.setEnabled(true);
            registerButton.setClickable(true);
        } else {
            registerButton.setEnabled(false);
            registerButton.setClickable(false);
        }
    }

    /**
     * Maps the default locale to the tag sent with the request. Chinese with country CN gives
     * "cn", Chinese with TW gives "tr", and every other pair, including zh_HK, gives "en".
     */
    public void sendCode() {
        String language = null;
        String country = null;
        Locale locale = Locale.getDefault();
        language = locale.getLanguage();
        country = locale.getCountry();
        // The "en" default is always overwritten by one of the branches below.
        String locale1 = "en";
        if (country.equals("CN")&&language.equals("zh")) {
            locale1="cn";
        } else if (country.equals("TW")&&language.equals("zh")){
            locale1="tr";
        } else {
            locale1="en";
        }

        SdkManager.getApi().sendEmailCode(emailInput.getText().toString(), locale1)
                .subscribe(new Observer<ResponseResult<String>>() {
                    @Override
                    public void onComplete() {
                        Logger.debug("RegisterActivity loadData onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<String> result) {
                        // Code 4444 undoes the greying done in onClick and shows the server's
                        // message; no token is stored and no countdown starts.
                        if (result.getCode()==4444) {
                            getCodeButton.setTextColor(Color.parseColor("#FFBE32"));
                            getCodeButton.setClickable(true);
                            getCodeButton.setText(R.string.get_code);
                            Toast.makeText(EmailRegisterActivity.this, result.getMsg(), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Any code other than 4444 counts as sent. The countdown then keeps the
                        // button unclickable until onFinish.
                        codeSent = true;
                        token = result.getData();
                        countDownTimer.start();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the button is restored the same way as for code 4444, but with
                        // the fixed code_no_email message.
                        getCodeButton.setTextColor(Color.parseColor("#FFBE32"));
                        getCodeButton.setClickable(true);
                        getCodeButton.setText(R.string.get_code);
                        Toast.makeText(EmailRegisterActivity.this,
                                R.string.code_no_email, Toast.LENGTH_LONG).show();
                        Logger.error("RegisterActivity loadData onError.", e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.debug("RegisterActivity loadData onSubscribe.");
                    }

                });
    }

    /**
     * Returns true only when v is an EditText and the touch lies outside its window rectangle.
     * Edges count as outside, because the comparisons are strict.
     */
    public boolean isTouchOutside(View v, MotionEvent event) {
        boolean isOut = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0], top = l[1], bottom = top + v.getHeight(),
                    right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right //点击的是输入框区域，保留点击EditText事件
                    && event.getY() > top && event.getY() < bottom) {
                isOut = false;
            } else {
                isOut = true;
            }
        }
        return isOut;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN may hide the keyboard, and it still goes through normal dispatch so the
        // tapped view gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isTouchOutside(v, event)) {
                InputMethodManager input = (InputMethodManager) getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                if (input != null) {
                    input.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions go to the window first and fall back to onTouchEvent only if no view
        // handled them.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    public void onBackPressed() {
        // The default back handling runs first; finish is then called only while idle is true.
        super.onBackPressed();
        if (!this.idle) {
            return;
        }
        finish();
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.quit) {
            this.finish();
        } else if (v.getId() == R.id.del_reg) {
            this.emailInput.setText("");
            this.clearButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.get_code) {
            // The agreement is checked first, then the email. Greying the button before sendCode
            // stops repeated taps from sending again while a request is pending.
            if (!this.canProceed()) {
                return;
            }
            if (String.valueOf(emailInput.getText()).contains("@")) {
                getCodeButton.setTextColor(Color.parseColor("#676970"));
                getCodeButton.setClickable(false);
                getCodeButton.setText(R.string.send_in);
                sendCode();
            } else {
                Toast.makeText(this, R.string.email_error, Toast.LENGTH_LONG).show();
                return;
            }
        } else if (v.getId() == R.id.register_tv) {
            if (!this.canProceed()) {
                return;
            }
            // The checks run in order: agreement, required fields, then matching passwords. Each
            // failure shows a toast and returns before any state changes.
            if (!String.valueOf(this.emailInput.getText()).contains("@") ||
                    passwordInput.getText().toString().equals("") ||
                    codeInput.getText().toString().equals("")) {
                Toast.makeText(this, R.string.correct_num,
                        Toast.LENGTH_LONG).show();
                return;
            }
            if (!this.passwordInput.getText().toString().
                    equals(this.passwordTwoInput.getText().toString())) {
                Toast.makeText(this, R.string.password_two_no, Toast.LENGTH_LONG).show();
                return;
            }
            // The submitting state disables the register button before the request, so a second
            // tap cannot submit twice.
            setSubmitting(false);
            this.register();
        } else if (v.getId() == R.id.login) {
            // Finishes without setResult, so the caller receives RESULT_CANCELED;
            // EmailLoginActivity ignores that result.
            this.finish();
        } else if (v.getId() == R.id.is_user_agreement) {
            // Tapping flips the flag that canProceed checks and swaps the check image.
            if (agreed) {
                agreed = false;
                agreementCheck.setImageResource(R.drawable.sex_false);
            } else {
                agreementCheck.setImageResource(R.drawable.sex_true);
                agreed = true;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops later ticks from updating getCodeButton after the activity is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Drives the get-code button during the wait: each tick keeps it grey, unclickable and
     * labelled with the seconds left, and onFinish makes it clickable again with a retry label.
     */
    class CodeCountDownTimer extends CountDownTimer {

        public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {

            getCodeButton.setTextColor(Color.parseColor("#FFBE32"));
            // This label is a fixed string here, whereas the failure paths reset the text to
            // R.string.get_code.
            getCodeButton.setText("重新获取");
            getCodeButton.setClickable(true);
        }

        @Override
        public void onTick(long paramAnonymousLong) {

            getCodeButton.setTextColor(Color.parseColor("#676970"));
            getCodeButton.setClickable(false);
            // Integer division truncates, so 45999 ms remaining shows "(45) ".
            getCodeButton.setText("(" + paramAnonymousLong / 1000L + ") ");
        }
    }
}
