/*
 * Collects an email address and asks the account service to bind it. initEmailInput prefills the
 * "email" extra, and a watcher keeps the send button enabled only while the field has text.
 * Pressing send requires an "@". It locks the form through setLoadingState(false), and
 * requestEmailCode then sends the address. A code of 0 swaps the input panel for a sent panel
 * naming the address. Other codes and errors restore the form and show a message.
 */
package com.lordavia.commonui.account.act;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.view.AutoComplete;

import java.io.IOException;

public class EmailActivity extends CommonBaseActivity implements View.OnClickListener {


    private TextView emailButton;
    private AutoComplete emailInput;
    private LinearLayout loadingLayout;
    private View backButton;
    private View emailInputLayout;
    private View emailSentLayout;
    private TextView sendEmailText;
    private Activity activity;
    private TextView skipText;


    private void initEmailInput() {
        Intent intent = getIntent();
        intent.getIntExtra("type", -1);
        String email = intent.getStringExtra("email");
        if (!TextUtils.isEmpty(email)) {
            // A prefilled address sets the static AutoComplete.enabled to false before the text is
            // set. Nothing in this screen sets it back.
            AutoComplete.enabled = false;
            emailInput.setText(email);
        }
        // Places the cursor after any prefilled text; with no extra the length is 0.
        emailInput.setSelection(emailInput.getText().length());
        emailInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateSendEnabled();
            }
        });
    }

    private void initViews() {
        activity = this;
        emailInputLayout = findViewById(R.id.ll_email_input);
        emailSentLayout = findViewById(R.id.ll_email_send);
        loadingLayout = (LinearLayout) findViewById(R.id.load);
        emailInput = (AutoComplete) findViewById(R.id.email_input);
        backButton = findViewById(R.id.back);
        skipText = (TextView) findViewById(R.id.skip);
        int colorPopupBg;
        // Resolves the uikitColorPopBg theme attribute to a resource for the suggestion drop-down
        // background. The TypedArray is recycled right after reading.
        TypedArray typedArray = obtainStyledAttributes(new int[]{R.attr.uikitColorPopBg});
        colorPopupBg = typedArray.getResourceId(0, Color.BLACK);
        typedArray.recycle();
        emailInput.setDropDownBackgroundResource(colorPopupBg);

        emailButton = (TextView) findViewById(R.id.email_tv);
        emailButton.setClickable(false);
        emailButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        skipText.setOnClickListener(this);
        sendEmailText = (TextView) findViewById(R.id.send_email_tv);
        findViewById(R.id.email_ok_tv).setOnClickListener(this);
    }


    private void requestEmailCode() {
        // The address is captured here, so the success message shows the exact text that was sent.
        String email = emailInput.getText().toString();
        SdkManager.getUserManager().bindEmail(email).subscribe(new Observer<ResponseResult<String>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Logger.debug("RegisterActivity loadData onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<String> stringResponseResult) {
                // Every reply first restores the form through setLoadingState(true), which already
                // hides the overlay.
                setLoadingState(true);
                switch (stringResponseResult.getCode()) {
                    case 0:
                        // On success the input panel is hidden, and the sent panel shows
                        // bind_email_send filled with the address.
                        emailInputLayout.setVisibility(View.GONE);
                        emailSentLayout.setVisibility(View.VISIBLE);
                        sendEmailText.setText(getString(R.string.bind_email_send, email));
                        break;
                    // 1302 and 1111 share the already-registered message; any other non-zero code
                    // shows the send-failed message.
                    case 1302: // 已经绑定过
                    case 1111: // 邮箱已注册
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.email_registered, Toast.LENGTH_LONG).show();
                        break;
                    default: //邮箱发送失败
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.email_no, Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors also restore the form. An IOException then gets the network message, and
                // anything else gets the email error message.
                setLoadingState(true);
                if (e instanceof IOException) {
                    Toast.makeText(EmailActivity.this, R.string.request_network_error, Toast.LENGTH_SHORT).show();
                } else {
                    // 邮箱发送失败
                    Toast.makeText(activity, R.string.email_error, Toast.LENGTH_LONG).show();
                }
                Logger.error("EmailActivity onError.", e);
            }

            @Override
            public void onComplete() {
                Logger.debug("EmailActivity onSubscribe.");
            }
        });
    }

    /**
     * Enabled means any non-empty text, and the "@" check is left to the click. For example, "abc"
     * enables the button, but pressing it shows email_error.
     */
    private void updateSendEnabled() {
        String emailString = emailInput.getText().toString();
        boolean enabled = !TextUtils.isEmpty(emailString);
        emailButton.setEnabled(enabled);
        emailButton.setClickable(enabled);
    }


    /**
     * true unlocks the form and hides the overlay, recomputing the button state from the text.
     * false locks the field and button and shows the overlay while the request is in flight.
     */
    public void setLoadingState(boolean enabled) {
        if (enabled) {
            updateSendEnabled();
            emailButton.setText(R.string.email_yes);
            emailInput.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
        } else {
            emailButton.setEnabled(false);
            emailButton.setClickable(false);
            emailButton.setText(R.string.email_send);
            emailInput.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * 点击edittext 之外的空白区域 主动隐藏输入框
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
        boolean isOutside = false;
        // Focus on anything but an EditText yields false. Otherwise only a touch strictly inside
        // the field's window rectangle counts as inside, so a field spanning x 0 to 200 treats a
        // touch at x 200 as outside.
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            isOutside = !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return isOutside;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard hides at the start of a tap outside the
        // focused field, before normal dispatch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();

            if (v != null) {
                boolean isOutsideEditText = isOutsideEditText(v, event);
                if (isOutsideEditText) {
                    //隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    }
                }
            }
            return super.dispatchTouchEvent(event);
        } else {
            //必不可少，否则所有的组件都不会有TouchEvent了
            if (getWindow().superDispatchTouchEvent(event)) {
                return true;
            }
            return onTouchEvent(event);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The back key, the back button and email_ok_tv all come here, so each also calls SdkManager.getUserManager().onBindPageClosed();
     * skip only finishes.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SdkManager.getUserManager().onBindPageClosed();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.skip) {
            finish();
        } else if (v.getId() == R.id.email_ok_tv) {
            onBackPressed();
        } else if (v.getId() == R.id.email_tv) { // 发送邮箱校验
            // A missing "@" keeps the form unlocked and shows email_error without sending a
            // request.
            if (String.valueOf(emailInput.getText()).contains("@")) {
                // The form is locked before the request starts, and only onNext or onError unlocks
                // it; onComplete leaves the state as it is.
                setLoadingState(false);
                requestEmailCode();
            } else {
                // 邮箱输入不正确
                Toast.makeText(activity, R.string.email_error, Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.back) {
            onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_email);
        // initViews must run first, because initEmailInput uses emailInput and its watcher calls
        // into emailButton.
        initViews();
        initEmailInput();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
