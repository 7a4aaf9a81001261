package com.lordavia.userdatacollection.core.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;

import androidx.appcompat.app.AlertDialog;

import com.bytedance.sdk.commonsdk.biz.proguard.consent.ConsentChecker;
import com.bytedance.sdk.commonsdk.biz.proguard.policy.PolicyProvider;
import com.lordavia.userdatacollection.core.R;
import com.lordavia.userdatacollection.core.entiy.UpdateData;
import com.lordavia.userdatacollection.core.widget.ComplianceDialog;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's consent to the privacy policy (prefs udc_default_prefers / udc_user_has_agreed), the
 * compliance dialog that asks for it, the policy page URLs and the explanations shown before
 * runtime permissions are requested.
 */
public class PrivacyPolicyManager implements ConsentChecker, PolicyProvider {
    private static final String PREFS_NAME = "udc_default_prefers";
    private static final String KEY_AGREED = "udc_user_has_agreed";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public boolean hasAgreed(Context context) {
        return prefs(context).getBoolean(KEY_AGREED, false);
    }

    public void setAgreed(Context context, boolean agreed) {
        prefs(context).edit().putBoolean(KEY_AGREED, agreed).apply();
    }

    /**
     * Emits true once the user agrees in the compliance dialog, false when they refuse; the
     * choice is stored. With skipIfAgreed, a stored agreement emits true without a dialog. The
     * permissions are the ones the app uses, which the policy covers.
     */
    public Observable<Boolean> showPrivacyDialog(Activity activity, boolean skipIfAgreed, List<String> permissions) {
        return Observable.create(emitter -> {
            if (skipIfAgreed && hasAgreed(activity)) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            new ComplianceDialog.Builder(activity)
                    .setMessage(R.string.udc_note_compliance_1)
                    .setCancelable(false)
                    .setConfirmButton(R.string.udc_label_confirm, (dialog, which) -> {
                        setAgreed(activity, true);
                        emitter.onNext(true);
                        emitter.onComplete();
                    })
                    .setCancelButton(R.string.udc_label_cancel, (dialog, which) -> {
                        setAgreed(activity, false);
                        emitter.onNext(false);
                        emitter.onComplete();
                    })
                    .show();
        });
    }

    /**
     * Checks the consent of this install for the given type and channel.
     */
    public Observable<UpdateData> checkUpdate(Activity activity, int type, String channel) {
        return Observable.fromCallable(() -> new UpdateData(type, channel, hasAgreed(activity)));
    }

    /**
     * Explains why the permissions are needed before they are requested: emits true to go on,
     * false when the user cancels.
     */
    public Observable<Boolean> explainPermissions(Activity activity, Map<String, String> permissionTips) {
        return Observable.create(emitter -> {
            StringBuilder message = new StringBuilder();
            for (String permission : permissionTips.keySet()) {
                message.append(getPermissionTip(activity, permission, permissionTips)).append("\n");
            }
            new AlertDialog.Builder(activity)
                    .setTitle(R.string.udc_label_about_permission)
                    .setMessage(message.toString().trim())
                    .setCancelable(false)
                    .setPositiveButton(R.string.udc_label_request_permission, (dialog, which) -> {
                        emitter.onNext(true);
                        emitter.onComplete();
                    })
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                        emitter.onNext(false);
                        emitter.onComplete();
                    })
                    .show();
        });
    }

    /**
     * The caller's (HTML) tip for the permission as plain text; the phone-state permission, which
     * is added without a tip, gets its own.
     */
    public String getPermissionTip(Activity activity, String permission, Map<String, String> permissionTips) {
        String tip = permissionTips.get(permission);
        if (tip == null) {
            tip = Manifest.permission.READ_PHONE_STATE.equals(permission)
                    ? activity.getString(R.string.desc_read_phone_state) : permission;
        }
        return Html.fromHtml(tip).toString().trim();
    }

    @Override
    public String getPrivacyPolicyUrl(Context context) {
        return context.getString(R.string.udc_privacy_policy_url);
    }

    @Override
    public String getUserAgreementUrl(Context context) {
        return context.getString(R.string.udc_user_agreement_url);
    }
}
