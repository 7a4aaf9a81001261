/*
 * Signs a user in with an email and password. Text watchers keep the login button enabled only
 * while the email contains "@" and the password is not empty, and a click repeats that check
 * before putting the screen into its busy state and calling login. login sends the credentials
 * through SdkManager's user manager: code 0 returns RESULT_OK and closes the screen, while any
 * other code or an error restores the idle state and shows a toast. Register and forgot-password
 * screens are started for a result with request codes 1 and 2, and onActivityResult either
 * finishes with RESULT_OK or fills in the returned email. A touch outside the focused text field
 * hides the soft keyboard.
 */
package com.lordavia.commonui.account.act;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import io.reactivex.disposables.Disposable;
import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.lordavia.commonapi.entiy.LoginingInfo;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.UserAndVipTime;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.view.AutoComplete;

/**
 * 功能：邮箱登录
 */

public class EmailLoginActivity extends CommonBaseActivity implements View.OnClickListener {
    private AutoComplete emailInput;
    private EditText passwordInput;
    private LinearLayout loadingLayout;
    private ImageButton clearButton;
    private TextView loginButton;
    /**
     * Written only by setLoading: true when the form is idle, false while a login request is
     * pending.
     */
    private boolean inputEnabled = true;
    /**
     * One Intent serves both child screens; onClick only changes its target class before each
     * start, so anything else put on it would be kept for the next launch.
     */
    private Intent intent = new Intent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_email);
        // initViews must run first, because the watchers use clearButton and loginButton, which
        // are assigned there.
        initViews();
        addTextWatchers();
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
                // The clear button is shown only while the email field has text, so it can never
                // clear an already empty field.
                if (!s.toString().equals("")) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
                updateLoginButton();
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
                // The password field has no clear button, so this watcher only re-evaluates
                // whether login is allowed.
                updateLoginButton();

            }
        });
    }

    private void initViews() {

        loadingLayout = findViewById(R.id.load);
        clearButton = findViewById(R.id.del_reg);
        passwordInput = findViewById(R.id.password_input);
        emailInput = findViewById(R.id.email_input);

        // Reads the theme attribute for the dropdown background, then recycles the TypedArray as
        // soon as the value is read.
        TypedArray a = obtainStyledAttributes(new int[] {
                R.attr.uikitColorPopBg });
        int resourceId = a.getResourceId(0, Color.BLACK);
        a.recycle();
        emailInput.setDropDownBackgroundResource(resourceId);

        loginButton = findViewById(R.id.login_tv);
        // The button starts unclickable; updateLoginButton first runs when a field changes or when
        // setLoading restores the idle state.
        loginButton.setClickable(false);
        clearButton.setVisibility(View.GONE);
        clearButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        emailInput.setOnClickListener(this);
        passwordInput.setOnClickListener(this);
        findViewById(R.id.quit).setOnClickListener(this);
        findViewById(R.id.reg).setOnClickListener(this);
        findViewById(R.id.forget).setOnClickListener(this);
    }

    private void login() {
        // Both values are read from the fields at call time; setLoading(false) has already
        // disabled the fields, so they cannot be edited while the request is pending.
        LoginingInfo info = new LoginingInfo(
                this.emailInput.getText().toString(),
                this.passwordInput.getText().toString(), 3);

        Observer<ResponseResult<UserAndVipTime>> observer =
                new Observer<ResponseResult<UserAndVipTime>>() {
                    @Override
                    public void onComplete() {
                        Logger.debug("LoginActivity onSubscribe.");
                    }

                    @Override
                    public void onNext(ResponseResult<UserAndVipTime> result) {
                        int code = result.getCode();
                        // Code 0 is the only success; code 1111 and every other code restore the
                        // form, differing only in the toast text.
                        switch (code) {
                            case 0:
                                // RESULT_OK tells the caller the sign-in succeeded; no user data
                                // is passed back.
                                setResult(RESULT_OK);
                                finish();
                                break;
                            case 1111:
                                setLoading(true);
                                Toast.makeText(EmailLoginActivity.this,
                                        R.string.login_no, Toast.LENGTH_LONG).show();
                                break;
                            default:
                                setLoading(true);
                                Toast.makeText(EmailLoginActivity.this,
                                        R.string.reg_break, Toast.LENGTH_LONG).show();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors restore the form the same way failed codes do, with the reg_break
                        // message.
                        setLoading(true);
                        Toast.makeText(EmailLoginActivity.this,
                                R.string.reg_break, Toast.LENGTH_LONG).show();
                        Logger.error("LoginActivity onError.", e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        Logger.debug("LoginActivity onSubscribe.");
                    }
                };
        // Subscribing starts the request; the busy state set by onClick is undone only in the
        // observer's callbacks.
        SdkManager.getUserManager().login(this, info).subscribe(observer);
    }

    private void updateLoginButton() {
        // For example, "a@b" with password "x" enables the button, while "ab" disables it whatever
        // the password; String.valueOf turns a null text into "null".
        boolean canChoose = String.valueOf(this.emailInput.getText()).contains("@") &&
                !this.passwordInput.getText().toString().equals("");
        loginButton.setEnabled(canChoose);
        loginButton.setClickable(canChoose);
    }

    /**
     * true restores the idle form and false shows the busy form. The idle branch recomputes the
     * button from the fields instead of forcing it on, so an invalid form stays disabled.
     */
    public void setLoading(boolean idle) {
        if (idle) {
            updateLoginButton();
            loginButton.setText(R.string.login);
            emailInput.setEnabled(true);
            passwordInput.setEnabled(true);
            clearButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
            inputEnabled = true;
        } else {
            loginButton.setEnabled(false);
            loginButton.setClickable(false);
            loginButton.setText(R.string.login_send);
            emailInput.setEnabled(false);
            passwordInput.setEnabled(false);
            clearButton.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
            inputEnabled = false;
        }
    }

    /**
     * Returns true only when v is an EditText and the touch falls outside the rectangle found from
     * getLocationInWindow plus its size. The comparisons are strict, so a touch on the exact edge
     * counts as outside. For example, with left 100 and width 200, x 150 is inside and x 100 is
     * outside. Any view that is not an EditText gives false.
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
        // Only ACTION_DOWN checks focus. The keyboard is hidden before normal dispatch, so the tap
        // still reaches its target.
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
        // Other actions skip Activity.dispatchTouchEvent: the window dispatches first, and
        // onTouchEvent runs only if no view handled the event.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on. Request 1 means registration succeeded, so this screen also
        // closes with RESULT_OK; request 2 returns an "email" extra.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 2) {
                String email = data.getStringExtra("email");
                if (!TextUtils.isEmpty(email)) {
                    // setText fires the email watcher, which updates the clear button and the
                    // login button.
                    emailInput.setText(email);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.quit) {
            this.finish();
        } else if (v.getId() == R.id.del_reg) {
            this.emailInput.setText("");
            this.clearButton.setVisibility(View.GONE);
        } else if (v.getId() == R.id.login_tv) {
            String email = String.valueOf(this.emailInput.getText());
            // Repeats the watcher's rule because a click can still arrive while the button is
            // clickable.
            if (!email.contains("@") || passwordInput.getText().toString().equals("")) {
                Toast.makeText(this, R.string.correct_num,
                        Toast.LENGTH_LONG).show();
                return;
            }
            // The busy state is set before the request starts, which disables the button so a
            // second tap cannot start a parallel login.
            setLoading(false);
            this.login();
        } else if (v.getId() == R.id.reg) {
            intent.setClass(this, EmailRegisterActivity.class);
            // Request code 1 is the one onActivityResult treats as a finished registration.
            startActivityForResult(intent, 1);
        } else if (v.getId() == R.id.forget) {
            intent.setClass(this, ForgetActivity.class);
            startActivityForResult(intent, 2);
        }
    }
}
