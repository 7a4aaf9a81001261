/*
 * Shows the account security screen, whose only action besides going back is deleting the
 * signed-in account. A tap on the delete entry opens a DefaultDialog asking for confirmation. Its
 * yes button opens a second warning AlertDialog, and only that dialog's negative button calls
 * deleteAccount. deleteAccount shows the loading view and subscribes to the SDK's destroy request;
 * on a response code of 0 it logs the user out locally and closes the screen.
 */
package com.lordavia.commonui.account.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import com.bytedance.sdk.commonsdk.biz.proguard.account.SdkManager;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import com.lordavia.commonapi.entiy.ResponseResult;
import com.lordavia.commonui.CommonBaseActivity;
import com.lordavia.commonui.R;
import com.lordavia.commonui.dialog.DefaultDialog;

public class UserSecurityActivity extends CommonBaseActivity implements View.OnClickListener {

    /**
     * Overlay shown while the delete request runs; it is looked up in initViews, so initViews must
     * run before deleteAccount.
     */
    private View loadingView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_security);
        setTitleById(R.string.user_security);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.back).setOnClickListener(this);
        View deleteAccount = findViewById(R.id.delete_account);
        deleteAccount.setOnClickListener(this);
        // With no current user the delete entry is hidden, so the deletion path can only be
        // reached while a user is signed in.
        if (SdkManager.getUserManager().getCurrentUser() == null) {
            deleteAccount.setVisibility(View.GONE);
        }
        loadingView = findViewById(R.id.load);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.delete_account) {
            // First step of a two-step confirmation: DefaultDialog dismisses itself by default
            // before calling back, so onYesClick opens the warning after this dialog has closed.
            DefaultDialog dialog = new DefaultDialog(this, getResources().getString(R.string.is_write_off), new DefaultDialog.ButtonClickListener() {
                @Override
                public void onYesClick() {
                    // Title, message and button labels are wrapped in font tags and parsed with
                    // Html.fromHtml to colour them. The positive button, labelled cancel, only
                    // closes the dialog; the negative one, labelled ok, starts the deletion.
                    new AlertDialog.Builder(UserSecurityActivity.this, R.style.uikit_warm_dialog_theme)
                            .setTitle(Html.fromHtml("<font color=\"#E62121\">" + getString(R.string.warning) + "</font>"))
                            .setMessage(Html.fromHtml("<font color=\"#696868\">" + getString(R.string.warning_write_off) + "</font>"))
                            .setIcon(R.drawable.warning)
                            .setPositiveButton(Html.fromHtml("<font color=\"#056de8\">" + getString(R.string.cancel) + "</font>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            })
                            .setNegativeButton(Html.fromHtml("<font color=\"#696868\">" + getString(R.string.ok) + "</font>"), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    //确定注销
                                    deleteAccount();
                                }
                            })
                            .create()
                            .show();
                }

                @Override
                public void onNoClick() {

                }
            });
            // Tapping outside closes the first dialog without calling either listener method,
            // since DefaultDialog only calls the listener from its buttons.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private void deleteAccount() {
        // The loading view is hidden again in both onNext and onError; onComplete leaves it
        // untouched.
        loadingView.setVisibility(View.VISIBLE);
        SdkManager.getUserManager().destroyAccount().subscribe(new Observer<ResponseResult<String>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ResponseResult<String> value) {
                //注销成功，注销本地账号并关闭页面
                if (value.getCode() == 0) {
                    // The local session is ended after the server accepts the deletion, then the
                    // success toast is shown and finish closes this screen.
                    SdkManager.getUserManager().logout();
                    Toast.makeText(UserSecurityActivity.this, R.string.write_off_yes, Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    Toast.makeText(UserSecurityActivity.this, R.string.write_off_no, Toast.LENGTH_LONG).show();
                }
                loadingView.setVisibility(View.GONE);
            }

            // A failed request, whatever the cause, hides the loading view and shows the same
            // toast as a non-zero code.
            @Override
            public void onError(Throwable e) {
                //注销失败
                loadingView.setVisibility(View.GONE);
                Toast.makeText(UserSecurityActivity.this, R.string.write_off_no, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
