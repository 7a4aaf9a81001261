/*
 * Checks that Google Play services are usable, then sends the app's share text straight to the
 * Google+ gateway activity. If the check fails, it shows an error dialog instead. The activity
 * finishes once the share activity returns a result or the error dialog is cancelled.
 */
package com.lordavia.thermometerhygrometer.share;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.ShareCompat;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.lordavia.thermometerhygrometer.utils.ShareUtils;
import com.lordavia.xiaomi.thermometerhygrometer.R;

/**
 * 检查Google Play服务后，通过Google+的GatewayActivity分享文本。
 */
public class GooglePlusShareActivity extends FragmentActivity implements DialogInterface.OnCancelListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(this) != ConnectionResult.SUCCESS) {
            // Id 1 is the only id that onCreateDialog handles itself.
            showDialog(1);
        } else {
            shareViaGooglePlus();
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 1:
                // Status is read again here because showDialog passes only the id. On success no
                // dialog is built.
                int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
                if (status == ConnectionResult.SUCCESS) {
                    return null;
                }

                if (GooglePlayServicesUtil.isUserRecoverableError(status)) {
                    // Request code 3 comes back through onActivityResult, which finishes the
                    // activity. This activity is also the cancel listener.
                    return GooglePlayServicesUtil.getErrorDialog(status, this, 3,
                            this);
                }
                // For a status that cannot be recovered, a plain cancelable message is shown.
                // Cancelling it reaches onCancel, which finishes.
                return new AlertDialog.Builder(this).setMessage(
                        R.string.plus_generic_error).setCancelable(true)
                        .setOnCancelListener(this).create();
        }
        return super.onCreateDialog(id);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result ends the activity, whatever the request or result code, so the recovery
        // dialog and the share both close it.
        finish();
    }

    private void shareViaGooglePlus() {
        try {
            // Passing true appends the promotion line and store link after the app name line.
            String shareText = ShareUtils.buildShareText(this, true);
            //直接指定Google+的GatewayActivity。
            Intent shareIntent = ShareCompat.IntentBuilder.from(this).setText(shareText).getIntent();
            // Pinning the class skips any chooser. If that package or activity is absent, the
            // start throws ActivityNotFoundException, which is caught below.
            shareIntent.setClassName("com.google.android.apps.plus", "com.google.android.libraries.social.gateway.GatewayActivity");

            startActivityForResult(shareIntent, 0);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(getApplicationContext(),
                    R.string.plus_generic_error, Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }
}
