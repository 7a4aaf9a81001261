/*
 * Lets the signed-in user change their name and send it to the account service. onCreate wires the
 * views and reads the current user. initInputWatcher then fills the field from the "value" extra
 * and keeps a character counter and the confirm button in step with the text. Confirming calls
 * updateUser with only the name and the user's existing sex, and shows a loading overlay. On code
 * 0 it stores the new name locally and closes. A touch outside the focused text field hides the
 * keyboard.
 */
package com.lordavia.commonui.account.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

import com.bytedance.sdk.commonsdk.biz.proguard.file.Logger;
import io.reactivex.Observer;
import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonapi.entiy.User2;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;

import java.io.IOException;

public class EditUserActivity extends CommonBaseActivity implements View.OnClickListener {

    private EditText inputEdit;

    private TextView okButton;

    private TextView astrictText;

    private ImageButton deleteButton;

    private LinearLayout loadingLayout;

    private Activity activity;

    /**
     * Text passed in through the "value" extra; confirm stays disabled while the input equals it.
     */
    private String initialValue;

    /**
     * Read once in initViews. It may be null, and then confirm sends nothing.
     */
    private User2 user;


    private void initInputWatcher() {
        Intent intent = getIntent();
        intent.getIntExtra("type", -1);
        initialValue = intent.getStringExtra("value");
        if (!TextUtils.isEmpty(initialValue)) {
            inputEdit.setText(initialValue);
            // 设置光标到最后
            inputEdit.setSelection(initialValue.length());
        }
        // Shows the raw length against 25, so "Ann" gives "3/25". The 25 is not enforced here;
        // submit only rejects lengths above 128.
        astrictText.setText(String.valueOf(inputEdit.getText()).length() + "/25");
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                astrictText.setText(String.valueOf(inputEdit.getText()).length() + "/25");
                // The watcher is added after the initial setText, so the starting text does not
                // run updateOkState, and the buttons keep their layout state until the first edit.
                updateOkState();
            }
        });
    }

    private void initViews() {
        activity = this;
        user = SdkManager.getUserManager().getCurrentUser();
        // 初始化控件
        astrictText = (TextView) findViewById(R.id.astrict);
        inputEdit = (EditText) findViewById(R.id.input);
        loadingLayout = (LinearLayout) findViewById(R.id.load);
        okButton = (TextView) findViewById(R.id.ok);
        deleteButton = (ImageButton) findViewById(R.id.del_reg);
        // 设置监听
        deleteButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        inputEdit.setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

    }


    /**
     * Confirm is enabled only for non-empty text that differs from initialValue. With initialValue
     * "Ann", typing "Ann" back leaves it disabled, while "Anna" enables it. The clear button shows
     * for any non-empty text.
     */
    private void updateOkState() {
        String text = String.valueOf(inputEdit.getText());
        if (TextUtils.isEmpty(text)) {
            okButton.setEnabled(false);
            deleteButton.setVisibility(View.GONE);
        } else {
            okButton.setEnabled(true);
            deleteButton.setVisibility(View.VISIBLE);
        }
        if (text.equals(initialValue)) {
            okButton.setEnabled(false);
        }
    }

    private void updateUser(String username, String name, String email, int sex, String pic) {
        loadingLayout.setVisibility(View.VISIBLE);

        // From onClick, only the name and sex arguments are non-null; the null arguments are
        // passed to the user manager as given.
        SdkManager.getUserManager().updateUserInfo(username, null, name, email, sex, pic).subscribe(new Observer<ResponseResult<User2>>() {
            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {
                Logger.debug("EditUserActivity onSubscribe.");
            }

            @Override
            public void onNext(ResponseResult<User2> userResponseResult) {
                // Code 0 is success, and 1010, 1111 and 4444 each show a message. Any other code
                // shows nothing and leaves hiding the overlay to onComplete.
                switch (userResponseResult.getCode()) {
                    case 1010:// 邮箱被占用
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.email_registered, Toast.LENGTH_SHORT).show();
                        break;
                    case 4444:
                        Toast.makeText(activity, R.string.user_no, Toast.LENGTH_SHORT).show();
                        break;
                    case 1111: // 用户名不存在
                        loadingLayout.setVisibility(View.GONE);
                        Toast.makeText(activity, R.string.user_no, Toast.LENGTH_SHORT).show();
                        break;
                    case 0:
                        loadingLayout.setVisibility(View.GONE);
                        //成功
                        Toast.makeText(activity, R.string.user_yes, Toast.LENGTH_SHORT).show();
                        // user is non-null here because onClick only calls updateUser after
                        // checking it. The local copy gets the new name before it is saved through
                        // updateCurrentUser.
                        user.setE_name(name);
                        // 更新本地
                        SdkManager.getUserManager().updateCurrentUser(user);
                        finish();
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onError(Throwable e) {
                loadingLayout.setVisibility(View.GONE);
                Logger.error("EditUserActivity onError.", e);
                // Only an IOException gets the network toast; other errors are just logged.
                if (e instanceof IOException) {
                    Toast.makeText(EditUserActivity.this, R.string.request_network_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onComplete() {
                Logger.debug("EditUserActivity onSubscribe.");
                loadingLayout.setVisibility(View.GONE);
            }
        });
    }


    /**
     * 点击edittext 之外的空白区域 主动隐藏输入框
     */
    public boolean isOutsideEditText(View view, MotionEvent event) {
        boolean isOutside = false;
        // Returns false when focus is not on an EditText, so the keyboard is then left alone.
        if (view != null && (view instanceof EditText)) {
            int[] l = {0, 0};
            view.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    bottom = top + view.getHeight(),
                    right = left + view.getWidth();
            // Compares the touch point with the field's window rectangle using strict bounds. A
            // field at left 40 and top 200, 300 wide and 100 tall, spans x 40 to 340 and y 200 to
            // 300. A touch at (50, 350) is outside, and a touch exactly at x 40 also counts as
            // outside.
            isOutside = !((event.getX() > left) && (event.getX() < right)
                    && (event.getY() > top) && (event.getY() < bottom));
        }
        return isOutside;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN checks the keyboard, once per gesture, and then uses the normal
        // dispatch.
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
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.del_reg) { // 点击X清除按钮，清除数据
            //删除按钮消失  第一步
            deleteButton.setVisibility(View.GONE);
            // Clearing the text also fires afterTextChanged, which runs updateOkState and gives
            // the same hidden clear button and disabled confirm.
            inputEdit.setText("");
            //清空输入框后，完成按钮置灰//第二步
            okButton.setEnabled(false);
        } else if (v.getId() == R.id.ok) {   // 点击完成修改
            // Names longer than 128 characters are refused with a toast before any request is
            // made.
            if (String.valueOf(inputEdit.getText()).length() > 128) {
                Toast.makeText(this, R.string.name_too_long, Toast.LENGTH_LONG).show();
                return;
            }
            if (user != null) {
                updateUser(null, String.valueOf(inputEdit.getText()), null, user.getE_sex(), null);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user);
        initViews();
        initInputWatcher();
    }
}
