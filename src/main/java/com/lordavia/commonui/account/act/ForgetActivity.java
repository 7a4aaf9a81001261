/*
 * Requests a password-reset email for an address the user types. The request goes through
 * SdkManager.getApi().sendResetEmail, and the reply either replaces the input area with a
 * confirmation panel or shows a failure toast. A text watcher keeps the clear and submit buttons
 * in step with whether the field has text. setLoading(false) locks the form before the request,
 * and both onNext and onError call setLoading(true) to unlock it. The subscription is kept so
 * onDestroy can dispose it.
 */
package com.lordavia.commonui.account.act;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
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

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;

public class ForgetActivity extends CommonBaseActivity implements View.OnClickListener {
    private SharedPreferences preferences;
    private AppCompatAutoCompleteTextView emailInput;
    private TextView submitButton;
    private ImageButton backButton, clearButton;
    private LinearLayout okEmailLayout, loadingLayout;
    private View inputLayout;
    private TextView emailOkText, yesEmailText;
    /**
     * False only between setLoading(false) and setLoading(true), that is, while a reset request is
     * in flight; onBackPressed ignores the back key during that time.
     */
    private boolean isIdle = true;
    /**
     * Captured in onSubscribe and disposed in onDestroy, so this observer receives no reply after
     * the screen is destroyed.
     */
    private io.reactivex.disposables.Disposable resetDisposable;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On a finger-down, the keyboard is hidden if focus is in an EditText and the touch lands
        // outside it; the event is still dispatched normally afterwards.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null && isOutsideEditText(v, event)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null)
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(event);
        }
        // Other actions follow the default activity path: the window gets them first, then
        // onTouchEvent.
        if (getWindow().superDispatchTouchEvent(event)) {
            return true;
        }
        return onTouchEvent(event);
    }

    // True when the view is an EditText and the touch lies outside its bounds.
    public boolean isOutsideEditText(View v, MotionEvent event) {
        boolean b = false;
        if ((v != null) && (v instanceof EditText)) {
            int[] location = new int[2];
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds are strict, so a touch exactly on an edge counts as outside. For example,
            // a view at left 10 with width 100 has right 110, so x of 10 or 110 is outside.
            b = !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return b;
    }

    @Override
    public void onBackPressed() {
        // While a request is running, the back key does nothing, so the form can't be left
        // half-locked.
        if (!isIdle)
            return;
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        if (resetDisposable != null) {
            resetDisposable.dispose();
            resetDisposable = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget);
        initViews();
        setTitleById(R.string.forget);
        preferences = getSharedPreferences("User", Context.MODE_PRIVATE);
        bindEmailWatcher();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.back) {
            // When the confirmation panel is showing, the typed address is returned as RESULT_OK
            // under the "phone" extra; otherwise the activity finishes with no result set.
            if (okEmailLayout.getVisibility() == View.VISIBLE) {
                setResult(RESULT_OK, new Intent().putExtra("phone", emailInput.getText().toString()));
            }
            finish();
        } else if (view.getId() == R.id.del_reg) {
            emailInput.setText("");
            clearButton.setVisibility(View.GONE);
        } else if (view.getId() == R.id.forget_tv) {
            // The submit button is normally unclickable when the field is empty, but this check
            // still shows a hint toast if it is reached with no text.
            if (!TextUtils.isEmpty(emailInput.getText().toString())) {
                // The form is locked before sending so the same address can't be submitted twice
                // while the first request is pending.
                setLoading(false);
                sendResetRequest();
            } else {
                Toast.makeText(ForgetActivity.this, R.string.correct_num, Toast.LENGTH_LONG).show();
            }
        } else if (view.getId() == R.id.email_ok_tv) {
            String email = emailInput.getText().toString();
            // The confirm text returns the address under the "email" extra, unlike the back
            // button, which uses "phone".
            setResult(RESULT_OK, new Intent().putExtra("email", email));
            finish();
        }
    }

    private void sendResetRequest() {
        // The address is read here once more; it stays the same until a reply arrives because
        // setLoading(false) disabled the field.
        SdkManager.getApi().sendResetEmail(emailInput.getText().toString()).subscribe(new Observer<ResponseResult<String>>() {
            @Override
            public void onComplete() {
                Logger.debug("RegisterActivity onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<String> result) {
                setLoading(true);
                // Code 0 means success: the input area is hidden and the confirmation shows the
                // address in a coloured font tag inside the forget_yes string. Code 1111 shows the
                // failure toast. Any other code only unlocks the form.
                switch (result.getCode()) {
                    case 0:
                        inputLayout.setVisibility(View.GONE);
                        yesEmailText.setText(Html.fromHtml(getResources().getString(R.string.forget_yes,
                                "<font color=\"#FF4081\">" + emailInput.getText().toString() + "</font>")));
                        okEmailLayout.setVisibility(View.VISIBLE);
                        break;
                    case 1111:
                        Toast.makeText(ForgetActivity.this, R.string.forget_break, Toast.LENGTH_LONG).show();
                        break;
                }
            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                resetDisposable = d;
                Logger.debug("RegisterActivity onSubscribe.");
            }

            @Override
            public void onError(Throwable e) {
                // Errors unlock the form and show the same failure toast as code 1111.
                setLoading(true);
                Toast.makeText(ForgetActivity.this, R.string.forget_break, Toast.LENGTH_LONG).show();
                Logger.error("RegisterActivity onError.", e);
            }
        });
    }

    private void bindEmailWatcher() {
        emailInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2,
                                      int arg3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // The clear button is shown only while there is text, and the submit state is
                // refreshed after every edit.
                if (!(arg0.toString().equals("")))
                    clearButton.setVisibility(View.VISIBLE);
                else
                    clearButton.setVisibility(View.GONE);
                updateSubmitState();
            }
        });
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.back);
        clearButton = (ImageButton) findViewById(R.id.del_reg);
        emailOkText = (TextView) findViewById(R.id.email_ok_tv);
        yesEmailText = (TextView) findViewById(R.id.yes_email);
        inputLayout = findViewById(R.id.ll_input);
        okEmailLayout = (LinearLayout) findViewById(R.id.ok_email);
        okEmailLayout.setVisibility(View.GONE);
        loadingLayout = (LinearLayout) findViewById(R.id.load);
        emailInput = (AppCompatAutoCompleteTextView) findViewById(R.id.email_input);
        // Resolves the theme attribute uikitColorPopBg to a resource id for the dropdown
        // background. The given default is used if the theme lacks the attribute.
        TypedArray a = obtainStyledAttributes(new int[]{R.attr.uikitColorPopBg});
        int color = a.getResourceId(0, -16777216);
        // The TypedArray is released right after reading, as the API requires.
        a.recycle();
        emailInput.setDropDownBackgroundResource(color);
        submitButton = findViewById(R.id.forget_tv);
        // Submit starts unclickable; the text watcher enables it once the field has text.
        submitButton.setClickable(false);
        clearButton.setVisibility(View.GONE);
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        emailOkText.setOnClickListener(this);
        emailInput.setOnClickListener(this);
        // This registers the back button's listener a second time; it is the same listener set a
        // few lines above.
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * Passing true unlocks the form and false locks it. Unlocking goes through updateSubmitState,
     * so submit stays disabled if the field is empty instead of being switched back on regardless.
     */
    private void setLoading(boolean b) {
        if (b) {
            updateSubmitState();
            submitButton.setText(R.string.submit);
            emailInput.setEnabled(true);
            clearButton.setEnabled(true);
            loadingLayout.setVisibility(View.GONE);
            isIdle = true;
        } else {
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
            submitButton.setText(R.string.submit_send);
            emailInput.setEnabled(false);
            clearButton.setEnabled(false);
            loadingLayout.setVisibility(View.VISIBLE);
            isIdle = false;
        }
    }

    /**
     * Enabled and clickable are always set together, both following whether the email field has
     * text.
     */
    private void updateSubmitState() {
        if (!TextUtils.isEmpty(emailInput.getText().toString())) {
            submitButton.setEnabled(true);
            submitButton.setClickable(true);
        } else {
            submitButton.setEnabled(false);
            submitButton.setClickable(false);
        }
    }
}
